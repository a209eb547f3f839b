package net.mcreator.totemss.procedures;

import javax.annotation.Nullable;

import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the Forge event bus, so onWorldTick runs for every loaded level on every tick.
 */
@Mod.EventBusSubscriber
public class ZombirateProcedure {
	@SubscribeEvent
	public static void onWorldTick(TickEvent.LevelTickEvent event) {
		// Each tick fires START and END; filtering to END runs the spawn roll once per tick
		// instead of twice.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.level);
		}
	}

	public static void execute(LevelAccessor world) {
		execute(null, world);
	}

	private static void execute(@Nullable TickEvent event, LevelAccessor world) {
		// Client levels are skipped, so spawning happens only on a ServerLevel, which addEntity
		// needs.
		if (!(world instanceof Level lvl)) return;
		if (lvl.m_5776_()) return;
		if (!(lvl instanceof ServerLevel serverLevel)) return;

		// Load level as int
		int level = (int) TotemssModVariables.MapVariables.get(world).Zombierate;

		// Return early if no effect
		if (level <= 0) return;

		// Only spawn extra zombies at night or in bad weather
		long time = lvl.m_46468_() % 24000;
		// The day cycle is 24000 ticks; 13000 to 23000 counts as night, for example time 30000
		// gives 6000, which is day.
		boolean isNight = time >= 13000 && time <= 23000;
		boolean badWeather = lvl.m_46471_() || lvl.m_46470_();

		if (!isNight && !badWeather) return;

		// Set increase by level
		int extraSpawnPercent = switch (level) {
			case 1 -> 100;
			case 2 -> 200;
			case 3 -> 300;
			case 4 -> 500;
			default -> 0;
		};

		// Any stored level above 4 maps to 0 here and spawns nothing.
		if (extraSpawnPercent <= 0) return;

		RandomSource random = lvl.m_213780_();
		// The roll happens once per tick for the whole level: level 1 gives 1.0 / 20 = 5%, level 4
		// gives 5.0 / 20 = 25%.
		double zombirateChance = (extraSpawnPercent / 100.0) / 20.0; // 5% chance on lvl 1

		if (random.m_188500_() >= zombirateChance) return;

		// One successful roll tries one zombie per player in this level.
		for (Player player : lvl.m_6907_()) {
			// Spawn radius based on level
			double spawnRadiusMin = (level == 4) ? 5.0 : 30.0;
			// Level 4 uses a 5 to 40 block ring, so zombies can appear much closer to the player
			// than the 30 to 70 range of the other levels.
			double spawnRadiusMax = (level == 4) ? 40.0 : 70.0;
			double radius = spawnRadiusMin + random.m_188500_() * (spawnRadiusMax - spawnRadiusMin);

			double angle = random.m_188500_() * Math.PI * 2;
			double spawnX = player.m_20185_() + Math.cos(angle) * radius;
			double spawnZ = player.m_20189_() + Math.sin(angle) * radius;

			int blockX = Mth.m_14107_(spawnX);
			int blockZ = Mth.m_14107_(spawnZ);

			// Get top ground block
			int topY = lvl.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, blockX, blockZ);

			int spawnY = topY;
			BlockPos spawnPos = new BlockPos(blockX, spawnY, blockZ);
			BlockState stateAt = lvl.m_8055_(spawnPos);
			BlockPos blockBelow = spawnPos.m_7495_();
			BlockState stateBelow = lvl.m_8055_(blockBelow);
			// Check if spawnPos is empty enough for mob and block directly below solid
			boolean airAtCandidate = stateAt.m_60795_();
			// A block counts as solid below only if it is not air and its collision shape is not
			// empty, so grass or flowers do not count.
			boolean solidBelow = !stateBelow.m_60795_() && !stateBelow.m_60812_(lvl, blockBelow).m_83281_();

			// If the surface spot is not valid, search upward
			if (!airAtCandidate || !solidBelow) {
				boolean found = false;
				// The upward search checks at most 6 blocks above the surface; if none fits, this
				// player gets no zombie this tick.
				for (int dy = 1; dy <= 6; dy++) {
					BlockPos candidatePos = spawnPos.m_6630_(dy);
					BlockPos candidateBelow = candidatePos.m_7495_();
					BlockState candidateState = lvl.m_8055_(candidatePos);
					BlockState candidateBelowState = lvl.m_8055_(candidateBelow);
					if (candidateState.m_60795_() && !candidateBelowState.m_60795_() && !candidateBelowState.m_60812_(lvl, candidateBelow).m_83281_()) {
						spawnPos = candidatePos;
						spawnY = candidatePos.m_123342_();
						found = true;
						break;
					}
				}

				// No suitable spot found, skip spawn
				if (!found) continue;
			}

			// Attempt to spawn the zombie
			try {
				Zombie zombie = EntityType.f_20501_.m_20615_(serverLevel);
				if (zombie == null) continue;

				// The position is set before finalizeSpawn, so a chicken jockey it adds is made at
				// the zombie's spot.
				zombie.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, (float)(random.m_188500_() * 360.0), 0.0F);
				zombie.m_6518_(
					serverLevel,
					serverLevel.m_6436_(spawnPos),
					MobSpawnType.EVENT,
					null,
					null
				);

				// Zombies spawned on level 4 never despawn
				if (level == 4) {
					zombie.m_21530_();
				}

				serverLevel.m_7967_(zombie);
			} catch (Exception e) {
				// A failed spawn is logged and the loop goes on to the next player.
				e.printStackTrace();
			}
		}
	}
}
