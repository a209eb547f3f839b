/*
 * On every living-entity tick, and when called directly, replaces the ground in a disc under an
 * entity that has the MAGMATIC effect with one of two blocks, sometimes puts a short-lived block
 * on top, and schedules restoration. Each call keeps its own map of the states it replaced. A job
 * 1200 ticks later puts those states back wherever a replacement block still stands. Ground
 * already holding a replacement is skipped, so later ticks record only newly reached positions and
 * queue a job only if they changed something.
 */
package net.mcreator.totemss.procedures;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nullable;

import net.mcreator.totemss.TotemssMod;
import net.mcreator.totemss.init.TotemssModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class MagmaticotrackProcedure {
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		execute(event.getEntity().m_9236_(), event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Object event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (!(entity instanceof LivingEntity le))
			return;
		if (!le.m_21023_(TotemssModMobEffects.MAGMATIC.get()))
			return;
		// Amplifier 0 or lower gives a radius of 2 blocks, higher gives 4
		int amplifier = le.m_21124_(TotemssModMobEffects.MAGMATIC.get()).m_19564_();
		// The circle test below gives radius 2 a disc of 13 positions and radius 4 a disc of 49.
		int radius = (amplifier <= 0) ? 2 : 4;
		// blocks that are never replaced
		final Set<Block> IGNORE_BLOCKS = new HashSet<>(Arrays.asList(
			Blocks.f_50450_, Blocks.f_50722_, Blocks.f_220863_,
			Blocks.f_50080_, Blocks.f_50721_, Blocks.f_50375_,
			Blocks.f_50272_, Blocks.f_50448_, Blocks.f_50447_,
			Blocks.f_50090_, Blocks.f_50074_, Blocks.f_50268_,
			Blocks.f_50089_, Blocks.f_152474_, Blocks.f_49996_,
			Blocks.f_152468_, Blocks.f_49997_, Blocks.f_152469_,
			Blocks.f_49995_, Blocks.f_152467_, Blocks.f_152505_,
			Blocks.f_152506_, Blocks.f_50173_, Blocks.f_152473_,
			Blocks.f_50264_, Blocks.f_152479_, Blocks.f_50059_,
			Blocks.f_152472_, Blocks.f_49998_, Blocks.f_50331_
		));
		// Store original states to restore later (only for blocks we replaced)
		java.util.Map<BlockPos, BlockState> changed = new java.util.HashMap<>();
		// center at ground level below entity (approx)
		BlockPos base = entity.m_20183_().m_7495_();
		// A new Random is created on each call; each position rolls independently for both the 5%
		// and the 3% chance.
		java.util.Random rand = new java.util.Random();
		for (int dx = -radius; dx <= radius; dx++) {
			for (int dz = -radius; dz <= radius; dz++) {
				// circular area
				if (dx * dx + dz * dz > radius * radius)
					continue;
				// Only one layer, at base's height, is ever touched, because the y offset is
				// always 0.
				BlockPos ground = base.m_7918_(dx, 0, dz);
				BlockState gstate = world.m_8055_(ground);
				// skip storage blocks (do not replace them)
				boolean isStorage = gstate.m_60734_() instanceof net.minecraft.world.level.block.ChestBlock
					|| gstate.m_60734_() instanceof net.minecraft.world.level.block.ShulkerBoxBlock
					|| gstate.m_60734_() instanceof net.minecraft.world.level.block.BarrelBlock
					|| gstate.m_60734_() instanceof net.minecraft.world.level.block.EnderChestBlock;
				// skip air, the replacement blocks themselves, ignored blocks and storage
				if (gstate.m_60795_()
					|| gstate.m_60734_() == Blocks.f_50450_
					|| gstate.m_60734_() == Blocks.f_49991_
					|| IGNORE_BLOCKS.contains(gstate.m_60734_())
					|| isStorage) {
					continue;
				}
				// The state is recorded before the replacement is written. Because ground already
				// holding either replacement block is skipped above, the map never records a
				// replacement as an original.
				changed.put(ground, gstate);
				// replace ground, with a 5% chance of the alternative block
				if (rand.nextDouble() < 0.05) {
					world.m_7731_(ground, Blocks.f_49991_.m_49966_(), 3);
				} else {
					world.m_7731_(ground, Blocks.f_50450_.m_49966_(), 3);
				}
				// small visual/sound feedback
				if (world instanceof ServerLevel _sl) {
					_sl.m_5594_(null, ground, SoundEvents.f_12032_, SoundSource.BLOCKS, 0.7f, 1.0f);
					_sl.m_8767_(ParticleTypes.f_123762_, ground.m_123341_() + 0.5, ground.m_123342_() + 0.6, ground.m_123343_() + 0.5,
						3, 0.12, 0.08, 0.12, 0.01);
				}
				// 3% chance to place a temporary block on top of the replaced block
				if (rand.nextDouble() < 0.03) {
					// The block is placed only where the same m_60795_ check used to skip ground
					// passes, so an occupied space is not overwritten.
					BlockPos above = ground.m_7494_();
					BlockState aboveState = world.m_8055_(above);
					if (aboveState.m_60795_()) {
						world.m_7731_(above, Blocks.f_50083_.m_49966_(), 3);
						if (world instanceof ServerLevel _sl2) {
							_sl2.m_8767_(ParticleTypes.f_123744_, above.m_123341_() + 0.5, above.m_123342_() + 0.5, above.m_123343_() + 0.5, 2, 0.08, 0.08, 0.08, 0.0);
						}
						// schedule removal after 100 ticks (5 seconds)
						TotemssMod.queueServerWork(100, () -> {
							try {
								BlockState check = world.m_8055_(above);
								// Removal first checks that f_50083_ is still there, so a
								// different block placed in the meantime is left alone.
								if (check.m_60734_() == Blocks.f_50083_) {
									world.m_7731_(above, Blocks.f_50016_.m_49966_(), 3);
								}
							} catch (Throwable ignored) {}
						});
					}
				}
			}
		}
		// With nothing recorded, no restore job is queued; this is the usual case once the ground
		// under a standing entity is already replaced.
		if (changed.isEmpty())
			return;
		// restoring original blocks after 1200 ticks (60 seconds), only where the replacement is
		// still in place, so blocks mined or placed since are left alone
		TotemssMod.queueServerWork(1200, () -> {
			// On a ServerLevel, restoring also spawns particles at each restored position and
			// plays one sound at the entity's position when the job runs; otherwise only the
			// blocks are restored.
			if (world instanceof ServerLevel _sl) {
				changed.forEach((pos, origState) -> {
					// Each position has its own try block, so a failure at one position does not
					// stop the rest of the map from being restored.
					try {
						if (world.m_8055_(pos).m_60734_() != Blocks.f_50450_ && world.m_8055_(pos).m_60734_() != Blocks.f_49991_)
							return;
						world.m_7731_(pos, origState, 3);
						_sl.m_8767_(ParticleTypes.f_123756_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 1, 0.12, 0.12, 0.12, 0.02);
					} catch (Throwable ignored) {}
				});
				_sl.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11937_, SoundSource.BLOCKS, 0.8f, 1.0f);
			} else {
				changed.forEach((pos, origState) -> {
					try {
						if (world.m_8055_(pos).m_60734_() == Blocks.f_50450_ || world.m_8055_(pos).m_60734_() == Blocks.f_49991_)
							world.m_7731_(pos, origState, 3);
					} catch (Throwable ignored) {}
				});
			}
		});
	}
}
