/*
 * Runs at the end of every player tick and, when the player's ScreamerAct flag is set, turns it
 * into one concrete scare choice. It clears ScreamerAct and then sets exactly one of ScreamerActC1
 * to ScreamerActC4, picked by a random roll from 1 to 4. ScreamerProcedure sets ScreamerAct after
 * its random delay, so this is the step where that delay ends in a chosen variant. Each flag
 * change is synced to the client.
 */
package net.mcreator.totemss.procedures;

import javax.annotation.Nullable;

import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ScreamerActProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			// Only the player entity is needed; no position or level is passed.
			execute(event, event.player);
		}
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		double Random = 0;
		double PositionC1 = 0;
		double PositionC2 = 0;
		double PositionC3 = 0;
		double hight = 0;
		double Log = 0;
		double PositionC4 = 0;
		double Imer = 0;
		// Without the capability a fresh PlayerVariables is checked, and the ifPresent writes that
		// follow are skipped.
		if ((entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new TotemssModVariables.PlayerVariables())).ScreamerAct) {
			{
				// ScreamerAct is cleared before choosing, so one trigger yields one choice instead
				// of a new choice on every tick.
				final boolean _setval = false;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ScreamerAct = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// The four branches cover every value from 1 to 4, so each trigger sets exactly one
			// variant flag; for example a roll of 3 sets only ScreamerActC3.
			Random = Mth.m_216271_(RandomSource.m_216327_(), 1, 4);
			if (Random == 1) {
				{
					final boolean _setval = true;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.ScreamerActC1 = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else if (Random == 2) {
				{
					final boolean _setval = true;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.ScreamerActC2 = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else if (Random == 3) {
				{
					final boolean _setval = true;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.ScreamerActC3 = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else if (Random == 4) {
				{
					final boolean _setval = true;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.ScreamerActC4 = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
		}
	}
}
