/*
 * Sets the per-world MOBwaterdrop flag from the boolean command argument waterdrop and reports the
 * new value to the calling player.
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

public class WaterdroptrackProcedure {
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		// A null entity returns before anything is written.
		if (entity == null)
			return;
		// Every call writes the flag and calls syncData(world) whether or not it changed; a false
		// argument takes the else branch with the same steps.
		if (BoolArgumentType.getBool(arguments, "waterdrop") == true) {
			TotemssModVariables.MapVariables.get(world).MOBwaterdrop = true;
			TotemssModVariables.MapVariables.get(world).syncData(world);
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("§eMobwaterdrop §fhas changed to §atrue"), false);
		} else {
			TotemssModVariables.MapVariables.get(world).MOBwaterdrop = false;
			TotemssModVariables.MapVariables.get(world).syncData(world);
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("§eMobwaterdrop §fhas changed to §cfalse"), false);
		}
	}
}
