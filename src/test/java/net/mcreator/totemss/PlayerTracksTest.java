/*
 * Runs the player's per-tick tracks through server ticks and checks the flags, particles and
 * sounds they leave behind. The screamer tests set Screamer, OnScream and the stage flags, read
 * the chain of stage flags by reflection through chainFlags, and wait for a single creature
 * particle. route and assertLooksAt then classify where that particle sits relative to the player
 * and whether the player's look points at it. The other tests cover the ScreamFaces cooldown,
 * clearing DualTotemAnim, the knocked facing lock and the order of the reinforced layouts. Tests
 * that need several random rounds call startServer for fresh state each round.
 */
package net.mcreator.totemss;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.mcreator.totemss.init.TotemssModMobEffects;
import net.mcreator.totemss.network.TotemssModVariables.PlayerVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.world.level.Level.ParticlesSent;
import net.minecraft.world.level.Level.SoundPlayed;

/** The player-tick tracks: the screamer chain, ScreamTrack, the dual-totem animation, knocked and reinforced. */
class PlayerTracksTest extends GameTestBase {
	/**
	 * Stage-name prefixes: ScreamerAct is a single flag, and each other entry expands to four
	 * flags suffixed 1 to 4, so chainFlags reads 13 fields.
	 */
	private static final String[] CHAIN = {"ScreamerAct", "ScreamerActC", "ScreamerFace1C", "ScreamerActPX1C"};

	/**
	 * Reads a public boolean field by name; a missing or renamed field throws, which fails the
	 * test instead of skipping the flag.
	 */
	private static boolean flag(PlayerVariables v, String name) throws ReflectiveOperationException {
		return PlayerVariables.class.getField(name).getBoolean(v);
	}

	/** Names of the screamer-chain flags that are set. */
	private static List<String> chainFlags(PlayerVariables v) throws ReflectiveOperationException {
		// The result keeps CHAIN order, then suffix order; for example, only ScreamerFace1C2 being
		// set gives [ScreamerFace1C2]. f + 1 is string concatenation, so "ScreamerActC" + 1 names
		// ScreamerActC1.
		List<String> set = new ArrayList<>();
		for (String f : CHAIN)
			for (String n : f.equals("ScreamerAct") ? List.of(f) : List.of(f + 1, f + 2, f + 3, f + 4))
				if (flag(v, n))
					set.add(n);
		return set;
	}

	private List<ParticlesSent> creatures() {
		// The last character of the particle type is the case digit that the case test decodes.
		return level.particles.stream().filter(p -> p.type().startsWith("totemss:creature_")).toList();
	}

	private List<SoundPlayed> cracks() {
		return level.sounds.stream().filter(s -> s.id().equals("totemss:crack")).toList();
	}

	/** "face" or "px" from where the particle of case k sits around the player, failing on any other place. */
	private String route(ParticlesSent p, int k) {
		// Offsets are compared exactly, so positions must land on exact values. For example, case
		// 1 at (5, 1.5, -5) is face because d is 5 and |dz| equals d. Case 2 at (7, 1.5, 0) is
		// face through the dx > 0, dz == 0 branch. Case 4 at (6, 7.5, 6) fails the face test and
		// passes the px test because dy is d + 1.5.
		double dx = p.x() - player.m_20185_(), dy = p.y() - player.m_20186_(), dz = p.z() - player.m_20189_();
		double d = Math.abs(dx);
		if (dy == 1.5 && d == Math.rint(d) && d >= 1 && d <= 15
				&& (k == 2 || k == 3 ? dx > 0 && dz == 0 : Math.abs(dz) == d))
			return "face";
		// Any offset that is neither a face nor a px placement fails here rather than falling
		// through.
		assertTrue(Math.abs(dz) == d && (d == 4 || d == 6 || d == 8) && dy == d + 1.5, "particle at " + p);
		return "px";
	}

	/** The player's look (from yaw/pitch) points from its eyes at p. */
	private void assertLooksAt(ParticlesSent p) {
		double dx = p.x() - player.m_20185_(), dy = p.y() - player.m_20188_(), dz = p.z() - player.m_20189_();
		double yaw = Math.toRadians(player.m_146908_()), pitch = Math.toRadians(player.m_146909_());
		// The look vector (-sin yaw cos pitch, -sin pitch, cos yaw cos pitch) is dotted with the
		// offset, and dividing by the offset's length gives the cosine of the angle between them,
		// which must be 1 within 1e-4. For example, yaw 0 and pitch 0 look along +z, so a particle
		// straight ahead on +z gives exactly 1.
		double dot = -Math.sin(yaw) * Math.cos(pitch) * dx - Math.sin(pitch) * dy + Math.cos(yaw) * Math.cos(pitch) * dz;
		assertEquals(1, dot / Math.sqrt(dx * dx + dy * dy + dz * dz), 1e-4, "look at " + p);
	}

