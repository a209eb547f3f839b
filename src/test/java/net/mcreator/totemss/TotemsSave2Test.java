package net.mcreator.totemss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.totemss.init.TotemssModItems;
import net.mcreator.totemss.init.TotemssModMobEffects;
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

/** Jackpot, Sun, Meteor, Dual (left + right) and Guagua de pan totems saving their holder from death. */
class TotemsSave2Test extends GameTestBase {
	private static void hold(LivingEntity e, Item main, Item off) {
		e.m_21008_(InteractionHand.MAIN_HAND, main == null ? ItemStack.f_41583_ : new ItemStack(main));
		e.m_21008_(InteractionHand.OFF_HAND, off == null ? ItemStack.f_41583_ : new ItemStack(off));
	}

	/** Lethal damage; true when the entity lived through it. */
	private boolean hurtLives(LivingEntity e) {
		e.m_6469_(level.damageSource(DamageTypes.f_268433_, null), 100f);
		return !e.isDead();
	}

	private Zombie zombie() {
		return spawn(EntityType.f_20501_, 4.5, 64, 4.5);
	}

	/** "amplifier/duration" of the effect, or "-" when absent. */
	private static String eff(LivingEntity e, MobEffect effect) {
		MobEffectInstance i = e.m_21124_(effect);
		return i == null ? "-" : i.m_19564_() + "/" + i.m_19557_();
	}

	private List<Integer> bursts(String type) {
		return level.particles.stream().filter(p -> p.type().equals(type)).map(p -> p.count()).toList();
	}

	private List<String> sounds() {
		return level.sounds.stream().map(s -> s.id()).toList();
	}

	@Test
	void jackpotWithLuckWinsAndPlaysOutItsTimeline() {
		mapVars().Usetotemlist = true;
		hold(player, TotemssModItems.JACKPOT_TOTEM.get(), null);
		player.m_7292_(new MobEffectInstance(MobEffects.f_19621_, 400, 0));
		assertTrue(hurtLives(player));
		assertEquals(2.0, player.getPersistentData().m_128459_("Jackpot"));
		assertTrue(player.getPersistentData().m_128471_("JackpotGambling"));
		assertEquals(player.m_21233_(), player.m_21223_());
		assertEquals("3/100", eff(player, MobEffects.f_19606_));
		assertTrue(player.m_21205_().m_41619_());
		assertTrue(vars(player).Anim_Jackpototem && vars(player).JackFrames && vars(player).lestanim);
		assertEquals(List.of("totemss:jackpot", "minecraft:item.totem.use"), sounds());
		assertEquals(List.of(350), bursts("totemss:totem_jackpotparticle"));
		assertTrue(server.m_6846_().broadcasts.get(0).contains("ha popeado"));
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
		assertFalse(hurtLives(player));
	}

