/*
 * Resets the map-wide Skeletonrate value to 0 and syncs it. A player caller gets a message saying
 * whether it changed or was already at the vanilla setting.
 */
package net.mcreator.totemss.procedures;

import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class NormalSkProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Only an exact 0 counts as already normal. Any other value, including a negative one, is
		// overwritten with 0.
		if (!((TotemssModVariables.MapVariables.get(world).Skeletonrate == 0))) {
			{
				double _setval = 0;
				TotemssModVariables.MapVariables.get(world).Skeletonrate = _setval;
				TotemssModVariables.MapVariables.get(world).syncData(world);
			}
			// The message is sent only when not on the client side, so a player gets it once.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
				_player.m_5661_(Component.m_237113_("\u00A77Skeletonrate \u00A7fhas changed to \u00A7aNormal(Vanilla)"), (true));
			}
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
				_player.m_5661_(Component.m_237113_("\u00A77Skeletonrate \u00A7fhas already changed to \u00A7aNormal(Vanilla)"), (true));
			}
		}
	}
}