	/** The horizontal step (x, z), each -1, 0 or 1, the player's yaw faces. */
	private int[] facing() {
		// Dividing by the larger component and rounding maps each yaw to one of eight steps. Yaw 0
		// gives (0, 1), yaw 45 gives (-0.707 / 0.707, 0.707 / 0.707), which is (-1, 1), and yaw
		// 22.5 gives lx / m = -0.414, which rounds to 0, so (0, 1).
		double yaw = Math.toRadians(player.m_146908_()), lx = -Math.sin(yaw), lz = Math.cos(yaw);
		double m = Math.max(Math.abs(lx), Math.abs(lz));
		return new int[] {(int) Math.round(lx / m), (int) Math.round(lz / m)};
	}

	@Test
	void screamerQueuesOneActBetweenOneSecondAndTenMinutes() {
		server.tick();
		assertFalse(vars(player).OnScream, "Screamer unset: nothing starts");
		vars(player).Screamer = true;
		server.tick();
		assertTrue(vars(player).OnScream);
		// t counts ticks since OnScream was set; 20 ticks is one second and the 12000 cap is ten
		// minutes.
		int t = 1;
		while (!vars(player).ScreamerAct && t < 12000) {
			server.tick();
			t++;
		}
		assertTrue(vars(player).ScreamerAct && t >= 20, "act after " + t + " ticks");
		// OnScream stays set, so no second act was queued while the first was pending.
		vars(player).ScreamerAct = false;
		// A further 12000 ticks with OnScream still set must not queue a second act.
		for (int i = 0; i < 12000; i++) {
			server.tick();
			assertFalse(vars(player).ScreamerAct, "second act at tick " + i);
		}
	}

	@Test
	void actPicksOneCaseWhichRoutesToOneFaceOrPxRound() throws Exception {
		Set<String> seen = new HashSet<>();
		// The case and route are chosen at random, so up to 400 fresh servers are tried until all
		// eight combinations (four cases by two routes) have appeared.
		for (int round = 0; round < 400 && seen.size() < 8; round++) {
			startServer();
			PlayerVariables v = vars(player);
			// Setting all three flags starts the round at the act stage itself.
			v.Screamer = v.OnScream = v.ScreamerAct = true;
			List<String> held = new ArrayList<>();
			// Each tick may hold at most one stage flag, and the stages seen are collected until
			// the creature appears, within four ticks.
			for (int t = 0; t < 4 && creatures().isEmpty(); t++) {
				server.tick();
				List<String> set = chainFlags(v);
				assertTrue(set.size() <= 1, "one stage at a time: " + set);
				held.addAll(set);
			}
			assertEquals(1, creatures().size());
			ParticlesSent p = creatures().get(0);
			int k = p.type().charAt(p.type().length() - 1) - '0';
			// Every stage held must belong to case k; for k = 3, ScreamerActC3 and ScreamerFace1C3
			// both end with "C3".
			assertTrue(held.stream().allMatch(n -> n.equals("ScreamerAct") || n.endsWith("C" + k)), held + " for " + p);
			assertEquals(List.of(), chainFlags(v));
			assertFalse(v.Screamer || v.OnScream);
			// Three more ticks must not add a second creature.
			server.tick(3);
			assertEquals(1, creatures().size());
			// Records pairs such as "face2" or "px4".
			seen.add(route(p, k) + k);
		}
		assertEquals(8, seen.size(), "cases and routes seen: " + seen);
	}

	/** Rounds of flag+k (k = 1..4) until one re-arms Screamer at tick 20; each round fires once, at once. */
	private void rounds(String flag, String route) throws Exception {
		for (int k = 1; k <= 4; k++) {
			boolean rearmed = false;
			// rearmed comes only from the check on the twentieth tick, so a round that does not
			// re-arm is retried on a fresh server; the test fails only if none of 400 rounds
			// re-arms.
			for (int round = 0; round < 400 && !rearmed; round++) {
				startServer();
				PlayerVariables v = vars(player);
				v.Screamer = v.OnScream = true;
				// For example, "ScreamerFace1C" + 2 sets the field ScreamerFace1C2.
				PlayerVariables.class.getField(flag + k).setBoolean(v, true);
				server.tick();
				assertEquals(List.of(), chainFlags(v));
				assertFalse(v.Screamer || v.OnScream);
				assertEquals(1, creatures().size());
				ParticlesSent p = creatures().get(0);
				assertEquals("totemss:creature_" + k, p.type());
				assertEquals(route, route(p, k));
				assertLooksAt(p);
				assertEquals(1, cracks().size());
				SoundPlayed s = cracks().get(0);
				// The crack sound must sit within less than one block of the player on each axis.
				assertTrue(Math.abs(s.x() - player.m_20185_()) < 1 && Math.abs(s.y() - player.m_20186_()) < 1 && Math.abs(s.z() - player.m_20189_()) < 1, "at the player: " + s);
				// Ticks 2 to 19 must neither re-arm Screamer nor add a creature or crack.
				server.tick(18);
				assertFalse(v.Screamer, "re-armed before tick 20");
				assertEquals(1, creatures().size());
				assertEquals(1, cracks().size());
				server.tick();
				rearmed = v.Screamer;
			}
			assertTrue(rearmed, flag + k + " never re-armed Screamer");
		}
	}

