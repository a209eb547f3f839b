/*
 * Command handler that sets the shared map variable Spiderate to 1, 2, 3 or 4 from the argument of
 * the same name. If the stored value already equals the argument, only an "already changed" chat
 * line is sent. Otherwise the value is written, synced with syncData and reported with a "has
 * changed" line. Any other argument, such as 0 or 2.5, matches no branch and does nothing, with no
 * message.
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

public class SrateProcedure {
	/**
	 * entity is the command source that receives the messages; a null one ends the call before
	 * anything is read or written.
	 */
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		// The double is compared exactly and read again for each branch, so only a whole 1 to 4
		// matches.
		if (DoubleArgumentType.getDouble(arguments, "Spiderate") == 1) {
			if (TotemssModVariables.MapVariables.get(world).Spiderate == 1) {
				// Only players get messages, and only when the m_5776_ check on their level is
				// false; other sources still change the value without a message.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("\u00A7cSpiderate \u00A7fhas already changed to \u00A7a1"), false);
			} else {
				// This branch sends its message before the write, while the other three write
				// first; both still happen within the same call.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("\u00A7cSpiderate \u00A7fhas changed to \u00A7a1"), false);
				{
					double _setval = 1;
					TotemssModVariables.MapVariables.get(world).Spiderate = _setval;
					TotemssModVariables.MapVariables.get(world).syncData(world);
				}
			}
		} else if (DoubleArgumentType.getDouble(arguments, "Spiderate") == 2) {
			if (TotemssModVariables.MapVariables.get(world).Spiderate == 2) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("\u00A7cSpiderate \u00A7fhas already changed to \u00A7e2"), false);
			} else {
				{
					double _setval = 2;
					TotemssModVariables.MapVariables.get(world).Spiderate = _setval;
					TotemssModVariables.MapVariables.get(world).syncData(world);
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("\u00A7cSpiderate \u00A7fhas changed to \u00A7e2"), false);
			}
		} else if (DoubleArgumentType.getDouble(arguments, "Spiderate") == 3) {
			if (TotemssModVariables.MapVariables.get(world).Spiderate == 3) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("\u00A7cSpiderate \u00A7fhas already changed to \u00A7c3"), false);
			} else {
				{
					double _setval = 3;
					TotemssModVariables.MapVariables.get(world).Spiderate = _setval;
					TotemssModVariables.MapVariables.get(world).syncData(world);
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("\u00A7cSpiderate \u00A7fhas changed to \u00A7c3"), false);
			}
		} else if (DoubleArgumentType.getDouble(arguments, "Spiderate") == 4) {
			// The level-4 messages put the section-sign code 4 right before the value 4, hence the
			// doubled digit in the text.
			if (TotemssModVariables.MapVariables.get(world).Spiderate == 4) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("\u00A7cSpiderate \u00A7fhas already changed to \u00A744"), false);
			} else {
				{
					double _setval = 4;
					TotemssModVariables.MapVariables.get(world).Spiderate = _setval;
					TotemssModVariables.MapVariables.get(world).syncData(world);
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("\u00A7cSpiderate \u00A7fhas changed to \u00A744"), false);
			}
		}
	}
}
