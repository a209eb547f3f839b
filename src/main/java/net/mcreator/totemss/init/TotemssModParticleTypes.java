/*
 * Declares every custom particle type of the mod "totemss" and queues them in one
 * DeferredRegister, so the game creates and registers them during its registration phase rather
 * than when this class loads. Each public RegistryObject is the handle other code uses to spawn a
 * particle, and its get() only works once registration has run. The registry names here are the
 * keys that the client-side provider registration and the particle asset definitions must match.
 */
package net.mcreator.totemss.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TotemssModParticleTypes {
	/**
	 * All entries below share the "totemss" namespace, so each name becomes an id like
	 * totemss:aquaparticle. DeferredRegister rejects a name registered twice, and each name must
	 * stay a valid lowercase resource path.
	 */
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "totemss");
	/**
	 * The supplier runs only at registration time, which is why each type is built inside a lambda
	 * rather than eagerly. The false argument is the override-limiter flag, so this particle stays
	 * subject to the client's particle limiting.
	 */
	public static final RegistryObject<SimpleParticleType> AQUAPARTICLE = REGISTRY.register("aquaparticle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> IRONHEARTBROKEN = REGISTRY.register("ironheartbroken", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> IRON_HEARTBROKENFINISHER = REGISTRY.register("iron_heartbrokenfinisher", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> CRITICO = REGISTRY.register("critico", () -> new SimpleParticleType(false));
	/**
	 * Only this entry passes true, so of all 29 types CREATURE_1 alone bypasses the client's
	 * particle limiter and is still shown where the others would be culled.
	 */
	public static final RegistryObject<SimpleParticleType> CREATURE_1 = REGISTRY.register("creature_1", () -> new SimpleParticleType(true));
	public static final RegistryObject<SimpleParticleType> CREATURE_2 = REGISTRY.register("creature_2", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> CREATURE_3 = REGISTRY.register("creature_3", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> CREATURE_4 = REGISTRY.register("creature_4", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> DARK_PARTICLE = REGISTRY.register("dark_particle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> SCREAM_PARTICLE = REGISTRY.register("scream_particle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> WHIPARTICLE = REGISTRY.register("whiparticle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> IRON_PARTICLES = REGISTRY.register("iron_particles", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> T_PARTICLE = REGISTRY.register("t_particle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> CHARGEDPARTICLES = REGISTRY.register("chargedparticles", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> THUNDERPARTICLE = REGISTRY.register("thunderparticle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> TOTEM_JACKPOTPARTICLE = REGISTRY.register("totem_jackpotparticle", () -> new SimpleParticleType(false));
	/**
	 * The short, oddly split names from here on are still the literal registry paths. Renaming a
	 * constant is harmless, but changing the string breaks the match with its provider and its
	 * asset files.
	 */
	public static final RegistryObject<SimpleParticleType> JPTPR = REGISTRY.register("jptpr", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> JP_TBLUE = REGISTRY.register("jp_tblue", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> J_PGREEN = REGISTRY.register("j_pgreen", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> JPT_PURPLE = REGISTRY.register("jpt_purple", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> J_TORANGE = REGISTRY.register("j_torange", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> GAMBLING_AURA = REGISTRY.register("gambling_aura", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> BADLUCK_PARTICLES = REGISTRY.register("badluck_particles", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> SUNOFF = REGISTRY.register("sunoff", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> SUNON = REGISTRY.register("sunon", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> SUNON_3 = REGISTRY.register("sunon_3", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> SUNON_4 = REGISTRY.register("sunon_4", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> METEORIC_PARTICLES = REGISTRY.register("meteoric_particles", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> DEATH_PARTICLES = REGISTRY.register("death_particles", () -> new SimpleParticleType(false));
}
