/*
 * Runs the mod's operator commands through the server dispatcher as the test player and checks
 * what each one changes: map variables, mob equipment, mounts, meteors and the text sent back.
 * Most tests call run, then read the player's latest message with last and compare it with chat or
 * bar, which differ only in the action-bar flag. Map-variable state carries between commands
 * within a test, so the order of runs inside a test decides whether the "has changed" or the
 * "already" text is expected. Meteors are kept in static state by MeteorManagerProcedure, so tests
 * that count them clear it first.
 */
package net.mcreator.totemss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import net.mcreator.totemss.network.TotemssModVariables.MapVariables;
import net.mcreator.totemss.procedures.MeteorManagerProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

class CommandsTest extends GameTestBase {
	/**
	 * Head, chest, legs, feet: every armour list below is compared in this order.
	 */
	private static final EquipmentSlot[] ARMOUR = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

	/**
	 * Zombies are placed at height 64, the same height the meteor checks below use as the player's
	 * ground level.
	 */
	private Zombie zombie(double x, double z) {
		return spawn(EntityType.f_20501_, x, 64, z);
	}

	/**
	 * Throws if the player has been sent nothing, so each call follows a command that is expected
	 * to reply.
	 */
	private static Player.Message last(Player p) {
		return p.messages.get(p.messages.size() - 1);
	}

	private static Player.Message chat(String text) {
		return new Player.Message(text, false);
	}

	private static Player.Message bar(String text) {
		return new Player.Message(text, true);
	}

	/**
	 * The item in each armour slot, in ARMOUR order; an empty slot shows as Items.AIR.
	 */
	private static List<Item> armour(LivingEntity e) {
		return Arrays.stream(ARMOUR).map(s -> e.m_6844_(s).m_41720_()).toList();
	}

	/**
	 * Takes a snapshot before unregistering, so removals do not happen while the live collection
	 * is being iterated.
	 */
	private static void clearMeteors() {
		for (MeteorManagerProcedure.MeteorData md : MeteorManagerProcedure.snapshot())
			MeteorManagerProcedure.unregister(md.id);
	}

	@Test
	void mobragewhipChangesWhiprageOnceThenReportsItUnchanged() {
		// Each row holds the argument and the expected name as it appears in the reply, formatting
		// codes included; values holds the matching Whiprage value.
		String[][] cases = {{"Hard", "\u00a7cHard"}, {"Tryhard", "\u00a74Tryhard"}, {"Easy", "\u00a7bEasy"}, {"Normal", "\u00a7aNormal"}};
		double[] values = {1, 2, -1, 0};
		for (int i = 0; i < cases.length; i++) {
			run("/Mobragewhip " + cases[i][0]);
			assertEquals(values[i], mapVars().Whiprage, cases[i][0]);
			assertEquals(bar("\u00a7eWhiprage \u00a7fhas changed to " + cases[i][1]), last(player));
			// syncData sends the new value to the client's copy
			assertEquals(values[i], MapVariables.get(Minecraft.m_91087_().f_91074_.m_9236_()).Whiprage, cases[i][0]);
			// Running the same argument again must leave the value alone and answer with the
			// "already" text.
			run("/Mobragewhip " + cases[i][0]);
			assertEquals(bar("\u00a7eWhiprage \u00a7fis already changed to " + cases[i][1]), last(player));
		}
	}

