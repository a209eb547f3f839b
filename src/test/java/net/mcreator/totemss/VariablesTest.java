/*
 * Checks that the mod's world-wide and per-player variables keep each boolean and double field
 * across persistence. The map variables go through the level's saved-data NBT after a command
 * marks them dirty, and the player variables go across a respawn and on to the client's local
 * player. fillAll first gives each such field a non-default value. A field lost on the way then
 * comes back with its default, and assertSameFields fails with that field's name.
 */
package net.mcreator.totemss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.mcreator.totemss.network.TotemssModVariables.MapVariables;
import net.mcreator.totemss.network.TotemssModVariables.PlayerVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

class VariablesTest extends GameTestBase {
	/** Gives every public field of the object a value of its own, unlike its default. */
	private static void fillAll(Object vars) throws IllegalAccessException {
		// Counts only double fields, so each gets its own value in getFields order: the first
		// 10.5, the next 11.5, then 12.5.
		int n = 0;
		for (Field f : vars.getClass().getFields())
			if (f.getType() == boolean.class)
				f.setBoolean(vars, true);
			else if (f.getType() == double.class)
				f.setDouble(vars, 10 + n++ + 0.5);
	}

	private static void assertSameFields(Object expected, Object actual) throws IllegalAccessException {
		// Compares only boolean and double public fields, the same kinds fillAll sets; fields of
		// any other type are ignored.
		for (Field f : expected.getClass().getFields())
			if (f.getType() == boolean.class || f.getType() == double.class)
				assertEquals(f.get(expected), f.get(actual), f.getName());
	}

	@Test
	void mapVariablesSurviveSaveAndLoadThroughNbt() throws IllegalAccessException {
		MapVariables vars = mapVars();
		fillAll(vars);
		// the command's syncData marks the data dirty, so the level's storage writes it
		run("/Mobragewhip Tryhard");
		assertEquals(2.0, vars.Whiprage);
		// The map is keyed by data name, so the saved map variables are read back from the tag
		// under DATA_NAME.
		Map<String, CompoundTag> saved = level.m_8895_().save();
		MapVariables loaded = MapVariables.load(saved.get(MapVariables.DATA_NAME));
		assertNotEquals(vars, loaded);
		assertSameFields(vars, loaded);
	}

	@Test
	void playerVariablesSurviveARespawnAndReachTheClient() throws IllegalAccessException {
		PlayerVariables before = vars(player);
		fillAll(before);
		ServerPlayer reborn = server.m_6846_().respawn(player, false);
		PlayerVariables after = vars(reborn);
		assertNotEquals(before, after);
		assertSameFields(before, after);
		// the respawn sync sends them to the client's player
		assertSameFields(before, vars(Minecraft.m_91087_().f_91074_));
	}
}