	@Test
	void faceRoundsPlaceTheCreatureLevelWithThePlayer() throws Exception {
		rounds("ScreamerFace1C", "face");
	}

	@Test
	void pxRoundsPlaceTheCreatureHighOnADiagonal() throws Exception {
		rounds("ScreamerActPX1C", "px");
	}

	@Test
	void screamFacesScaresOncePerCooldownThenClearsAfterTenTicks() {
		// Sequence: with ScreamFaces unset nothing happens, ScaryCD blocks the effect, and
		// clearing ScaryCD gives a 12000-tick effect and sets ScaryCD and Screamer. Removing the
		// effect then shows that it is not given again before both flags clear on the tenth tick.
		var scared = TotemssModMobEffects.SCARED.get();
		server.tick();
		assertFalse(player.m_21023_(scared), "ScreamFaces unset");
		mapVars().ScreamFaces = true;
		vars(player).ScaryCD = true;
		server.tick();
		assertFalse(player.m_21023_(scared), "on cooldown");
		vars(player).ScaryCD = false;
		server.tick();
		assertEquals(12000, player.m_21124_(scared).m_19557_());
		assertTrue(vars(player).ScaryCD && vars(player).Screamer);
		// The effect is removed so that the next ticks reveal whether it would be re-applied.
		player.m_21195_(scared);
		server.tick(8);
		assertFalse(player.m_21023_(scared), "given again during its own cooldown");
		assertTrue(mapVars().ScreamFaces && vars(player).ScaryCD);
		server.tick();
		assertFalse(mapVars().ScreamFaces || vars(player).ScaryCD);
		server.tick();
		assertFalse(player.m_21023_(scared));
	}

	@Test
	void dualTotemAnimationFlagClearsTwoTicksLaterWithoutServerAnimation() {
		// The flag survives one tick and clears on the second; the client-side itemActivations
		// list stays empty throughout.
		vars(player).DualTotemAnim = true;
		server.tick();
		assertTrue(vars(player).DualTotemAnim);
		server.tick();
		assertFalse(vars(player).DualTotemAnim);
		assertEquals(List.of(), Minecraft.m_91087_().f_91063_.itemActivations);
	}

	@Test
	void knockedHoldsOneOfEightLooksFor120TicksWhereverThePlayerGoes() {
		vars(player).KnockedPLA1 = true;
		server.tick();
		assertFalse(vars(player).KnockedPLA1);
		// The look taken on the first tick must be one of the eight non-zero steps and tilted by a
		// positive pitch.
		int[] dir = facing();
		assertTrue(dir[0] != 0 || dir[1] != 0);
		assertTrue(player.m_146909_() > 0, "looks down at its feet' level");
		for (int t = 2; t <= 120; t++) {
			// Each tick the test turns the player 180 degrees and moves it, to check that the held
			// facing overrides both changes until tick 120.
			player.m_146922_(player.m_146908_() + 180);
			player.m_6034_(t, 64, -t);
			server.tick();
			assertArrayEquals(dir, facing(), "tick " + t);
		}
		player.m_146922_(33f);
		server.tick();
		assertEquals(33f, player.m_146908_(), "still turned after 120 ticks");
	}

	@Test
	void reinforcedLayoutsTurnOnOneAtATimeForThreeTicksEach() {
		vars(player).startwhitelayout = true;
		StringBuilder seen = new StringBuilder();
		// One character per tick, with 'X' for more than one layout at once. The expected string
		// has layout 1 on ticks 1 and 2, layout 2 on ticks 6 to 8, layout 3 on ticks 12 to 14, and
		// none on the ticks in between.
		for (int t = 1; t <= 17; t++) {
			server.tick();
			PlayerVariables v = vars(player);
			assertFalse(v.startwhitelayout);
			int n = (v.ReinforcedLayout1 ? 1 : 0) + (v.ReinforcedLayout2 ? 1 : 0) + (v.ReinforcedLayout3 ? 1 : 0);
			seen.append(n > 1 ? 'X' : v.ReinforcedLayout1 ? '1' : v.ReinforcedLayout2 ? '2' : v.ReinforcedLayout3 ? '3' : '.');
		}
		assertEquals("11...222...333...", seen.toString());
	}
}
