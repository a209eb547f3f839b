/*
 * Starts the delay before a scare. At the end of each player tick, if Screamer is set and OnScream
 * is not, it sets OnScream and queues ScreamerAct to be set after a random delay. OnScream keeps
 * the per-tick check from queueing a second timer, and the scare procedures later clear both
 * flags.
 */
package net.mcreator.totemss.procedures;

import javax.annotation.Nullable;

import net.mcreator.totemss.TotemssMod;
import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ScreamerProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.m_9236_(), event.player);
		}
	}

	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double timer = 0;
		double boots = 0;
		double bootstimer = 0;
		// Both flags are read from the capability, falling back to a fresh PlayerVariables when
		// the entity has none.
		if ((entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new TotemssModVariables.PlayerVariables())).Screamer
				&& !(entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new TotemssModVariables.PlayerVariables())).OnScream) {
			{
				// OnScream must be set before the work is queued; without it every later tick
				// would queue another timer while Screamer stays true.
				final boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.OnScream = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// The delay is a random whole number from 20 to 12000, passed to queueServerWork; the
			// task only raises ScreamerAct, which ScreamerActProcedure consumes.
			timer = Mth.m_216271_(RandomSource.m_216327_(), 20, 12000);
			TotemssMod.queueServerWork((int) timer, () -> {
				{
					final boolean _setval = true;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.ScreamerAct = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			});
		}
	}
}
