/*
 * Sets the world-wide Witchrate map variable from the command's "Witchrate" argument, accepting
 * only the values 1 to 4. Each branch first compares the stored value. If it already matches, the
 * caller is only told so. Otherwise the value is written and synced, and then the caller is told
 * of the change.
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

public class WrateProcedure {
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		// A null entity returns before anything is read or written, so the variable stays
		// unchanged and no message is sent.
		if (entity == null)
			return;
		// The argument is a double compared exactly, so 1.0 picks this branch, while a value such
		// as 1.5 or 5 matches none of the four and the command does nothing.
		if (DoubleArgumentType.getDouble(arguments, "Witchrate") == 1) {
			// A matching value skips both the write and syncData, so repeating the same command
			// changes nothing.
			if (TotemssModVariables.MapVariables.get(world).Witchrate == 1) {
				// Only a Player gets feedback, and only when the check on its level passes; any
				// other entity changes the value silently.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("\u00A75Witchrate \u00A7fhas already changed to \u00A7a1")), false);
			} else {
				TotemssModVariables.MapVariables.get(world).Witchrate = 1;
				// syncData runs after the assignment, so it sees the new rate rather than the old
				// one.
				TotemssModVariables.MapVariables.get(world).syncData(world);
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("\u00A75Witchrate \u00A7fhas changed to \u00A7a1")), false);
			}
		} else if (DoubleArgumentType.getDouble(arguments, "Witchrate") == 2) {
			if (TotemssModVariables.MapVariables.get(world).Witchrate == 2) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("\u00A75Witchrate \u00A7fhas already changed to \u00A7e2")), false);
			} else {
				TotemssModVariables.MapVariables.get(world).Witchrate = 2;
				TotemssModVariables.MapVariables.get(world).syncData(world);
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("\u00A75Witchrate \u00A7fhas changed to \u00A7e2")), false);
			}
		} else if (DoubleArgumentType.getDouble(arguments, "Witchrate") == 3) {
			if (TotemssModVariables.MapVariables.get(world).Witchrate == 3) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("\u00A75Witchrate \u00A7fhas already changed to \u00A7c3")), false);
			} else {
				TotemssModVariables.MapVariables.get(world).Witchrate = 3;
				TotemssModVariables.MapVariables.get(world).syncData(world);
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("\u00A75Witchrate \u00A7fhas changed to \u00A7c3")), false);
			}
		} else if (DoubleArgumentType.getDouble(arguments, "Witchrate") == 4) {
			if (TotemssModVariables.MapVariables.get(world).Witchrate == 4) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("\u00A75Witchrate \u00A7fhas already changed to \u00A744")), false);
			} else {
				// Level 4 follows the same order as 1 to 3: assign, sync, then report.
				TotemssModVariables.MapVariables.get(world).Witchrate = 4;
				TotemssModVariables.MapVariables.get(world).syncData(world);
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("\u00A75Witchrate \u00A7fhas changed to \u00A744")), false);
			}
		}
	}
}
