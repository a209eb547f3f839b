/*
 * Declares seventeen custom mob effects in one deferred register under "totemss". Each field holds
 * a RegistryObject that yields the effect instance once Forge fills the effect registry. Field
 * names, registry names and class names do not always match, so code should use these fields
 * rather than guess from class names.
 */
package net.mcreator.totemss.init;

import net.mcreator.totemss.potion.AdamageMobEffect;
import net.mcreator.totemss.potion.AshesMobEffect;
import net.mcreator.totemss.potion.BadLuckMobEffect;
import net.mcreator.totemss.potion.BeareroftheCurseMobEffect;
import net.mcreator.totemss.potion.BurningoutputMobEffect;
import net.mcreator.totemss.potion.ChargedfistMobEffect;
import net.mcreator.totemss.potion.ImmunityMobEffect;
import net.mcreator.totemss.potion.ImpactadoMobEffect;
import net.mcreator.totemss.potion.ImplosionMobEffect;
import net.mcreator.totemss.potion.IntangibilidadMobEffect;
import net.mcreator.totemss.potion.IronArmsMobEffect;
import net.mcreator.totemss.potion.JackpotMobEffect;
import net.mcreator.totemss.potion.MagmaticoMobEffect;
import net.mcreator.totemss.potion.MeteoricMobEffect;
import net.mcreator.totemss.potion.ReinforcedGraceMobEffect;
import net.mcreator.totemss.potion.ScaredMobEffect;
import net.mcreator.totemss.potion.SolargraceMobEffect;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TotemssModMobEffects {
	/**
	 * The registry strings are the effect IDs that commands and data use to name these effects;
	 * changing one breaks every reference to the old ID.
	 */
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS,
			"totemss");
	public static final RegistryObject<MobEffect> REINFORCED_GRACE = REGISTRY.register("reinforced_grace",
			() -> new ReinforcedGraceMobEffect());
	public static final RegistryObject<MobEffect> SCARED = REGISTRY.register("scared", () -> new ScaredMobEffect());
	public static final RegistryObject<MobEffect> IMPACTADO = REGISTRY.register("impactado",
			() -> new ImpactadoMobEffect());
	public static final RegistryObject<MobEffect> IRON_ARMS = REGISTRY.register("iron_arms",
			() -> new IronArmsMobEffect());
	public static final RegistryObject<MobEffect> ADAMAGE = REGISTRY.register("adamage",
			() -> new AdamageMobEffect());
	/**
	 * INSTINCT is registered as "instinct" but built from IntangibilidadMobEffect; the field and
	 * the registry name identify the effect, not the class.
	 */
	public static final RegistryObject<MobEffect> INSTINCT = REGISTRY.register("instinct",
			() -> new IntangibilidadMobEffect());
	public static final RegistryObject<MobEffect> JACKPOT = REGISTRY.register("jackpot",
			() -> new JackpotMobEffect());
	public static final RegistryObject<MobEffect> CHARGEDFIST = REGISTRY.register("chargedfist",
			() -> new ChargedfistMobEffect());
	public static final RegistryObject<MobEffect> BAD_LUCK = REGISTRY.register("bad_luck",
			() -> new BadLuckMobEffect());
	public static final RegistryObject<MobEffect> BURNINGOUTPUT = REGISTRY.register("burningoutput",
			() -> new BurningoutputMobEffect());
	/**
	 * MAGMATIC likewise registers "magmatic" with MagmaticoMobEffect.
	 */
	public static final RegistryObject<MobEffect> MAGMATIC = REGISTRY.register("magmatic",
			() -> new MagmaticoMobEffect());
	public static final RegistryObject<MobEffect> SOLARGRACE = REGISTRY.register("solargrace",
			() -> new SolargraceMobEffect());
	/**
	 * Each supplier builds a new instance when called, but Forge calls it once at registration, so
	 * afterwards there is one shared instance per effect.
	 */
	public static final RegistryObject<MobEffect> ASHES = REGISTRY.register("ashes", () -> new AshesMobEffect());
	public static final RegistryObject<MobEffect> METEORIC = REGISTRY.register("meteoric",
			() -> new MeteoricMobEffect());
	public static final RegistryObject<MobEffect> BEAREROFTHE_CURSE = REGISTRY.register("bearerofthe_curse",
			() -> new BeareroftheCurseMobEffect());
	public static final RegistryObject<MobEffect> IMPLOSION = REGISTRY.register("implosion",
			() -> new ImplosionMobEffect());
	/**
	 * Entries register in declaration order, but no entry refers to another, so the order carries
	 * no dependency.
	 */
	public static final RegistryObject<MobEffect> IMMUNITY = REGISTRY.register("immunity",
			() -> new ImmunityMobEffect());
}
