/*
 * Drives each tracked procedure through real server ticks and reads back what it leaves behind:
 * persistent-data flags, effect instances, health, blocks, logged commands, and the particle and
 * sound records the level keeps. Most tests put the carrier far from a bystander entity, so any
 * effect that spills past the carrier fails an assertion on the bystander. Tick counts are exact,
 * so a test often checks the last tick before a timer fires and then the tick it fires on. Two
 * kinds of state outlive one world: the meteor registry, cleared after each test, and the server
 * work queue, dropped by the base class; two tests drop that queue mid-run to check that a
 * procedure still recovers without its queued job.
 */
package net.mcreator.totemss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.mcreator.totemss.entity.KillboxEntity;
import net.mcreator.totemss.init.TotemssModEntities;
import net.mcreator.totemss.init.TotemssModMobEffects;
import net.mcreator.totemss.procedures.KillProcedure;
import net.mcreator.totemss.procedures.MeteorManagerProcedure;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * The living-entity tracks (LivingTickEvent subscribers), each through the server's own tick: an entity given the
 * effect, flag or variable the procedure checks shows what its code computes after the ticks it names, and an
 * entity without it is left alone.
 */
class LivingTracksTest extends GameTestBase {
	/** Meteors live in a static registry; none may fly on into another test's world. */
	@AfterEach
	void clearMeteors() {
		// Each registered meteor is unregistered by its id, so the next test starts with an empty
		// snapshot.
		MeteorManagerProcedure.snapshot().forEach(md -> MeteorManagerProcedure.unregister(md.id));
	}

	/**
	 * Returns the same entity so a spawn and its effect fit in one expression, as in
	 * give(spawn(...), effect, ticks, amp).
	 */
	private static <T extends LivingEntity> T give(T e, MobEffect effect, int ticks, int amp) {
		e.m_7292_(new MobEffectInstance(effect, ticks, amp));
		return e;
	}

	private static CompoundTag data(Entity e) {
		return e.getPersistentData();
	}

	/**
	 * Compares by block only, not by full state, so callers test against the bare block constants.
	 */
	private Block block(int x, int y, int z) {
		return level.m_8055_(new BlockPos(x, y, z)).m_60734_();
	}

	/**
	 * The level's particle record grows over the whole test, so these counts are totals since the
	 * world was made, not per tick.
	 */
	private List<Level.ParticlesSent> particles(String type) {
		return level.particles.stream().filter(p -> p.type().equals(type)).toList();
	}

	/**
	 * Each log entry also keeps the position the command ran at, which tests use to tell the
	 * carrier from bystanders.
	 */
	private List<Commands.Logged> logged(String command) {
		return server.m_129892_().log.stream().filter(l -> l.command().equals(command)).toList();
	}

	/**
	 * -1 stands for no instance of the effect, so one list can assert both which effects are
	 * present and their values.
	 */
	private static int amp(LivingEntity e, MobEffect effect) {
		MobEffectInstance i = e.m_21124_(effect);
		return i == null ? -1 : i.m_19564_();
	}

	@Test
	void badLuckRollsMisfortunesAtItsCarrierOnly() {
		// Only this entity carries the effect, for 1000 ticks so it outlasts the 300 below; the
		// unmarked one at the opposite corner must never be where a logged command runs.
		give(spawn(EntityType.f_20501_, 20.5, 64, 20.5), TotemssModMobEffects.BAD_LUCK.get(), 1000, 0);
		spawn(EntityType.f_20501_, -20.5, 64, -20.5);
		server.tick(300);
		// 1-in-20 bolts and 1-in-30 fires: after 300 ticks both have come, each at the carrier's feet
		for (String cmd : List.of("summon minecraft:lightning_bolt", "setblock ~ ~ ~ minecraft:fire"))
			assertFalse(logged(cmd).isEmpty(), cmd);
		// Every logged command, not just the two checked above, must have run at the carrier's x
		// and z.
		assertTrue(server.m_129892_().log.stream().allMatch(l -> l.position().f_82479_ == 20.5 && l.position().f_82481_ == 20.5));
	}

	/**
	 * Mirrors the damage rule under test: max is the centre-to-corner distance of a cube with
	 * half-side half, and a hit scales from (min + extra) at distance 0 down to min at that
	 * corner, then times 1.5. Worked: half 3 gives max ≈ 5.196; at distance 1, (5.196 - 1) / 5.196
	 * ≈ 0.808, so (1.0 + 0.808 * 2.0) * 1.5 ≈ 3.92.
	 */
	private static float burn(double dist, double min, double extra, double half) {
		double max = Math.sqrt(half * half * 3.0);
		return (float) ((min + Math.max(0.0, (max - dist) / max) * extra) * 1.5);
	}

