/*
 * Handles a command that sets the world-wide Skeletonrate map variable to 1, 2, 3 or 4 from the
 * "Skeletonrate" double argument. If the stored value already matches, the player is only told so.
 * Otherwise the value is written, syncData is called, and a chat message reports the change. The
 * message colours the level green, yellow, red or dark red for 1 to 4.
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

public class SKrateProcedure {
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		// The double is compared with ==, so only exact whole values match; 2.5 or 5 falls through
		// every branch and changes nothing, with no message. The argument is read again in each
		// else-if.
		if (DoubleArgumentType.getDouble(arguments, "Skeletonrate") == 1) {
			// When the value is unchanged, nothing is written or synced, and only the "already"
			// message is sent.
			if (TotemssModVariables.MapVariables.get(world).Skeletonrate == 1) {
				// Feedback is sent only when the source entity is a Player and its level's m_5776_
				// check is false; other sources get no message.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(
							Component.m_237113_("\u00A77" + "Skeletonrate" + " \u00A7f" + "has already changed to" + " " + "\u00A7a" + "1"), (false));
			} else {
				TotemssModVariables.MapVariables.get(world).Skeletonrate = 1;
				// syncData follows the write, so the new value is synced before the message is
				// sent.
				TotemssModVariables.MapVariables.get(world).syncData(world);
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(
							Component.m_237113_("\u00A77" + "Skeletonrate" + " \u00A7f" + "has changed to" + " " + "\u00A7a" + "1"), (false));
			}
		} else if (DoubleArgumentType.getDouble(arguments, "Skeletonrate") == 2) {
			if (TotemssModVariables.MapVariables.get(world).Skeletonrate == 2) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(
							Component.m_237113_("\u00A77" + "Skeletonrate" + " \u00A7f" + "has already changed to" + " " + "\u00A7e" + "2"), (false));
			} else {
				// Same store-sync-report steps as level 1; only the value and the colour code
				// differ.
				TotemssModVariables.MapVariables.get(world).Skeletonrate = 2;
				TotemssModVariables.MapVariables.get(world).syncData(world);
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(
							Component.m_237113_("\u00A77" + "Skeletonrate" + " \u00A7f" + "has changed to" + " " + "\u00A7e" + "2"), (false));
			}
		} else if (DoubleArgumentType.getDouble(arguments, "Skeletonrate") == 3) {
			if (TotemssModVariables.MapVariables.get(world).Skeletonrate == 3) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(
							Component.m_237113_("\u00A77" + "Skeletonrate" + " \u00A7f" + "has already changed to" + " " + "\u00A7c" + "3"), (false));
			} else {
				TotemssModVariables.MapVariables.get(world).Skeletonrate = 3;
				TotemssModVariables.MapVariables.get(world).syncData(world);
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(
							Component.m_237113_("\u00A77" + "Skeletonrate" + " \u00A7f" + "has changed to" + " " + "\u00A7c" + "3"), (false));
			}
		} else if (DoubleArgumentType.getDouble(arguments, "Skeletonrate") == 4) {
			// Level 4 is the last branch; there is no else, so any other value is ignored.
			if (TotemssModVariables.MapVariables.get(world).Skeletonrate == 4) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(
							Component.m_237113_("\u00A77" + "Skeletonrate" + " \u00A7f" + "has already changed to" + " " + "\u00A74" + "4"), (false));
			} else {
				TotemssModVariables.MapVariables.get(world).Skeletonrate = 4;
				TotemssModVariables.MapVariables.get(world).syncData(world);
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(
							Component.m_237113_("\u00A77" + "Skeletonrate" + " \u00A7f" + "has changed to" + " " + "\u00A74" + "4"), (false));
			}
		}
	}
}
