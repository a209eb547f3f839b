package net.mcreator.totemss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.totemss.init.TotemssModItems;
import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.commands.Commands;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShieldItem;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

import static net.mcreator.totemss.init.TotemssModMobEffects.*;

/** The combat handlers (LivingAttackEvent, AttackEntityEvent) and the effects' own apply and removal hooks. */
class CombatHandlersTest extends GameTestBase {
	/**
	 * Every spawn stands on y 64, the ground height that the lift assertions build on: 64 + 1.5
	 * gives 65.5.
	 */
	private <T extends Entity> T spawn(EntityType<T> type, double x, double z) {
		return spawn(type, x, 64, z);
	}

	private Zombie whipZombie(double x, double z) {
		Zombie zombie = spawn(EntityType.f_20501_, x, z);
		zombie.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TotemssModItems.WHIP.get()));
		return zombie;
	}

	/**
	 * Sends the damage through a MOB_ATTACK source with attacker as its cause, so the handlers see
	 * the mob as the attacker rather than the player.
	 */
	private void mobHit(LivingEntity target, Entity attacker, float amount) {
		target.m_6469_(level.damageSource(DamageTypes.MOB_ATTACK, attacker), amount);
	}

	/**
	 * Always amplifier 0; a test that needs another amplifier builds its own MobEffectInstance.
	 */
	private static void give(LivingEntity e, MobEffect effect, int ticks) {
		e.m_7292_(new MobEffectInstance(effect, ticks, 0));
	}

	/**
	 * Only called where the effect must be present; absence is checked with a separate call.
	 */
	private static int ticksLeft(LivingEntity e, MobEffect effect) {
		return e.m_21124_(effect).m_19557_();
	}

	/**
	 * Counts over the whole test, so the totals add up across the steps of one test method.
	 */
	private long soundsOf(String id) {
		return level.sounds.stream().filter(s -> s.id().equals(id)).count();
	}

	/**
	 * Each call makes a new ShieldItem, so two shields in one test are different Item objects, and
	 * a cooldown on one does not show on the other.
	 */
	private static ItemStack shield() {
		return new ItemStack(new ShieldItem(new Item.Properties().m_41503_(336)));
	}

	@Test
	void mobWhipHitDoesWhatWhiprageRolls() {
		// Targets stand due east of the wielder at x 2.5, an offset of 2, so a push of 3 times the
		// offset gives an x velocity of 6.0.
		Zombie wielder = whipZombie(0.5, 5.5);
		// Whiprage 0 always rolls 1: the target is lifted 1.5 with 40 ticks of Impactado and Adamage, and a tick later
		// pushed 3 times its offset from the wielder
		Skeleton first = spawn(EntityType.f_20524_, 2.5, 5.5);
		mobHit(first, wielder, 2);
		assertEquals(65.5, first.m_20186_());
		assertEquals(40, ticksLeft(first, IMPACTADO.get()));
		assertEquals(40, ticksLeft(first, ADAMAGE.get()));
		assertEquals(1, soundsOf("totemss:kchis"));
		server.tick();
		assertEquals(6.0, first.m_20184_().f_82479_, 1e-9);

		// Whiprage 2 always rolls 10: both are lifted, the wielder floats 60 ticks, and 11 ticks on the target takes 15
		mapVars().Whiprage = 2;
		Skeleton second = spawn(EntityType.f_20524_, 4.5, 5.5);
		mobHit(second, wielder, 2);
		assertEquals(65.5, second.m_20186_());
		assertEquals(65.5, wielder.m_20186_());
		assertEquals(60, ticksLeft(wielder, MobEffects.f_19591_));
		server.tick(10);
		// 20 health minus the 2-point hit gives 18. The extra 15 lands only on the 11th tick,
		// giving 3.
		assertEquals(18f, second.m_21223_());
		server.tick();
		assertEquals(3f, second.m_21223_());
		assertTrue(second.m_21023_(IMPACTADO.get()));

		// Whiprage -1: a mob's third whip hit breaks its whip
		mapVars().Whiprage = -1;
		// Whipuse has counted the two hits so far, so the next hit is the third.
		assertEquals(2.0, wielder.getPersistentData().m_128459_("Whipuse"));
		mobHit(spawn(EntityType.f_20524_, 8.5, 5.5), wielder, 2);
		assertTrue(wielder.m_21205_().m_41619_());
		assertEquals(0.0, wielder.getPersistentData().m_128459_("Whipuse"));
		assertEquals(1, soundsOf("minecraft:entity.leash_knot.break"));
	}

	@Test
	void playerWhipHitDealsTenMoreOrDrivesDownOnSpace() {
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TotemssModItems.WHIP.get()));
		Zombie target = spawn(EntityType.f_20501_, 2.5, 0.5);
		player.attack(target);
		// 20 minus 1 for the plain hit minus 10 for the whip bonus gives 9.
		assertEquals(20f - 1 - 10, target.m_21223_());
		assertEquals(40, ticksLeft(target, IMPACTADO.get()));
		assertEquals(6.0, target.m_20184_().f_82479_, 1e-9);
		// a player's third hit only resets the count: the whip stays, whatever Whiprage is
		mapVars().Whiprage = -1;
		player.attack(spawn(EntityType.f_20501_, 2.5, 3.5));
		player.attack(spawn(EntityType.f_20501_, 2.5, 6.5));
		// The leash sound plays on the third hit even though the whip is not broken.
		assertEquals(1, soundsOf("minecraft:entity.leash_knot.break"));
		assertEquals(TotemssModItems.WHIP.get(), player.m_21205_().m_41720_());
		assertEquals(0.0, player.getPersistentData().m_128459_("Whipuse"));
		// on space: no extra damage, driven down and marked Underearth
		vars(player).onspace = true;
		Zombie down = spawn(EntityType.f_20501_, 2.5, 9.5);
		player.attack(down);
		assertEquals(19f, down.m_21223_());
		// Only the plain hit of 1 lands (19). The target is sent down at -5.0 on y.
		assertEquals(-5.0, down.m_20184_().f_82480_);
		assertTrue(down.getPersistentData().m_128471_("Underearth"));
		// a whip only in the off hand does nothing for a player
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(TotemssModItems.WHIP.get()));
		Zombie offhand = spawn(EntityType.f_20501_, 2.5, 12.5);
		player.attack(offhand);
		assertEquals(19f, offhand.m_21223_());
		assertFalse(offhand.m_21023_(ADAMAGE.get()));
	}

	@Test
	void whipAgainstARaisedShieldBreaksTheMainHandOneAndCoolsItDown() {
		Zombie wielder = whipZombie(0.5, 5.5);
		ItemStack main = shield(), off = shield();
		player.m_21008_(InteractionHand.MAIN_HAND, main);
		player.m_21008_(InteractionHand.OFF_HAND, off);
		mobHit(player, wielder, 1);
		// A shield that is not raised takes no wear from the whip.
		assertEquals(0, main.getDamageValue());
		player.setBlocking(true);
		// Captured before the hit because the stack is empty afterwards, and the cooldown check
		// needs the item.
		Item mainShield = main.m_41720_();
		mobHit(player, wielder, 1);
		// 1000 wear breaks it
		assertTrue(main.m_41619_());
		assertTrue(player.m_36335_().isOnCooldown(mainShield));
		// Only the main-hand shield suffers: the off-hand one takes no wear and no cooldown.
		assertEquals(0, off.getDamageValue());
		assertFalse(player.m_36335_().isOnCooldown(off.m_41720_()));
	}

	@Test
	void golemHitStrikesTheCubeAroundItsTargetWhenGolemBuildIsOn() {
		var golem = spawn(EntityType.IRON_GOLEM, 12.5, 10.5);
		Zombie target = spawn(EntityType.f_20501_, 10.5, 10.5), near = spawn(EntityType.f_20501_, 11.5, 10.5), far = spawn(EntityType.f_20501_, 14.5, 10.5);
		mobHit(target, golem, 1);
		// With GolemBuild off, only the plain hit of 1 lands.
		assertEquals(19f, target.m_21223_());
		assertEquals(20f, near.m_21223_());
		mapVars().GolemBuild = true;
		mobHit(target, golem, 1);
		// 10 more to every living thing in the 3x3x3 blocks around the target, pushed away from it; not the golem
		assertEquals(19f - 10 - 1, target.m_21223_());
		assertEquals(10f, near.m_21223_());
		// near is 1 block east of the target, so the push is 0.6 on x with 0.12 up. far is 4
		// blocks away and outside the cube. The golem is 2 away, inside the cube, yet it is left
		// out.
		assertEquals(0.6, near.m_20184_().f_82479_, 1e-9);
		assertEquals(0.12, near.m_20184_().f_82480_, 1e-9);
		assertEquals(20f, golem.m_21223_());
		assertEquals(20f, far.m_21223_());
		// another attacker does nothing more
		mobHit(target, near, 1);
		// 8 minus the plain 1 gives 7, with no area strike.
		assertEquals(7f, target.m_21223_());
		assertEquals(10f, near.m_21223_());
	}

	@Test
	void instinctDodgesMostHitsByTeleportingWithinFifteenBlocks() {
		Zombie dodger = spawn(EntityType.f_20501_, 20.5, 0.5);
		give(dodger, INSTINCT.get(), 100000);
		int dodged = 0, taken = 0;
		// 80% of hits are dodged once a safe spot is found (always, on flat ground)
		for (int i = 0; i < 60; i++) {
			dodger.m_6034_(20.5, 64, 0.5);
			dodger.m_21153_(20);
			player.attack(dodger);
			double moved = Math.hypot(dodger.m_20185_() - 20.5, dodger.m_20189_() - 0.5);
			if (dodger.m_21223_() == 20f) {
				dodged++;
				assertTrue(moved <= 15);
				assertEquals(64.0, dodger.m_20186_());
			} else {
				taken++;
				assertEquals(19f, dodger.m_21223_());
				assertEquals(0.0, moved);
			}
		}
		assertTrue(dodged > 0 && taken > 0, dodged + " dodged, " + taken + " taken");
		// Each dodge plays this sound twice.
		assertEquals(2 * dodged, level.sounds.stream().filter(s -> s.id().equals("minecraft:f_11852_")).count());
	}

	@Test
	void chargedFistHitCursesTheTargetUnlessItBlocks() {
		give(player, CHARGEDFIST.get(), 1000);
		Zombie target = spawn(EntityType.f_20501_, 2.5, 0.5);
		target.m_21008_(InteractionHand.MAIN_HAND, shield());
		target.setBlocking(true);
		player.attack(target);
		// blocked: only the deflect sound, the charge is kept
		assertTrue(player.m_21023_(CHARGEDFIST.get()));
		assertFalse(target.m_21023_(BAD_LUCK.get()));
		// The deflect sound plays once, and only for the blocked attack.
		assertEquals(1, soundsOf("minecraft:f_12346_"));
		target.setBlocking(false);
		player.attack(target);
		assertFalse(player.m_21023_(CHARGEDFIST.get()));
		assertEquals(600, ticksLeft(target, BAD_LUCK.get()));
		for (MobEffect e : List.of(ADAMAGE.get(), IMPACTADO.get(), MobEffects.f_216964_))
			assertEquals(60, ticksLeft(target, e));
		// pushed 5 times its offset and 1 up, its shield broken, and the plain hit still lands
		assertEquals(10.0, target.m_20184_().f_82479_, 1e-9);
		assertEquals(1.0, target.m_20184_().f_82480_, 1e-9);
		assertTrue(target.m_21205_().m_41619_());
		assertEquals(18f, target.m_21223_());
		// another player takes the plain hit as well as the fist
		give(player, CHARGEDFIST.get(), 1000);
		Player other = server.m_6846_().login("Other", 0);
		player.attack(other);
		assertEquals(600, ticksLeft(other, BAD_LUCK.get()));
		// 20 minus the plain 1 gives 19: a player target still takes the normal damage.
		assertEquals(19f, other.m_21223_());
		// a target that refuses the hit still gets the fist, and the attack is cancelled
		give(player, CHARGEDFIST.get(), 1000);
		Zombie invulnerable = spawn(EntityType.f_20501_, 4.5, 0.5);
		invulnerable.m_20331_(true);
		// post returns true when the event was cancelled.
		assertTrue(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, invulnerable)));
		assertTrue(invulnerable.m_21023_(BAD_LUCK.get()));
		assertFalse(player.m_21023_(CHARGEDFIST.get()));
		// No push is applied to the entity that refused the hit.
		assertEquals(0.0, invulnerable.m_20184_().f_82479_);
	}

	@Test
	void meteoricHitGivesAshesThenHoldsOff800Ticks() {
		give(player, METEORIC.get(), 100000);
		Zombie target = spawn(EntityType.f_20501_, 2.5, 0.5);
		AttackEntityEvent plain = new AttackEntityEvent(player, target);
		assertFalse(MinecraftForge.EVENT_BUS.post(plain));
		player.attack(target);
		assertEquals(100, ticksLeft(target, ASHES.get()));
		// Ashes comes with amplifier 1 and lasts 100 ticks.
		assertEquals(1, target.m_21124_(ASHES.get()).m_19564_());
		assertEquals(19f, target.m_21223_());
		// Game time of the hit that gave Ashes. The next one can come at hit + 800 at the
		// earliest.
		long hit = level.m_46467_();
		target.m_21195_(ASHES.get());
		player.attack(target);
		assertFalse(target.m_21023_(ASHES.get()));
		// (no Meteoric while waiting, so nothing else runs on it)
		player.m_21195_(METEORIC.get());
		// Brings the clock to hit + 799, one tick short of the wait.
		server.tick((int) (hit + 799 - level.m_46467_()));
		give(player, METEORIC.get(), 100000);
		player.attack(target);
		assertFalse(target.m_21023_(ASHES.get()));
		player.m_21195_(METEORIC.get());
		// Reaches hit + 800, so the next attack gives Ashes again.
		server.tick();
		give(player, METEORIC.get(), 100000);
		player.attack(target);
		assertTrue(target.m_21023_(ASHES.get()));
		// a target that refuses the hit still gets Ashes, and the attack is cancelled
		Zombie invulnerable = spawn(EntityType.f_20501_, 4.5, 0.5);
		invulnerable.m_20331_(true);
		assertTrue(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, invulnerable)));
		assertTrue(invulnerable.m_21023_(ASHES.get()));
		// a non-living target gets the marker, and the attack still reaches it
		Entity item = player.m_36176_(new ItemStack(Items.f_42436_), false);
		player.attack(item);
		assertTrue(item.getPersistentData().m_128471_("MeteoricEffect"));
		assertTrue(item.f_19864_);
	}

	@Test
	void cursedHitImplodesTheTargetOnce() {
		give(player, BEAREROFTHE_CURSE.get(), 1000);
		Zombie target = spawn(EntityType.f_20501_, 2.5, 0.5);
		player.attack(target);
		// the attack reaches both handlers, but the curse is used up by the first
		assertFalse(player.m_21023_(BEAREROFTHE_CURSE.get()));
		assertEquals(600, ticksLeft(target, IMPLOSION.get()));
		assertEquals(1, soundsOf("minecraft:item.trident.thunder"));
		// Two bursts of 400 particles for one cursed hit.
		assertEquals(2, level.particles.stream().filter(p -> p.count() == 400).count());
		// a cursed mob's hit does the same
		Zombie cursed = spawn(EntityType.f_20501_, 4.5, 0.5);
		give(cursed, BEAREROFTHE_CURSE.get(), 1000);
		mobHit(player, cursed, 1);
		assertFalse(cursed.m_21023_(BEAREROFTHE_CURSE.get()));
		assertEquals(600, ticksLeft(player, IMPLOSION.get()));
	}

	@Test
	void implosionEndingSummonsTntAtTheHeadEveryFiveTicksUnderImmunity() {
		Zombie target = spawn(EntityType.f_20501_, 5.5, 0.5);
		// A 1-tick Implosion ends at once, and its ending starts the TNT summons.
		give(target, IMPLOSION.get(), 1);
		List<Commands.Logged> log = server.m_129892_().log;
		server.tick(4);
		assertEquals(0, tnt(log).size());
		server.tick(1);
		assertEquals(1, tnt(log).size());
		server.tick(5);
		assertEquals(2, tnt(log).size());
		for (Commands.Logged l : tnt(log)) {
			// Each summon sits 1.95 above the entity's y, less 0.1, and within 1 block of it on x
			// and z.
			assertEquals(64 + 1.95 - 0.1, l.position().f_82480_, 1e-6);
			assertTrue(Math.abs(l.position().f_82479_ - 5.5) <= 1 && Math.abs(l.position().f_82481_ - 0.5) <= 1);
		}
		assertEquals(49, target.m_21124_(IMMUNITY.get()).m_19564_());
		// it stops once the entity is gone
		target.m_146870_();
		server.tick(20);
		// Still 2 after 20 more ticks: nothing is summoned once the entity is removed.
		assertEquals(2, log.size());
	}

	private static List<Commands.Logged> tnt(List<Commands.Logged> log) {
		// Matches only summons of TNT with a 10-tick fuse, so other logged commands are not
		// counted.
		return log.stream().filter(l -> l.command().startsWith("summon tnt ") && l.command().endsWith(" {Fuse:10}")).toList();
	}

	@Test
	void reinforcedGraceRaisesTheHeartFlagsAndClearsThemWhenItEnds() throws ReflectiveOperationException {
		TotemssModVariables.PlayerVariables v = vars(player);
		give(player, REINFORCED_GRACE.get(), 5);
		assertEquals(List.of(true), flags(v));
		assertTrue(v.Reinforcedsemptyhearts);
		player.m_21195_(REINFORCED_GRACE.get());
		assertEquals(List.of(false), flags(v));
		assertTrue(v.startwhitelayout);
		// the empty hearts go 12 ticks later, unless the grace is back by then
		assertTrue(v.Reinforcedsemptyhearts);
		// 12 ticks after the grace ended, the empty hearts go.
		server.tick(12);
		assertFalse(v.Reinforcedsemptyhearts);
		give(player, REINFORCED_GRACE.get(), 5);
		server.tick(5);
		// A 5-tick grace runs out within the 5 ticks, and every flag drops again.
		assertEquals(List.of(false), flags(v));
		give(player, REINFORCED_GRACE.get(), 100);
		server.tick(12);
		// A 100-tick grace is still running when the 12-tick delay passes, so the empty hearts
		// stay.
		assertTrue(v.Reinforcedsemptyhearts);
	}

	/**
	 * Reads the eight numbered track flags by reflection, adds ReinforcedGrace, and keeps the
	 * distinct values. List.of(true) means all nine are true.
	 */
	private static List<Boolean> flags(TotemssModVariables.PlayerVariables v) throws ReflectiveOperationException {
		List<Boolean> values = new java.util.ArrayList<>();
		for (int i = 1; i <= 8; i++)
			values.add(v.getClass().getField("ReinforcedHearttrack" + i).getBoolean(v));
		values.add(v.ReinforcedGrace);
		return values.stream().distinct().toList();
	}

	@Test
	void ironArmsAddsFortyMaxHealthWhileItLasts() {
		Zombie zombie = spawn(EntityType.f_20501_, 5.5, 0.5);
		give(zombie, IRON_ARMS.get(), 3);
		// 20 base plus 40 gives 60.
		assertEquals(60f, zombie.m_21233_());
		server.tick(3);
		assertFalse(zombie.m_21023_(IRON_ARMS.get()));
		assertEquals(20f, zombie.m_21233_());
		// under health boost only the base value moves, so max health is 20 again once both end
		zombie.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 10, 1));
		give(zombie, IRON_ARMS.get(), 3);
		// 20 base + 40 + 8 from the boost gives 68. Once both effects end, it is back to 20.
		assertEquals(68f, zombie.m_21233_());
		server.tick(10);
		assertEquals(20f, zombie.m_21233_());
	}
}
