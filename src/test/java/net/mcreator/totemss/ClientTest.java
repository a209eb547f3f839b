/*
 * Drives the mod's client code through one shared Minecraft client and the server, player and
 * level fixtures inherited from GameTestBase, posting Forge bus events by hand to stand for ticks
 * and HUD frames. Key tests press a mapped key, run one client tick so the key's message is sent,
 * then tick the server and read the result from the player's variables. Overlay tests set
 * variables on the client player's copy and compare the blits and texts recorded by a single
 * RenderGuiEvent.Pre. Because the client and its key mappings are static, releaseKeys resets them
 * before every test.
 */
package net.mcreator.totemss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.mcreator.totemss.client.renderer.KillboxRenderer;
import net.mcreator.totemss.entity.KillboxEntity;
import net.mcreator.totemss.init.TotemssModEntities;
import net.mcreator.totemss.init.TotemssModItems;
import net.mcreator.totemss.init.TotemssModKeyMappings;
import net.mcreator.totemss.init.TotemssModMobEffects;
import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.ForgeRegistries;

/** The client side: the three keys and the messages they send, the HUD overlays, particles, renderer, tooltips. */
class ClientTest extends GameTestBase {
	/**
	 * This one static client is shared by every test, so its key mappings and screen field carry
	 * over between tests unless reset.
	 */
	private static final Minecraft MC = Minecraft.m_91087_();

	/**
	 * Looks up a mod key by its short name under the key.totemss. prefix; for example,
	 * key("jtrack") reads key.totemss.jtrack.
	 */
	private static KeyMapping key(String name) {
		return MC.keyMappings.get("key.totemss." + name);
	}

	/** The keys are the mod's static mappings: each test starts with them up and no click pending. */
	@BeforeEach
	void releaseKeys() {
		// Every mapping is reset, not only the mod's keys, so no key state set by an earlier test
		// survives into this one.
		for (KeyMapping k : MC.keyMappings.values()) {
			k.m_7249_(false);
			// The empty loop calls m_90859_ until it returns false, draining queued clicks so a
			// leftover press cannot fire in this test.
			while (k.m_90859_())
				;
		}
	}

	private static void clientTick() {
		// One client tick is posted as only the END phase of a ClientTickEvent.
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}

	/** A key press as the host delivers it: the key goes down on the keyboard, a client tick, then the server's next tick. */
	private void press(String name) {
		MC.keyPress(key(name).getKey(), true);
		// The client tick has to come before server.tick so that the message sent on the down-edge
		// is handled within that same server tick.
		clientTick();
		server.tick();
	}

	private static LocalPlayer me() {
		// This is the client-side player, separate from the server-side player fixture; reading
		// vars(me()) shows what has reached the client.
		return MC.f_91074_;
	}

	private static void effect(net.minecraft.world.entity.LivingEntity e, MobEffect effect) {
		// At 6000 ticks, amplifier 0, the effect outlasts every test below, so it never runs out
		// mid-test.
		e.m_7292_(new MobEffectInstance(effect, 6000, 0));
	}

	/** Renders one HUD frame; each blit as "texture x y" (texture: file name without folder and .png). */
	private static List<String> frame(int w, int h, List<String> texts) {
		RenderGuiEvent.Pre event = new RenderGuiEvent.Pre(w, h);
		MinecraftForge.EVENT_BUS.post(event);
		List<String> out = new ArrayList<>();
		for (GuiGraphics.Blit b : event.getGuiGraphics().blits) {
			String path = b.texture().toString();
			// Every blit must come from the mod's screens folder. The substring then drops the
			// 25-character prefix totemss:textures/screens/ and the 4-character .png, so
			// totemss:textures/screens/sunbar.png becomes sunbar.
			assertTrue(path.startsWith("totemss:textures/screens/") && path.endsWith(".png"), path);
			out.add(path.substring(25, path.length() - 4) + " " + b.x() + " " + b.y());
		}
		// Texts go into the caller's list as "string x y color", with the colour printed as the
		// tests compare it, for example -1.
		for (GuiGraphics.Text t : event.getGuiGraphics().texts)
			texts.add(t.text().getString() + " " + t.x() + " " + t.y() + " " + t.color());
		return out;
	}

	/**
	 * Used for overlays that must draw no text: it fails if any text was recorded, then returns
	 * the blits alone.
	 */
	private static List<String> frame(int w, int h) {
		List<String> texts = new ArrayList<>();
		List<String> blits = frame(w, h, texts);
		assertEquals(List.of(), texts);
		return blits;
	}

