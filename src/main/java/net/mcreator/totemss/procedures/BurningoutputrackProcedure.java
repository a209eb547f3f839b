/*
 * Turns this mod's burning-output effect into an aura that hurts nearby living entities every
 * tick. The effect's amplifier selects a tier that sets the cube size, the ignition radius and the
 * damage range. Each living target in the cube, other than the source, takes damage that grows as
 * it gets closer, subject to a two-tick cooldown stored on the target. Each hit also wears the
 * target's armor and adds sound and particles. Particles are also sprinkled on the cube's faces to
 * outline the area.
 */
package net.mcreator.totemss.procedures;

import java.util.List;
import java.util.Random;
import java.util.UUID;

import javax.annotation.Nullable;

import net.mcreator.totemss.init.TotemssModMobEffects;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class BurningoutputrackProcedure {
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		execute(event.getEntity().m_9236_(), event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Object unused, LevelAccessor world, Entity sourceEntity) {
		if (sourceEntity == null)
			return;
		if (!(sourceEntity instanceof LivingEntity sourceLiving) || !sourceLiving.m_21023_(TotemssModMobEffects.BURNINGOUTPUT.get()))
			return;
		// The earlier check guarantees that the effect instance exists. Amplifier 0 is level I.
		int amp = sourceLiving.m_21124_(TotemssModMobEffects.BURNINGOUTPUT.get()).m_19564_();
		int cubeSize;
		double igniteRadius;
		float minDamage;
		float maxExtraDamage;
		if (amp <= 0) {
			cubeSize = 4;
			// -1 never passes the igniteRadius >= 0 test, so tier 0 never sets targets alight.
			igniteRadius = -1.0;
			minDamage = 0.6f;
			maxExtraDamage = 1.2f;
		} else if (amp == 1) {
			cubeSize = 6;
			igniteRadius = 1.0;
			minDamage = 1.0f;
			maxExtraDamage = 2.0f;
		} else {
			cubeSize = 8;
			igniteRadius = 2.0;
			minDamage = 2.0f;
			maxExtraDamage = 3.0f;
		}
		double multiplier = 1.5;
		double halfSize = cubeSize / 2.0;
		double sx = sourceLiving.m_20185_();
		// The cube is centred one block above the source's feet.
		double sy = sourceLiving.m_20186_() + 1.0;
		double sz = sourceLiving.m_20189_();
		// Half the cube's space diagonal. For example, halfSize 2 gives sqrt(12), about 3.46.
		double maxDistance = Math.sqrt(halfSize * halfSize * 3.0);
		if (world instanceof ServerLevel server) {
			AABB area = new AABB(sx - halfSize, sy - halfSize, sz - halfSize, sx + halfSize, sy + halfSize, sz + halfSize);
			// Dead entities and the source itself are dropped before the loop.
			List<LivingEntity> targets = server.m_6443_(LivingEntity.class, area, (LivingEntity ent) -> ent != sourceLiving && ent.m_6084_());
			DamageSource burningSource = null;
			// Any failure looking up the damage type leaves the source null, which sends every hit
			// down the direct-health path.
			try {
				burningSource = new DamageSource(server.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268433_));
			} catch (Throwable ex) {
				burningSource = null;
			}
			Random rnd = new Random();
			long now = server.m_46467_();
			UUID sourceUUID = sourceLiving.m_20148_();
			// A target hit at tick t is skipped at t+1 and hit again at t+2, so it is hit at most
			// every other tick.
			long cooldownTicks = 2;
			for (LivingEntity target : targets) {
				if (target.m_20148_().equals(sourceUUID))
					continue;
				// Distance is taken from the source's own position, not the raised cube centre. A
				// target nearer a corner can exceed maxDistance, so normalized is clamped to 0.
				double dist = sourceLiving.m_20270_(target);
				double normalized = Math.max(0.0, (maxDistance - dist) / Math.max(0.0001, maxDistance));
				// Tier 0 at a distance of 1 gives normalized (3.46-1)/3.46 ≈ 0.71 and damage (0.6
				// + 0.71*1.2)*1.5 ≈ 2.18.
				float intendedDamage = (float) ((minDamage + normalized * maxExtraDamage) * multiplier);
				// per-target hit cooldown kept in the entity's persistent data
				long last = target.getPersistentData().m_128454_("burningOutputLastHit");
				// A missing key reads as 0, so a target that was never stamped always passes. The
				// stamp belongs to the target, not to a source, so several nearby sources share
				// one cooldown. It is written before the damage, so it holds even if the damage
				// fails.
				if (now - last < cooldownTicks)
					continue;
				target.getPersistentData().m_128356_("burningOutputLastHit", now);
				boolean damaged = false;
				if (burningSource != null) {
					try {
						target.m_6469_(burningSource, intendedDamage);
						damaged = true;
					} catch (Throwable t) {
						damaged = false;
					}
				}
				// without a usable damage source, lower health directly
				if (!damaged) {
					try {
						// This path also runs if hurting throws. It lowers health directly,
						// clamped at 0, and skips the normal hurt handling.
						float nh = target.m_21223_() - intendedDamage;
						target.m_21153_(Math.max(0f, nh));
					} catch (Throwable t) {
					}
				}
				try {
					EquipmentSlot[] armorSlots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
					for (EquipmentSlot slot : armorSlots) {
						ItemStack armor = target.m_6844_(slot);
						if (armor != null && !armor.m_41619_()) {
							try {
								// Each worn piece loses 2 durability per hit. The callback runs
								// for its slot when the piece breaks.
								armor.m_41622_(2, target, (LivingEntity ent) -> ent.m_21166_(slot));
							} catch (Throwable t) {
							}
						}
					}
				} catch (Throwable t) {
				}
				server.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), SoundEvents.f_11936_, SoundSource.PLAYERS, 0.45f, 1.0f);
				// Every hit plays a sound, and ambient particles appear with 12% and 8% chances.
				if (rnd.nextDouble() < 0.12)
					server.m_8767_(ParticleTypes.f_123762_, target.m_20185_(), target.m_20188_() + 0.25, target.m_20189_(), 1, 0.04, 0.04, 0.04, 0.01);
				if (rnd.nextDouble() < 0.08)
					server.m_8767_(ParticleTypes.f_123744_, target.m_20185_(), target.m_20188_() + 0.25, target.m_20189_(), 1, 0.02, 0.02, 0.02, 0.0);
				// Tier 1 ignites targets within 1 block and tier 2 or higher within 2 blocks, for
				// 15 seconds.
				if (igniteRadius >= 0.0 && dist <= igniteRadius) {
					int seconds = 15;
					target.m_20254_(seconds);
				}
				// Burning targets get 2 to 4 of each particle. The smoke's -0.2 shift makes its
				// vertical offset range from -0.16 to +0.64, so it leans upward.
				if (target.m_6060_()) {
					int flames = 2 + rnd.nextInt(3);
					int smokes = 2 + rnd.nextInt(3);
					for (int i = 0; i < flames; i++) {
						double px = target.m_20185_() + (rnd.nextDouble() - 0.5) * 0.6;
						double py = target.m_20188_() + (rnd.nextDouble() - 0.5) * 0.6;
						double pz = target.m_20189_() + (rnd.nextDouble() - 0.5) * 0.6;
						server.m_8767_(ParticleTypes.f_123744_, px, py, pz, 1, 0.02, 0.02, 0.02, 0.0);
					}
					for (int i = 0; i < smokes; i++) {
						double px = target.m_20185_() + (rnd.nextDouble() - 0.5) * 0.8;
						double py = target.m_20188_() + (rnd.nextDouble() - 0.2) * 0.8;
						double pz = target.m_20189_() + (rnd.nextDouble() - 0.5) * 0.8;
						server.m_8767_(ParticleTypes.f_123762_, px, py, pz, 1, 0.05, 0.05, 0.05, 0.02);
					}
					server.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), SoundEvents.f_11936_, SoundSource.PLAYERS, 0.7f, 1.0f);
				}
			}
			// 8, 12 or 16 samples for the three tiers, each kept with a 6% chance. With 8 samples
			// that is about 0.5 particles per tick.
			int faceSamples = Math.max(8, cubeSize * 2);
			for (int i = 0; i < faceSamples; i++) {
				if (rnd.nextDouble() < 0.06) {
					int face = rnd.nextInt(6);
					// The code picks a random point inside the cube and then pins one coordinate
					// to the chosen face, so the particle lies on the cube's surface.
					double px = sx - halfSize + rnd.nextDouble() * (2.0 * halfSize);
					double py = sy - halfSize + rnd.nextDouble() * (2.0 * halfSize);
					double pz = sz - halfSize + rnd.nextDouble() * (2.0 * halfSize);
					switch (face) {
						case 0 :
							px = sx - halfSize;
							break;
						case 1 :
							px = sx + halfSize;
							break;
						case 2 :
							py = sy - halfSize;
							break;
						case 3 :
							py = sy + halfSize;
							break;
						case 4 :
							pz = sz - halfSize;
							break;
						case 5 :
							pz = sz + halfSize;
							break;
					}
					if (rnd.nextDouble() < 0.6)
						server.m_8767_(ParticleTypes.f_123762_, px, py, pz, 1, 0.02, 0.02, 0.02, 0.0);
					else
						server.m_8767_(ParticleTypes.f_123744_, px, py, pz, 1, 0.01, 0.01, 0.01, 0.0);
				}
			}
		}
	}
}
