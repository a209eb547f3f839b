/*
 * Handles a command that sets the per-world Usetotemlist flag from the boolean argument OnUseList
 * and tells the caller what happened. It mirrors the mobs variant field for field: the flag is
 * compared first, and only a real change is written and followed by syncData(world).
 */
package net.mcreator.totemss.procedures;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class UselistotemssPlayerProcedure {
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		// A null entity returns before anything is read or written.
		if (entity == null)
			return;
		// Four outcomes follow: argument true with the flag already true or still false, and
		// argument false with the flag true or false; only the middle two change state.
		if (BoolArgumentType.getBool(arguments, "OnUseList") == true) {
			if (TotemssModVariables.MapVariables.get(world).Usetotemlist == true) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("§eUsetotemlist(players) §fhas already been set to §aEnabled"), false);
			} else {
				TotemssModVariables.MapVariables.get(world).Usetotemlist = true;
				TotemssModVariables.MapVariables.get(world).syncData(world);
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("§eUsetotemlist(players) §fhas been set to §aEnabled"), false);
			}
		} else if (TotemssModVariables.MapVariables.get(world).Usetotemlist == true) {
			TotemssModVariables.MapVariables.get(world).Usetotemlist = false;
			TotemssModVariables.MapVariables.get(world).syncData(world);
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("§eUsetotemlist(players) §fhas been set to §cDisabled"), false);
		} else {
			// Already disabled: the flag stays false and syncData is not called, so only the
			// message is sent.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("§eUsetotemlist(players) §fhas already been set to §cDisabled"), false);
		}
	}
}
