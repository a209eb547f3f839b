package net.mcreator.totemss;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.ModLoader;

/**
 * Loads the mod once, as the host's loader does (as a client, so client handlers are there too), and gives each
 * test a fresh server with one op player standing at (0.5, 64, 0.5) and a client player of the same name.
 */
public abstract class GameTestBase {
	/**
	 * Static so the mod is loaded only once for the whole class; every test reads the same loader,
	 * including its tab contents.
	 */
	protected static ModLoader loader;
	protected MinecraftServer server;
	protected ServerLevel level;
	protected ServerPlayer player;

	@BeforeAll
	static void loadMod() {
		loader = ModLoader.load(true);
	}

	/** Drops the work queued on the server, as a restart does. */
	protected static void loseQueuedWork() throws ReflectiveOperationException {
		Field queue = TotemssMod.class.getDeclaredField("workQueue");
		queue.setAccessible(true);
		((Collection<?>) queue.get(null)).clear();
	}

	/**
	 * Runs before each test, so no server, level or player carries over between tests; only the
	 * loader and static mod state are shared.
	 */
	@BeforeEach
	void startServer() throws ReflectiveOperationException {
		// Work queued by an earlier test's server must not run on this one.
		loseQueuedWork();
		// Both client fields are reset here, so nothing left by the previous test's client is seen
		// by this one.
		Minecraft.m_91087_().f_91080_ = null;
		Minecraft.m_91087_().f_91074_ = new LocalPlayer(new ClientLevel(), "Player");
		server = new MinecraftServer();
		level = server.overworld();
		// The name matches the client player created just above.
		player = server.m_6846_().login("Player", 4);
	}

	/** A new entity of the type, placed at (x, y, z) and added to the level. */
	protected <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
		T e = type.m_20615_(level);
		e.m_6034_(x, y, z);
		level.m_7967_(e);
		return e;
	}

	protected int run(String command) {
		return server.m_129892_().m_230957_(player.createCommandSourceStack(), command);
	}

	protected static TotemssModVariables.PlayerVariables vars(Entity entity) {
		// Null when the entity does not carry the capability.
		return entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	protected TotemssModVariables.MapVariables mapVars() {
		return TotemssModVariables.MapVariables.get(level);
	}

	protected static List<String> told(Player p) {
		// The message texts, in the order they were sent.
		return p.messages.stream().map(Player.Message::text).toList();
	}
}
