package net.mcreator.totemss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.DoubleConsumer;

import org.junit.jupiter.api.Test;

import net.mcreator.totemss.init.TotemssModMobEffects;
import net.mcreator.totemss.procedures.MeteorManagerProcedure;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.ForgeRegistries;

/** The world handlers: the mob-rate spawners and the meteor controller (level tick), the water drop (fall), the totem spawn (join), nice try (login). */
class WorldHandlersTest extends GameTestBase {
	/**
	 * Every mob of the type in the level counts, including ones left from before, so callers
	 * remove earlier mobs first.
	 */
	private List<Mob> mobsAfter(Class<? extends Mob> type, int ticks) {
		server.tick(ticks);
		return level.getAllEntities().stream().filter(type::isInstance).map(Mob.class::cast).toList();
	}

	/** At rate 4 at night the spawner puts persistent mobs on the ground 5 to 40 blocks out; none by day in clear weather, none at rate 0. */
	private void checkSpawner(Class<? extends Mob> type, DoubleConsumer rate) {
		rate.accept(4);
		level.setDayTime(1000);
		assertEquals(List.of(), mobsAfter(type, 100));
		// 18000 is midnight, when the night rule applies.
		level.setDayTime(18000);
		rate.accept(0);
		assertEquals(List.of(), mobsAfter(type, 100));
		rate.accept(4);
		// a 25% roll each tick: 120 ticks all but surely spawn some, and some closer than the 30 of lower rates
		List<Mob> spawned = mobsAfter(type, 120);
		// The 30-block ring of lower rates can come no closer than 30 - 0.71 = 29.29, so a mob
		// under 29 shows the 5-block ring of rate 4.
		assertTrue(spawned.stream().anyMatch(m -> distance(m) < 29));
		for (Mob m : spawned)
			assertRing(m, 5, 40, true);
	}

	private double distance(Mob m) {
		return Math.hypot(m.m_20185_() - player.m_20185_(), m.m_20189_() - player.m_20189_());
	}

	private void assertRing(Mob m, double min, double max, boolean persistent) {
		// the mob stands at the centre of the block of the point drawn, at most 0.71 from it
		double d = distance(m);
		// 0.71 covers half a block's diagonal: √(0.5² + 0.5²) ≈ 0.707.
		assertTrue(d > min - 0.71 && d < max + 0.71, "distance " + d);
		// Mobs are expected on the ground surface, at 64 in this level.
		assertEquals(64.0, m.m_20186_());
		assertEquals(persistent, m.isPersistenceRequired());
	}

	@Test
	void zombierateSpawnsZombiesAtNightOrInBadWeather() {
		checkSpawner(Zombie.class, r -> mapVars().Zombierate = r);
		// Clears the spawner's zombies so the checks below see only new ones.
		level.getAllEntities().stream().filter(Zombie.class::isInstance).forEach(Entity::m_146870_);
		// a rate above 4 spawns nothing
		mapVars().Zombierate = 5;
		assertEquals(List.of(), mobsAfter(Zombie.class, 100));
		// rate 1 by day in the rain: 30 to 70 blocks out, and they may despawn
		mapVars().Zombierate = 1;
		level.setDayTime(1000);
		level.setRaining(true);
		// More ticks than the 120 at rate 4, which leaves room for a lower rate to spawn some.
		List<Mob> spawned = mobsAfter(Zombie.class, 400);
		assertFalse(spawned.isEmpty());
		for (Mob m : spawned)
			assertRing(m, 30, 70, false);
	}

	@Test
	void skeletonrateSpawnsSkeletonsAtNight() {
		checkSpawner(Skeleton.class, r -> mapVars().Skeletonrate = r);
	}

	@Test
	void spiderateSpawnsSpidersAtNight() {
		checkSpawner(Spider.class, r -> mapVars().Spiderate = r);
	}

	@Test
	void witchrateSpawnsWitchesAtNight() {
		checkSpawner(Witch.class, r -> mapVars().Witchrate = r);
	}

	@Test
	void meteorControllerSendsAMeteorAtAnAshenMobAndItStrikes() {
		Zombie target = spawn(EntityType.f_20501_, 20.5, 64, 0.5);
		target.m_7292_(new MobEffectInstance(TotemssModMobEffects.ASHES.get(), 400, 0));
		// Placed 8 blocks from the target with 1 health, so the impact's explosion kills the
		// player.
		player.m_6034_(28.5, 64, 0.5);
		player.m_21153_(1);
		// the scan every 20 ticks takes the Ashes away and sends a meteor at it from far above
		server.tick(20);
		assertFalse(target.m_21023_(TotemssModMobEffects.ASHES.get()));
		MeteorManagerProcedure.MeteorData meteor = null;
		for (MeteorManagerProcedure.MeteorData md : MeteorManagerProcedure.snapshot())
			if (target.m_20148_().equals(md.targetEntity))
				meteor = md;
		assertNotNull(meteor);
		assertTrue(meteor.posY >= 204, "start height " + meteor.posY);
		// This stops at the first explosion; if none comes in 400 ticks, get(0) below throws.
		for (int i = 0; i < 400 && level.explosions.isEmpty(); i++)
			server.tick();
		// the impact: an explosion of 10 where it struck, and the meteor is gone
		Level.Explosion boom = level.explosions.get(0);
		assertEquals(10f, boom.radius());
		assertTrue(Math.hypot(boom.x() - target.m_20185_(), boom.z() - target.m_20189_()) < 4, boom.toString());
		for (MeteorManagerProcedure.MeteorData md : MeteorManagerProcedure.snapshot())
			assertTrue(md != meteor);
		// its target is left at 1 health, stunned, in a crater
		assertEquals(1f, target.m_21223_());
		assertTrue(target.m_21023_(TotemssModMobEffects.IMPACTADO.get()));
		assertTrue(level.m_8055_(BlockPos.m_274561_(boom.x(), boom.y(), boom.z())).m_60795_());
		// a player it kills dies, and is not taken out of the level
		assertEquals(0f, player.m_21223_());
		assertFalse(player.m_213877_());
	}

