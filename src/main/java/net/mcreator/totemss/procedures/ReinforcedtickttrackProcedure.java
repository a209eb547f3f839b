/*
 * Plays a short three-step sequence of per-player layout flags once the player's startwhitelayout
 * flag is set. At the end of each player tick, the start flag is checked and cleared.
 * ReinforcedLayout1, ReinforcedLayout2 and ReinforcedLayout3 are then switched on and off in turn
 * through nested queueServerWork calls, each with a delay of 3. The Reinforcedwhitelayout
 * procedures read these flags back.
 */
package net.mcreator.totemss.procedures;

import javax.annotation.Nullable;

import net.mcreator.totemss.TotemssMod;
import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ReinforcedtickttrackProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase is handled, so the body runs once per player tick rather than once
		// per phase.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.m_9236_(), event.player);
		}
	}

	/**
	 * Entry point for callers that have no event; the body never reads the event, so passing null
	 * is harmless.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// If the capability is absent, the check reads a fresh PlayerVariables instead, and all
		// the ifPresent writes below do nothing.
		if ((entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TotemssModVariables.PlayerVariables()))
				.startwhitelayout) {
			{
				// Clearing the start flag first makes the next tick's check fail, so the sequence
				// is not restarted on every tick while it plays.
				boolean _setval = false;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.startwhitelayout = _setval;
					// Each write is followed by its own sync call, so every on or off step is
					// synced separately.
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ReinforcedLayout1 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Each task is queued only when the previous one runs, so the delays add up: Layout1
			// is on from 0 to 3, Layout2 from 6 to 9, and Layout3 from 12 to 15, with all three
			// off in the gaps.
			TotemssMod.queueServerWork(3, () -> {
				{
					boolean _setval = false;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.ReinforcedLayout1 = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				TotemssMod.queueServerWork(3, () -> {
					{
						boolean _setval = true;
						entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.ReinforcedLayout2 = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					TotemssMod.queueServerWork(3, () -> {
						{
							boolean _setval = false;
							entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.ReinforcedLayout2 = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						TotemssMod.queueServerWork(3, () -> {
							{
								boolean _setval = true;
								entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.ReinforcedLayout3 = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
							TotemssMod.queueServerWork(3, () -> {
								{
									boolean _setval = false;
									entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.ReinforcedLayout3 = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							});
						});
					});
				});
			});
		}
	}
}
