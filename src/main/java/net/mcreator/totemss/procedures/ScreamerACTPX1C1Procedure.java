/*
 * Runs a one-shot scare around a player whose ScreamerActPX1C1 flag is set. At the end of each
 * player tick, the flag is cleared and runScreamerRandom picks a random diagonal point above and
 * beside the player. On a server level a CREATURE_1 particle is spawned there. After a delay of
 * Imer, the player is turned to look at the point, the totemss:crack sound plays, and Screamer and
 * OnScream are cleared. With a draw of 5 out of 1 to 5, Screamer is set again after a delay of 20.
 */
package net.mcreator.totemss.procedures;

import javax.annotation.Nullable;

import net.mcreator.totemss.TotemssMod;
import net.mcreator.totemss.init.TotemssModParticleTypes;
import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class ScreamerACTPX1C1Procedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.m_9236_(), event.player.m_20185_(), event.player.m_20186_(), event.player.m_20189_(), event.player);
		}
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if ((entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TotemssModVariables.PlayerVariables()))
				.ScreamerActPX1C1) {
			{
				// Clearing the trigger before running means one set produces exactly one scare,
				// not one per tick.
				boolean _setval = false;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ScreamerActPX1C1 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			runScreamerRandom(world, x, y, z, entity);
		}
	}

	private static void runScreamerRandom(LevelAccessor world, double x, double y, double z, Entity entity) {
		// The switch handles 1 to 4; any other value keeps the initial +1, +1 signs.
		int dir = Mth.m_216271_(RandomSource.m_216327_(), 1, 4);
		int signX = 1;
		int signZ = 1;
		// The four sign pairs pick one of the four diagonal quadrants around the player.
		switch (dir) {
			case 1 -> {
				signX = 1;
				signZ = 1;
			}
			case 2 -> {
				signX = -1;
				signZ = -1;
			}
			case 3 -> {
				signX = 1;
				signZ = -1;
			}
			case 4 -> {
				signX = -1;
				signZ = 1;
			}
		}

		// 随机距离 & 偏移
		int RandomP = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
		// Only a draw of 5 queues the repeat below, so the chance is about 1 in 5 if the range is
		// 1 to 5.
		int Screamertwo = Mth.m_216271_(RandomSource.m_216327_(), 1, 5);
		// Imer is cast to int when queued, so 1.0 gives a delay of 1.
		double Imer = 1.0;
		double LXone = 4;
		double LOne = 5.5;
		double MXone = 6;
		double MOne = 7.5;
		double LXtwo = 8;
		double LTwo = 9.5;

		double px, py, pz;
		double dist = 0.0;
		double yOffset = 0.0;

		// Example: RandomP 2 with dir 3 and the player at (100, 64, 200) gives dist 6 and yOffset
		// 7.5, so the point is (106, 71.5, 194). Any value other than 1 or 2 takes the 8 / 9.5
		// pair.
		if (RandomP == 1) {
			dist = LXone;
			yOffset = LOne;
		} else if (RandomP == 2) {
			dist = MXone;
			yOffset = MOne;
		} else {
			dist = LXtwo;
			yOffset = LTwo;
		}

		// 计算生成坐标
		px = x + signX * dist;
		py = y + yOffset;
		// X and z use the same distance, so the point always lies on a 45-degree diagonal from the
		// player.
		pz = z + signZ * dist;

		// ===== 粒子 =====
		if (world instanceof ServerLevel _level)
			_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.CREATURE_1.get()), px, py, pz, 1, 0, 0, 0, 0);

		// ===== 延迟执行 =====
		TotemssMod.queueServerWork((int) Imer, () -> {
			// 视角对准粒子位置
			entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(px, py, pz));
			// On the server the sound is broadcast with no excluded player; on the client it is
			// played locally.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					// The sound is placed at the player's block position, not at the particle's
					// position.
					_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:crack")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:crack")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			{
				// Screamer and OnScream are cleared only after the delay, once the player has
				// turned to face the point.
				boolean _setval = false;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Screamer = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = false;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.OnScream = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		});

		// ===== 1/5 触发，1秒后再次喊叫 =====
		if (Screamertwo == 5) {
			// With a delay of 20 against Imer's 1, this set is queued to land after the clear
			// above, so Screamer stays on afterwards.
			TotemssMod.queueServerWork(20, () -> {
				{
					boolean _setval = true;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.Screamer = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			});
		}
	}
}
