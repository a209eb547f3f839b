/*
 * Sets the world-wide Whiprage level to 2, syncs it to clients and tells the calling player on the
 * action bar whether it changed or was already 2.
 */
package net.mcreator.totemss.procedures;

import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class Whiprage2Procedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Comparing first means a repeat call neither rewrites nor re-syncs the shared data.
		if (TotemssModVariables.MapVariables.get(world).Whiprage != 2) {
			TotemssModVariables.MapVariables.get(world).Whiprage = 2;
			TotemssModVariables.MapVariables.get(world).syncData(world);
			// The message is sent only from the server-side copy, so a client-side call stays
			// silent.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00a7eWhiprage \u00a7fhas changed to \u00a74Tryhard"), true);
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00a7eWhiprage \u00a7fis already changed to \u00a74Tryhard"), true);
		}
	}
}
