/*
 * Resets the map-wide Witchrate value to 0, syncs it and tells a player caller the outcome. It
 * passes false as the message's second argument where the sibling rate procedures pass true.
 */
package net.mcreator.totemss.procedures;

import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class NormalWProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Any nonzero value, negative ones included, is reset. Exactly 0 leads to the "already"
		// message with no write or sync.
		if (!((TotemssModVariables.MapVariables.get(world).Witchrate == 0))) {
			{
				double _setval = 0;
				TotemssModVariables.MapVariables.get(world).Witchrate = _setval;
				TotemssModVariables.MapVariables.get(world).syncData(world);
			}
			// Only the server side sends the message, so the player receives one copy.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A75Witchrate \u00A7fhas changed to \u00A7aNormal(Vanilla)"), (false));
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("\u00A75Witchrate \u00A7fhas already changed to \u00A7aNormal(Vanilla)"), (false));
		}
	}
}
