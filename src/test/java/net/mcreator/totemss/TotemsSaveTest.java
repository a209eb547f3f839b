/*
 * Saves entities from a 100-damage hit with each mod totem and checks what the save leaves behind:
 * the hand that was used, the health left, the effects with their exact duration and amplifier,
 * the sounds, the particle bursts, the broadcasts and the player or map flags. Server ticks are
 * then advanced to check the steps that run later, at the tick counts in each test name. The
 * helpers read the particle and sound lists that GameTestBase's level records in play order. Tests
 * that repeat a scenario for several items call startServer or log in a new player, so that one
 * pass's state does not reach the next.
 */
package net.mcreator.totemss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.mcreator.totemss.init.TotemssModItems;
import net.mcreator.totemss.init.TotemssModMobEffects;
import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

/**
 * The totems that save their holder from death (aqua, reinforced, screamer, impostor, whip, charged creeper, jackpot,
 * sun, meteor, dual, guagua de pan), each through its LivingDeathEvent handler as loaded: a lethal hurt, then what
 * the handler set and what its queued steps do later.
 */
class TotemsSaveTest extends GameTestBase {
	private static final InteractionHand MAIN = InteractionHand.MAIN_HAND, OFF = InteractionHand.OFF_HAND;

	/** Lethal hit; true when the entity lives on. */
	private boolean hit(LivingEntity e) {
		// A lethal hit of 100 damage with no source entity; the result is whether the entity is
		// still alive afterwards, so a totem must have cancelled the death.
		e.m_6469_(level.damageSource(DamageTypes.f_268433_, null), 100f);
		return e.m_6084_();
	}

	private static ItemStack stack(Item item) {
		return new ItemStack(item);
	}

	private Zombie zombie(double x) {
		// Spawns a zombie at the given x, at y 64 and z 0.5, so x 5.5 stands over block x 5.
		return spawn(EntityType.f_20501_, x, 64, 0.5);
	}

	/**
	 * Compares the remaining duration exactly, so it must be called on the tick the effect is
	 * expected to have that value.
	 */
	private static void has(LivingEntity e, MobEffect effect, int duration, int amplifier) {
		MobEffectInstance i = e.m_21124_(effect);
		assertNotNull(i, String.valueOf(effect));
		assertEquals(duration, i.m_19557_());
		assertEquals(amplifier, i.m_19564_());
	}

	private long particles(String type) {
		// Counts particle events of the type, not the sum of their particle counts.
		return level.particles.stream().filter(p -> p.type().equals(type)).count();
	}

	private List<String> sounds() {
		// Sound ids in the order they were played.
		return level.sounds.stream().map(Level.SoundPlayed::id).toList();
	}

	@Test
	void aquaLiftsThePlayer80UpSavesItsLethalLandingWithTheOffHandAndGivesSixEffectsAfter60Ticks() {
		mapVars().Usetotemlist = true;
		player.m_21008_(MAIN, stack(TotemssModItems.AQUA_TOTEM.get()));
		player.m_21008_(OFF, stack(TotemssModItems.AQUA_TOTEM.get()));
		// Both hands hold the totem, and the main hand is used first: it is left holding f_42447_
		// while the off-hand totem stays in place. The player is lifted from 64 to 144, and the
		// first burst is recorded at the starting height of 64.5.
		assertTrue(hit(player));
		assertEquals(3f, player.m_21223_());
		assertEquals(Items.f_42447_, player.m_21205_().m_41720_());
		assertEquals(144.0, player.m_20186_());
		assertEquals(List.of("minecraft:item.totem.use", "minecraft:item.totem.use"), sounds());
		assertEquals(144.5, level.sounds.get(1).y());
		Level.ParticlesSent burst = level.particles.get(0);
		assertEquals("totemss:aquaparticle", burst.type());
		assertEquals(64.5, burst.y());
		assertEquals(400, burst.count());
		assertTrue(vars(player).Anim_AquaTotem);
		assertEquals(List.of("§e💥 §o§lPlayer§e ha popeado §9§oAqua Totem"), server.m_6846_().broadcasts);

		int ticks = 0;
		// Ticks until the off hand also turns into f_42447_, which marks the second save on
		// landing, capped at 59 ticks.
		while (player.m_21206_().m_41720_() != Items.f_42447_ && ticks < 59) {
			server.tick();
			ticks++;
		}
		assertTrue(player.m_6084_());
		assertEquals(3f, player.m_21223_());
		assertEquals(144.0, player.m_20186_());
		assertEquals(144.5, level.sounds.get(level.sounds.size() - 1).y());
		// Tops up to exactly 59 ticks after the first save, however early the landing save came,
		// so the next tick is the sixtieth.
		server.tick(59 - ticks);
		assertEquals(Items.f_42447_, player.m_21205_().m_41720_());
		assertFalse(player.m_21023_(MobEffects.f_19617_));
		server.tick();
		// On tick 60 the item given by the main hand is taken back and the six effects arrive,
		// with the last sound played back at the save's starting height of 64.5.
		assertTrue(player.m_21205_().m_41619_());
		has(player, MobEffects.f_19617_, 600, 3);
		has(player, MobEffects.f_19605_, 80, 4);
		has(player, MobEffects.f_19608_, 2000, 0);
		has(player, MobEffects.f_19596_, 200, 2);
		has(player, MobEffects.f_19616_, 700, 1);
		has(player, MobEffects.f_19593_, 2400, 1);
		Level.SoundPlayed last = level.sounds.get(level.sounds.size() - 1);
		assertEquals("minecraft:ambient.underwater.enter", last.id());
		assertEquals(64.5, last.y());
	}

