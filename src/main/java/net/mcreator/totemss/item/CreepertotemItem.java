/*
 * Item type built with m_41487_(1) and UNCOMMON rarity, overriding no behavior.
 */
package net.mcreator.totemss.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class CreepertotemItem extends Item {
	public CreepertotemItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
	}
}
