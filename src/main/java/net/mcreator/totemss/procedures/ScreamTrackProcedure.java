/*
 * Fires a scare on a player while the world-wide ScreamFaces flag is on. At the end of each player
 * tick, a player whose ScaryCD flag is off gets ScaryCD and Screamer set and a SCARED effect
 * applied. A task queued with a delay of 10 then clears ScreamFaces for the whole world and clears
 * that player's ScaryCD.
 */
package net.mcreator.totemss.procedures;

import javax.annotation.Nullable;

import net.mcreator.totemss.TotemssMod;
import net.mcreator.totemss.init.TotemssModMobEffects;
import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ScreamTrackProcedure {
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
		// ScreamFaces is shared by the world, while ScaryCD is per player. So every player who
		// ticks before the queued clear runs can be triggered, each only once.
		if ((TotemssModVariables.MapVariables.get(world).ScreamFaces) && !(entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new TotemssModVariables.PlayerVariables())).ScaryCD) {
			{
				// Setting ScaryCD first makes this check fail for the same player on later ticks
				// until the queued task clears it.
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ScaryCD = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = true;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Screamer = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// The world flag is turned off only here, inside the delayed task. Until this task
			// runs, other players can still trigger.
			TotemssMod.queueServerWork(10, () -> {
				TotemssModVariables.MapVariables.get(world).ScreamFaces = false;
				TotemssModVariables.MapVariables.get(world).syncData(world);
				{
					boolean _setval = false;
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.ScaryCD = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			});
			// The effect lasts 12000 ticks, about ten minutes at 20 ticks per second, with
			// amplifier 0, not ambient, and particles visible.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(TotemssModMobEffects.SCARED.get(), 12000, 0, false, true));
		}
	}
}