	@Test
	void mobrateSetsAndResetsEachRateAndCurrentLevelPrintsThem() {
		// The five rows set the rates to 2, 3, 4, 1 and 2; the list check below reads them back in
		// the same order.
		String[][] cases = {{"Zombie 2", "\u00a7aZombierate \u00a7fhas changed to \u00a7e2"}, {"Skeleton 3", "\u00a77Skeletonrate \u00a7fhas changed to \u00a7c3"},
				{"Creeper 4", "\u00a72Creeperate \u00a7fhas changed to \u00a744"}, {"Spider 1", "\u00a7cSpiderate \u00a7fhas changed to \u00a7a1"},
				{"Witch 2", "\u00a75Witchrate \u00a7fhas changed to \u00a7e2"}};
		for (String[] c : cases) {
			run("/Mobrate " + c[0]);
			assertEquals(chat(c[1]), last(player), c[0]);
		}
		MapVariables m = mapVars();
		assertEquals(List.of(2.0, 3.0, 4.0, 1.0, 2.0), List.of(m.Zombierate, m.Skeletonrate, m.Creeperate, m.Spiderate, m.Witchrate));
		run("/Mobrate Spider 1");
		assertEquals(chat("\u00a7cSpiderate \u00a7fhas already changed to \u00a7a1"), last(player));

		// Cleared so that told returns only the five lines that CurrentMobslevelrate prints, one
		// per rate, in the same mob order.
		player.messages.clear();
		run("/CurrentMobslevelrate");
		assertEquals(List.of("Current \u00a7aZombierate \u00a7fLevel \u00a7a2.0", "Current \u00a77Skeletonrate \u00a7fLevel \u00a7a3.0",
				"Current \u00a72Creeperate \u00a7fLevel \u00a7a4.0", "Current \u00a7cSpiderate \u00a7fLevel \u00a7a1.0", "Current \u00a75Witchrate \u00a7fLevel \u00a7a2.0"),
				told(player));

		// Normal resets to 0 (vanilla); all on the action bar but Witch's, which goes to chat
		String[][] resets = {{"Zombie", "\u00a7aZombierate"}, {"Skeleton", "\u00a77Skeletonrate"}, {"Creeper", "\u00a72Creeperate"}, {"Spider", "\u00a7cSpiderate"},
				{"Witch", "\u00a75Witchrate"}};
		for (String[] r : resets) {
			run("/Mobrate " + r[0] + " Normal");
			// The second Message argument is the action-bar flag: true for four mobs and false for
			// Witch.
			assertEquals(new Player.Message(r[1] + " \u00a7fhas changed to \u00a7aNormal(Vanilla)", !r[0].equals("Witch")), last(player), r[0]);
		}
		assertEquals(List.of(0.0, 0.0, 0.0, 0.0, 0.0), List.of(m.Zombierate, m.Skeletonrate, m.Creeperate, m.Spiderate, m.Witchrate));
		run("/Mobrate Zombie Normal");
		assertEquals(bar("\u00a7aZombierate \u00a7fhas already changed to \u00a7aNormal(Vanilla)"), last(player));

		// from the console (no entity) the fake player stands in, so the rate still changes
		CommandSourceStack console = new CommandSourceStack(CommandSource.f_80164_, new Vec3(0, 64, 0), Vec2.f_82462_, level, 4, "Server", Component.m_237113_("Server"), server, null);
		server.m_129892_().m_230957_(console, "/Mobrate Witch 3");
		assertEquals(3.0, m.Witchrate);
	}

	@Test
	void argumentBoundsRefuseOutOfRangeValuesAndOffGridRatesChangeNothing() {
		// The map variables are serialised before any command runs, so the whole state can be
		// compared later, not just the fields a command touches.
		CompoundTag before = mapVars().m_7176_(new CompoundTag());
		Zombie zombie = zombie(3, 3);
		// 7 is above the Mobrate upper bound of 4, and 0 is below its lower bound of 1;
		// ArmorForeverymob tiers stop at 3. Each refusal is a chat message from the argument
		// parser.
		run("/Mobrate Zombie 7");
		assertEquals(chat("Number must not be more than 4.0, found 7.0"), last(player));
		run("/Mobrate Creeper 0");
		assertEquals(chat("Number must not be less than 1.0, found 0.0"), last(player));
		run("/ArmorForeverymob Iron 4");
		assertEquals(chat("Number must not be more than 3.0, found 4.0"), last(player));
		// From here on nothing may be sent, so the message count must stay as it is.
		int told = player.messages.size();
		// within bounds but not a whole number: the rate procedures match no branch
		run("/Mobrate Zombie 2.5");
		assertEquals(told, player.messages.size());
		// The full serialised state must be unchanged, which shows that neither the refused
		// commands nor the 2.5 rate changed anything.
		assertEquals(before, mapVars().m_7176_(new CompoundTag()));
		assertEquals(List.of(Items.AIR, Items.AIR, Items.AIR, Items.AIR), armour(zombie));
	}