	@Test
	void spaceKeySetsOnspaceSixTicksAfterItsMessageAndClearsItOnLandingOneMessageWhileHeld() {
		// Held for 25 ticks (the host repeats setDown(true) while a key is held): only the down-edge sends.
		StringBuilder onspace = new StringBuilder();
		// Here t counts server ticks from 1, one character per tick: 6 zeros for ticks 1 to 6, 8
		// ones for ticks 7 to 14, and 11 zeros for ticks 15 to 25.
		for (int t = 1; t <= 25; t++) {
			MC.keyPress(key("onspace").getKey(), true);
			clientTick();
			server.tick();
			onspace.append(vars(player).onspace ? '1' : '0');
		}
		// Message handled at the end of tick 1, set 6 ticks later (tick 7), on-ground check 8 ticks after that (tick 15).
		assertEquals("000000" + "11111111" + "00000000000", onspace.toString());

		// Released and pressed again, then in the air at the first check: cleared only at the next check, once landed.
		MC.keyPress(key("onspace").getKey(), false);
		// The release just before is needed because only a down-edge sends; without it this press
		// would count as the key still held.
		press("onspace");
		// The press tick plus 6 more reaches the tick where the flag is set.
		server.tick(6);
		assertTrue(vars(player).onspace);
		// The player is lifted to y 70 and marked airborne before the first check, which comes 8
		// ticks after the flag is set.
		player.m_6034_(0.5, 70, 0.5);
		player.setOnGround(false);
		server.tick(8);
		assertTrue(vars(player).onspace);
		assertFalse(player.m_20096_());
		// During these 10 ticks the player falls and lands, and the second check, 10 ticks after
		// the first, clears the flag.
		server.tick(10);
		assertTrue(player.m_20096_());
		assertFalse(vars(player).onspace);

		// Kept in the air through all five checks: the last one clears it.
		MC.keyPress(key("onspace").getKey(), false);
		press("onspace");
		server.tick(6);
		player.m_20242_(true);
		player.m_6034_(0.5, 70, 0.5);
		player.setOnGround(false);
		// Checks fall 8, 18, 28, 38 and 48 ticks after the flag is set. Stopping one tick short of
		// the fifth keeps the flag on, and the following tick clears it.
		server.tick(8 + 10 + 10 + 10 + 9);
		assertTrue(vars(player).onspace);
		server.tick();
		assertFalse(vars(player).onspace);
	}

	@Test
	void sKeyWithJackpotGivesChargedFistAndCountsCooldonwAnim1DownEvery400Ticks() {
		// Without JACKPOT the key is ignored: no countdown, no CHARGEDFIST and no particles.
		press("t_pjackpor");
		assertEquals(0, vars(player).CooldonwAnim1);
		assertFalse(player.m_21023_(TotemssModMobEffects.CHARGEDFIST.get()));
		assertEquals(List.of(), level.particles);
		MC.keyPress(key("t_pjackpor").getKey(), false);

		effect(player, TotemssModMobEffects.JACKPOT.get());
		press("t_pjackpor");
		// With JACKPOT, one press sets the countdown to 3, gives CHARGEDFIST for 100 ticks and
		// records one particle send at 0.5, 65, 0.5.
		assertEquals(3, vars(player).CooldonwAnim1);
		assertEquals(100, player.m_21124_(TotemssModMobEffects.CHARGEDFIST.get()).m_19557_());
		assertEquals(List.of(new Level.ParticlesSent("totemss:badluck_particles", 0.5, 65, 0.5, 80)), level.particles);
		// Pressed again during the countdown: nothing more.
		MC.keyPress(key("t_pjackpor").getKey(), false);
		// CHARGEDFIST is removed first so a second grant would be visible; a press during the
		// countdown must neither grant it nor add a particle send.
		player.m_21195_(TotemssModMobEffects.CHARGEDFIST.get());
		press("t_pjackpor");
		assertFalse(player.m_21023_(TotemssModMobEffects.CHARGEDFIST.get()));
		assertEquals(1, level.particles.size());

		// The second press tick plus 398 makes 399 ticks after the countdown was set, and it still
		// reads 3. The 400th tick drops it to 2, and each further 400 ticks takes one more step,
		// reaching 0.
		server.tick(398);
		assertEquals(3, vars(player).CooldonwAnim1);
		server.tick();
		assertEquals(2, vars(player).CooldonwAnim1);
		server.tick(400);
		assertEquals(1, vars(player).CooldonwAnim1);
		server.tick(400);
		assertEquals(0, vars(player).CooldonwAnim1);
		assertEquals(0, vars(me()).CooldonwAnim1, "synced to the client");
	}

