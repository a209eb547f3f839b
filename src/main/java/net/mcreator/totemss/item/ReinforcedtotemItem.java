/*
 * Item type built with m_41487_(1) and RARE rarity, with nothing overridden.
 */
package net.mcreator.totemss.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class ReinforcedtotemItem extends Item {
	public ReinforcedtotemItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE));
	}
}
