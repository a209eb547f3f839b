/*
 * Handles a command that sets the WallClimb map flag from its boolean Tower argument and tells the
 * calling player the result. The flag is changed and synced only when it differs from the
 * requested value; otherwise the player is told it was already in that state.
 */
package net.mcreator.totemss.procedures;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class TowerCounterZProcedure {
	/**
	 * A null entity returns before the flag is touched, so the command then has no effect.
	 */
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		// If the boolean argument's value is "true" enable towering, otherwise disable it
		if (BoolArgumentType.getBool(arguments, ("Tower"))) {
			// Checking first avoids a redundant write and sync when WallClimb is already true.
			if (!(net.mcreator.totemss.network.TotemssModVariables.MapVariables.get(world).WallClimb)) {
				net.mcreator.totemss.network.TotemssModVariables.MapVariables.get(world).WallClimb = true;
				// syncData runs after the write so that the new value is the one sent.
				net.mcreator.totemss.network.TotemssModVariables.MapVariables.get(world).syncData(world);
				{
					// Feedback goes only to a Player whose level is not client side; any other
					// executing entity changes the flag silently. The § codes e, a and c color the
					// text yellow, green and red.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_(("\u00A7eNow mobs can build upwards ")

								+ ("\u00A7a")

								+ ("Enabled")),
								false);
				}
			} else {
				{
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_(("\u00A7eMobs can build upwards was already ")

								+ ("\u00A7a")

								+ ("Enabled")),
								false);
				}
			}
		} else {
			// Mirrors the enable branch for a false argument, reporting the state in red.
			if (net.mcreator.totemss.network.TotemssModVariables.MapVariables.get(world).WallClimb) {
				net.mcreator.totemss.network.TotemssModVariables.MapVariables.get(world).WallClimb = false;
				net.mcreator.totemss.network.TotemssModVariables.MapVariables.get(world).syncData(world);
				{
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_(("\u00A7eNow mobs can build upwards ")

								+ ("\u00A7c")

								+ ("Disabled")),
								false);
				}
			} else {
				{
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_(("\u00A7eMobs can build upwards was already ")

								+ ("\u00A7c")

								+ ("Disabled")),
								false);
				}
			}
		}
	}
}