	@Test
	void burningOutputHurtsNeighboursByDistanceAndIgnitesWithinItsTierRadius() {
		Zombie source = spawn(EntityType.f_20501_, 20.5, 64, 20.5);
		Zombie near = spawn(EntityType.f_20501_, 21.5, 64, 20.5), far = spawn(EntityType.f_20501_, 22.5, 64, 20.5);
		// One tick before the effect shows that nothing else hurts the zombies, which start at 20
		// health.
		server.tick();
		assertEquals(20f, near.m_21223_());
		// Amplifier 1 is tier 1, matching half-side 3, min 1.0 and extra 2.0 in the expected
		// values below.
		give(source, TotemssModMobEffects.BURNINGOUTPUT.get(), 100, 1);
		server.tick();
		assertEquals(20f - burn(1, 1.0, 2.0, 3), near.m_21223_(), 1e-4);
		assertEquals(20f - burn(2, 1.0, 2.0, 3), far.m_21223_(), 1e-4);
		assertTrue(near.m_6060_()); // tier 1 ignites within 1 block
		assertFalse(far.m_6060_());
		assertEquals(20f, source.m_21223_());
		// tier 0: a 4-block cube, weaker hits, and no ignition even at 1 block
		Zombie src0 = give(spawn(EntityType.f_20501_, 60.5, 64, 20.5), TotemssModMobEffects.BURNINGOUTPUT.get(), 100, 0);
		// out0 is 2.5 blocks east, past the tier-0 half-side of 2, so it takes nothing; t0 at 1
		// block takes burn(1, 0.6, 1.2, 2) ≈ 2.18.
		Zombie t0 = spawn(EntityType.f_20501_, 61.5, 64, 20.5), out0 = spawn(EntityType.f_20501_, 63, 64, 20.5);
		server.tick();
		assertEquals(20f - burn(1, 0.6, 1.2, 2), t0.m_21223_(), 1e-4);
		assertFalse(t0.m_6060_());
		assertEquals(20f, out0.m_21223_());
		assertEquals(20f, src0.m_21223_());
	}

	@Test
	void burningOutputHitsATargetAtMostOnceEveryTwoTicks() {
		Zombie source = spawn(EntityType.f_20501_, 20.5, 64, 20.5), far = spawn(EntityType.f_20501_, 22.5, 64, 20.5);
		ItemStack mask = new ItemStack(Items.f_42472_);
		far.m_8061_(EquipmentSlot.HEAD, mask);
		// Five ticks before the effect; the mask on the far target lets armour wear be counted per
		// hit.
		server.tick(5);
		give(source, TotemssModMobEffects.BURNINGOUTPUT.get(), 100, 1);
		float hit = burn(2, 1.0, 2.0, 3);
		// Two ticks under the effect give one hit and the third tick the second, so hits on a
		// target come no faster than every other tick.
		server.tick(2);
		assertEquals(20f - hit, far.m_21223_(), 1e-4);
		server.tick();
		assertEquals(20f - 2 * hit, far.m_21223_(), 1e-4);
		assertEquals(4, mask.getDamageValue()); // each hit wears worn armour by 2
	}

	@Test
	void ironParticlesBurstTenTimesFollowingTheFlaggedEntity() {
		Zombie z = spawn(EntityType.f_20501_, 20.5, 64, 20.5);
		spawn(EntityType.f_20501_, -20.5, 64, -20.5);
		data(z).m_128379_("ironparticlest", true);
		server.tick();
		// The flag is cleared on the first tick, yet bursts go on below: the sequence runs without
		// it once started.
		assertFalse(data(z).m_128471_("ironparticlest"));
		List<Level.ParticlesSent> bursts = particles("totemss:iron_particles");
		assertEquals(1, bursts.size());
		// The burst sits at the entity's y plus 0.975, half of 1.95.
		assertEquals(64 + 1.95f / 2, bursts.get(0).y(), 1e-4);
		// Moving the entity between bursts shows whether later bursts follow it.
		z.m_6034_(30.5, 64, 20.5);
		server.tick(25);
		// 26 ticks in, nine bursts; by 46 ticks the count stops at ten, the last one at the new x,
		// and every burst is 45 particles at positive x, so none came from the bystander at -20.5.
		assertEquals(9, particles("totemss:iron_particles").size());
		server.tick(20);
		bursts = particles("totemss:iron_particles");
		assertEquals(10, bursts.size());
		assertEquals(30.5, bursts.get(9).x());
		assertTrue(bursts.stream().allMatch(p -> p.count() == 45 && p.x() > 0));
	}

	@Test
	void jackpotGamblingPlaysItsTwentyTwoBurstsOnce() {
		Zombie z = spawn(EntityType.f_20501_, 20.5, 64, 20.5);
		spawn(EntityType.f_20501_, -20.5, 64, -20.5);
		data(z).m_128379_("JackpotGambling", true);
		// 62 ticks give 21 bursts; the 22nd comes within the next 40 ticks and no more follow.
		server.tick(62);
		assertEquals(21, level.particles.size());
		server.tick(40);
		List<Level.ParticlesSent> sent = level.particles;
		// The expected type of each of the 22 bursts in order, with the namespace stripped below.
		String order = "j_torange jptpr jpt_purple jp_tblue j_pgreen jptpr jpt_purple j_pgreen j_torange jp_tblue j_pgreen"
				+ " jpt_purple jptpr jpt_purple j_torange j_pgreen jpt_purple j_torange jp_tblue jptpr jp_tblue j_torange";
		assertEquals(List.of(order.split(" ")), sent.stream().map(p -> p.type().replace("totemss:", "")).toList());
		// Only the last three bursts are checked for size: 35, 25 and 15 particles.
		assertEquals(List.of(35, 25, 15), sent.subList(19, 22).stream().map(Level.ParticlesSent::count).toList());
		assertTrue(sent.stream().allMatch(p -> p.x() == 20.5));
	}

