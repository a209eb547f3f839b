/*
 * Plain item whose properties pass 1 to m_41487_ and use RARE rarity.
 */
package net.mcreator.totemss.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class DoppelTotemItem extends Item {
	public DoppelTotemItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE));
	}
}
