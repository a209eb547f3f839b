/*
 * Spawns extra witches around players on the server at night or in rain or thunder, at a rate set
 * by the per-world Witchrate level. The end of each LevelTickEvent, or an outside call to the
 * public execute, runs the private execute, which makes one random roll per call. If the roll
 * passes, each player in that level gets one spawn attempt at a random point on a ring around
 * them, placed at the surface or up to six blocks higher. Levels 1 to 4 raise the odds, and level
 * 4 also draws the ring closer.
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
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class WhichrateProcedure {
	@SubscribeEvent
	public static void onWorldTick(TickEvent.LevelTickEvent event) {
		// Only the END phase runs, so each level is handled once per tick.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.level);
		}
	}

	public static void execute(LevelAccessor world) {
		execute(null, world);
	}

	private static void execute(@Nullable TickEvent event, LevelAccessor world) {
		if (!(world instanceof Level _lvl)) return;
		if (_lvl.m_5776_()) return; // server-only
		if (!(world instanceof ServerLevel _serverLevel)) return;

		// Witchrate is truncated to int, so 2.7 acts as 2; zero or below turns spawning off.
		int level = (int) TotemssModVariables.MapVariables.get(world).Witchrate;
		if (level <= 0) return;

		// only spawn at night or during rain/thunder
		long time = _lvl.m_46468_() % 24000L;
		// Example: a time value of 37000 becomes 13000 and counts as night.
		boolean isNight = (time >= 13000L && time <= 23000L);
		boolean badWeather = _lvl.m_46471_() || _lvl.m_46470_();
		if (!(isNight || badWeather)) return;

		// base percent by level
		int extraSpawnPercent;
		switch (level) {
			case 1 -> extraSpawnPercent = 100; // 100%
			case 2 -> extraSpawnPercent = 200;
			case 3 -> extraSpawnPercent = 300;
			case 4 -> extraSpawnPercent = 500; // AWFUL
			// Levels above 4 fall to 0 and return at the next check.
			default -> extraSpawnPercent = 0;
		}
		if (extraSpawnPercent <= 0) return;

		RandomSource random = _lvl.m_213780_();
		// Level 1 gives 1.0 / 20 = 0.05 and level 4 gives 5.0 / 20 = 0.25; this single roll gates
		// every player in the level for the call.
		double chance = (extraSpawnPercent / 100.0) / 20.0;
		if (random.m_188500_() >= chance) return;

		for (Player player : _lvl.m_6907_()) {
			double minRadius = (level == 4) ? 5.0 : 30.0;
			double maxRadius = (level == 4) ? 40.0 : 70.0;

			// At level 1 a roll of 0.5 gives 30 + 0.5 * 40 = 50 blocks from the player.
			double radius = minRadius + random.m_188500_() * (maxRadius - minRadius);
			double angle = random.m_188500_() * Math.PI * 2.0;
			double spawnX = player.m_20185_() + Math.cos(angle) * radius;
			double spawnZ = player.m_20189_() + Math.sin(angle) * radius;

			int ix = Mth.m_14107_(spawnX);
			int iz = Mth.m_14107_(spawnZ);
			int surfaceY = _lvl.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ix, iz);

			int spawnY = surfaceY;
			BlockPos spawnPos = new BlockPos(ix, spawnY, iz);
			BlockState atState = _lvl.m_8055_(spawnPos);
			BlockPos belowPos = spawnPos.m_7495_();
			BlockState belowState = _lvl.m_8055_(belowPos);
			boolean spawnSpotIsAir = atState.m_60795_();
			boolean belowHasCollision = !belowState.m_60795_() && belowState.m_60812_(_lvl, belowPos).m_83281_() == false;

			// If the surface spot fails, the six blocks above it are tried in order, taking the
			// first air block over a non-air block whose collision shape's m_83281_() is false.
			if (!(spawnSpotIsAir && belowHasCollision)) {
				boolean found = false;
				for (int dy = 1; dy <= 6; dy++) {
					BlockPos tryPos = spawnPos.m_6630_(dy);
					BlockPos tryBelow = tryPos.m_7495_();
					BlockState tryAt = _lvl.m_8055_(tryPos);
					BlockState tryBelowState = _lvl.m_8055_(tryBelow);
					if (tryAt.m_60795_() && (!tryBelowState.m_60795_() && tryBelowState.m_60812_(_lvl, tryBelow).m_83281_() == false)) {
						spawnPos = tryPos;
						spawnY = spawnPos.m_123342_();
						spawnSpotIsAir = true;
						belowHasCollision = true;
						found = true;
						break;
					}
				}
				// With no spot found, only this player is skipped and the loop goes on.
				if (!found) continue; 
			}

			try {
				Witch witch = EntityType.f_20495_.m_20615_(_serverLevel);
				if (witch == null) continue;

				// initialize entity + attributes
				witch.m_6518_(_serverLevel, _serverLevel.m_6436_(spawnPos), MobSpawnType.EVENT, null, null);

				// on the highest level the witches never despawn
				if (level == 4) {
					witch.m_21530_();
				}

				// final placement
				double finalX = spawnPos.m_123341_() + 0.5;
				double finalY = spawnPos.m_123342_(); // air block above the ground
				double finalZ = spawnPos.m_123343_() + 0.5;
				witch.m_7678_(finalX, finalY, finalZ, (float) (random.m_188500_() * 360.0), 0.0F);

				// spawn
				_serverLevel.m_7967_(witch);
			} catch (Exception e) {
				// A failure is printed and the loop moves on to the next player.
				e.printStackTrace();
			}
		}
	}
}
