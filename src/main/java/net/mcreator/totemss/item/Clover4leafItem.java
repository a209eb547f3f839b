/*
 * Plain item whose properties pass 1 to m_41487_ and use UNCOMMON rarity.
 */
package net.mcreator.totemss.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class Clover4leafItem extends Item {
	public Clover4leafItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
	}
}
