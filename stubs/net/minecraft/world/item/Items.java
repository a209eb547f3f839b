// Stand-in for Minecraft (host): the vanilla items the mod uses, one plain item each (air is the empty item); the armour pieces wear down.
package net.minecraft.world.item;

public class Items {
	public static final Item AIR = new Item(new Item.Properties());
	public static final Item f_42436_ = new Item(new Item.Properties());
	public static final Item f_42437_ = new Item(new Item.Properties());
	public static final Item f_42446_ = new Item(new Item.Properties());
	public static final Item f_42447_ = new Item(new Item.Properties());
	public static final Item f_42455_ = new Item(new Item.Properties());
	/**
	 * These twelve items all get durability 200, which also caps their stack at 1. Minecraft gives
	 * each item its own durability, so wear counts here need not match the game.
	 */
	public static final Item f_42468_ = new Item(new Item.Properties().m_41503_(200));
	public static final Item f_42469_ = new Item(new Item.Properties().m_41503_(200));
	public static final Item f_42470_ = new Item(new Item.Properties().m_41503_(200));
	public static final Item f_42471_ = new Item(new Item.Properties().m_41503_(200));
	public static final Item f_42472_ = new Item(new Item.Properties().m_41503_(200));
	public static final Item f_42473_ = new Item(new Item.Properties().m_41503_(200));
	public static final Item f_42474_ = new Item(new Item.Properties().m_41503_(200));
	public static final Item f_42475_ = new Item(new Item.Properties().m_41503_(200));
	public static final Item f_42480_ = new Item(new Item.Properties().m_41503_(200));
	public static final Item f_42481_ = new Item(new Item.Properties().m_41503_(200));
	public static final Item f_42482_ = new Item(new Item.Properties().m_41503_(200));
	public static final Item f_42483_ = new Item(new Item.Properties().m_41503_(200));
	public static final Item f_42615_ = new Item(new Item.Properties());
	public static final Item f_42787_ = new Item(new Item.Properties());
}
