/*
 * Tells a player the five stored mob rate levels for zombie, skeleton, creeper, spider and witch
 * as separate chat lines, reading each from the world's map variables. Nothing is sent on the
 * client side or to non-player entities.
 */
package net.mcreator.totemss.procedures;

import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class CurrentlevelTProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Each block repeats the same player and server-side check, so the five lines always go
		// out in this fixed order.
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
			// The § codes color the rate name and value, and false keeps the text in chat rather
			// than the action bar.
			_player.m_5661_(Component.m_237113_("Current §aZombierate §fLevel §a" + (TotemssModVariables.MapVariables.get(world).Zombierate)), false);
		}
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
			_player.m_5661_(Component.m_237113_("Current §7Skeletonrate §fLevel §a" + (TotemssModVariables.MapVariables.get(world).Skeletonrate)), false);
		}
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
			_player.m_5661_(Component.m_237113_("Current §2Creeperate §fLevel §a" + (TotemssModVariables.MapVariables.get(world).Creeperate)), false);
		}
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
			_player.m_5661_(Component.m_237113_("Current §cSpiderate §fLevel §a" + (TotemssModVariables.MapVariables.get(world).Spiderate)), false);
		}
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
			_player.m_5661_(Component.m_237113_("Current §5Witchrate §fLevel §a" + (TotemssModVariables.MapVariables.get(world).Witchrate)), false);
		}
	}
}
