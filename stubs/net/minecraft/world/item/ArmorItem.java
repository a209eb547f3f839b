// Stand-in for Minecraft (host): an item worn in one armour slot, made of a material.
package net.minecraft.world.item;

public class ArmorItem extends Item {
	private final ArmorMaterial material;
	private final ArmorItem.Type type;

	public ArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
		super(properties);
		this.material = material;
		this.type = type;
	}

	// The piece of armour: which slot it is worn in.
	public enum Type {
		HELMET, CHESTPLATE, LEGGINGS, BOOTS
	}

	@Override
	public String toString() {
		return "ArmorItem[" + type + "]";
	}
}
