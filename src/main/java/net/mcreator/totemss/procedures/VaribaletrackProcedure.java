/*
 * Sets the per-world Totemmob flag from the boolean command argument nikola and reports the new
 * value to the caller.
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

public class VaribaletrackProcedure {
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		// Unlike the Uselist commands, the current value is not checked first: every call writes
		// Totemmob and calls syncData(world), even when the value is unchanged.
		if (BoolArgumentType.getBool(arguments, "nikola") == true) {
			TotemssModVariables.MapVariables.get(world).Totemmob = true;
			TotemssModVariables.MapVariables.get(world).syncData(world);
			// Only a Player whose level's m_5776_() is false gets the message.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("§eTotemspawns §fhas changed to §atrue"), false);
		} else {
			TotemssModVariables.MapVariables.get(world).Totemmob = false;
			TotemssModVariables.MapVariables.get(world).syncData(world);
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("§eTotemspawns §fhas changed to §cfalse"), false);
		}
	}
}
