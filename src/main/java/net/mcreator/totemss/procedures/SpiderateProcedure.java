package net.mcreator.totemss.procedures;

import javax.annotation.Nullable;

import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Spawns extra spiders near players at night or in bad weather while Spiderate is active.
 * Levels 1-4 increase spawn frequency. At level 4, spiders spawn closer and don't despawn.
 */
@Mod.EventBusSubscriber
public class SpiderateProcedure {
	/**
	 * Runs once per level per tick; the END phase alone is handled, so each tick is processed only
	 * once.
	 */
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
		if (!(world instanceof Level level))
			return;
		if (level.m_5776_())
			return;
		if (!(level instanceof ServerLevel serverLevel))
			return;

		// The stored double is truncated to int, so a value like 2.7 acts as level 2.
		int spiderate = (int) TotemssModVariables.MapVariables.get(world).Spiderate;
		if (spiderate <= 0)
			return;

		// Only apply at night (13000-23000) or during rain/thunder
		long dayTime = level.m_46468_() % 24000;
		// Both bounds are inclusive, so 13000 and 23000 count as night.
		boolean isNight = dayTime >= 13000 && dayTime <= 23000;
		boolean isWeather = level.m_46471_() || level.m_46470_();
		if (!isNight && !isWeather)
			return;

		// Map level to extra spawn chance percentage
		int extraChancePercent;
		switch (spiderate) {
			case 1 -> extraChancePercent = 100;
			case 2 -> extraChancePercent = 200;
			case 3 -> extraChancePercent = 300;
			case 4 -> extraChancePercent = 500;
			// Values above 4 fall here and spawn nothing.
			default -> extraChancePercent = 0;
		}
		if (extraChancePercent <= 0)
			return;

		RandomSource random = level.m_213780_();
		// One roll per tick; the percentage is spread over 20 ticks (1 second)
		double chancePerSecond = (double) extraChancePercent / 100.0;
		double chancePerTick = chancePerSecond / 20.0;
		// At level 4, 500% gives 5.0 per second and 0.25 per tick, so about one tick in four
		// passes this roll and spawns near every player.
		if (random.m_188500_() >= chancePerTick)
			return;

		// Spawn a spider near every player
		for (Player player : level.m_6907_()) {
			// Random offset from player (30-70 blocks, or 5-40 at level 4)
			double minDist, maxDist;
			if (spiderate == 4) {
				minDist = 5;
				maxDist = 40;
			} else {
				minDist = 30;
				maxDist = 70;
			}

			// Distance is uniform in [minDist, maxDist), e.g. 30 + 0.5 * 40 = 50 blocks.
			double offsetDist = minDist + random.m_188500_() * (maxDist - minDist);
			double angle = random.m_188500_() * Math.PI * 2;

			double spawnX = player.m_20185_() + Math.cos(angle) * offsetDist;
			double spawnZ = player.m_20189_() + Math.sin(angle) * offsetDist;

			// Round to block coordinates
			int bx = Mth.m_14107_(spawnX);
			int bz = Mth.m_14107_(spawnZ);

			// Find surface Y
			int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, bx, bz);

			// The spawn spot must be air with a collidable block below it
			BlockPos spawnPos = new BlockPos(bx, surfaceY, bz);
			BlockState stateAtSurface = level.m_8055_(spawnPos);
			BlockPos belowPos = spawnPos.m_7495_();
			BlockState stateBelow = level.m_8055_(belowPos);

			// The heightmap position is used as is only if it is air over a non-air block whose
			// collision shape is not empty.
			if (!stateAtSurface.m_60795_() || stateBelow.m_60795_() || stateBelow.m_60812_(level, belowPos).m_83281_()) {
				// Otherwise search up to 6 blocks higher for a valid spot
				boolean foundValid = false;
				// Searches upward only, at most 6 blocks; if nothing fits, this player gets no
				// spider this tick.
				for (int yOff = 1; yOff <= 6; yOff++) {
					BlockPos tryPos = spawnPos.m_6630_(yOff);
					BlockPos tryBelow = tryPos.m_7495_();
					BlockState tryAt = level.m_8055_(tryPos);
					BlockState tryBelowState = level.m_8055_(tryBelow);
					if (tryAt.m_60795_() && !tryBelowState.m_60795_() && !tryBelowState.m_60812_(level, tryBelow).m_83281_()) {
						spawnPos = tryPos;
						surfaceY = tryPos.m_123342_();
						foundValid = true;
						break;
					}
				}
				if (!foundValid)
					continue;
			}

			// Spawn the spider directly without using the natural spawn check
			try {
				Spider spider = EntityType.f_20479_.m_20615_(serverLevel);
				if (spider == null)
					continue;

				// Initialize spawn data; the position is set afterwards
				spider.m_6518_(serverLevel, serverLevel.m_6436_(spawnPos), MobSpawnType.EVENT, null, null);

				// At level 4, spiders don't despawn
				if (spiderate == 4) {
					spider.m_21530_();
				}

				// Place the spider at the chosen spawn position
				double exactX = spawnPos.m_123341_() + 0.5;
				double exactY = spawnPos.m_123342_();
				double exactZ = spawnPos.m_123343_() + 0.5;
				spider.m_7678_(exactX, exactY, exactZ, (float) (random.m_188500_() * 360.0), 0.0f);

				serverLevel.m_7967_(spider);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
