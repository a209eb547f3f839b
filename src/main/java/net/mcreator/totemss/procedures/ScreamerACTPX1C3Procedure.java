/*
 * Triggers a scare at the end of a player tick whenever ScreamerActPX1C3 is set on the player. The
 * flag is cleared and synced first, then runScreamerRandom spawns a CREATURE_3 particle at
 * distance 4, 6 or 8 along a random diagonal and 5.5, 7.5 or 9.5 blocks up. A one-tick task turns
 * the player toward the particle, plays totemss:crack and clears Screamer and OnScream. One time
 * in five, a 20-tick task then sets Screamer to true again.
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
public class ScreamerACTPX1C3Procedure {
	/**
	 * Using only the END phase keeps the check to once per tick instead of twice.
	 */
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
		// The flag is cleared before the effect runs, so a single setting yields a single scare.
		// When there is no capability, the fallback instance is read and the ifPresent update is
		// skipped.
		if ((entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TotemssModVariables.PlayerVariables())).ScreamerActPX1C3) {
			entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.ScreamerActPX1C3 = false;
				capability.syncPlayerVariables(entity);
			});
			runScreamerRandom(world, x, y, z, entity, TotemssModParticleTypes.CREATURE_3.get());
		}
	}

	/**
	 * The direction, ring and extra-step roll are drawn independently on every call.
	 */
	private static void runScreamerRandom(LevelAccessor world, double x, double y, double z, Entity entity, SimpleParticleType particleType) {
		// 1: (+,+)  2: (-,-)  3: (+,-)  4: (-,+)
		int dir = Mth.m_216271_(RandomSource.m_216327_(), 1, 4);

		int signX = 1;
		int signZ = 1;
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
		// RandomP (1 to 3) chooses the ring. Screamertwo equal to 5 enables the delayed Screamer
		// re-set at the end.
		final int RandomP = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
		final int Screamertwo = Mth.m_216271_(RandomSource.m_216327_(), 1, 5);
		final double Imer = 1;
		
		// === 生成阶段 ===
		final double dist;
		final double yOffset;
		// The height is always the distance plus 1.5: 4/5.5, 6/7.5 or 8/9.5.
		if (RandomP == 1) { 
			dist = 4.0; 
			yOffset = 5.5; }
		else if (RandomP == 2) { 
			dist = 6.0; 
			yOffset = 7.5; }
		else { 
			dist = 8.0; 
			yOffset = 9.5; }
		
		// Example: a player at (0, 70, 0) with dir 2 and RandomP 1 gets both signs -1, so the
		// particle is at (-4, 75.5, -4).
		final double px = x + signX * dist;
		final double py = y + yOffset;
		final double pz = z + signZ * dist;

		// === 生成粒子（仅服务端）===
		if (world instanceof ServerLevel _serverworld) {
			// One particle with no spread and zero speed is placed exactly at the computed point.
			_serverworld.m_8767_(particleType, px, py, pz, 1, 0.0, 0.0, 0.0, 0);
		}

		// === 朝向设置 ===
		TotemssMod.queueServerWork((int) Imer, () -> {
			entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(px, py, pz));

			// 播放音效
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:crack")),
							SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:crack")),
							SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			// Clearing Screamer and OnScream after the sound closes out the scare.
			entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Screamer = false;
				capability.OnScream = false;
				capability.syncPlayerVariables(entity);
			});
		});
		// 附加行为（1/5 概率）
		 if (Screamertwo == 5) {
			TotemssMod.queueServerWork(20, () -> {
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Screamer = true;
					capability.syncPlayerVariables(entity);
				});
			});
		}
	}
}