	@Test
	void jackpotGivesItsBuffsAndHealsMobsUndeadTheMost() {
		MobEffect jackpot = TotemssModMobEffects.JACKPOT.get();
		Zombie undead = give(spawn(EntityType.f_20501_, 20.5, 64, 20.5), jackpot, 100, 0);
		IronGolem golem = give(spawn(EntityType.IRON_GOLEM, 30.5, 64, 20.5), jackpot, 100, 0);
		give(player, jackpot, 100, 0);
		Zombie plain = spawn(EntityType.f_20501_, 40.5, 64, 20.5);
		// All four start at 10 health so a tick's healing can be read off directly.
		for (LivingEntity e : List.of(undead, golem, player, plain))
			e.m_21153_(10);
		server.tick();
		// One tick heals the undead zombie by 1.5 and the golem by 0.5, while the unaffected
		// zombie stays at 10.
		assertEquals(11.5f, undead.m_21223_());
		assertEquals(10.5f, golem.m_21223_());
		assertEquals(10f, player.m_21223_()); // not a Mob
		assertEquals(10f, plain.m_21223_());
		// The fifth effect in the list is the one the golem and player get at 255; the undead
		// zombie lacks it, and the golem lacks the zombie's fourth.
		assertEquals(List.of(0, 1, 0, 255, -1), List.of(amp(undead, MobEffects.f_19600_), amp(undead, MobEffects.f_19596_), amp(undead, MobEffects.f_19606_),
				amp(undead, MobEffects.f_19614_), amp(undead, MobEffects.f_19605_)));
		assertEquals(List.of(255, -1), List.of(amp(golem, MobEffects.f_19605_), amp(golem, MobEffects.f_19614_)));
		assertEquals(255, amp(player, MobEffects.f_19605_));
		assertTrue(plain.getActiveEffects().isEmpty());
	}

	@Test
	void jackpotBuffsLapseTheTickAfterJackpotRunsOut() {
		// Jackpot lasts only 3 ticks here.
		Zombie z = give(spawn(EntityType.f_20501_, 20.5, 64, 20.5), TotemssModMobEffects.JACKPOT.get(), 3, 0);
		z.m_21153_(10);
		// Three ticks at 1.5 each: 10 + 3 * 1.5 = 14.5; jackpot is gone but a buff from its last
		// tick remains.
		server.tick(3);
		assertFalse(z.m_21023_(TotemssModMobEffects.JACKPOT.get()));
		assertTrue(z.m_21023_(MobEffects.f_19600_));
		assertEquals(14.5f, z.m_21223_());
		// The fourth tick brings no heal, and the buffs have lapsed with nothing to renew them.
		server.tick();
		assertTrue(z.getActiveEffects().isEmpty());
		assertEquals(14.5f, z.m_21223_());
	}

	@Test
	void jackpotTeleportJumpsToTheMobsTargetOrElseTheNearestLivingEntity() {
		// From the jumper, idle is 20 blocks south, the unnamed zombie 10 east and far sqrt(20² +
		// 10²) ≈ 22.4 away, so the nearest-entity rule picks the one at x 110.5.
		Zombie jumper = spawn(EntityType.f_20501_, 100.5, 64, 100.5), idle = spawn(EntityType.f_20501_, 100.5, 64, 120.5);
		spawn(EntityType.f_20501_, 110.5, 64, 100.5);
		Zombie far = spawn(EntityType.f_20501_, 120.5, 64, 110.5);
		data(jumper).m_128379_("Jackpot Teleport", true);
		server.tick();
		assertFalse(data(jumper).m_128471_("Jackpot Teleport"));
		assertEquals(List.of(110.5, 100.5), List.of(jumper.m_20185_(), jumper.m_20189_()));
		server.tick();
		assertEquals(List.of(110.5, 100.5), List.of(jumper.m_20185_(), jumper.m_20189_())); // once per trigger
		assertEquals(120.5, idle.m_20189_()); // untriggered entities stay put
		// The second trigger uses the tag instead of the flag; far is about 14.1 blocks off while
		// the unnamed zombie now stands on the jumper's spot, so landing on far shows the target
		// wins over nearer entities.
		jumper.addTag("jackpot_teleport");
		jumper.setTarget(far);
		server.tick();
		assertFalse(jumper.m_19880_().contains("jackpot_teleport"));
		assertEquals(List.of(120.5, 110.5), List.of(jumper.m_20185_(), jumper.m_20189_()));
		// The sound count covers both jumps.
		assertEquals(8, level.sounds.stream().filter(s -> s.id().equals("minecraft:f_11852_")).count());
	}

