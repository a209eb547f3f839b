/*
 * Handles a command that turns the per-world UsetotemListMob flag on or off from a boolean
 * argument and reports the outcome to the caller. The flag is read through
 * TotemssModVariables.MapVariables.get(world), and syncData(world) follows only the two branches
 * that actually change it, so repeating a command with the current value writes nothing.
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

public class UselistotemssMobProcedure {
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		// A null entity returns before the argument is read, so the flag stays as it is.
		if (entity == null)
			return;
		// getBool needs the command to define a boolean argument named OnUseListMob; true leads to
		// the enable branch and false to the disable branch.
		if (BoolArgumentType.getBool(arguments, "OnUseListMob") == true) {
			if (TotemssModVariables.MapVariables.get(world).UsetotemListMob == true) {
				// Feedback reaches only a Player whose level's m_5776_() is false; any other
				// entity changes the flag without a message.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("§eUsetotemlist(mobs) §fhas already been set to §aEnabled"), false);
			} else {
				TotemssModVariables.MapVariables.get(world).UsetotemListMob = true;
				TotemssModVariables.MapVariables.get(world).syncData(world);
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("§eUsetotemlist(Mobs) §fhas been set to §aEnabled"), false);
			}
		} else if (TotemssModVariables.MapVariables.get(world).UsetotemListMob == true) {
			TotemssModVariables.MapVariables.get(world).UsetotemListMob = false;
			TotemssModVariables.MapVariables.get(world).syncData(world);
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("§eUsetotemlist(mobs) §fhas been set to §cDisabled"), false);
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("§eUsetotemlist(mobs) §fhas already been set to §cDisabled"), false);
		}
	}
}
