/*
 * Runs at the end of every player tick and, each time the player's ScreamerFace1C3 flag is found
 * set, stages one scare. It clears the flag, queues a "totemss:crack" sound together with a reset
 * of Screamer and OnScream, and sometimes queues Screamer back on. It then shows a CREATURE_3
 * particle a random distance along +x from the player and turns the player's eyes toward it. All
 * flags live in the player capability and are synced after each write.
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
public class ScreamerActP1C3Procedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			// The player's own level and coordinates become world, x, y, z, so the scare is placed
			// relative to where the player stands this tick.
			execute(event, event.player.m_9236_(), event.player.m_20185_(), event.player.m_20186_(), event.player.m_20189_(), event.player);
		}
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// An entity without the capability is checked against a freshly built PlayerVariables
		// instead, while every write below goes through ifPresent and does nothing for such an
		// entity.
		if ((entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new TotemssModVariables.PlayerVariables())).ScreamerFace1C3) {
			{
				// The flag is cleared first because this handler runs on every tick; left set, the
				// scare would repeat each tick.
				final boolean _setval = false;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ScreamerFace1C3 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			double RandomP = 0;
			double Screamertwo = 0;
			double PositionC3 = 0;
			double hight = 0;
			double Imer = 0;
			// RandomP, from 1 to 15, is how far along +x the creature appears; Screamertwo, from 1
			// to 10, re-arms Screamer only when it equals 5.
			RandomP = Mth.m_216271_(RandomSource.m_216327_(), 1, 15);
			Screamertwo = Mth.m_216271_(RandomSource.m_216327_(), 1, 10);
			hight = 1.5;
			Imer = 1;
			TotemssMod.queueServerWork((int) Imer, () -> {
				if (world instanceof Level _level) {
					// The server broadcasts the sound at the player's block, and a client plays it
					// locally.
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:crack")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:crack")), SoundSource.NEUTRAL, 1, 1, false);
					}
				}
				{
					final boolean _setval = false;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						// Clearing both Screamer and OnScream ends this scream cycle, so
						// ScreamerProcedure schedules nothing more until Screamer is set true
						// again.
						capability.Screamer = _setval;
						capability.OnScream = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			});
			if (Screamertwo == 5) {
				// Its delay of 20 is larger than the reset's delay of 1, so this write lands after
				// the reset and leaves Screamer true for a new cycle.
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
			PositionC3 = 0;
			// the look target height is taken from the original y, not the particle height
			double lookY = y + 1.5;
			// Example: a player at (100, 64, 200) with RandomP 7 gets the particle at (107, 65.5,
			// 200), and PositionC3 of zero leaves z unchanged.
			x = (x + RandomP);
			y = (y + hight);
			z = (z + PositionC3);
			if (world instanceof ServerLevel _level)
				_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.CREATURE_3.get()), x, y, z, 1, 0, 0, 0, 0);
			entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(x, lookY, z));
		}
	}
}
