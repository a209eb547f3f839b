/*
 * Runs at the end of every player tick and, each time ScreamerFace1C4 is found set, stages one
 * scare. It clears the flag, queues a "totemss:crack" sound with a reset of Screamer and OnScream,
 * and with one chance in ten queues Screamer back on. It then places a CREATURE_4 particle on one
 * of four diagonals around the player, at an equal random offset on x and z, and turns the
 * player's eyes toward it.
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
public class ScreamerActP1C4Procedure {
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
		// A missing capability is read as a fresh PlayerVariables, and the ifPresent writes then
		// do nothing.
		if ((entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new TotemssModVariables.PlayerVariables())).ScreamerFace1C4) {
			{
				// Clearing the flag before anything else keeps this per-tick handler from
				// repeating the scare on the following ticks.
				final boolean _setval = false;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ScreamerFace1C4 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			double RandomP = 0;
			double Screamertwo = 0;
			double hight = 0;
			double Imer = 0;
			// RandomP, from 1 to 15, is used for both the x and the z offset, so the particle
			// always sits on a diagonal.
			RandomP = Mth.m_216271_(RandomSource.m_216327_(), 1, 15);
			Screamertwo = Mth.m_216271_(RandomSource.m_216327_(), 1, 10);
			hight = 1.5;
			Imer = 1;
			TotemssMod.queueServerWork((int) Imer, () -> {
				if (world instanceof Level _level) {
					// Server side broadcasts the crack at the player's block; client side plays it
					// locally only.
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:crack")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:crack")), SoundSource.NEUTRAL, 1, 1, false);
					}
				}
				{
					final boolean _setval = false;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						// This reset ends the cycle that ScreamerProcedure started, so no further
						// timer is scheduled until Screamer turns true again.
						capability.Screamer = _setval;
						capability.OnScream = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			});
			if (Screamertwo == 5) {
				// Delay 20 against the reset's delay of 1 places this write after the reset,
				// leaving Screamer true when the roll hits 5.
				TotemssMod.queueServerWork(20, () -> {
					{
						final boolean _setval = true;
						entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.Screamer = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				});
			}
			double dir = 0;
			double signX = 0;
			double signZ = 0;
			// dir from 1 to 4 picks the quadrant: 1 gives (+,+), 2 gives (-,-), 3 gives (+,-), 4
			// gives (-,+); the defaults of 1 are overwritten in every case.
			dir = Mth.m_216271_(RandomSource.m_216327_(), 1, 4);
			signX = 1;
			signZ = 1;
			if (dir == 1) {
				signX = 1;
				signZ = 1;
			} else if (dir == 2) {
				signX = -1;
				signZ = -1;
			} else if (dir == 3) {
				signX = 1;
				signZ = -1;
			} else if (dir == 4) {
				signX = -1;
				signZ = 1;
			}
			// the look target height is taken from the original y, not the particle height
			double lookY = y + 1.5;
			// Example: player at (100, 64, 200), RandomP 7, dir 3 puts the particle at (107, 65.5,
			// 193), about 9.9 blocks away horizontally.
			x = (x + (signX * RandomP));
			z = (z + (signZ * RandomP));
			y = (y + hight);
			if (world instanceof ServerLevel _level)
				_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.CREATURE_4.get()), x, y, z, 1, 0, 0, 0, 0);
			// The look target shares the particle's x and z, so the player ends up facing the
			// creature.
			entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(x, lookY, z));
		}
	}
}