	@Test
	void jackpotTeleportLooksNoFurtherThanThirtyBlocks() {
		// other is 31 blocks east, one past the reach, so the jump falls back to a random point.
		Zombie jumper = spawn(EntityType.f_20501_, 200.5, 64, 200.5), other = spawn(EntityType.f_20501_, 231.5, 64, 200.5);
		data(jumper).m_128379_("Jackpot Teleport", true);
		server.tick();
		// nobody within 30: a random point within 30 on x and z, same height
		assertNotEquals(231.5, jumper.m_20185_());
		assertTrue(Math.abs(jumper.m_20185_() - 200.5) <= 30 && Math.abs(jumper.m_20189_() - 200.5) <= 30);
		// Moved to exactly 30 blocks, other is taken, so the 30-block reach is inclusive.
		jumper.m_6034_(200.5, 64, 200.5);
		other.m_6034_(230.5, 64, 200.5);
		data(jumper).m_128379_("Jackpot Teleport", true);
		server.tick();
		assertEquals(List.of(230.5, 200.5), List.of(jumper.m_20185_(), jumper.m_20189_()));
	}

	/**
	 * NO_AI is completed with 1b or 0b; RING is followed by x, y, z offsets with three decimals, a
	 * radius of 0.3 turned per step: step 0 gives ~0.300 ~2 ~0.000 and step 3 gives ~0.000 ~2
	 * ~0.300, 90 degrees, so 30 degrees a step.
	 */
	private static final String NO_AI = "data merge entity @e[type=!player,limit=1,sort=nearest] {NoAI:",
			RING = "execute at @e[limit=1,sort=nearest,type=!minecraft:armor_stand,type=!totemss:killbox] run particle totemss:critico ";

	@Test
	void knockedEntityIsMarkedOnceStunnedAndFreedThenReArmedAfter170Ticks() {
		Zombie z = spawn(EntityType.f_20501_, 20.5, 64, 20.5), spared = spawn(EntityType.f_20501_, 40.5, 64, 20.5);
		KillboxEntity box = spawn(TotemssModEntities.KILLBOX.get(), 60.5, 64, 20.5);
		// Without knockedValue, execute leaves knocked false.
		KillProcedure.execute(z);
		assertFalse(data(z).m_128471_("knocked")); // not armed yet
		for (Entity e : List.of(z, spared, box, player))
			data(e).m_128379_("knockedValue", true);
		data(spared).m_128379_("unknocked", true);
		for (Entity e : List.of(z, spared, box, player))
			KillProcedure.execute(e);
		assertEquals(List.of(true, false, false, true), List.of(z, spared, box, player).stream().map(e -> data(e).m_128471_("knocked")).toList());
		// The first tick consumes knocked and knockedValue and starts the stun.
		server.tick();
		CompoundTag d = data(z);
		assertEquals(List.of(false, false, true, true), List.of(d.m_128471_("knocked"), d.m_128471_("knockedValue"), d.m_128471_("knockedParticle"), d.m_128471_("knockedNoAI")));
		assertEquals(List.of(10, 10, -1), List.of(amp(z, MobEffects.f_19597_), amp(z, MobEffects.f_19613_), amp(z, MobEffects.f_19603_)));
		assertEquals(60f, z.m_146909_());
		// One NoAI command, run at the zombie's x; the player gets none.
		assertEquals(List.of(20.5), logged(NO_AI + "1b}").stream().map(l -> l.position().f_82479_).toList());
		assertEquals(4, logged(RING + "~0.300 ~2 ~0.000 0 0 0 0 1").size()); // the first ring and step 0, for each
		// a player gets jump and mining fatigue instead of NoAI, and its knockedActive variable
		assertEquals(List.of(128, 10, 10), List.of(amp(player, MobEffects.f_19603_), amp(player, MobEffects.f_19599_), amp(player, MobEffects.f_19597_)));
		assertTrue(vars(player).knockedActive);
		assertFalse(data(player).m_128471_("knockedNoAI"));
		assertTrue(spared.getActiveEffects().isEmpty());
		z.m_146926_(-30); // the ring step forces the pitch back every tick
		server.tick(2);
		assertEquals(60f, z.m_146909_());
		assertEquals(2, logged(RING + "~0.000 ~2 ~0.300 0 0 0 0 1").size()); // i=3: 90 degrees
		// 1 + 2 + 116 = 119 ticks of stun so far: NoAI 0b has not been issued, and it comes on
		// tick 120.
		server.tick(116);
		assertTrue(logged(NO_AI + "0b}").isEmpty());
		server.tick();
		assertEquals(1, logged(NO_AI + "0b}").size());
		assertFalse(data(z).m_128471_("knockedNoAI"));
		// At tick 169 execute still does not mark the zombie; at tick 170 it does, though the test
		// never wrote knockedValue again.
		server.tick(49);
		KillProcedure.execute(z);
		assertFalse(data(z).m_128471_("knocked"));
		server.tick();
		KillProcedure.execute(z);
		assertTrue(data(z).m_128471_("knocked"));
	}

