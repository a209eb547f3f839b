/*
 * Handles a command that sets the world's stored Creeperate value to 1, 2, 3 or 4. It replies to a
 * player in chat, with a colour-coded message that says either that the value changed or that it
 * was already set. Any other argument value changes nothing and sends no reply.
 */
package net.mcreator.totemss.procedures;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class CrateProcedure {
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		// The double argument must equal the integer exactly. A value such as 2.5 or 5 matches no
		// branch.
		if (DoubleArgumentType.getDouble(arguments, "Creeperate") == 1) {
			if (TotemssModVariables.MapVariables.get(world).Creeperate == 1) {
				// Replies go only to a player and only off the client. A non-player source still
				// changes the value, but silently.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("\u00A72Creeperate \u00A7fhas already changed to \u00A7a1"), false);
			} else {
				TotemssModVariables.MapVariables.get(world).Creeperate = 1;
				// Syncing happens only when the value actually changes. Repeating the current
				// value leaves the data untouched.
				TotemssModVariables.MapVariables.get(world).syncData(world);
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("\u00A72Creeperate \u00A7fhas changed to \u00A7a1"), false);
			}
		} else if (DoubleArgumentType.getDouble(arguments, "Creeperate") == 2) {
			if (TotemssModVariables.MapVariables.get(world).Creeperate == 2) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("\u00A72Creeperate \u00A7fhas already changed to \u00A7e2"), false);
			} else {
				TotemssModVariables.MapVariables.get(world).Creeperate = 2;
				TotemssModVariables.MapVariables.get(world).syncData(world);
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("\u00A72Creeperate \u00A7fhas changed to \u00A7e2"), false);
			}
		} else if (DoubleArgumentType.getDouble(arguments, "Creeperate") == 3) {
			if (TotemssModVariables.MapVariables.get(world).Creeperate == 3) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("\u00A72Creeperate \u00A7fhas already changed to \u00A7c3"), false);
			} else {
				TotemssModVariables.MapVariables.get(world).Creeperate = 3;
				TotemssModVariables.MapVariables.get(world).syncData(world);
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("\u00A72Creeperate \u00A7fhas changed to \u00A7c3"), false);
			}
		} else if (DoubleArgumentType.getDouble(arguments, "Creeperate") == 4) {
			if (TotemssModVariables.MapVariables.get(world).Creeperate == 4) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("\u00A72Creeperate \u00A7fhas already changed to \u00A744"), false);
			} else {
				TotemssModVariables.MapVariables.get(world).Creeperate = 4;
				TotemssModVariables.MapVariables.get(world).syncData(world);
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("\u00A72Creeperate \u00A7fhas changed to \u00A744"), false);
			}
		}
	}
}
