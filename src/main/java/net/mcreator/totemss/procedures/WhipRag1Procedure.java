/*
 * Switches the per-world Whiprage value to 1 and tells the calling player, or only reports it when
 * it is already 1.
 */
package net.mcreator.totemss.procedures;

import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class WhipRag1Procedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Any other value, such as 0 or 2, is overwritten with 1 and followed by syncData(world).
		if (TotemssModVariables.MapVariables.get(world).Whiprage != 1) {
			TotemssModVariables.MapVariables.get(world).Whiprage = 1;
			TotemssModVariables.MapVariables.get(world).syncData(world);
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("§eWhiprage §fhas changed to §cHard"), true);
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("§eWhiprage §fis already changed to §cHard"), true);
		}
	}
}