	@Test
	void landingMobGetsAWaterDropOnlyWhenMobwaterdropIsOn() throws InterruptedException {
		// Without the flag, a 16-block fall (80 to 64) costs health and leaves no water.
		Zombie dry = spawn(EntityType.f_20501_, 5.5, 80, 0.5);
		server.tick(40);
		assertTrue(dry.m_20096_());
		assertTrue(dry.m_21223_() < 20);
		assertTrue(level.m_8055_(new BlockPos(5, 64, 0)).m_60795_());

		mapVars().MOBwaterdrop = true;
		Zombie wet = spawn(EntityType.f_20501_, 10.5, 80, 0.5);
		// and a cave whose floor is below height zero
		for (int y = -9; y <= -2; y++)
			level.m_7731_(new BlockPos(15, y, 0), Blocks.f_50016_.m_49966_(), 3);
		// Lands at -9 on the cave floor, so the water must go at the landing block even at a
		// negative height.
		Zombie deep = spawn(EntityType.f_20501_, 15.5, -2, 0.5);
		player.m_6034_(0.5, 80, 0.5);
		// The player falls from 80 as well, to show that players get no water drop.
		player.setOnGround(false);
		server.tick(40);
		// the fall is cancelled: no damage, a water source where it landed; a player gets none
		assertTrue(wet.m_20096_());
		assertEquals(20f, wet.m_21223_());
		assertEquals(Blocks.f_49990_, level.m_8055_(new BlockPos(10, 64, 0)).m_60734_());
		assertEquals(20f, deep.m_21223_());
		assertEquals(Blocks.f_49990_, level.m_8055_(new BlockPos(15, -9, 0)).m_60734_());
		assertTrue(player.m_21223_() < 20);
		assertTrue(level.m_8055_(new BlockPos(0, 64, 0)).m_60795_());
		// the water goes on the first tick 500 ms after
		Thread.sleep(520);
		server.tick();
		assertTrue(level.m_8055_(new BlockPos(10, 64, 0)).m_60795_());
	}

	@Test
	void mobJoiningTheLevelGetsTotemsWhenTotemmobIsOn() {
		List<Commands.Logged> log = server.m_129892_().log;
		Zombie plain = spawn(EntityType.f_20501_, 3.5, 64, 0.5);
		assertEquals(List.of(), log);
		assertFalse(plain.getPersistentData().m_128471_("TotemAssigned"));

		mapVars().Totemmob = true;
		// Another player logging in must run no totem commands.
		server.m_6846_().login("Other", 0);
		assertEquals(List.of(), log);
		int lines = 0;
		for (int i = 0; i < 5; i++) {
			Zombie z = spawn(EntityType.f_20501_, 3.5 + i, 64, 5.5);
			assertTrue(z.getPersistentData().m_128471_("TotemAssigned"));
			// Matches this mob's commands by its position: x differs for each of the five, z is
			// 5.5 for all.
			List<Commands.Logged> own = log.stream().filter(l -> l.position().f_82479_ == z.m_20185_() && l.position().f_82481_ == 5.5).toList();
			// one or two picks, each a registered totem put in a free hand ("normal" is no item: skipped)
			assertTrue(own.size() <= 2);
			for (Commands.Logged l : own) {
				assertTrue(l.command().matches("item replace entity @s weapon\\.(mainhand|offhand) with totemss:[a-z_]+"), l.command());
				assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation(l.command().substring(l.command().lastIndexOf(' ') + 1))));
			}
			lines += own.size();
			// rejoining (unloaded and loaded again) does not roll again
			level.removeEntity(z);
			level.m_7967_(z);
			assertEquals(lines, log.size());
		}
		// Over five mobs, at least one pick is expected to give an item.
		assertTrue(lines > 0);
	}

	@Test
	void loginWithALeftoverScreamerScreenClearsItAndSetsScreamer() {
		var v = vars(player);
		// the first login found no leftover screen
		assertFalse(v.Screamer);
		// LeftCount goes up by one at each login.
		double logins = mapVars().LeftCount;
		v.Scpscreen2 = true;
		v.DarknessScreen = true;
		v.ScaryCD = true;
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		assertTrue(v.Screamer);
		assertFalse(v.Scpscreen1 || v.Scpscreen2 || v.Scpscreen3 || v.OnScream || v.DarknessScreen || v.ScaryCD);
		assertEquals(logins + 1, mapVars().LeftCount);
		// CNchangeLcount, false at login, is set 250 ticks later
		server.tick(248);
		assertFalse(mapVars().CNchangeLcount);
		server.tick(2);
		assertTrue(mapVars().CNchangeLcount);
	}
}