	private boolean molten(int x, int z) {
		Block b = block(x, 63, z);
		return b == Blocks.f_50450_ || b == Blocks.f_49991_;
	}

	@Test
	void magmaticTurnsTheGroundDiscUnderItsCarrierAndRestoresItAfter1200Ticks() {
		// Amplifier 0 gives radius 2 (dx² + dz² ≤ 4), and a one-tick effect is enough to convert
		// the whole disc.
		give(spawn(EntityType.f_20501_, 20.5, 64, 20.5), TotemssModMobEffects.MAGMATIC.get(), 1, 0);
		give(spawn(EntityType.f_20501_, 60.5, 64, 20.5), TotemssModMobEffects.MAGMATIC.get(), 1, 1); // radius 4
		spawn(EntityType.f_20501_, -20.5, 64, -20.5);
		level.m_7731_(new BlockPos(21, 63, 20), Blocks.f_50080_.m_49966_(), 3); // an ignored block
		server.tick();
		for (int dx = -5; dx <= 5; dx++)
			for (int dz = -5; dz <= 5; dz++) {
				int d2 = dx * dx + dz * dz;
				// The cell at (1, 0) holds the ignored block, checked on its own below.
				if (dx != 1 || dz != 0)
					assertEquals(d2 <= 4, molten(20 + dx, 20 + dz), dx + "," + dz);
				assertEquals(d2 <= 16, molten(60 + dx, 20 + dz), dx + "," + dz);
			}
		assertEquals(Blocks.f_50080_, block(21, 63, 20));
		assertEquals(Blocks.STONE, block(-21, 63, -21));
		// before the restore one molten block is mined and another is mined and built again
		level.m_7731_(new BlockPos(62, 63, 20), Blocks.f_50016_.m_49966_(), 3);
		level.m_7731_(new BlockPos(58, 63, 20), Blocks.f_50080_.m_49966_(), 3);
		// 1 + 1198 = 1199 ticks: still molten; the restore comes on tick 1200.
		server.tick(1198);
		assertTrue(molten(60, 24));
		server.tick();
		for (int dx = -5; dx <= 5; dx++)
			for (int dz = -5; dz <= 5; dz++)
				for (int x : new int[] { 20, 60 }) {
					// Cells changed since the melt are not overwritten: the mined cell at x 62
					// stays air, and x 21 (ignored) and x 58 (rebuilt) keep their block, while
					// every other cell goes back to stone.
					Block kept = x + dx == 62 && dz == 0 ? Blocks.f_50016_ : (x + dx == 21 || x + dx == 58) && dz == 0 ? Blocks.f_50080_ : Blocks.STONE;
					assertEquals(kept, block(x + dx, 63, 20 + dz));
					assertEquals(Blocks.f_50016_, block(x + dx, 64, 20 + dz)); // fire above lasted 100 ticks
				}
	}

	private List<ArmorStand> stands() {
		return level.getAllEntities().stream().filter(e -> e instanceof ArmorStand).map(e -> (ArmorStand) e).toList();
	}

	@Test
	void meteoricSpawnsATaggedStandAndLaunchesATargetedMeteorAtIt() {
		Zombie z = give(spawn(EntityType.f_20501_, 20.5, 64, 20.5), TotemssModMobEffects.METEORIC.get(), 2000, 0);
		spawn(EntityType.f_20501_, -20.5, 64, -20.5);
		server.tick();
		// Exactly one stand, so the bystander got none.
		assertEquals(1, stands().size());
		ArmorStand stand = stands().get(0);
		double dx = stand.m_20185_() - 20.5, dz = stand.m_20189_() - 20.5, up = stand.m_20186_() - 64, r = Math.sqrt(dx * dx + dz * dz);
		// The stand is 15 to 50 blocks away horizontally and 15 to 25 above the carrier.
		assertTrue(r >= 15 && r <= 50 && up >= 15 && up <= 25, r + " " + up);
		// The tag is mtgt_ plus the carrier's UUID with dashes turned into underscores.
		assertEquals("mtgt_" + z.m_20148_().toString().replace("-", "_"), data(stand).m_128461_("mtgt_uuid"));
		assertTrue(data(stand).m_128471_("meteor_launched") && stand.isInvisible());
		// The carrier keeps the stand's x and z; the pause tests use this to tell a new run from
		// the old one.
		assertEquals(List.of(stand.m_20185_(), stand.m_20189_()), List.of(data(z).m_128459_("meteoric_last_sx"), data(z).m_128459_("meteoric_last_sz")));
		List<MeteorManagerProcedure.MeteorData> meteors = new ArrayList<>();
		MeteorManagerProcedure.snapshot().forEach(meteors::add);
		assertEquals(1, meteors.size());
		MeteorManagerProcedure.MeteorData md = meteors.get(0);
		assertEquals(stand.m_20148_(), md.targetEntity);
		// The meteor falls toward the stand from a base 140 to 180 blocks above the carrier.
		assertTrue(md.motionY < 0 && md.baseY >= 64 + 140 && md.baseY < 64 + 180, "" + md.baseY);
		for (int i = 0; i < 8; i++) {
			// The bits of i pick a corner of a 2x2x2 cube: bit 0 adds to x, bit 1 to z, bit 2 to
			// y; i = 5 checks (baseX + 1, baseY + 1, baseZ).
			Block b = block(md.baseX + (i & 1), md.baseY + (i >> 2), md.baseZ + (i >> 1 & 1));
			assertTrue(b == Blocks.f_50450_ || b == Blocks.f_50134_, b.toString());
		}
	}

