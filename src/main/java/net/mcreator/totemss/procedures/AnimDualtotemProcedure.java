/*
 * Plays a one-off totem animation on the client when a player's DualTotemAnim flag is set. At the
 * end of each player tick, execute reads the flag from the player-variables capability and picks
 * the left or right totem stack at random. On the client side, the stack goes to
 * Minecraft.m_91087_().f_91063_.m_109113_. The flag is then cleared locally at once and again on
 * the server after a delay, followed by a sync.
 */
package net.mcreator.totemss.procedures;

import javax.annotation.Nullable;

import net.mcreator.totemss.TotemssMod;
import net.mcreator.totemss.init.TotemssModItems;
import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class AnimDualtotemProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase runs, so each player tick triggers the check once rather than once
		// per phase.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.m_9236_(), event.player);
		}
	}

	/**
	 * Entry point for callers that have no event; it passes null, which the private execute never
	 * reads.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double random = 0;
		// A player without the capability reads a freshly built PlayerVariables here, while the
		// later ifPresent calls skip that player, so nothing is cleared for it.
		if ((entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TotemssModVariables.PlayerVariables())).DualTotemAnim) {
			// Draws from 1 to 2: a result of 1 shows LEFT_TOTEM and any other result shows
			// RIGHT_TOTEM, with both branches acting only on the client side.
			if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
				if (world.m_5776_()) {
					Minecraft.m_91087_().f_91063_.m_109113_(new ItemStack((TotemssModItems.LEFT_TOTEM.get())));
				}
			} else {
				if (world.m_5776_()) {
					Minecraft.m_91087_().f_91063_.m_109113_(new ItemStack((TotemssModItems.RIGHT_TOTEM.get())));
				}
			}
			// The client's own copy is cleared at once, so the animation plays once and not on
			// every tick; the server's copy is cleared two ticks later and synced.
			if (world.m_5776_())
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> capability.DualTotemAnim = false);
			// Two ticks later the queued task sets the flag false and calls syncPlayerVariables,
			// so the cleared server value is sent out.
			TotemssMod.queueServerWork(2, () -> {
				boolean _setval = false;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.DualTotemAnim = _setval;
					capability.syncPlayerVariables(entity);
				});
			});
		}
	}
}