	@Test
	void commandsNeedPermissionLevelFour() {
		// Cleared first so that the zero meteor count checked at the end does not depend on
		// meteors left by other tests.
		clearMeteors();
		Zombie zombie = zombie(3, 3);
		// Levels 0 and 3 both sit below the required level 4, so the check covers an ordinary
		// player and the highest level that is still refused.
		ServerPlayer[] guests = {server.m_6846_().login("Guest0", 0), server.m_6846_().login("Guest3", 3)};
		CompoundTag before = mapVars().m_7176_(new CompoundTag());
		List<String> lines = List.of("/Mobragewhip Hard", "/Mobrate Zombie 2", "/Mobrate Witch Normal", "/CurrentMobslevelrate", "/ArmorForeverymob Iron 3",
				"/Crazymounts activate", "/Totemlist Player true", "/Towering true", "/Totemmob true", "/Mobwaterdrop true", "/Meteorite 1",
				"/TotemForEveryone Mobs", "/TotemForEveryone Players");
		for (ServerPlayer guest : guests) {
			guest.messages.clear();
			for (String line : lines)
				server.m_129892_().m_230957_(guest.createCommandSourceStack(), line);
			// Exactly one reply per line, each naming only the first word after the slash, for
			// example "Unknown command: Mobrate".
			assertEquals(lines.size(), guest.messages.size());
			for (int i = 0; i < lines.size(); i++)
				assertEquals(chat("Unknown command: " + lines.get(i).substring(1).split(" ")[0]), guest.messages.get(i), lines.get(i));
		}
		// Checks each effect a permitted run would have had: map state, armour, mounting, logged
		// commands, meteors and messages to the main player.
		assertEquals(before, mapVars().m_7176_(new CompoundTag()));
		assertEquals(List.of(Items.AIR, Items.AIR, Items.AIR, Items.AIR), armour(zombie));
		assertFalse(zombie.m_20159_());
		assertTrue(server.m_129892_().log.isEmpty());
		assertEquals(0, MeteorManagerProcedure.activeCount());
		assertTrue(player.messages.isEmpty());
	}