	@Test
	void jKeyWithJackpotMarksTheTeleportAndCountsCooldonwAnim2DownEvery100Ticks() {
		// A zombie at 5.5, 64, 5.5 gives the teleport a target; the player is later found at its x
		// and z.
		Zombie zombie = EntityType.f_20501_.m_20615_(level);
		zombie.m_6034_(5.5, 64, 5.5);
		level.m_7967_(zombie);
		press("jtrack");
		// Without JACKPOT the key sets neither the countdown nor the Jackpot Teleport mark.
		assertEquals(0, vars(player).CooldonwAnim2);
		assertFalse(player.getPersistentData().m_128471_("Jackpot Teleport"));
		MC.keyPress(key("jtrack").getKey(), false);

		effect(player, TotemssModMobEffects.JACKPOT.get());
		press("jtrack");
		assertEquals(3, vars(player).CooldonwAnim2);
		assertTrue(player.getPersistentData().m_128471_("Jackpot Teleport"));
		server.tick();
		// The mark is taken on the player's next tick: teleported to the nearest living entity.
		assertFalse(player.getPersistentData().m_128471_("Jackpot Teleport"));
		assertEquals(5.5, player.m_20185_());
		assertEquals(5.5, player.m_20189_());
		// The teleport tick plus 98 makes 99 ticks after the press, still 3; the 100th tick drops
		// it to 2, then one step per 100 ticks.
		server.tick(98);
		assertEquals(3, vars(player).CooldonwAnim2);
		server.tick();
		assertEquals(2, vars(player).CooldonwAnim2);
		server.tick(100);
		assertEquals(1, vars(player).CooldonwAnim2);
		server.tick(100);
		assertEquals(0, vars(player).CooldonwAnim2);
	}

	@Test
	void keyPressedWhileAScreenIsOpenSendsNothing() {
		effect(player, TotemssModMobEffects.JACKPOT.get());
		// With a screen open the press sends nothing, so even with JACKPOT and an extra server
		// tick the countdown stays 0.
		MC.f_91080_ = new Screen(Component.m_237113_("inventory"));
		press("jtrack");
		server.tick();
		assertEquals(0, vars(player).CooldonwAnim2);
		// Once the screen is cleared, the same key press goes through and sets the countdown.
		MC.f_91080_ = null;
		press("jtrack");
		assertEquals(3, vars(player).CooldonwAnim2);
	}

	@Test
	void xtraheartsOverlayDrawsTheRowAndTheSetHeartsOnlyWithEmptyHeartsSet() {
		// The overlay reads the client player's copy, so the flags are set directly on vars(me()).
		TotemssModVariables.PlayerVariables v = vars(me());
		v.ReinforcedHearttrack1 = v.ReinforcedHearttrack4 = v.ReinforcedHearttrack6 = v.ReinforcedHearttrack7 = true;
		v.ReinforcedLayout2 = true;
		// With Reinforcedsemptyhearts false nothing is drawn, whatever track and layout flags are
		// set.
		assertEquals(List.of(), frame(640, 480));

		v.Reinforcedsemptyhearts = true;
		// On a 640 by 480 frame the four empty hearts sit 8 px apart at x 352 to 376, y 431, drawn
		// left to right. Each set track flag then adds one iron texture over one heart; across
		// both flag sets every heart gets one ironheartmid and one ironheartrelleno. Each layout
		// flag finally draws its animbalnco frame over all four hearts, right to left.
		assertEquals(List.of("heart.empty 352 431", "heart.empty 360 431", "heart.empty 368 431", "heart.empty 376 431",
				"ironheartmid 368 431", "ironheartmid 360 431", "ironheartrelleno 376 431", "ironheartrelleno 352 431",
				"animbalnco2 376 431", "animbalnco2 368 431", "animbalnco2 360 431", "animbalnco2 352 431"), frame(640, 480));
		v.ReinforcedHearttrack1 = v.ReinforcedHearttrack4 = v.ReinforcedHearttrack6 = v.ReinforcedHearttrack7 = v.ReinforcedLayout2 = false;
		v.ReinforcedHearttrack2 = v.ReinforcedHearttrack3 = v.ReinforcedHearttrack5 = v.ReinforcedHearttrack8 = true;
		v.ReinforcedLayout1 = v.ReinforcedLayout3 = true;
		// Layout 1 is drawn before layout 3, so frame 3 ends up on top.
		assertEquals(List.of("heart.empty 352 431", "heart.empty 360 431", "heart.empty 368 431", "heart.empty 376 431",
				"ironheartmid 376 431", "ironheartmid 352 431", "ironheartrelleno 368 431", "ironheartrelleno 360 431",
				"animbalnco1 376 431", "animbalnco1 368 431", "animbalnco1 360 431", "animbalnco1 352 431",
				"animbalnco3 376 431", "animbalnco3 368 431", "animbalnco3 360 431", "animbalnco3 352 431"), frame(640, 480));
	}

