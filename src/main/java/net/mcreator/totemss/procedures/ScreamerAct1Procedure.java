/*
 * Branches a scare at the end of each player tick. When ScreamerActC1 is set, execute clears and
 * syncs it, then sets exactly one of two follow-up flags, ScreamerFace1C1 or ScreamerActPX1C1,
 * each with equal odds.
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
public class ScreamerAct1Procedure {
	/**
	 * Only the END phase is handled, so the check runs once per tick.
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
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
		double afterneck = 0;
		double Screamertwo = 0;
		double mer = 0;
		// Clearing ScreamerActC1 first makes each setting of the flag lead to one draw. If the
		// capability is absent, the fallback instance is read and the updates are skipped.
		if ((entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TotemssModVariables.PlayerVariables())).ScreamerActC1) {
			entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.ScreamerActC1 = false;
				capability.syncPlayerVariables(entity);
			});
			// Random is 1 or 2, so exactly one of the two branches below sets its flag per
			// trigger.
			Random = Mth.m_216271_(RandomSource.m_216327_(), 1, 2);
			if (Random == 1) {
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ScreamerFace1C1 = true;
					capability.syncPlayerVariables(entity);
				});
			} else if (Random == 2) {
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ScreamerActPX1C1 = true;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}