	@Test
	void meteoricRunsAgainOnlyAfterItsTwoHundredTickPause() {
		Zombie z = give(spawn(EntityType.f_20501_, 20.5, 64, 20.5), TotemssModMobEffects.METEORIC.get(), 2000, 0);
		server.tick();
		double firstX = data(z).m_128459_("meteoric_last_sx");
		// 1 + 198 = 199 ticks: still paused.
		server.tick(198);
		assertTrue(data(z).m_128471_("meteoric_disabled"));
		// Tick 200 ends the pause without a new run, so sx is unchanged; tick 201 runs again and
		// pauses again.
		server.tick();
		assertFalse(data(z).m_128471_("meteoric_disabled"));
		assertEquals(firstX, data(z).m_128459_("meteoric_last_sx"));
		server.tick();
		assertTrue(data(z).m_128471_("meteoric_disabled"));
		assertNotEquals(firstX, data(z).m_128459_("meteoric_last_sx"));
	}

	@Test
	void meteoricPauseEndsEvenWhenTheJobEndingItIsLost() throws ReflectiveOperationException {
		Zombie z = give(spawn(EntityType.f_20501_, 20.5, 64, 20.5), TotemssModMobEffects.METEORIC.get(), 2000, 0);
		server.tick();
		double firstX = data(z).m_128459_("meteoric_last_sx");
		// The queued job that ends the pause is dropped; sx still changes within tick 202.
		loseQueuedWork();
		server.tick(198);
		assertEquals(firstX, data(z).m_128459_("meteoric_last_sx"));
		server.tick(3);
		assertNotEquals(firstX, data(z).m_128459_("meteoric_last_sx"));
	}

	@Test
	void solarGraceSetsSubarAndItsBuffsByTimeOfDay() {
		Zombie z = give(spawn(EntityType.f_20501_, 20.5, 64, 20.5), TotemssModMobEffects.SOLARGRACE.get(), 2000, 0);
		Zombie plain = spawn(EntityType.f_20501_, -20.5, 64, -20.5);
		level.setDayTime(6099); // the entity ticks at 6100, the noon band
		server.tick();
		// The noon band sets Subar to 4 and gives the amplifiers listed below.
		assertEquals(4.0, mapVars().Subar);
		assertEquals(List.of(3, 4, 2, 1, 1, 0), List.of(amp(z, MobEffects.f_19606_), amp(z, MobEffects.f_19600_), amp(z, TotemssModMobEffects.BURNINGOUTPUT.get()),
				amp(z, TotemssModMobEffects.MAGMATIC.get()), amp(z, MobEffects.f_19596_), amp(z, MobEffects.f_19607_)));
		assertEquals(4, z.m_21124_(MobEffects.f_19606_).m_19557_()); // 5 ticks, one counted down
		assertTrue(plain.getActiveEffects().isEmpty());
	}

	@Test
	void solarGraceBandsTurnAtTwoThousandAndRainZeroesSubar() {
		Zombie z = give(spawn(EntityType.f_20501_, 20.5, 64, 20.5), TotemssModMobEffects.SOLARGRACE.get(), 2000, 0);
		// The tick at 1999 lands in band 1 and the one at 2000 in band 2; in these two bands
		// burning output's amplifier is one below Subar.
		level.setDayTime(1998);
		server.tick();
		assertEquals(1.0, mapVars().Subar);
		assertEquals(0, amp(z, TotemssModMobEffects.BURNINGOUTPUT.get()));
		server.tick();
		assertEquals(2.0, mapVars().Subar);
		assertEquals(1, amp(z, TotemssModMobEffects.BURNINGOUTPUT.get()));
		// Ticks at 22999 and 23000 straddle the next turn: Subar 0, then 1.
		level.setDayTime(22998);
		server.tick();
		assertEquals(0.0, mapVars().Subar);
		server.tick();
		assertEquals(1.0, mapVars().Subar);
		// Six rainy ticks zero Subar, and the buffs, each only a few ticks long, have all lapsed,
		// leaving solar grace alone.
		level.setRaining(true);
		server.tick(6);
		assertEquals(0.0, mapVars().Subar);
		assertEquals(List.of(TotemssModMobEffects.SOLARGRACE.get()), z.getActiveEffects().stream().map(MobEffectInstance::m_19544_).toList());
	}