	@Test
	void sunpowerOverlayDrawsTheBarSubarSelectsFromTheClientCopy() {
		// Subar is a map variable, so it is set on mapVars() and synced through the level before
		// the client overlay can read it.
		mapVars().Subar = 4;
		mapVars().syncData(level);
		// Without SOLARGRACE on the client player, the overlay draws nothing.
		assertEquals(List.of(), frame(1920, 1080));

		effect(me(), TotemssModMobEffects.SOLARGRACE.get());
		// At Subar 4, above 3, the sunbar sits on the same row as sunpowerv2, y 969, and no subar1
		// highlight is drawn.
		assertEquals(List.of("sunbar 1872 969", "sunpowerv2 1872 969"), frame(1920, 1080));
		// Each bar is pushed down by its own offset; at 3 or less the highlight is drawn last.
		int[] barY = {0, 1039, 1009, 989};
		for (int subar = 0; subar <= 3; subar++) {
			mapVars().Subar = subar;
			mapVars().syncData(level);
			List<String> expected = new ArrayList<>();
			// At Subar 0 no bar blit appears, so barY[0] is never read. Subar 1 puts the bar 70 px
			// below 969, Subar 2 puts it 40 px below, and Subar 3 20 px below.
			if (subar > 0)
				expected.add("sunbar 1872 " + barY[subar]);
			expected.addAll(List.of("sunpowerv2 1872 969", "subar1 1872 969"));
			assertEquals(expected, frame(1920, 1080), "Subar " + subar);
		}
	}

	@Test
	void tkeyOverlayDrawsBothKeysTheirCooldownFramesAndLabelsWithJackpot() {
		TotemssModVariables.PlayerVariables v = vars(me());
		v.CooldonwAnim1 = 1;
		// Without JACKPOT the overlay draws nothing, even while a countdown runs.
		assertEquals(List.of(), frame(640, 480));

		effect(me(), TotemssModMobEffects.JACKPOT.get());
		// The labels are grey while both countdowns run and white once both are 0; the order of
		// the two labels differs between the two cases.
		String grey = " -3355444", white = " -1";
		double[][] cooldowns = {{1, 2}, {2, 3}, {3, 1}};
		for (double[] cd : cooldowns) {
			v.CooldonwAnim1 = cd[0];
			v.CooldonwAnim2 = cd[1];
			List<String> texts = new ArrayList<>();
			// The countdowns are doubles, so the (int) cast turns 2.0 into the 2 in cooldown2. The
			// CooldonwAnim1 frame covers skey at 8, 8 and the CooldonwAnim2 frame covers jkey at
			// 8, 48.
			assertEquals(List.of("jkey 8 48", "skey 8 8", "cooldown" + (int) cd[0] + " 8 8", "cooldown" + (int) cd[1] + " 8 48"), frame(640, 480, texts));
			// Each label sits 39 px right of its key's x and 14 px below its key's y, so S is at
			// 47, 22 and J at 47, 62.
			assertEquals(List.of("(J) Teleport 47 62" + grey, "(S) Lucky punch 47 22" + grey), texts);
		}
		v.CooldonwAnim1 = v.CooldonwAnim2 = 0;
		List<String> texts = new ArrayList<>();
		assertEquals(List.of("jkey 8 48", "skey 8 8"), frame(640, 480, texts));
		assertEquals(List.of("(S) Lucky punch 47 22" + white, "(J) Teleport 47 62" + white), texts);
	}