	@Test
	void armorForEverymobFillsEmptySlotsOfMobsWithin1000Blocks() {
		Zombie bare = zombie(3, 3);
		Zombie helmeted = zombie(-3, 3);
		helmeted.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42472_));
		// At x 1002 the zombie lies beyond the 1000-block reach, so it must stay bare.
		Zombie far = zombie(1002, 0.5);
		run("/ArmorForeverymob Iron 3");
		assertEquals(List.of(Items.f_42468_, Items.f_42469_, Items.f_42470_, Items.f_42471_), armour(bare));
		// A slot that is already filled keeps its item; only the three empty slots receive iron.
		assertEquals(List.of(Items.f_42472_, Items.f_42469_, Items.f_42470_, Items.f_42471_), armour(helmeted));
		assertEquals(List.of(Items.AIR, Items.AIR, Items.AIR, Items.AIR), armour(far));
		// Only mobs are equipped; the player who ran the command is left bare.
		assertEquals(List.of(Items.AIR, Items.AIR, Items.AIR, Items.AIR), armour(player));

		// tier 1: one random slot
		Zombie one = zombie(5, -5);
		run("/ArmorForeverymob Netherite 1");
		List<Item> netherite = List.of(Items.f_42480_, Items.f_42481_, Items.f_42482_, Items.f_42483_);
		List<Item> got = armour(one);
		// Exactly three slots stay empty, and the filled one must hold the netherite piece that
		// belongs to that slot.
		assertEquals(3, got.stream().filter(i -> i == Items.AIR).count(), got.toString());
		for (int s = 0; s < 4; s++)
			assertTrue(got.get(s) == Items.AIR || got.get(s) == netherite.get(s), got.toString());
		// Already full, the first zombie is not re-equipped with netherite.
		assertEquals(List.of(Items.f_42468_, Items.f_42469_, Items.f_42470_, Items.f_42471_), armour(bare));

		// tier 2 (2.9 is cut to 2): head and legs, or chest and feet
		Zombie two = zombie(-5, -5);
		run("/ArmorForeverymob Diamond 2.9");
		got = armour(two);
		Item d = Items.AIR;
		// The two accepted layouts are head with legs, or chest with feet, each piece in its own
		// slot.
		assertTrue(got.equals(List.of(Items.f_42472_, d, Items.f_42474_, d)) || got.equals(List.of(d, Items.f_42473_, d, Items.f_42475_)), got.toString());
	}

	@Test
	void crazymountsSeatsEveryFreeHostileMobOnANewMount() {
		List<Zombie> zombies = new ArrayList<>();
		for (int i = 0; i < 8; i++)
			zombies.add(zombie(4 * i, 10));
		// A zombie that already rides something is not free, so it must not get a new mount.
		Zombie riding = zombie(-10, -10);
		Entity stand = EntityType.f_20529_.m_20615_(level);
		stand.m_6034_(-10, 64, -10);
		level.m_7967_(stand);
		riding.m_7998_(stand, true);
		// The count is taken before the command, so the sublist below holds only entities added by
		// it; this relies on new entities being appended at the end.
		int entities = level.getAllEntities().size();
		run("/Crazymounts activate");
		List<Entity> added = level.getAllEntities().subList(entities, level.getAllEntities().size());
		// One new mount for each of the eight free zombies and none for the riding one.
		assertEquals(zombies.size(), added.size());
		for (Zombie z : zombies) {
			// a silverfish rides on the zombie's head, 0.05 above its eyes
			Entity s = added.stream().filter(e -> e instanceof Silverfish && e.getVehicle() == z).findFirst().orElse(null);
			if (s != null) {
				assertNull(z.getVehicle());
				assertEquals(z.m_20188_() + 0.05, s.m_20186_(), 1e-9);
			} else {
				// a phantom spawns 0.2 above the eyes; it is mounted five seconds later
				assertNull(z.getVehicle());
				assertTrue(added.stream().anyMatch(e -> e instanceof Phantom && e.m_20185_() == z.m_20185_() && Math.abs(e.m_20186_() - z.m_20188_() - 0.2) < 1e-9),
						"no mount for zombie at " + z.m_20185_());
			}
		}
		// The riding zombie stays on its stand, and the player is not given a mount.
		assertEquals(stand, riding.getVehicle());
		assertFalse(player.m_20159_());
	}

	@Test
	void flagCommandsSetTheirMapVariables() {
		MapVariables m = mapVars();
		// Each row holds the command, a reader for the field it sets, the expected value and the
		// expected chat line. Rows run in order, so a repeated row expects the "already" text
		// because the previous row set the same value.
		Object[][] cases = {
				{"/Totemlist Player true", (Supplier<Boolean>) () -> m.Usetotemlist, true, "\u00a7eUsetotemlist(players) \u00a7fhas been set to \u00a7aEnabled"},
				{"/Totemlist Player true", (Supplier<Boolean>) () -> m.Usetotemlist, true, "\u00a7eUsetotemlist(players) \u00a7fhas already been set to \u00a7aEnabled"},
				{"/Totemlist Player false", (Supplier<Boolean>) () -> m.Usetotemlist, false, "\u00a7eUsetotemlist(players) \u00a7fhas been set to \u00a7cDisabled"},
				{"/Totemlist Player false", (Supplier<Boolean>) () -> m.Usetotemlist, false, "\u00a7eUsetotemlist(players) \u00a7fhas already been set to \u00a7cDisabled"},
				{"/Totemlist Mob true", (Supplier<Boolean>) () -> m.UsetotemListMob, true, "\u00a7eUsetotemlist(Mobs) \u00a7fhas been set to \u00a7aEnabled"},
				{"/Totemlist Mob true", (Supplier<Boolean>) () -> m.UsetotemListMob, true, "\u00a7eUsetotemlist(mobs) \u00a7fhas already been set to \u00a7aEnabled"},
				{"/Totemlist Mob false", (Supplier<Boolean>) () -> m.UsetotemListMob, false, "\u00a7eUsetotemlist(mobs) \u00a7fhas been set to \u00a7cDisabled"},
				{"/Towering true", (Supplier<Boolean>) () -> m.WallClimb, true, "\u00a7eNow mobs can build upwards \u00a7aEnabled"},
				{"/Towering true", (Supplier<Boolean>) () -> m.WallClimb, true, "\u00a7eMobs can build upwards was already \u00a7aEnabled"},
				{"/Towering false", (Supplier<Boolean>) () -> m.WallClimb, false, "\u00a7eNow mobs can build upwards \u00a7cDisabled"},
				{"/Towering false", (Supplier<Boolean>) () -> m.WallClimb, false, "\u00a7eMobs can build upwards was already \u00a7cDisabled"},
				{"/Totemmob true", (Supplier<Boolean>) () -> m.Totemmob, true, "\u00a7eTotemspawns \u00a7fhas changed to \u00a7atrue"},
				{"/Totemmob false", (Supplier<Boolean>) () -> m.Totemmob, false, "\u00a7eTotemspawns \u00a7fhas changed to \u00a7cfalse"},
				{"/Mobwaterdrop true", (Supplier<Boolean>) () -> m.MOBwaterdrop, true, "\u00a7eMobwaterdrop \u00a7fhas changed to \u00a7atrue"},
				{"/Mobwaterdrop false", (Supplier<Boolean>) () -> m.MOBwaterdrop, false, "\u00a7eMobwaterdrop \u00a7fhas changed to \u00a7cfalse"}};
		for (Object[] c : cases) {
			run((String) c[0]);
			// The reader runs after the command, so it sees the updated field.
			assertEquals(c[2], ((Supplier<?>) c[1]).get(), (String) c[0]);
			assertEquals(chat((String) c[3]), last(player), (String) c[0]);
		}
	}

	@Test
	void meteoriteDropsMeteorsAroundThePlayerUpToTheGlobalLimit() {
		clearMeteors();
		try {
			// counts below one become one, fractions floor down
			run("/Meteorite 0");
			assertEquals(bar("Se han lanzado 1 meteorito(s)."), last(player));
			run("/Meteorite 2.7");
			assertEquals(bar("Se han lanzado 2 meteorito(s)."), last(player));
			assertEquals(3, MeteorManagerProcedure.activeCount());
			assertEquals(3, level.sounds.size());
			assertEquals(3, level.particles.size());
			// Each meteor's base must be a 2x2x2 block cube made only of these two blocks.
			Set<Block> body = Set.of(Blocks.f_50450_, Blocks.f_50134_);
			for (MeteorManagerProcedure.MeteorData md : MeteorManagerProcedure.snapshot()) {
				double dist = Math.hypot(md.posX - player.m_20185_(), md.posZ - player.m_20189_());
				// Horizontal distance from the player must lie between 20 and 120 blocks.
				assertTrue(dist >= 20 && dist <= 120, "distance " + dist);
				// Meteors start between 140 and 180 blocks above the ground level of 64, and they
				// must be falling.
				assertTrue(md.posY >= 64 + 140 && md.posY < 64 + 180, "height " + md.posY);
				assertTrue(md.motionY < 0);
				for (int dx = 0; dx <= 1; dx++)
					for (int dy = 0; dy <= 1; dy++)
						for (int dz = 0; dz <= 1; dz++)
							assertTrue(body.contains(level.m_8055_(new BlockPos(md.baseX + dx, md.baseY + dy, md.baseZ + dz)).m_60734_()));
			}
			// only the room left under the limit of 100 is used, then none at all
			run("/Meteorite 500");
			// Three are already active, so a request for 500 is capped at the room left under the
			// limit of 100: 100 - 3 = 97.
			assertEquals(bar("Se han lanzado 97 meteorito(s)."), last(player));
			assertEquals(100, MeteorManagerProcedure.activeCount());
			run("/Meteorite 1");
			// At the limit, a further request launches none and leaves the count at 100.
			assertEquals(bar("Ya hay demasiados meteoritos activos."), last(player));
			assertEquals(100, MeteorManagerProcedure.activeCount());
			assertEquals(100, level.sounds.size());
		} finally {
			clearMeteors();
		}
	}

	@Test
	void totemForEveryoneMobsGivesEachFreeHandByCommandAndLogsIt() {
		// Four zombies have both hands free, one has only its off hand free, and one has no free
		// hand.
		List<Zombie> free = List.of(zombie(2, 2), zombie(4, 2), zombie(6, 2), zombie(8, 2));
		Zombie mainFull = zombie(10, 2);
		mainFull.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42468_));
		Zombie bothFull = zombie(12, 2);
		bothFull.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42468_));
		bothFull.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42468_));
		run("/TotemForEveryone Mobs");

		List<Commands.Logged> log = server.m_129892_().log;
		// The first message told to the player is the log: a header line, then one line per totem
		// given.
		String[] lines = told(player).get(0).split("\n");
		assertEquals("totem mob log:", lines[0]);
		assertEquals(log.size(), lines.length - 1);
		// One logged command per totem given; only "at least one" is required, not a totem for
		// every free hand.
		assertTrue(log.size() >= 1);
		Pattern give = Pattern.compile("item replace entity @s weapon\\.(mainhand|offhand) with totemss:([a-z_]+)");
		for (int i = 0; i < log.size(); i++) {
			Matcher g = give.matcher(log.get(i).command());
			assertTrue(g.matches(), log.get(i).command());
			assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("totemss", g.group(2))), g.group(2));
			// The log line derives the totem name from the item id, for example
			// "totemss:a_b_totem" is listed as "1. zombie a b".
			assertEquals((i + 1) + ". zombie " + g.group(2).replace("_totem", "").replace('_', ' '), lines[i + 1]);
			Vec3 at = log.get(i).position();
			// A command's position is the position of the zombie that receives it, so no command
			// may run at the zombie whose hands are both full.
			assertFalse(at.equals(bothFull.m_20182_()));
			// The zombie with a full main hand may only be given the totem in its off hand.
			if (at.equals(mainFull.m_20182_()))
				assertEquals("offhand", g.group(1));
			else
				assertTrue(free.stream().anyMatch(z -> z.m_20182_().equals(at)), at.toString());
		}
		// A written book copy of the log is put in the inventory of the player who ran the
		// command.
		ItemStack book = player.m_150109_().items.stream().filter(s -> s.m_41720_() == Items.f_42615_).findFirst().orElseThrow();
		assertEquals("totem mob log", book.getTag().m_128461_("title"));
		assertEquals("Player", book.getTag().m_128461_("author"));
	}

	@Test
	void totemForEveryonePlayersGivesEveryPlayerAndReportsToTheNearest() {
		ServerPlayer guest = server.m_6846_().login("Guest", 0);
		guest.m_6034_(200, 64, 200);
		run("/TotemForEveryone Players");
		List<Commands.Logged> log = server.m_129892_().log;
		// One give command per logged-in player: first the player who ran the command, then the
		// guest.
		assertEquals(2, log.size());
		String[] lines = told(player).get(0).split("\n");
		assertEquals("totem palyer log:", lines[0]);
		String[] names = {"Player", "Guest"};
		for (int i = 0; i < 2; i++) {
			Matcher g = Pattern.compile("give " + names[i] + " totemss:([a-z_]+)").matcher(log.get(i).command());
			assertTrue(g.matches(), log.get(i).command());
			assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("totemss", g.group(1))), g.group(1));
			// Each give runs at the position of the player who ran the command, not at the
			// position of its target.
			assertEquals(player.m_20182_(), log.get(i).position());
			assertEquals((i + 1) + ". " + names[i] + " " + g.group(1).replace("_totem", "").replace('_', ' '), lines[i + 1]);
		}
		// The guest is 200 blocks away, so the report goes only to the player who ran the command.
		assertTrue(guest.messages.isEmpty());
	}
}
