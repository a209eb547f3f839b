/*
 * Checks what loading the mod leaves behind and two pieces of its runtime code: per-namespace
 * registry counts, creative tab contents, commands, network messages, client registrations, the
 * killbox spawn egg, and the server work queue's timing. Each test runs on the fresh server and op
 * player of the base class, after the mod was loaded once as a client.
 */
package net.mcreator.totemss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.totemss.entity.KillboxEntity;
import net.mcreator.totemss.init.TotemssModEntities;
import net.mcreator.totemss.init.TotemssModItems;
import net.mcreator.totemss.init.TotemssModTabs;
import net.mcreator.totemss.network.JtrackMessage;
import net.mcreator.totemss.network.OnspaceMessage;
import net.mcreator.totemss.network.TPjackporMessage;
import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.ForgeRegistries;

class ModLoadTest extends GameTestBase {
	/**
	 * Counts the values whose key, read back through the given registry, matches the namespace
	 * string; the raw cast lets one helper serve registries of any value type.
	 */
	private static long count(Iterable<?> values, String namespace, net.minecraftforge.registries.IForgeRegistry<?> registry) {
		long n = 0;
		for (Object v : values)
			if (namespace.equals(((net.minecraftforge.registries.IForgeRegistry<Object>) registry).getKey(v).m_135827_()))
				n++;
		return n;
	}

	@Test
	void loadFillsRegistriesTabsCommandsMessagesAndClientRegistrations() {
		// Exact counts per registry, so adding or removing a registration fails here.
		assertEquals(20, count(ForgeRegistries.ITEMS.getValues(), "totemss", ForgeRegistries.ITEMS));
		assertEquals(17, count(ForgeRegistries.MOB_EFFECTS.getValues(), "totemss", ForgeRegistries.MOB_EFFECTS));
		assertEquals(29, count(ForgeRegistries.PARTICLE_TYPES.getValues(), "totemss", ForgeRegistries.PARTICLE_TYPES));
		assertEquals(12, count(ForgeRegistries.SOUND_EVENTS.getValues(), "totemss", ForgeRegistries.SOUND_EVENTS));
		assertEquals(1, count(ForgeRegistries.ENTITY_TYPES.getValues(), "totemss", ForgeRegistries.ENTITY_TYPES));

		// The mod's own tab, looked up by its key, holds 13 stacks including the reinforced totem.
		List<ItemStack> totems = loader.tabContents.get(ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation("totemss", "totems")));
		assertEquals(13, totems.size());
		assertTrue(totems.stream().anyMatch(s -> s.m_41720_() == TotemssModItems.REINFORCED_TOTEM.get()));
		assertEquals(TotemssModTabs.TOTEMS.get(), ForgeRegistries.CREATIVE_MODE_TABS.getValue(new ResourceLocation("totemss", "totems")));
		// The recorded contents of the combat tab are exactly those two items, in that order.
		List<Item> combat = loader.tabContents.get(CreativeModeTabs.f_256797_).stream().map(ItemStack::m_41720_).toList();
		assertEquals(List.of(TotemssModItems.TOTEM_OF_UNDYING.get(), TotemssModItems.WHIP.get()), combat);
		assertEquals(1, loader.tabContents.get(CreativeModeTabs.f_256776_).size());
		assertEquals(1, loader.tabContents.get(CreativeModeTabs.f_256968_).size());

		// Each command root must be known to the live server's dispatcher.
		for (String command : List.of("ArmorForeverymob", "Crazymounts", "CurrentMobslevelrate", "Mobragewhip"))
			assertTrue(server.m_129892_().getDispatcher().isKnown(command), command);
		for (Class<?> message : List.of(OnspaceMessage.class, TPjackporMessage.class, JtrackMessage.class, TotemssModVariables.PlayerVariablesSyncMessage.class))
			assertTrue(TotemssMod.PACKET_HANDLER.isRegistered(message), message.getName());

		Minecraft mc = Minecraft.m_91087_();
		assertEquals(3, mc.keyMappings.size());
		// 29 particle providers, the same count as the 29 particle types registered above.
		assertEquals(29, mc.f_91061_.getProviders().size());
		assertNotNull(mc.entityRenderers.get(TotemssModEntities.KILLBOX.get()));
	}

	@Test
	void killboxSpawnsFromItsEggWithItsAttributes() {
		ForgeSpawnEggItem egg = (ForgeSpawnEggItem) TotemssModItems.KILLBOX_SPAWN_EGG.get();
		// Used on the block at y 63, the egg spawns the killbox standing at 64, one above.
		Entity spawned = egg.useOn(level, new BlockPos(3, 63, 3));
		KillboxEntity killbox = assertInstanceOf(KillboxEntity.class, spawned);
		assertTrue(level.getAllEntities().contains(killbox));
		assertEquals(64.0, killbox.m_20186_());
		assertEquals(10.0f, killbox.m_21233_());
		assertEquals(0.3, killbox.m_21051_(Attributes.f_22279_).m_22135_());
		assertEquals(3.0, killbox.m_21051_(Attributes.f_22281_).m_22135_());
		assertEquals(1.0f, killbox.m_20205_());
	}

	@Test
	void queuedServerWorkRunsAfterExactlyThatManyTicksAndZeroOnTheNext() {
		// ran[0] counts runs of the job delayed 3 ticks, ran[1] of the job delayed 0.
		int[] ran = { 0, 0 };
		TotemssMod.queueServerWork(3, () -> ran[0]++);
		TotemssMod.queueServerWork(0, () -> ran[1]++);
		server.tick();
		// A zero delay runs on the very next tick.
		assertEquals(1, ran[1]);
		server.tick();
		assertEquals(0, ran[0]);
		server.tick();
		// The 3-tick job runs on the third tick, not the second.
		assertEquals(1, ran[0]);
		// Five more ticks bring no reruns, so each job runs once.
		server.tick(5);
		assertEquals(1, ran[0]);
		assertEquals(1, ran[1]);
	}
}
