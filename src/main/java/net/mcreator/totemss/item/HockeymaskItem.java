/*
 * Defines armor items over an anonymous ArmorMaterial passed along with slot type and properties;
 * the nested Helmet is the concrete HELMET variant with default properties.
 */
package net.mcreator.totemss.item;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;

public abstract class HockeymaskItem extends ArmorItem {
	public HockeymaskItem(ArmorItem.Type type, Item.Properties properties) {
		super(new ArmorMaterial() {
		}, type, properties);
	}

	public static class Helmet extends HockeymaskItem {
		public Helmet() {
			super(ArmorItem.Type.HELMET, new Item.Properties());
		}
	}
}
