/*
 * Defines an item built with Rarity.UNCOMMON and a builder value of 1, adding no overrides of its
 * own.
 */
package net.mcreator.totemss.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class TotemofundyingItem extends Item {
    public TotemofundyingItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
    }
}