	@Test
	void jackpotWithoutLuckRollsOneToThreeFromTheOffHandAndActsOnTheStoredRoll() {
		hold(player, Items.f_42615_, TotemssModItems.JACKPOT_TOTEM.get());
		assertTrue(hurtLives(player));
		double roll = player.getPersistentData().m_128459_("Jackpot");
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
			assertTrue(vars(player).Failpot1 != vars(player).Failpot2);
		}
		assertFalse(hurtLives(player));
	}

	@Test
	void sunTotemGivesTheSubarTierEffectsAfterTwoTicksOnlyInClearWeather() {
		// Subar is written each tick by the SOLARGRACE carrier's tracker from the day time; the totem gives SOLARGRACE.
		level.setDayTime(6000);
		hold(player, TotemssModItems.SUN_TOTEM.get(), TotemssModItems.SUN_TOTEM.get());
		assertTrue(hurtLives(player));
		assertEquals(6f, player.m_21223_());
		assertTrue(player.m_21205_().m_41619_());
		assertEquals(TotemssModItems.SUN_TOTEM.get(), player.m_21206_().m_41720_());
		assertEquals("0/1200", eff(player, TotemssModMobEffects.SOLARGRACE.get()));
		assertTrue(vars(player).Anim_suntotem);
		assertEquals(List.of("minecraft:item.totem.use"), sounds());
		server.tick(1);
		assertEquals("-", eff(player, MobEffects.f_19605_));
		server.tick(1);
		assertEquals(4.0, mapVars().Subar);
		assertEquals("2/1200", eff(player, MobEffects.f_19605_));
		assertEquals("9/1200", eff(player, MobEffects.f_19617_));
		server.tick(24);
		assertEquals(List.of(70, 70, 70, 70, 70, 70, 70, 70, 70), bursts("totemss:sunon_4"));
		assertTrue(hurtLives(player));
		assertTrue(player.m_21206_().m_41619_());
		server.tick(26);
		assertFalse(hurtLives(player));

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
			level.setThundering(c[1].equals("thunder"));
			level.setRaining(c[1].equals("rain"));
			Zombie z = zombie();
			boolean main = n % 2 == 0; // both hands' copies of the chain
			hold(z, main ? TotemssModItems.SUN_TOTEM.get() : null, main ? null : TotemssModItems.SUN_TOTEM.get());
			level.particles.clear();
			assertTrue(hurtLives(z), at);
			assertTrue(z.m_21205_().m_41619_() && z.m_21206_().m_41619_(), at);
			server.tick(2);
			assertEquals(c[2], eff(z, MobEffects.f_19605_), at);
			assertEquals(c[3], eff(z, MobEffects.f_19617_), at);
			server.tick(24);
			assertEquals(c[5], bursts((String) c[4]), at);
			z.m_142687_(Entity.RemovalReason.DISCARDED);
		}
	}

	@Test
	void meteorTotemSavesFromEitherHandAndGivesMonstersAbsorptionToo() {
		hold(player, TotemssModItems.METEOR_TOTEM.get(), null);
		assertTrue(hurtLives(player));
		assertEquals(6f, player.m_21223_());
		assertTrue(player.m_21205_().m_41619_());
		assertTrue(vars(player).AnimMeteorTotem);
		List<String> effects = List.of(eff(player, MobEffects.f_19616_), eff(player, MobEffects.f_19607_), eff(player, MobEffects.f_19600_), eff(player, MobEffects.f_19606_),
				eff(player, MobEffects.f_19605_), eff(player, TotemssModMobEffects.METEORIC.get()), eff(player, MobEffects.f_19617_));
		assertEquals(List.of("4/3500", "0/3500", "1/3500", "2/3500", "3/1000", "0/3500", "-"), effects);
		assertEquals(List.of("minecraft:item.totem.use"), sounds());
		server.tick(27);
		assertEquals(List.of(60, 60, 60, 60, 60, 60, 60, 60, 60, 60), bursts("totemss:meteoric_particles"));
		assertFalse(hurtLives(player));

		Zombie z = zombie();
		hold(z, Items.f_42615_, TotemssModItems.METEOR_TOTEM.get());
		assertTrue(hurtLives(z));
		assertEquals(6f, z.m_21223_());
		assertTrue(z.m_21206_().m_41619_());
		assertEquals(Items.f_42615_, z.m_21205_().m_41720_());
		assertEquals("19/3500", eff(z, MobEffects.f_19617_));
		assertEquals("0/3500", eff(z, TotemssModMobEffects.METEORIC.get()));
		assertFalse(hurtLives(z));
	}

	@Test
	void dualTotemNeedsLeftInOffHandAndRightInMainHand() {
		Item left = TotemssModItems.LEFT_TOTEM.get(), right = TotemssModItems.RIGHT_TOTEM.get();
		hold(player, right, left);
		assertTrue(hurtLives(player));
		assertEquals(6f, player.m_21223_());
		assertTrue(player.m_21205_().m_41619_() && player.m_21206_().m_41619_());
		assertTrue(vars(player).DualTotemAnim);
		List<String> effects = List.of(eff(player, MobEffects.f_19616_), eff(player, MobEffects.f_19596_), eff(player, MobEffects.f_19605_),
				eff(player, TotemssModMobEffects.BEAREROFTHE_CURSE.get()));
		assertEquals(List.of("4/2000", "1/400", "2/1000", "0/400"), effects);
		assertEquals(List.of("minecraft:item.totem.use"), sounds());
		server.tick(18);
		assertEquals(List.of(35, 35, 35, 35, 35, 35, 35), bursts("f_123744_"));
		assertEquals(List.of(35, 35, 35, 35, 35, 35, 35), bursts("f_123745_"));
		assertFalse(hurtLives(player));

		// swapped hands, or only one of the pair, do not save
		for (Item[] hands : new Item[][] { { left, right }, { right, null }, { null, left } }) {
			Zombie z = zombie();
			hold(z, hands[0], hands[1]);
			assertFalse(hurtLives(z));
		}
	}

	@Test
	void guaguaUsesTheMainHandFirstThenTheOffHandWithItsOwnEffects() {
		Item guagua = TotemssModItems.GUAGUA_DE_PAN_TOTEM.get();
		hold(player, guagua, guagua);
		assertTrue(hurtLives(player));
		assertEquals(6f, player.m_21223_());
		assertTrue(player.m_21205_().m_41619_());
		assertEquals(guagua, player.m_21206_().m_41720_());
		assertTrue(vars(player).guguanim);
		List<MobEffect> checked = List.of(MobEffects.f_19616_, MobEffects.f_19607_, MobEffects.f_19605_, TotemssModMobEffects.SOLARGRACE.get(), TotemssModMobEffects.IRON_ARMS.get(),
				MobEffects.f_19600_, TotemssModMobEffects.METEORIC.get(), TotemssModMobEffects.IMMUNITY.get(), TotemssModMobEffects.REINFORCED_GRACE.get(), MobEffects.f_19617_,
				MobEffects.f_19596_, TotemssModMobEffects.MAGMATIC.get());
		assertEquals(List.of("50/99999", "0/99999", "2/99999", "1/99999", "0/99999", "9/99999", "0/99999", "98/99999", "0/99999", "99/99999", "19/99999", "-"),
				checked.stream().map(e -> eff(player, e)).toList());
		assertEquals("minecraft:item.totem.use", sounds().get(0));
		server.tick(24);
		assertEquals(List.of(200, 200, 200, 200, 200, 200, 200, 200, 200), bursts("f_123813_"));

		Zombie z = zombie();
		hold(z, null, guagua);
		assertTrue(hurtLives(z));
		assertEquals(6f, z.m_21223_());
		assertTrue(z.m_21206_().m_41619_());
		assertEquals(List.of("50/99999", "0/99999", "2/99999", "0/99999", "0/99999", "9/99999", "0/99999", "98/99999", "0/99999", "255/99999", "19/99999", "2/99999"),
				checked.stream().map(e -> eff(z, e)).toList());
		assertFalse(hurtLives(z));
	}

	@Test
	void mobsAreAnnouncedUnderTheMobFlagAndOthersUnderThePlayerFlag() {
		List<String> said = server.m_6846_().broadcasts;
		Item[][] totems = { { TotemssModItems.JACKPOT_TOTEM.get(), null }, { TotemssModItems.SUN_TOTEM.get(), null }, { TotemssModItems.METEOR_TOTEM.get(), null },
				{ TotemssModItems.RIGHT_TOTEM.get(), TotemssModItems.LEFT_TOTEM.get() } };
		for (Item[] t : totems) {
			String at = t[0].toString();
			mapVars().Usetotemlist = true;
			mapVars().UsetotemListMob = false;
			Zombie z = zombie();
			hold(z, t[0], t[1]);
			assertTrue(hurtLives(z), at);
			mapVars().Usetotemlist = false;
			mapVars().UsetotemListMob = true;
			hold(player, t[0], t[1]);
			assertTrue(hurtLives(player), at);
			assertEquals(List.of(), said, at);
			hold(z, t[0], t[1]);
			assertTrue(hurtLives(z), at);
			assertEquals(1, said.size(), at);
			assertTrue(said.get(0).contains(z.m_5446_().getString() + "\u00A7e ha popeado"), said.get(0));
			said.clear();
		}
	}
}
