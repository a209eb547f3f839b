/*
 * Registers the mod's twelve sound events through a DeferredRegister under the "totemss"
 * namespace, so each is created during the game's registration phase and other code plays it
 * through the returned RegistryObject. Each supplier builds its SoundEvent from a location that
 * repeats the registry name. This ties the registered id to the entry of that name which the
 * client looks up in the mod's sounds.json.
 */
package net.mcreator.totemss.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TotemssModSounds {
	/**
	 * Like the other registers, this one has no effect until it is attached to the mod event bus,
	 * and get() on any entry below fails before that registration has happened.
	 */
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "totemss");
	/**
	 * The registry name and the path in the ResourceLocation are identical on every line. If they
	 * drifted apart, the registry id and the sound the client resolves would differ.
	 */
	public static final RegistryObject<SoundEvent> VOICES3 = REGISTRY.register("voices3", () -> SoundEvent.m_262824_(new ResourceLocation("totemss", "voices3")));
	public static final RegistryObject<SoundEvent> GLITCH = REGISTRY.register("glitch", () -> SoundEvent.m_262824_(new ResourceLocation("totemss", "glitch")));
	public static final RegistryObject<SoundEvent> SCREAM = REGISTRY.register("scream", () -> SoundEvent.m_262824_(new ResourceLocation("totemss", "scream")));
	public static final RegistryObject<SoundEvent> CRACK = REGISTRY.register("crack", () -> SoundEvent.m_262824_(new ResourceLocation("totemss", "crack")));
	public static final RegistryObject<SoundEvent> STUN = REGISTRY.register("stun", () -> SoundEvent.m_262824_(new ResourceLocation("totemss", "stun")));
	public static final RegistryObject<SoundEvent> KCHIS = REGISTRY.register("kchis", () -> SoundEvent.m_262824_(new ResourceLocation("totemss", "kchis")));
	public static final RegistryObject<SoundEvent> ZAP = REGISTRY.register("zap", () -> SoundEvent.m_262824_(new ResourceLocation("totemss", "zap")));
	public static final RegistryObject<SoundEvent> JACKPOT = REGISTRY.register("jackpot", () -> SoundEvent.m_262824_(new ResourceLocation("totemss", "jackpot")));
	public static final RegistryObject<SoundEvent> FAILPOT = REGISTRY.register("failpot", () -> SoundEvent.m_262824_(new ResourceLocation("totemss", "failpot")));
	public static final RegistryObject<SoundEvent> ACKPOTHEME = REGISTRY.register("ackpotheme", () -> SoundEvent.m_262824_(new ResourceLocation("totemss", "ackpotheme")));
	public static final RegistryObject<SoundEvent> PIMBA = REGISTRY.register("pimba", () -> SoundEvent.m_262824_(new ResourceLocation("totemss", "pimba")));
	public static final RegistryObject<SoundEvent> PUNCH = REGISTRY.register("punch", () -> SoundEvent.m_262824_(new ResourceLocation("totemss", "punch")));
}