	@Test
	void aquaTakesBackOnlyTheBucketItGaveWhereverItWasMoved() {
		player.m_20242_(true);
		player.m_21008_(MAIN, stack(TotemssModItems.AQUA_TOTEM.get()));
		player.m_21008_(OFF, stack(TotemssModItems.AQUA_TOTEM.get()));
		assertTrue(hit(player));
		// another hotbar slot is selected, with an item in it
		player.m_150109_().selected = 1;
		player.m_21008_(MAIN, stack(Items.f_42436_));
		assertTrue(hit(player));
		// the off hand's bucket is moved to slot 2 and another item takes the off hand
		player.m_150109_().items.set(2, player.m_21206_());
		player.m_21008_(OFF, stack(Items.f_42437_));
		// Sixty ticks after both saves, slot 0 (where the first item was left) and slot 2 (where
		// the second was moved) are emptied. The items the test placed in the hands are left
		// alone.
		server.tick(60);
		assertEquals(Items.f_42436_, player.m_21205_().m_41720_());
		assertEquals(Items.f_42437_, player.m_21206_().m_41720_());
		assertTrue(player.m_150109_().items.get(0).m_41619_());
		assertTrue(player.m_150109_().items.get(2).m_41619_());
	}

	@Test
	void aquaOnAZombieOffHandRunsTheMobSequence51Then1Then20TicksAndItLandsInItsWater() {
		Zombie z = zombie(5.5);
		z.m_21008_(OFF, stack(TotemssModItems.AQUA_TOTEM.get()));
		assertTrue(hit(z));
		assertEquals(3f, z.m_21223_());
		assertEquals(144.0, z.m_20186_());
		assertEquals(Items.f_42447_, z.m_21206_().m_41720_());
		// Mob sequence: after 51 ticks the off hand is emptied and putwater is set; on tick 52 the
		// off hand gets f_42446_ and block (5, 64, 0) changes. On tick 72 the off hand is emptied
		// again and the effects arrive.
		server.tick(51);
		assertTrue(z.m_21206_().m_41619_());
		assertTrue(z.getPersistentData().m_128471_("putwater"));
		server.tick();
		assertEquals(Items.f_42446_, z.m_21206_().m_41720_());
		assertEquals(Blocks.f_49990_, level.m_8055_(new BlockPos(5, 64, 0)).m_60734_());
		server.tick(19);
		// Nineteen ticks after the water is placed, the zombie is back at y 64 with its health
		// unchanged, so the landing did not harm it.
		assertEquals(64.0, z.m_20186_());
		assertEquals(3f, z.m_21223_());
		assertEquals(Items.f_42446_, z.m_21206_().m_41720_());
		assertFalse(z.m_21023_(MobEffects.f_19593_));
		server.tick();
		assertTrue(z.m_21206_().m_41619_());
		has(z, MobEffects.f_19593_, 2400, 1);
		has(z, MobEffects.f_19617_, 600, 3);
	}

