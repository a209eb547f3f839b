/*
 * Runs once per player tick end and consumes the ScreamerActC2 flag. When the flag is set, it
 * clears it and then sets one of two follow-up flags on the player, ScreamerFace1C2 or
 * ScreamerActPX1C2, chosen at random. ScreamerActP1C2Procedure watches ScreamerFace1C2, so one
 * outcome hands off to that class.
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
public class ScreamerAct2Procedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Player ticks fire at both START and END, so this filter limits the check to once per
		// tick for each player.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player);
		}
	}

	/**
	 * Lets code without an event run the same logic; the event argument is never read in the body.
	 */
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
		double afterneck = 0;
		double Screamertwo = 0;
		double mer = 0;
		// An entity without the capability is tested against a newly built default
		// PlayerVariables, and the ifPresent writes below skip it.
		if ((entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TotemssModVariables.PlayerVariables())).ScreamerActC2) {
			{
				boolean _setval = false;
				// The trigger is cleared first so the act fires only once; if it stayed set, the
				// block would repeat every tick.
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ScreamerActC2 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// With bounds 1 and 2, Random is either 1 or 2, so exactly one of the two branches
			// below runs.
			Random = Mth.m_216271_(RandomSource.m_216327_(), 1, 2);
			Screamertwo = Mth.m_216271_(RandomSource.m_216327_(), 1, 4);
			afterneck = Mth.m_216271_(RandomSource.m_216327_(), 1, 4);
			hight = 1.5;
			Log = 5;
			Imer = 50;
			mer = 50;
			if (Random == 1) {
				{
					boolean _setval = true;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.ScreamerFace1C2 = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else if (Random == 2) {
				{
					boolean _setval = true;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.ScreamerActPX1C2 = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
		}
	}
}
