/*
 * Adds skeleton spawns around players at the end of every server level tick, scaled by the
 * world-wide Skeletonrate setting. It returns early outside night or bad weather, then rolls a
 * per-tick chance derived from the setting. When the roll passes, it tries to place one skeleton
 * per player on a random ring around that player, on the surface found through the heightmap,
 * lifting the spot up to six blocks when it is not standable.
 */
package net.mcreator.totemss.procedures;

import javax.annotation.Nullable;

import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SkeletonrateProcedure {

	@SubscribeEvent
	public static void onWorldTick(TickEvent.LevelTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.level);
		}
	}

	public static void execute(LevelAccessor world) {
		execute(null, world);
	}

	private static void execute(@Nullable TickEvent event, LevelAccessor world) {
		// Only a server-side Level reaches the spawn logic; client levels and other accessors
		// return here.
		if (!(world instanceof Level lvl))
			return;
		if (lvl.m_5776_())
			return;
		if (!(lvl instanceof ServerLevel serverLevel))
			return;

		// Skeletonrate is truncated to an int; zero or negative disables the feature.
		int level = (int) TotemssModVariables.MapVariables.get(world).Skeletonrate;
		if (level <= 0)
			return;

		// The day time is reduced to its position in the 24000-tick cycle; 13000 to 23000 counts
		// as night.
		long time = lvl.m_46468_() % 24000L;
		boolean isNight = time >= 13000L && time <= 23000L;
		boolean badWeather = lvl.m_46471_() || lvl.m_46470_();

		if (!isNight && !badWeather)
			return;

		// Values above 4 map to 0 and stop below, so only 1 to 4 spawn.
		int extraSpawnPercent = switch (level) {
			case 1 -> 100;
			case 2 -> 200;
			case 3 -> 300;
			case 4 -> 500;
			default -> 0;
		};

		if (extraSpawnPercent <= 0)
			return;

		RandomSource random = lvl.m_213780_();
		// spawn percentage spread over 20 ticks
		double chance = (extraSpawnPercent / 100.0) / 20.0;
		// Example: level 2 gives 2.0 / 20 = 0.1, so about one tick in ten passes; level 4 gives
		// 0.25.
		if (random.m_188500_() >= chance)
			return;

		// A single roll covers the whole tick, so when it passes every player gets an attempt.
		for (Player player : lvl.m_6907_()) {
			double minRadius = (level == 4) ? 5.0 : 30.0;
			double maxRadius = (level == 4) ? 40.0 : 70.0;
			// Example: a level 1 to 3 roll of 0.5 gives 30 + 0.5 * 40 = 50 blocks; level 4 uses
			// the closer 5 to 40 range.
			double radius = minRadius + random.m_188500_() * (maxRadius - minRadius);
			double angle = random.m_188500_() * Math.PI * 2.0;
			double spawnX = player.m_20185_() + Math.cos(angle) * radius;
			double spawnZ = player.m_20189_() + Math.sin(angle) * radius;
			int ix = Mth.m_14107_(spawnX);
			int iz = Mth.m_14107_(spawnZ);
			// The heightmap gives the surface height of that column, ignoring leaves.
			int spawnY = lvl.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ix, iz);
			BlockPos spawnPos = new BlockPos(ix, spawnY, iz);
			BlockState atState = lvl.m_8055_(spawnPos);
			BlockPos belowPos = spawnPos.m_7495_();
			BlockState belowState = lvl.m_8055_(belowPos);
			boolean spawnSpotIsAir = atState.m_60795_();
			boolean belowHasCollision = !belowState.m_60795_() && !belowState.m_60812_(lvl, belowPos).m_83281_();
			// A spot is usable when it is air and the block below is not air and has a non-empty
			// collision shape.
			if (!spawnSpotIsAir || !belowHasCollision) {
				boolean found = false;
				// Checks up to six blocks above and takes the first usable one.
				for (int dy = 1; dy <= 6; dy++) {
					BlockPos tryPos = spawnPos.m_6630_(dy);
					BlockPos tryBelow = tryPos.m_7495_();
					BlockState tryAt = lvl.m_8055_(tryPos);
					BlockState tryBelowState = lvl.m_8055_(tryBelow);
					if (tryAt.m_60795_() && !tryBelowState.m_60795_() && !tryBelowState.m_60812_(lvl, tryBelow).m_83281_()) {
						spawnPos = tryPos;
						spawnY = tryPos.m_123342_();
						spawnSpotIsAir = true;
						belowHasCollision = true;
						found = true;
						break;
					}
				}
				// With no usable spot within six blocks this player gets no skeleton.
				if (!found)
					continue;
			}
			try {
				Skeleton sk = EntityType.f_20524_.m_20615_(serverLevel);
				if (sk == null)
					continue;

				// The spawn is finalized with the difficulty at spawnPos and MobSpawnType.EVENT.
				sk.m_6518_(serverLevel, serverLevel.m_6436_(spawnPos), MobSpawnType.EVENT, null, null);
				if (level == 4) {
					sk.m_21530_();
				}

				// The skeleton is centred in the block on x and z and faces a random yaw from 0 to
				// 360.
				double finalX = spawnPos.m_123341_() + 0.5;
				double finalY = spawnPos.m_123342_();
				double finalZ = spawnPos.m_123343_() + 0.5;
				float yaw = (float) (random.m_188500_() * 360.0);
				sk.m_7678_(finalX, finalY, finalZ, yaw, 0.0f);
				serverLevel.m_7967_(sk);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
