/*
 * Declares every item of the mod in one deferred register under "totemss". Each field pairs a
 * registry name with a supplier, and the supplier builds the item only when Forge fills the item
 * registry. Other code reaches an item through its field's get(), which works only after that
 * point.
 */
package net.mcreator.totemss.init;

import net.mcreator.totemss.item.AquatotemItem;
import net.mcreator.totemss.item.ChargedCreepertotemItem;
import net.mcreator.totemss.item.Clover4leafItem;
import net.mcreator.totemss.item.CreepertotemItem;
import net.mcreator.totemss.item.DoppelTotemItem;
import net.mcreator.totemss.item.EndermantotemItem;
import net.mcreator.totemss.item.GolemtotemItem;
import net.mcreator.totemss.item.GuaguadepantotemItem;
import net.mcreator.totemss.item.HockeymaskItem;
import net.mcreator.totemss.item.JackpottotemItem;
import net.mcreator.totemss.item.LefttotemItem;
import net.mcreator.totemss.item.MeteortotemItem;
import net.mcreator.totemss.item.ReinforcedtotemItem;
import net.mcreator.totemss.item.RighttotemItem;
import net.mcreator.totemss.item.ScreamerTotemItem;
import net.mcreator.totemss.item.SuntotemItem;
import net.mcreator.totemss.item.TotemofundyingItem;
import net.mcreator.totemss.item.WhipItem;
import net.mcreator.totemss.item.WhiptotemItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TotemssModItems {
	/**
	 * Entries are created only once REGISTRY is attached to the mod event bus; the name strings
	 * become the item IDs saved in worlds, so renaming one leaves existing stacks of the old ID
	 * unknown.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS,
			"totemss");
	public static final RegistryObject<Item> AQUA_TOTEM = TotemssModItems.REGISTRY.register("aqua_totem",
			() -> new AquatotemItem());
	public static final RegistryObject<Item> REINFORCED_TOTEM = TotemssModItems.REGISTRY.register("reinforced_totem",
			() -> new ReinforcedtotemItem());
	public static final RegistryObject<Item> SCREAMER_TOTEM = TotemssModItems.REGISTRY.register("screamer_totem",
			() -> new ScreamerTotemItem());
	/**
	 * The spawn egg takes the KILLBOX RegistryObject rather than its value, so the entity type is
	 * looked up later instead of when the item is built. Both colour arguments are -1, which as a
	 * packed RGB int has every bit set, so the low 24 bits give 0xFFFFFF: white for both
	 * background and highlight.
	 */
	public static final RegistryObject<Item> KILLBOX_SPAWN_EGG = TotemssModItems.REGISTRY.register("killbox_spawn_egg",
			() -> new ForgeSpawnEggItem(TotemssModEntities.KILLBOX, -1, -1, new Item.Properties()));
	/**
	 * This name is totem_of_undying within the totemss namespace, so it is a separate item from
	 * the vanilla totem with the same path.
	 */
	public static final RegistryObject<Item> TOTEM_OF_UNDYING = TotemssModItems.REGISTRY.register("totem_of_undying",
			() -> new TotemofundyingItem());
	public static final RegistryObject<Item> DOPPEL_TOTEM = TotemssModItems.REGISTRY.register("doppel_totem",
			() -> new DoppelTotemItem());
	public static final RegistryObject<Item> WHIP_TOTEM = TotemssModItems.REGISTRY.register("whip_totem",
			() -> new WhiptotemItem());
	/**
	 * Registry names must be unique within the namespace; a second "whip" entry would fail
	 * registration.
	 */
	public static final RegistryObject<Item> WHIP = TotemssModItems.REGISTRY.register("whip", () -> new WhipItem());
	public static final RegistryObject<Item> GOLEM_TOTEM = TotemssModItems.REGISTRY.register("golem_totem",
			() -> new GolemtotemItem());
	public static final RegistryObject<Item> ENDERMAN_TOTEM = TotemssModItems.REGISTRY.register("enderman_totem",
			() -> new EndermantotemItem());
	public static final RegistryObject<Item> CREEPER_TOTEM = TotemssModItems.REGISTRY.register("creeper_totem",
			() -> new CreepertotemItem());
	public static final RegistryObject<Item> CHARGED_CREEPERTOTEM = TotemssModItems.REGISTRY
			.register("charged_creepertotem", () -> new ChargedCreepertotemItem());
	public static final RegistryObject<Item> JACKPOT_TOTEM = TotemssModItems.REGISTRY.register("jackpot_totem",
			() -> new JackpottotemItem());
	public static final RegistryObject<Item> SUN_TOTEM = TotemssModItems.REGISTRY.register("sun_totem",
			() -> new SuntotemItem());
	public static final RegistryObject<Item> METEOR_TOTEM = TotemssModItems.REGISTRY.register("meteor_totem",
			() -> new MeteortotemItem());
	public static final RegistryObject<Item> LEFT_TOTEM = TotemssModItems.REGISTRY.register("left_totem",
			() -> new LefttotemItem());
	public static final RegistryObject<Item> RIGHT_TOTEM = TotemssModItems.REGISTRY.register("right_totem",
			() -> new RighttotemItem());
	public static final RegistryObject<Item> GUAGUA_DE_PAN_TOTEM = TotemssModItems.REGISTRY
			.register("guagua_de_pan_totem", () -> new GuaguadepantotemItem());
	public static final RegistryObject<Item> CLOVER_4LEAF = TotemssModItems.REGISTRY.register("clover_4leaf",
			() -> new Clover4leafItem());
	/**
	 * The helmet is built from HockeymaskItem's nested Helmet class, the only entry made from a
	 * nested class.
	 */
	public static final RegistryObject<Item> HOCKEYMASK_HELMET = TotemssModItems.REGISTRY.register("hockeymask_helmet",
			() -> new HockeymaskItem.Helmet());
}