	@Test
	@SuppressWarnings("unchecked")
	void everyParticleTypeHasAProviderThatMakesItsOwnParticle() {
		ClientLevel clientLevel = (ClientLevel) me().m_9236_();
		int n = 0;
		for (ParticleType<?> type : ForgeRegistries.PARTICLE_TYPES.getValues()) {
			ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
			// Only the mod's own namespace is checked; n counts those types and must reach 29.
			if (!id.m_135827_().equals("totemss"))
				continue;
			n++;
			ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) MC.f_91061_.getProvider(type);
			assertNotNull(provider, id.toString());
			// Each type is passed as its own options and created at 1, 2, 3 with speeds 0.1, 0.2,
			// 0.3.
			Particle p = provider.m_6966_((ParticleOptions) type, clientLevel, 1, 2, 3, 0.1, 0.2, 0.3);
			// The class name must be the id path without underscores plus particle, compared in
			// lower case; for example, badluck_particles needs class badluckparticlesparticle.
			assertEquals(id.m_135815_().replace("_", "") + "particle", p.getClass().getSimpleName().toLowerCase(), id.toString());
			// Position and speed must come back as given, and for every type the seventh value,
			// f_107225_, must be 20.
			assertEquals(List.of(1.0, 2.0, 3.0, 0.1, 0.2, 0.3, 20.0), List.of(p.f_107212_, p.f_107213_, p.f_107214_, p.f_107215_, p.f_107216_, p.f_107217_, (double) p.f_107225_));
			// The cast also requires every particle to be a TextureSheetParticle, with f_108321_
			// set.
			assertNotNull(((TextureSheetParticle) p).f_108321_);
		}
		assertEquals(29, n);
	}

	@Test
	void killboxRendererIsRegisteredForTheKillboxAndShowsTheInvisibleTexture() {
		KillboxRenderer renderer = assertInstanceOf(KillboxRenderer.class, MC.createEntityRenderer(TotemssModEntities.KILLBOX.get()));
		KillboxEntity killbox = TotemssModEntities.KILLBOX.get().m_20615_(level);
		assertEquals("totemss:textures/entities/invisible.png", renderer.m_5478_(killbox).toString());
		assertNotNull(renderer.m_7200_());
	}

	@Test
	void totemTooltipsListTheirDescriptionLines() {
		// Each row holds an item, its name and its number of description lines; golem_totem, for
		// example, expects description_0 to description_2.
		Object[][] totems = {{TotemssModItems.GOLEM_TOTEM, "golem_totem", 3}, {TotemssModItems.JACKPOT_TOTEM, "jackpot_totem", 4},
				{TotemssModItems.METEOR_TOTEM, "meteor_totem", 4}, {TotemssModItems.SUN_TOTEM, "sun_totem", 4}};
		for (Object[] t : totems) {
			Item item = ((net.minecraftforge.registries.RegistryObject<Item>) t[0]).get();
			List<Component> lines = new ArrayList<>();
			item.m_7373_(new ItemStack(item), me().m_9236_(), lines, TooltipFlag.NORMAL);
			List<String> expected = new ArrayList<>();
			for (int i = 0; i < (int) t[2]; i++)
				expected.add("item.totemss." + t[1] + ".description_" + i);
			assertEquals(expected, lines.stream().map(Component::getString).toList());
		}
	}

	@Test
	void dualTotemAnimShowsLeftOrRightTotemOnceOnTheClientPlayerAndTheServerClearsItsFlag() {
		// Only growth beyond before is counted, so entries left by earlier tests don't matter.
		List<ItemStack> shown = MC.f_91063_.itemActivations;
		int before = shown.size();
		vars(player).DualTotemAnim = true;
		// The flag is set on the server player and synced, which copies it to the client player
		// that the END ticks below act on.
		vars(player).syncPlayerVariables(player);
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, me()));
		assertEquals(before, shown.size(), "only the END phase");
		// Three END ticks show only one totem, and the client flag ends up false, so a repeat tick
		// does not show it again.
		for (int i = 0; i < 3; i++)
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, me()));
		assertEquals(1, shown.size() - before);
		// Either the left or the right totem may appear, so the check accepts both.
		assertTrue(Set.of(TotemssModItems.LEFT_TOTEM.get(), TotemssModItems.RIGHT_TOTEM.get()).contains(shown.get(before).m_41720_()));
		assertFalse(vars(me()).DualTotemAnim);

		// The server player's tick takes the branch but shows nothing; two ticks later its flag is cleared.
		server.tick();
		assertEquals(before + 1, shown.size());
		assertTrue(vars(player).DualTotemAnim);
		server.tick();
		assertFalse(vars(player).DualTotemAnim);
	}
}