	@Test
	void sunRingsShowForTwoTicksFromEachHourMark() {
		give(spawn(EntityType.f_20501_, 20.5, 64, 20.5), TotemssModMobEffects.SOLARGRACE.get(), 2000, 0);
		spawn(EntityType.f_20501_, -20.5, 64, -20.5);
		level.setRaining(true); // keeps solar grace from adding burning output's own particles
		level.setDayTime(1998);
		server.tick();
		// The tick at 1999 sends nothing.
		assertTrue(level.particles.isEmpty() && level.sounds.isEmpty());
		server.tick(2); // 2000 and 2001: level 2, rings of 30 at 1.0 and 40 at 1.3
		// Two ticks of 70 particles each: 140, with 2 × 30 = 60 on the 1.0 ring.
		assertEquals(140, level.particles.size());
		for (Level.ParticlesSent p : level.particles) {
			double r = Math.hypot(p.x() - 20.5, p.z() - 20.5);
			assertTrue(Math.abs(r - 1.0) < 1e-9 || Math.abs(r - 1.3) < 1e-9, "" + r);
			assertEquals(64.12, p.y(), 1e-9);
		}
		assertEquals(60, level.particles.stream().filter(p -> Math.abs(Math.hypot(p.x() - 20.5, p.z() - 20.5) - 1.0) < 1e-9).count());
		// One sound per tick, each at volume 1.2.
		assertEquals(List.of(1.2f, 1.2f), level.sounds.stream().map(Level.SoundPlayed::volume).toList());
		// The tick at 2002 adds nothing.
		server.tick();
		assertEquals(140, level.particles.size());
	}

	@Test
	void endermanGraceBlinksThirtyTimesAndStrikesItsFirstTargetHalfway() {
		Zombie z = spawn(EntityType.f_20501_, 100.5, 64, 100.5), idle = spawn(EntityType.f_20501_, 140.5, 64, 100.5);
		IronGolem target = spawn(EntityType.IRON_GOLEM, 100.5, 64, 100.5);
		// At 100 health the strike shows as a drop to 50.
		target.m_21051_(Attributes.f_22276_).m_22100_(100);
		target.m_21153_(100);
		data(z).m_128379_("EndermanGrace", true);
		data(z).m_128347_("teleportRadius", 1.0); // short blinks keep the target within reach
		// Runs come every other tick, so tick 2 is run 1.
		server.tick(2);
		assertTrue(data(z).m_128471_("EndermanTeleportActive"));
		assertEquals(1.0, data(z).m_128459_("teleportRunsDone"));
		assertEquals(target.m_20148_().toString(), data(z).m_128461_("EndermanTargetUUID"));
		assertTrue(Math.hypot(z.m_20185_() - 100.5, z.m_20189_() - 100.5) <= 1.0);
		// Through tick 29 the target is untouched; tick 30 is run 15 of 30, the strike.
		server.tick(27);
		assertEquals(100f, target.m_21223_());
		server.tick();
		assertEquals(50f, target.m_21223_());
		assertTrue(target.m_21023_(TotemssModMobEffects.IMPACTADO.get()) && target.m_21023_(TotemssModMobEffects.ADAMAGE.get()));
		assertTrue(Math.hypot(target.m_20184_().f_82479_, target.m_20184_().f_82481_) > 5 && target.m_20184_().f_82480_ > 0); // flung away
		// Tick 59 is still active; tick 60 ends the 30th run and removes both counters.
		server.tick(29);
		assertTrue(data(z).m_128471_("EndermanTeleportActive"));
		server.tick();
		assertFalse(data(z).m_128471_("EndermanTeleportActive"));
		assertFalse(data(z).m_128441_("teleportRunsDone") || data(z).m_128441_("EndermanTargetUUID"));
		// The idle zombie never moved and the target is not struck a second time.
		assertEquals(140.5, idle.m_20185_());
		assertEquals(50f, target.m_21223_());
	}

	@Test
	void golemBuildBuffsEachIronGolemOnceAndEndsAfter3600Ticks() {
		IronGolem golem = spawn(EntityType.IRON_GOLEM, 20.5, 64, 20.5);
		Zombie z = spawn(EntityType.f_20501_, -20.5, 64, -20.5);
		mapVars().GolemBuild = true;
		// The first tick flags only the golem.
		server.tick();
		assertTrue(data(golem).m_128471_("GolemPush") && data(golem).m_128471_("Gonetime"));
		assertFalse(data(z).m_128471_("GolemPush") || data(z).m_128471_("Gonetime"));
		// Effects arrive on tick 20, not 19.
		server.tick(18);
		assertTrue(golem.getActiveEffects().isEmpty());
		server.tick();
		for (MobEffect e : List.of(MobEffects.f_19596_, MobEffects.f_19600_, MobEffects.f_19606_, MobEffects.f_19605_))
			assertEquals(3600, golem.m_21124_(e).m_19557_());
		assertTrue(z.getActiveEffects().isEmpty());
		// 1 + 18 + 1 + 3579 = 3599 ticks: the build still holds; tick 3600 ends it.
		server.tick(3579);
		assertTrue(mapVars().GolemBuild);
		server.tick();
		assertFalse(mapVars().GolemBuild || data(golem).m_128471_("Gonetime"));
		// a new build starts a new window; no reset left over from the first one ends it
		mapVars().GolemBuild = true;
		server.tick(2);
		assertTrue(mapVars().GolemBuild && data(golem).m_128471_("Gonetime"));
	}

