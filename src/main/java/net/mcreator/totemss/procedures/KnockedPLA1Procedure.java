/*
 * At the end phase of each player tick, and when called directly, checks the KnockedPLA1 player
 * variable. If it is true, the method clears and syncs it, picks one of eight horizontal
 * directions at random, and then, for 120 ticks, turns the entity toward a point one block off in
 * that direction from wherever it stands. Clearing the variable first means one trigger starts
 * only one 120-tick sequence.
 */
package net.mcreator.totemss.procedures;

import javax.annotation.Nullable;

import net.mcreator.totemss.TotemssMod;
import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class KnockedPLA1Procedure {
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
		if ((entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TotemssModVariables.PlayerVariables())).KnockedPLA1) {
			{
				boolean _setval = false;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.KnockedPLA1 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Each draw from 1 to 8 maps to one direction, for example 6 gives x=1, z=-1, a
			// diagonal; any other value falls back to (1, 0).
			int randNum = Mth.m_216271_(RandomSource.m_216327_(), 1, 8);
			double x = 1;
			double z = 0;
			if (randNum == 1) {
				x = 1;
				z = 0;
			} else if (randNum == 2) {
				x = -1;
				z = 0;
			} else if (randNum == 3) {
				x = 0;
				z = 1;
			} else if (randNum == 4) {
				x = 0;
				z = -1;
			} else if (randNum == 5) {
				x = 1;
				z = 1;
			} else if (randNum == 6) {
				x = 1;
				z = -1;
			} else if (randNum == 7) {
				x = -1;
				z = 1;
			} else if (randNum == 8) {
				x = -1;
				z = -1;
			} else {
				x = 1;
				z = 0;
			}
			// These are copied into new locals because the lambdas below need effectively final
			// values.
			double movX = x;
			double movZ = z;
			int duration = 120;
			for (int index0 = 0; index0 < (duration); index0++) {
				int _tmpIndex = index0;
				// A delay of 1 + index queues one call for each tick from 1 to 120. Each call
				// reads the entity's position when it runs, so the target point moves with the
				// entity.
				TotemssMod.queueServerWork(1 + _tmpIndex, () -> {
					entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
						new Vec3((entity.m_20185_() + movX), (entity.m_20186_()), (entity.m_20189_() + movZ)));
				});
			}
		}
	}
}
