/*
 * On every living-attack event, a living entity holding the INSTINCT effect may dodge. execute
 * samples random spots within 15 blocks until one has a solid floor, room for the entity's box and
 * no fluid at feet or head. With an 80% roll it then moves the entity there, plays particles and a
 * sound at both ends, turns the entity toward its attacker and cancels the event. The handler
 * passes the source's m_7639_ entity as the attacker, and m_21188_ on the target is the fallback
 * facing point.
 */
package net.mcreator.totemss.procedures;

import javax.annotation.Nullable;

import net.mcreator.totemss.init.TotemssModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class InstinctProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingAttackEvent event) {
		// Only the source is null-checked here; event.getEntity() is passed as is, and execute
		// returns when it is null.
		execute(event, event.getEntity(), event.getSource() != null ? event.getSource().m_7639_() : null);
	}

	public static void execute(@Nullable LivingAttackEvent event, Entity entity, @Nullable Entity possibleAttacker) {
		if (entity == null)
			return;
		Level world = entity.m_9236_();
		// A missing level or a true m_5776_ ends the call before anything else, so the dodge,
		// including the cancel, runs only when m_5776_ is false.
		if (world == null || world.m_5776_())
			return;

		// Only consider living entities that have the effect
		if (entity instanceof LivingEntity livingSelf) {
			if (livingSelf.m_21023_(TotemssModMobEffects.INSTINCT.get())) {
				// config
				final double TELEPORT_CHANCE = 0.8; // 80%
				final int MAX_ATTEMPTS = 120;
				final double MAX_RADIUS = 15.0;

				final double ox = entity.m_20185_();
				final double oy = entity.m_20186_();
				final double oz = entity.m_20189_();

				double tx = ox, ty = oy, tz = oz;
				boolean teleported = false;

				// try finding safe spot up to MAX_ATTEMPTS
				for (int attempt = 0; attempt < MAX_ATTEMPTS && !teleported; attempt++) {
					// r is drawn in [0, 15) without a square root, so candidates cluster near the
					// origin. For example, draws of 0.5 and 0.25 give r = 7.5 at an angle of 90
					// degrees, so dx is about 0 and dz is 7.5.
					double r = world.m_213780_().m_188500_() * MAX_RADIUS;
					double angle = world.m_213780_().m_188500_() * 2.0 * Math.PI;
					double dx = Math.cos(angle) * r;
					double dz = Math.sin(angle) * r;

					double candX = ox + dx;
					double candZ = oz + dz;

					// check a small vertical window around current Y
					for (int yOffset = -1; yOffset <= 3; yOffset++) {
						// Offsets run from -1 up to 3 around the floored Y, lowest first, so the
						// lowest fitting level wins; with oy = 64.7 the candidates are 63 to 67.
						// The break leaves this loop, and !teleported ends the outer one.
						double candY = Math.floor(oy) + yOffset;
						BlockPos below = new BlockPos((int) Math.floor(candX), (int) (candY - 1), (int) Math.floor(candZ));
						BlockPos pos = new BlockPos((int) Math.floor(candX), (int) candY, (int) Math.floor(candZ));
						BlockPos posAbove = pos.m_7494_();

						BlockState belowState = world.m_8055_(below);
						BlockState state = world.m_8055_(pos);
						BlockState stateAbove = world.m_8055_(posAbove);

						boolean solidBelow = !belowState.m_60795_() && !belowState.m_60812_(world, below).m_83281_();
						// The entity's own box is shifted by the offset to the candidate, so the
						// free-space test uses the entity's real size at the new spot.
						AABB newBB = entity.m_20191_().m_82386_(candX - entity.m_20185_(), candY - entity.m_20186_(), candZ - entity.m_20189_());
						boolean spaceFree = world.m_45772_(newBB);
						boolean feetNotLiquid = state.m_60819_().m_76178_();
						boolean headNotLiquid = stateAbove.m_60819_().m_76178_();

						if (solidBelow && spaceFree && feetNotLiquid && headNotLiquid) {
							tx = candX;
							ty = candY;
							tz = candZ;
							teleported = true;
							break;
						}
					}
				}

				// The roll comes only after a spot is found, so with no spot, or with a draw above
				// 0.8, the attack goes through uncancelled.
				if (!teleported)
					return; // can't teleport now

				// apply chance only if we actually found a safe spot
				if (world.m_213780_().m_188500_() > TELEPORT_CHANCE)
					return;

				// determine attacker center X/Y/Z and half-height for particles
				double attackerX = Double.NaN, attackerY = Double.NaN, attackerZ = Double.NaN;
				// NaN marks that no attacker position is known; later it picks the particle height
				// and decides whether the entity is turned at all.
				double attackerHalfHeight = 1.0D; // default small fallback

				if (possibleAttacker != null) {
					attackerX = possibleAttacker.m_20185_();
					attackerY = possibleAttacker.m_20186_();
					attackerZ = possibleAttacker.m_20189_();
					attackerHalfHeight = possibleAttacker.m_20206_() / 2.0D;
					if (attackerHalfHeight <= 0.0D)
						attackerHalfHeight = 1.0D;
				} else if (entity instanceof LivingEntity livingEntity) {
					LivingEntity last = livingEntity.m_21188_();
					if (last != null) {
						attackerX = last.m_20185_();
						attackerY = last.m_20186_();
						attackerZ = last.m_20189_();
						attackerHalfHeight = last.m_20206_() / 2.0D;
					}
				}

				// particles' vertical center: prefer attacker, else departed entity
				double particleY = !Double.isNaN(attackerY) ? (attackerY + attackerHalfHeight) : (oy + entity.m_20206_() / 2.0D);

				// particles & sounds at original location (server-side)
				if (world instanceof ServerLevel serverLevel) {
					serverLevel.m_8767_(ParticleTypes.f_123760_, ox, particleY, oz, 20, 0.5D, 0.5D, 0.5D, 0.15D);
					serverLevel.m_6263_(null, ox, oy, oz, SoundEvents.f_11852_, SoundSource.HOSTILE, 1.0f, 1.0f);
				}

				// perform teleport using the teleporter (server-safe), fallback to set only
				if (world instanceof ServerLevel serverLevel) {
					if (entity instanceof ServerPlayer serverPlayer) {
						float yaw = serverPlayer.m_146908_();
						float pitch = serverPlayer.m_146909_();
						serverPlayer.m_8999_(serverLevel, tx, ty, tz, yaw, pitch);
					} else if (entity instanceof Mob mob) {
						mob.m_6021_(tx, ty, tz);
					} else {
						entity.m_6034_(tx, ty, tz);
					}
				} else {
					entity.m_6034_(tx, ty, tz);
				}

				// recompute particle Y for new spot (defaults to newY + half height)
				particleY = ty + entity.m_20206_() / 2.0D;

				// particles & sound at new location
				if (world instanceof ServerLevel serverLevel2) {
					serverLevel2.m_8767_(ParticleTypes.f_123760_, tx, particleY, tz, 30, 0.5D, 0.5D, 0.5D, 0.2D);
					serverLevel2.m_6263_(null, tx, ty, tz, SoundEvents.f_11852_, SoundSource.HOSTILE, 1.0f, 1.0f);
				}

				// face the triggering attacker if we have a valid attacker position
				if (!Double.isNaN(attackerX) && entity instanceof LivingEntity le) {
					double dx = attackerX - tx;
					double dz = attackerZ - tz;
					double dy = attackerY - ty;
					double horiz = Math.sqrt(dx * dx + dz * dz);
					// Subtracting 90 from atan2(dz, dx) gives the yaw used here: an attacker at dx
					// = 0, dz = 5 yields 0 degrees, and one 2 higher at a horizontal distance of 2
					// yields a pitch of -45.
					float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0D);
					float pitch = (float) -Math.toDegrees(Math.atan2(dy, horiz));
					le.m_146922_(yaw);
					le.m_146926_(pitch);
					le.f_20885_ = le.m_146908_();
					le.f_20883_ = le.m_146908_();
					// A player's client takes the new facing only through its connection.
					if (le instanceof ServerPlayer _serverPlayer)
						_serverPlayer.f_8906_.m_9774_(tx, ty, tz, le.m_146908_(), le.m_146909_());
				}

				// cancel the damage so it doesn't hurt
				if (event != null)
					event.setCanceled(true);
			}
		}
	}
}
