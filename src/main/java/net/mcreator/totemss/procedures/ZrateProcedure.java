/*
 * Sets the world-wide Zombierate map variable from the command's "Zombierate" argument, accepting
 * only 1 to 4. If the stored value already matches, the caller is only told so; otherwise the
 * value is written, synced and reported. ZombirateProcedure reads this value on every level tick
 * to decide how many extra zombies to spawn.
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

public class ZrateProcedure {
	public static void execute(LevelAccessor world, CommandContext<CommandSourceStack> arguments, Entity entity) {
		// A null entity returns before any change, so nothing is written or reported.
		if (entity == null)
			return;
		// An exact double comparison means only whole values 1 to 4 act; 0, 2.5 or 7 leave the
		// variable as it was without a message.
		if (DoubleArgumentType.getDouble(arguments, "Zombierate") == 1) {
			// An equal stored value skips the write and the sync and only sends the "already"
			// message.
			if (TotemssModVariables.MapVariables.get(world).Zombierate == 1) {
				// Feedback reaches only Player entities whose level passes the check.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("\u00A7aZombierate \u00A7fhas already changed to \u00A7a1")), false);
			} else {
				TotemssModVariables.MapVariables.get(world).Zombierate = 1;
				// Sync follows the assignment so the new value is the one in place when syncData
				// runs.
				TotemssModVariables.MapVariables.get(world).syncData(world);
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("\u00A7aZombierate \u00A7fhas changed to \u00A7a1")), false);
			}
		} else if (DoubleArgumentType.getDouble(arguments, "Zombierate") == 2) {
			if (TotemssModVariables.MapVariables.get(world).Zombierate == 2) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("\u00A7aZombierate \u00A7fhas already changed to \u00A7e2")), false);
			} else {
				TotemssModVariables.MapVariables.get(world).Zombierate = 2;
				TotemssModVariables.MapVariables.get(world).syncData(world);
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("\u00A7aZombierate \u00A7fhas changed to \u00A7e2")), false);
			}
		} else if (DoubleArgumentType.getDouble(arguments, "Zombierate") == 3) {
			if (TotemssModVariables.MapVariables.get(world).Zombierate == 3) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("\u00A7aZombierate \u00A7fhas already changed to \u00A7c3")), false);
			} else {
				TotemssModVariables.MapVariables.get(world).Zombierate = 3;
				TotemssModVariables.MapVariables.get(world).syncData(world);
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("\u00A7aZombierate \u00A7fhas changed to \u00A7c3")), false);
			}
		} else if (DoubleArgumentType.getDouble(arguments, "Zombierate") == 4) {
			if (TotemssModVariables.MapVariables.get(world).Zombierate == 4) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("\u00A7aZombierate \u00A7fhas already changed to \u00A744")), false);
			} else {
				// With 4 stored, ZombirateProcedure uses 500 percent, so (500/100)/20 gives a 0.25
				// chance per qualifying tick, a 5-to-40 block radius and zombies that never
				// despawn; 1 gives 100 percent and a 0.05 chance.
				TotemssModVariables.MapVariables.get(world).Zombierate = 4;
				TotemssModVariables.MapVariables.get(world).syncData(world);
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("\u00A7aZombierate \u00A7fhas changed to \u00A744")), false);
			}
		}
	}
}
