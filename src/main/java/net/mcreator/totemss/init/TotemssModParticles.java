/*
 * Binds each particle type declared in TotemssModParticleTypes to the client factory that builds
 * its visible particle, so a type spawned on the client produces the matching particle class with
 * its textures. The class subscribes on the mod event bus and only on the client, so a dedicated
 * server never loads it or the client-only particle classes it imports. Its one handler runs when
 * the game asks for particle providers. That request comes after the particle types themselves are
 * registered, so the get() calls find them populated.
 */
package net.mcreator.totemss.init;

import net.mcreator.totemss.client.particle.AquaparticleParticle;
import net.mcreator.totemss.client.particle.BadluckParticlesParticle;
import net.mcreator.totemss.client.particle.ChargedparticlesParticle;
import net.mcreator.totemss.client.particle.Creature1Particle;
import net.mcreator.totemss.client.particle.Creature2Particle;
import net.mcreator.totemss.client.particle.Creature3Particle;
import net.mcreator.totemss.client.particle.Creature4Particle;
import net.mcreator.totemss.client.particle.CriticoParticle;
import net.mcreator.totemss.client.particle.DarkParticleParticle;
import net.mcreator.totemss.client.particle.DeathParticlesParticle;
import net.mcreator.totemss.client.particle.GamblingAuraParticle;
import net.mcreator.totemss.client.particle.IronHeartbrokenfinisherParticle;
import net.mcreator.totemss.client.particle.IronParticlesParticle;
import net.mcreator.totemss.client.particle.IronheartbrokenParticle;
import net.mcreator.totemss.client.particle.JPTPRParticle;
import net.mcreator.totemss.client.particle.JPTPurpleParticle;
import net.mcreator.totemss.client.particle.JPTblueParticle;
import net.mcreator.totemss.client.particle.JPgreenParticle;
import net.mcreator.totemss.client.particle.JTorangeParticle;
import net.mcreator.totemss.client.particle.MeteoricParticlesParticle;
import net.mcreator.totemss.client.particle.ScreamParticleParticle;
import net.mcreator.totemss.client.particle.SunoffParticle;
import net.mcreator.totemss.client.particle.Sunon3Particle;
import net.mcreator.totemss.client.particle.Sunon4Particle;
import net.mcreator.totemss.client.particle.SunonParticle;
import net.mcreator.totemss.client.particle.TParticleParticle;
import net.mcreator.totemss.client.particle.ThunderparticleParticle;
import net.mcreator.totemss.client.particle.TotemJackpotparticleParticle;
import net.mcreator.totemss.client.particle.WhiparticleParticle;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The CLIENT restriction keeps the imported rendering classes off the server, and widening it
 * would pull them onto a dedicated server.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TotemssModParticles {
	/**
	 * Static, because a class-level subscriber is registered without an instance and only static
	 * handlers are called.
	 */
	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event) {
		// registerSpriteSet hands each provider the sprite set loaded for that type's registry
		// name, so the provider can choose textures from it. The pairing comes from these lines
		// alone and not from the class names, which follow their own spelling.
		event.registerSpriteSet(TotemssModParticleTypes.AQUAPARTICLE.get(), AquaparticleParticle::provider);
		event.registerSpriteSet(TotemssModParticleTypes.IRONHEARTBROKEN.get(), IronheartbrokenParticle::provider);
		event.registerSpriteSet(TotemssModParticleTypes.IRON_HEARTBROKENFINISHER.get(), IronHeartbrokenfinisherParticle::provider);
		event.registerSpriteSet(TotemssModParticleTypes.CRITICO.get(), CriticoParticle::provider);
		// CREATURE_1 gets its provider here like the rest, since its different limiter flag lives
		// on the type and not in this registration.
		event.registerSpriteSet(TotemssModParticleTypes.CREATURE_1.get(), Creature1Particle::provider);
		event.registerSpriteSet(TotemssModParticleTypes.CREATURE_2.get(), Creature2Particle::provider);
		event.registerSpriteSet(TotemssModParticleTypes.CREATURE_3.get(), Creature3Particle::provider);
		event.registerSpriteSet(TotemssModParticleTypes.CREATURE_4.get(), Creature4Particle::provider);
		event.registerSpriteSet(TotemssModParticleTypes.DARK_PARTICLE.get(), DarkParticleParticle::provider);
		event.registerSpriteSet(TotemssModParticleTypes.SCREAM_PARTICLE.get(), ScreamParticleParticle::provider);
		event.registerSpriteSet(TotemssModParticleTypes.WHIPARTICLE.get(), WhiparticleParticle::provider);
		event.registerSpriteSet(TotemssModParticleTypes.IRON_PARTICLES.get(), IronParticlesParticle::provider);
		event.registerSpriteSet(TotemssModParticleTypes.T_PARTICLE.get(), TParticleParticle::provider);
		event.registerSpriteSet(TotemssModParticleTypes.CHARGEDPARTICLES.get(), ChargedparticlesParticle::provider);
		event.registerSpriteSet(TotemssModParticleTypes.THUNDERPARTICLE.get(), ThunderparticleParticle::provider);
		event.registerSpriteSet(TotemssModParticleTypes.TOTEM_JACKPOTPARTICLE.get(), TotemJackpotparticleParticle::provider);
		event.registerSpriteSet(TotemssModParticleTypes.JPTPR.get(), JPTPRParticle::provider);
		event.registerSpriteSet(TotemssModParticleTypes.JP_TBLUE.get(), JPTblueParticle::provider);
		event.registerSpriteSet(TotemssModParticleTypes.J_PGREEN.get(), JPgreenParticle::provider);
		event.registerSpriteSet(TotemssModParticleTypes.JPT_PURPLE.get(), JPTPurpleParticle::provider);
		event.registerSpriteSet(TotemssModParticleTypes.J_TORANGE.get(), JTorangeParticle::provider);
		event.registerSpriteSet(TotemssModParticleTypes.GAMBLING_AURA.get(), GamblingAuraParticle::provider);
		event.registerSpriteSet(TotemssModParticleTypes.BADLUCK_PARTICLES.get(), BadluckParticlesParticle::provider);
		event.registerSpriteSet(TotemssModParticleTypes.SUNOFF.get(), SunoffParticle::provider);
		event.registerSpriteSet(TotemssModParticleTypes.SUNON.get(), SunonParticle::provider);
		event.registerSpriteSet(TotemssModParticleTypes.SUNON_3.get(), Sunon3Particle::provider);
		event.registerSpriteSet(TotemssModParticleTypes.SUNON_4.get(), Sunon4Particle::provider);
		event.registerSpriteSet(TotemssModParticleTypes.METEORIC_PARTICLES.get(), MeteoricParticlesParticle::provider);
		// This is the last of 29 pairs, and each type from TotemssModParticleTypes appears exactly
		// once. A type left out would have no factory, so the client would have nothing to build
		// when it is spawned. Registering a type twice would replace the earlier provider.
		event.registerSpriteSet(TotemssModParticleTypes.DEATH_PARTICLES.get(), DeathParticlesParticle::provider);
	}
}