	@Test
	void golemTriggersAgainAfterItsWindowEvenWhenItsResetIsLost() throws ReflectiveOperationException {
		IronGolem golem = spawn(EntityType.IRON_GOLEM, 20.5, 64, 20.5);
		mapVars().GolemBuild = true;
		server.tick();
		// The queued reset is dropped and GolemPush is cleared by hand; at tick 3599 it is still
		// clear, and by 3602 the golem is pushed again.
		loseQueuedWork();
		data(golem).m_128379_("GolemPush", false);
		server.tick(3598);
		assertFalse(data(golem).m_128471_("GolemPush"));
		server.tick(3);
		assertTrue(data(golem).m_128471_("GolemPush"));
	}

	@Test
	void putWaterFillsTheLowestAirCellBelowForTwentyTicks() {
		// grounded stands on stone at 63; floating is six blocks up.
		LivingEntity grounded = spawn(EntityType.f_20501_, 20.5, 64, 20.5), floating = spawn(EntityType.f_20501_, 30.5, 70, 20.5);
		spawn(EntityType.f_20501_, 40.5, 64, 20.5);
		// a block in its own cell (here water) is left as it is
		LivingEntity inWater = spawn(EntityType.f_20501_, 50.5, 64, 20.5);
		level.m_7731_(new BlockPos(50, 64, 20), Blocks.f_49990_.m_49966_(), 3);
		for (LivingEntity e : List.of(grounded, floating, inWater)) {
			e.m_20242_(true);
			data(e).m_128379_("putwater", true);
		}
		server.tick();
		assertFalse(data(grounded).m_128471_("putwater"));
		// One sound per flagged entity, half a block above its y, including inWater, whose cell is
		// left as it is.
		assertEquals(List.of("minecraft:ambient.underwater.enter 64.5", "minecraft:ambient.underwater.enter 70.5", "minecraft:ambient.underwater.enter 64.5"), level.sounds.stream().map(p -> p.id() + " " + p.y()).toList());
		// For floating, water lands at 64, the lowest air cell over the stone, with 65 still air;
		// the unflagged zombie at 40 gets none.
		assertEquals(List.of(Blocks.f_49990_, Blocks.f_49990_, Blocks.f_50016_, Blocks.f_50016_), List.of(block(20, 64, 20), block(30, 64, 20), block(30, 65, 20), block(40, 64, 20)));
		// 1 + 18 = 19 ticks: water still there; tick 20 removes it, while the water placed by hand
		// at 50 stays.
		server.tick(18);
		assertEquals(Blocks.f_49990_, block(30, 64, 20));
		server.tick();
		assertEquals(List.of(Blocks.f_50016_, Blocks.f_50016_, Blocks.f_49990_), List.of(block(20, 64, 20), block(30, 64, 20), block(50, 64, 20)));
	}

	@Test
	void putWaterReachesFiftyBlocksDownAndNoFurther() {
		// From 114, cell 64 is 50 down; from 115 it would be 51.
		LivingEntity reach = spawn(EntityType.f_20501_, 20.5, 114, 20.5), tooHigh = spawn(EntityType.f_20501_, 30.5, 115, 20.5);
		for (LivingEntity e : List.of(reach, tooHigh)) {
			e.m_20242_(true);
			data(e).m_128379_("putwater", true);
		}
		server.tick();
		assertEquals(Blocks.f_49990_, block(20, 64, 20));
		for (int y = 64; y < 115; y++)
			assertEquals(Blocks.f_50016_, block(30, y, 20));
	}

	@Test
	void underearthBreaksTheThreeByThreeUnderItsEntityOnceSparingProtectedBlocks() {
		LivingEntity z = spawn(EntityType.f_20501_, 20.5, 64, 20.5);
		spawn(EntityType.f_20501_, 40.5, 64, 20.5);
		z.m_20242_(true);
		level.m_7731_(new BlockPos(21, 63, 21), Blocks.f_50752_.m_49966_(), 3);
		data(z).m_128379_("Underearth", true);
		server.tick();
		assertFalse(data(z).m_128471_("Underearth"));
		for (int dx = -2; dx <= 2; dx++)
			for (int dz = -2; dz <= 2; dz++) {
				// The 3x3 at y 63 is broken except the protected corner at (1, 1); the ring around
				// it stays stone.
				boolean inside = Math.abs(dx) <= 1 && Math.abs(dz) <= 1;
				assertEquals(dx == 1 && dz == 1 ? Blocks.f_50752_ : inside ? Blocks.f_50016_ : Blocks.STONE, block(20 + dx, 63, 20 + dz), dx + "," + dz);
			}
		// Eight drops, one per broken block.
		assertEquals(8, level.getAllEntities().stream().filter(e -> e instanceof ItemEntity).count());
		z.m_6034_(20.5, 63, 20.5); // a second pass would now break the layer below
		server.tick();
		// The flag was cleared by the first pass, so the layer below and the bystander's ground
		// stay stone.
		assertEquals(Blocks.STONE, block(20, 62, 20));
		assertEquals(Blocks.STONE, block(40, 63, 20));
	}
}