	@Test
	void reinforcedClearsEffectsGivesGraceAndRaisesHeartFlagsOnPlayersAndMarksMobs() {
		// The effect applied before the hit must be gone after the save.
		player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200, 0));
		player.m_21008_(MAIN, stack(TotemssModItems.REINFORCED_TOTEM.get()));
		assertTrue(hit(player));
		assertEquals(3f, player.m_21223_());
		assertTrue(player.m_21205_().m_41619_());
		assertFalse(player.m_21023_(MobEffects.f_19614_));
		has(player, TotemssModMobEffects.REINFORCED_GRACE.get(), 108000, 0);
		has(player, MobEffects.f_19617_, 2000, 2);
		has(player, MobEffects.f_19616_, 20400, 1);
		has(player, MobEffects.f_19605_, 800, 2);
		has(player, MobEffects.f_19600_, 1000, 0);
		has(player, MobEffects.f_19607_, 1000, 0);
		TotemssModVariables.PlayerVariables v = vars(player);
		assertTrue(v.Anim_Reinforced && v.ReinforcedGrace && v.ReinforcedHearttrack1 && v.ReinforcedHearttrack8 && v.Reinforcedsemptyhearts);
		assertTrue(player.getPersistentData().m_128471_("ReinforcedTrack"));
		// On a player, the save sets ReinforcedTrack and the heart flags but not the mob marker
		// ReinforcedEntityInmortal.
		assertFalse(player.getPersistentData().m_128441_("ReinforcedEntityInmortal"));
		assertEquals(List.of("minecraft:item.totem.use"), sounds());

		Zombie z = zombie(3.5);
		// A preset heart value of 4 must be reset to 0.0 by the mob's save.
		z.getPersistentData().m_128347_("ReinforcedHeartsValue", 4);
		z.m_21008_(OFF, stack(TotemssModItems.REINFORCED_TOTEM.get()));
		assertTrue(hit(z));
		assertEquals(3f, z.m_21223_());
		assertTrue(z.m_21206_().m_41619_());
		assertTrue(z.getPersistentData().m_128471_("ReinforcedEntityInmortal"));
		assertEquals(0.0, z.getPersistentData().m_128459_("ReinforcedHeartsValue"));
		has(z, TotemssModMobEffects.REINFORCED_GRACE.get(), 108000, 0);
	}

	/** Screamer and impostor (the mod's own totem_of_undying) share one scare sequence. */
	@Test
	void screamerAndImpostorScareResetTheLeftCountOnceAndBuffAfter15Ticks() throws ReflectiveOperationException {
		// Each item gets a fresh server so that the map variables and the 250-tick latch start
		// unset.
		for (Item totem : List.of(TotemssModItems.SCREAMER_TOTEM.get(), TotemssModItems.TOTEM_OF_UNDYING.get())) {
			startServer();
			TotemssModVariables.MapVariables map = mapVars();
			map.CNchangeLcount = true;
			map.LeftCount = 7;
			map.ScreamFaces = true;
			player.m_21008_(MAIN, stack(totem));
			assertTrue(hit(player));
			assertEquals(3f, player.m_21223_());
			assertTrue(player.m_21205_().m_41619_());
			// The first pop sets LeftCount from 7 to 0 and clears CNchangeLcount and ScreamFaces.
			assertEquals(0.0, map.LeftCount);
			assertFalse(map.CNchangeLcount);
			assertFalse(map.ScreamFaces);
			assertTrue(player.getPersistentData().m_128471_("unknocked"));
			TotemssModVariables.PlayerVariables v = vars(player);
			// Exactly one of the three screen flags is raised.
			assertEquals(1, (v.Scpscreen1 ? 1 : 0) + (v.Scpscreen2 ? 1 : 0) + (v.Scpscreen3 ? 1 : 0));
			assertTrue(v.DarknessScreen);
			assertTrue(totem == TotemssModItems.SCREAMER_TOTEM.get() ? v.Anim_ScreamerTotem : v.Anim_ImpostorTotem);
			has(player, MobEffects.f_216964_, 15, 1);
			has(player, MobEffects.f_19597_, 15, 200);
			assertEquals(List.of("totemss:scream"), sounds());
			assertEquals(400, level.particles.get(0).count());
			assertEquals("totemss:dark_particle", level.particles.get(0).type());

			// A second pop inside the 250-tick latch leaves LeftCount alone.
			map.LeftCount = 2;
			player.m_21008_(OFF, stack(totem));
			assertTrue(hit(player));
			assertTrue(player.m_21206_().m_41619_());
			assertEquals(2.0, map.LeftCount);

			// At 15 ticks the screens clear and the buffs arrive; ScreamFaces turns back on at
			// tick 69, after 32 scream-particle events, and CNchangeLcount at tick 250 (15 + 53 +
			// 1 + 181).
			server.tick(15);
			assertFalse(v.DarknessScreen || v.Scpscreen1 || v.Scpscreen2 || v.Scpscreen3);
			has(player, MobEffects.f_19600_, 200, 0);
			has(player, MobEffects.f_19616_, 700, 1);
			has(player, MobEffects.f_19606_, 300, 1);
			has(player, MobEffects.f_19605_, 200, 4);
			server.tick(53);
			assertFalse(map.ScreamFaces);
			assertEquals(32, particles("totemss:scream_particle"));
			server.tick();
			assertTrue(map.ScreamFaces);
			server.tick(181);
			assertTrue(map.CNchangeLcount);
		}
	}

	@Test
	void whipSwapsTheTotemForAWhipAndSendsTenBursts3TicksApart() {
		player.m_21008_(MAIN, stack(TotemssModItems.WHIP_TOTEM.get()));
		assertTrue(hit(player));
		assertEquals(3f, player.m_21223_());
		// The used totem is replaced by a single whip.
		assertEquals(TotemssModItems.WHIP.get(), player.m_21205_().m_41720_());
		assertEquals(1, player.m_21205_().getCount());
		has(player, MobEffects.f_19617_, 15000, 5);
		has(player, MobEffects.f_19606_, 1000, 1);
		has(player, MobEffects.f_19605_, 5000, 0);
		has(player, MobEffects.f_19596_, 300, 0);
		has(player, MobEffects.f_19600_, 200, 1);
		assertTrue(vars(player).AnimWhipTotem);
		assertEquals(List.of("minecraft:item.totem.use"), sounds());
		assertEquals(45, level.particles.get(0).count());
		// The first burst is centred at half the player's height.
		assertEquals(player.m_20186_() + player.m_20206_() / 2, level.particles.get(0).y());
		// Nine whip-particle events by tick 26 and the tenth at tick 27 fit bursts at ticks 0, 3,
		// …, 27; no more follow by tick 57.
		server.tick(26);
		assertEquals(9, particles("totemss:whiparticle"));
		server.tick();
		assertEquals(10, particles("totemss:whiparticle"));
		server.tick(30);
		assertEquals(10, particles("totemss:whiparticle"));
	}

	@Test
	void chargedCreeperHeals6PrimesAndGivesSpeedAndChargedExAfter50Ticks() {
		player.m_21008_(MAIN, stack(TotemssModItems.CHARGED_CREEPERTOTEM.get()));
		assertTrue(hit(player));
		// The save leaves 6 health instead of the 3 of the totems above.
		assertEquals(6f, player.m_21223_());
		assertTrue(player.m_21205_().m_41619_());
		assertTrue(player.getPersistentData().m_128471_("Tnts"));
		has(player, MobEffects.f_19616_, 3000, 2);
		has(player, MobEffects.f_19600_, 600, 2);
		has(player, MobEffects.f_19617_, 3000, 2);
		has(player, MobEffects.f_19597_, 100, 0);
		has(player, MobEffects.f_19606_, 300, 2);
		has(player, MobEffects.f_19605_, 400, 3);
		assertEquals(List.of("minecraft:item.totem.use", "minecraft:entity.creeper.primed"), sounds());
		assertTrue(vars(player).Ccreepertotemanim);
		// No particles on the save tick; the first charged and thunder bursts appear by tick 5.
		assertTrue(level.particles.isEmpty());
		server.tick(5);
		assertEquals(List.of("totemss:chargedparticles", "totemss:thunderparticle"), level.particles.stream().map(Level.ParticlesSent::type).toList());
		// ChargedEx and its effect arrive exactly on tick 50, after 10 charged and 8 thunder
		// bursts.
		server.tick(44);
		assertFalse(player.getPersistentData().m_128471_("ChargedEx"));
		assertFalse(player.m_21023_(MobEffects.f_19596_));
		server.tick();
		assertTrue(player.getPersistentData().m_128471_("ChargedEx"));
		has(player, MobEffects.f_19596_, 1000, 1);
		assertEquals(10, particles("totemss:chargedparticles"));
		assertEquals(8, particles("totemss:thunderparticle"));
	}

	/** What each totem leaves in the hand it used. */
	private static Map<Item, Item> leftovers() {
		// The item each totem leaves in the hand it used, where Items.AIR means an empty hand. The
		// order of Map.of does not matter because each entry gets its own new player.
		return Map.of(TotemssModItems.AQUA_TOTEM.get(), Items.f_42447_, TotemssModItems.REINFORCED_TOTEM.get(), Items.AIR,
				TotemssModItems.SCREAMER_TOTEM.get(), Items.AIR, TotemssModItems.TOTEM_OF_UNDYING.get(), Items.AIR,
				TotemssModItems.WHIP_TOTEM.get(), TotemssModItems.WHIP.get(), TotemssModItems.CHARGED_CREEPERTOTEM.get(), Items.AIR);
	}

	@Test
	void eachTotemSavesFromTheMainHandFirstThenTheOffHandThenTheThirdDeathKills() {
		// With no totem, the hit kills and health ends at 0.
		assertFalse(hit(player));
		assertEquals(0f, player.m_21223_());
		int n = 0;
		for (Map.Entry<Item, Item> e : leftovers().entrySet()) {
			// A new player per totem, named P0, P1 and so on, so that earlier saves leave no state
			// behind.
			ServerPlayer p = server.m_6846_().login("P" + n++, 0);
			p.m_21008_(MAIN, stack(e.getKey()));
			p.m_21008_(OFF, stack(e.getKey()));
			assertTrue(hit(p), String.valueOf(e.getKey()));
			assertEquals(e.getValue(), p.m_21205_().m_41720_());
			assertEquals(e.getKey(), p.m_21206_().m_41720_());
			// The second save comes from the off hand even though the main hand holds the
			// leftover, because no leftover is a totem; the third hit kills.
			assertTrue(hit(p));
			assertEquals(e.getValue(), p.m_21206_().m_41720_());
			assertFalse(hit(p));
			assertEquals(0f, p.m_21223_());
		}
	}

	@Test
	void popsAreAnnouncedOnlyUnderTheSwitchForTheirKind() {
		Map<Item, String> titles = Map.of(TotemssModItems.AQUA_TOTEM.get(), "§9§oAqua Totem", TotemssModItems.REINFORCED_TOTEM.get(), "§7§oReinforced Totem",
				TotemssModItems.SCREAMER_TOTEM.get(), "§8§oScreamer Totem", TotemssModItems.TOTEM_OF_UNDYING.get(), "§c§oImpostor Totem",
				TotemssModItems.WHIP_TOTEM.get(), "Whip Totem", TotemssModItems.CHARGED_CREEPERTOTEM.get(), "§bCharged Creeper Totem");
		// The live broadcast list is cleared before each pass.
		List<String> said = server.m_6846_().broadcasts;
		for (Map.Entry<Item, String> e : titles.entrySet()) {
			for (boolean on : new boolean[] { false, true }) {
				said.clear();
				// The two switches are always opposite. With the mob switch on, only the zombie's
				// pop is announced, and with the player switch on, only the player's; either way
				// exactly one line is expected.
				mapVars().UsetotemListMob = on;
				mapVars().Usetotemlist = !on;
				Zombie z = zombie(2.5);
				z.m_21008_(MAIN, stack(e.getKey()));
				assertTrue(hit(z));
				ServerPlayer p = server.m_6846_().login("Steve", 0);
				p.m_21008_(MAIN, stack(e.getKey()));
				assertTrue(hit(p));
				String who = on ? "Zombie" : "Steve";
				assertEquals(List.of("§e💥 §o§l" + who + "§e ha popeado " + e.getValue()), said, e.getValue());
			}
		}
	}

	private static void hold(LivingEntity e, Item main, Item off) {
		// null puts the empty stack in that hand.
		e.m_21008_(InteractionHand.MAIN_HAND, main == null ? ItemStack.f_41583_ : new ItemStack(main));
		e.m_21008_(InteractionHand.OFF_HAND, off == null ? ItemStack.f_41583_ : new ItemStack(off));
	}

	/** "amplifier/duration" of the effect, or "-" when absent. */
	private static String eff(LivingEntity e, MobEffect effect) {
		MobEffectInstance i = e.m_21124_(effect);
		return i == null ? "-" : i.m_19564_() + "/" + i.m_19557_();
	}

	private List<Integer> bursts(String type) {
		// The particle count of each burst of the type, in the order the bursts were sent.
		return level.particles.stream().filter(p -> p.type().equals(type)).map(p -> p.count()).toList();
	}

	@Test
	void jackpotWithLuckWinsAndPlaysOutItsTimeline() {
		mapVars().Usetotemlist = true;
		hold(player, TotemssModItems.JACKPOT_TOTEM.get(), null);
		// The effect given before the hit makes the roll 2, the winning roll.
		player.m_7292_(new MobEffectInstance(MobEffects.f_19621_, 400, 0));
		assertTrue(hit(player));
		assertEquals(2.0, player.getPersistentData().m_128459_("Jackpot"));
		assertTrue(player.getPersistentData().m_128471_("JackpotGambling"));
		assertEquals(player.m_21233_(), player.m_21223_());
		assertEquals("3/100", eff(player, MobEffects.f_19606_));
		assertTrue(player.m_21205_().m_41619_());
		assertTrue(vars(player).Anim_Jackpototem && vars(player).JackFrames && vars(player).lestanim);
		assertEquals(List.of("totemss:jackpot", "minecraft:item.totem.use"), sounds());
		assertEquals(List.of(350), bursts("totemss:totem_jackpotparticle"));
		assertTrue(server.m_6846_().broadcasts.get(0).contains("ha popeado"));
		// Timeline after the save: ThreesJT and the pimba sound come on tick 60, a j_pgreen burst
		// of 60 by tick 70, and by tick 80 the JACKPOT effect, Luckness and a second broadcast.
		// Luckness clears by tick 85.
		server.tick(59);
		assertFalse(vars(player).ThreesJT);
		server.tick(1);
		assertTrue(vars(player).ThreesJT);
		assertEquals("totemss:pimba", sounds().get(2));
		assertFalse(bursts("totemss:j_pgreen").contains(60));
		server.tick(10);
		assertTrue(bursts("totemss:j_pgreen").contains(60));
		server.tick(10);
		assertEquals("0/3600", eff(player, TotemssModMobEffects.JACKPOT.get()));
		assertTrue(vars(player).Luckness);
		assertTrue(server.m_6846_().broadcasts.get(1).contains("consiguio Jackpot"));
		server.tick(5);
		assertFalse(vars(player).Luckness);
		assertEquals(player.m_21233_(), player.m_21223_());
		// Full health still does not survive 100 damage once the totem is used up.
		assertFalse(hit(player));
	}

	@Test
	void jackpotWithoutLuckRollsOneToThreeFromTheOffHandAndActsOnTheStoredRoll() {
		hold(player, Items.f_42615_, TotemssModItems.JACKPOT_TOTEM.get());
		assertTrue(hit(player));
		double roll = player.getPersistentData().m_128459_("Jackpot");
		// The roll is random, so any of 1, 2 or 3 is accepted and the later checks branch on the
		// stored value.
		assertTrue(roll == 1 || roll == 2 || roll == 3, "roll " + roll);
		assertEquals(player.m_21233_(), player.m_21223_());
		assertEquals("3/100", eff(player, MobEffects.f_19606_));
		assertTrue(player.m_21206_().m_41619_());
		assertEquals(Items.f_42615_, player.m_21205_().m_41720_());
		assertTrue(vars(player).Anim_Jackpototem && vars(player).JackFrames && vars(player).lestanim);
		assertEquals(roll == 2 ? "totemss:jackpot" : "totemss:failpot", sounds().get(0));
		server.tick(80);
		if (roll == 2) {
			assertEquals("0/3600", eff(player, TotemssModMobEffects.JACKPOT.get()));
			assertEquals(player.m_21233_(), player.m_21223_());
		} else {
			assertEquals("-", eff(player, TotemssModMobEffects.JACKPOT.get()));
			assertEquals(1f, player.m_21223_());
			// A losing roll leaves 1 health and exactly one of Failpot1 and Failpot2 set.
			assertTrue(vars(player).Failpot1 != vars(player).Failpot2);
		}
		assertFalse(hit(player));
	}

	@Test
	void sunTotemGivesTheSubarTierEffectsAfterTwoTicksOnlyInClearWeather() {
		// Subar is written each tick by the SOLARGRACE carrier's tracker from the day time; the totem gives SOLARGRACE.
		level.setDayTime(6000);
		hold(player, TotemssModItems.SUN_TOTEM.get(), TotemssModItems.SUN_TOTEM.get());
		assertTrue(hit(player));
		assertEquals(6f, player.m_21223_());
		assertTrue(player.m_21205_().m_41619_());
		assertEquals(TotemssModItems.SUN_TOTEM.get(), player.m_21206_().m_41720_());
		assertEquals("0/1200", eff(player, TotemssModMobEffects.SOLARGRACE.get()));
		assertTrue(vars(player).Anim_suntotem);
		assertEquals(List.of("minecraft:item.totem.use"), sounds());
		// Tick 1 has no effect yet; on tick 2 Subar is 4 at day time 6000 and the tier effects are
		// given.
		server.tick(1);
		assertEquals("-", eff(player, MobEffects.f_19605_));
		server.tick(1);
		assertEquals(4.0, mapVars().Subar);
		assertEquals("2/1200", eff(player, MobEffects.f_19605_));
		assertEquals("9/1200", eff(player, MobEffects.f_19617_));
		server.tick(24);
		assertEquals(List.of(70, 70, 70, 70, 70, 70, 70, 70, 70), bursts("totemss:sunon_4"));
		// The second save uses the off-hand totem, and after 26 more ticks a third hit kills.
		assertTrue(hit(player));
		assertTrue(player.m_21206_().m_41619_());
		server.tick(26);
		assertFalse(hit(player));

		// day time and weather (main hand, off hand in turn) -> regeneration, absorption 2 ticks after the save; bursts of one type over 26 ticks
		Object[][] cases = { { 15000, "", "-", "-", "totemss:sunoff", List.of(20, 20, 20, 20, 20, 20, 20, 20, 29) },
				{ 0, "", "1/1200", "3/1200", "totemss:sunon", List.of(50, 50, 50, 50, 50, 50, 50, 50, 50) },
				{ 6000, "rain", "-", "-", "totemss:sunoff", List.of(20, 20, 20, 20, 20, 20, 20, 20, 20) },
				{ 6000, "thunder", "-", "-", "totemss:sunoff", List.of(20, 20, 20, 20, 20, 20, 20, 20, 20) },
				{ 5000, "", "1/1200", "5/1200", "totemss:sunon_3", List.of(60, 60, 60, 60, 60, 60, 60, 60, 60) } };
		for (int n = 0; n < cases.length; n++) {
			Object[] c = cases[n];
			String at = c[0] + " " + c[1];
			level.setDayTime((Integer) c[0]);
			// Both weather setters are called every case, so rain or thunder from an earlier row
			// is switched off.
			level.setThundering(c[1].equals("thunder"));
			level.setRaining(c[1].equals("rain"));
			Zombie z = zombie(4.5);
			boolean main = n % 2 == 0; // both hands' copies of the chain
			hold(z, main ? TotemssModItems.SUN_TOTEM.get() : null, main ? null : TotemssModItems.SUN_TOTEM.get());
			// Clearing the list first means the bursts counted are only this zombie's.
			level.particles.clear();
			assertTrue(hit(z), at);
			assertTrue(z.m_21205_().m_41619_() && z.m_21206_().m_41619_(), at);
			server.tick(2);
			assertEquals(c[2], eff(z, MobEffects.f_19605_), at);
			assertEquals(c[3], eff(z, MobEffects.f_19617_), at);
			server.tick(24);
			assertEquals(c[5], bursts((String) c[4]), at);
			// Discarding the zombie keeps its queued steps from adding bursts to the next case.
			z.m_142687_(Entity.RemovalReason.DISCARDED);
		}
	}

	@Test
	void meteorTotemSavesFromEitherHandAndGivesMonstersAbsorptionToo() {
		hold(player, TotemssModItems.METEOR_TOTEM.get(), null);
		assertTrue(hit(player));
		assertEquals(6f, player.m_21223_());
		assertTrue(player.m_21205_().m_41619_());
		assertTrue(vars(player).AnimMeteorTotem);
		List<String> effects = List.of(eff(player, MobEffects.f_19616_), eff(player, MobEffects.f_19607_), eff(player, MobEffects.f_19600_), eff(player, MobEffects.f_19606_),
				eff(player, MobEffects.f_19605_), eff(player, TotemssModMobEffects.METEORIC.get()), eff(player, MobEffects.f_19617_));
		// Seven effects; the last one is absent on the player but given to the zombie below as
		// "19/3500".
		assertEquals(List.of("4/3500", "0/3500", "1/3500", "2/3500", "3/1000", "0/3500", "-"), effects);
		assertEquals(List.of("minecraft:item.totem.use"), sounds());
		server.tick(27);
		// Ten bursts of 60 within 27 ticks.
		assertEquals(List.of(60, 60, 60, 60, 60, 60, 60, 60, 60, 60), bursts("totemss:meteoric_particles"));
		assertFalse(hit(player));

		Zombie z = zombie(4.5);
		hold(z, Items.f_42615_, TotemssModItems.METEOR_TOTEM.get());
		assertTrue(hit(z));
		assertEquals(6f, z.m_21223_());
		assertTrue(z.m_21206_().m_41619_());
		assertEquals(Items.f_42615_, z.m_21205_().m_41720_());
		assertEquals("19/3500", eff(z, MobEffects.f_19617_));
		assertEquals("0/3500", eff(z, TotemssModMobEffects.METEORIC.get()));
		assertFalse(hit(z));
	}

	@Test
	void dualTotemNeedsLeftInOffHandAndRightInMainHand() {
		Item left = TotemssModItems.LEFT_TOTEM.get(), right = TotemssModItems.RIGHT_TOTEM.get();
		hold(player, right, left);
		assertTrue(hit(player));
		assertEquals(6f, player.m_21223_());
		assertTrue(player.m_21205_().m_41619_() && player.m_21206_().m_41619_());
		assertTrue(vars(player).DualTotemAnim);
		List<String> effects = List.of(eff(player, MobEffects.f_19616_), eff(player, MobEffects.f_19596_), eff(player, MobEffects.f_19605_),
				eff(player, TotemssModMobEffects.BEAREROFTHE_CURSE.get()));
		// Both totems are consumed, giving four effects.
		assertEquals(List.of("4/2000", "1/400", "2/1000", "0/400"), effects);
		assertEquals(List.of("minecraft:item.totem.use"), sounds());
		server.tick(18);
		assertEquals(List.of(35, 35, 35, 35, 35, 35, 35), bursts("f_123744_"));
		assertEquals(List.of(35, 35, 35, 35, 35, 35, 35), bursts("f_123745_"));
		assertFalse(hit(player));

		// swapped hands, or only one of the pair, do not save
		for (Item[] hands : new Item[][] { { left, right }, { right, null }, { null, left } }) {
			Zombie z = zombie(4.5);
			hold(z, hands[0], hands[1]);
			assertFalse(hit(z));
		}
	}

	@Test
	void guaguaUsesTheMainHandFirstThenTheOffHandWithItsOwnEffects() {
		Item guagua = TotemssModItems.GUAGUA_DE_PAN_TOTEM.get();
		hold(player, guagua, guagua);
		assertTrue(hit(player));
		assertEquals(6f, player.m_21223_());
		assertTrue(player.m_21205_().m_41619_());
		assertEquals(guagua, player.m_21206_().m_41720_());
		assertTrue(vars(player).guguanim);
		// The same twelve effects are checked on both holders, all with 99999 ticks where present.
		List<MobEffect> checked = List.of(MobEffects.f_19616_, MobEffects.f_19607_, MobEffects.f_19605_, TotemssModMobEffects.SOLARGRACE.get(), TotemssModMobEffects.IRON_ARMS.get(),
				MobEffects.f_19600_, TotemssModMobEffects.METEORIC.get(), TotemssModMobEffects.IMMUNITY.get(), TotemssModMobEffects.REINFORCED_GRACE.get(), MobEffects.f_19617_,
				MobEffects.f_19596_, TotemssModMobEffects.MAGMATIC.get());
		assertEquals(List.of("50/99999", "0/99999", "2/99999", "1/99999", "0/99999", "9/99999", "0/99999", "98/99999", "0/99999", "99/99999", "19/99999", "-"),
				checked.stream().map(e -> eff(player, e)).toList());
		assertEquals("minecraft:item.totem.use", sounds().get(0));
		server.tick(24);
		assertEquals(List.of(200, 200, 200, 200, 200, 200, 200, 200, 200), bursts("f_123813_"));

		Zombie z = zombie(4.5);
		hold(z, null, guagua);
		assertTrue(hit(z));
		assertEquals(6f, z.m_21223_());
		assertTrue(z.m_21206_().m_41619_());
		// The zombie's off-hand save differs from the player's in three places: SOLARGRACE at 0
		// instead of 1, f_19617_ at 255 instead of 99, and MAGMATIC given at 2.
		assertEquals(List.of("50/99999", "0/99999", "2/99999", "0/99999", "0/99999", "9/99999", "0/99999", "98/99999", "0/99999", "255/99999", "19/99999", "2/99999"),
				checked.stream().map(e -> eff(z, e)).toList());
		assertFalse(hit(z));
	}

	@Test
	void mobsAreAnnouncedUnderTheMobFlagAndOthersUnderThePlayerFlag() {
		List<String> said = server.m_6846_().broadcasts;
		Item[][] totems = { { TotemssModItems.JACKPOT_TOTEM.get(), null }, { TotemssModItems.SUN_TOTEM.get(), null }, { TotemssModItems.METEOR_TOTEM.get(), null },
				{ TotemssModItems.RIGHT_TOTEM.get(), TotemssModItems.LEFT_TOTEM.get() } };
		// For each totem, a zombie saved with only the player switch on and a player saved with
		// only the mob switch on must announce nothing. Re-arming the same zombie with the mob
		// switch on must give exactly one line with its name.
		for (Item[] t : totems) {
			String at = t[0].toString();
			mapVars().Usetotemlist = true;
			mapVars().UsetotemListMob = false;
			Zombie z = zombie(4.5);
			hold(z, t[0], t[1]);
			assertTrue(hit(z), at);
			mapVars().Usetotemlist = false;
			mapVars().UsetotemListMob = true;
			hold(player, t[0], t[1]);
			assertTrue(hit(player), at);
			assertEquals(List.of(), said, at);
			// The zombie survived its first pop, so it is given fresh totems; the dual pair needs
			// both hands set again.
			hold(z, t[0], t[1]);
			assertTrue(hit(z), at);
			assertEquals(1, said.size(), at);
			// The line must contain the name returned by the zombie's m_5446_, followed by the
			// broadcast text.
			assertTrue(said.get(0).contains(z.m_5446_().getString() + "\u00A7e ha popeado"), said.get(0));
			said.clear();
		}
	}
}
