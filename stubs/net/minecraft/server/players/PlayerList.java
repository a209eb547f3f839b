// Stand-in for Minecraft (host): the players on the server: login (PlayerLoggedInEvent), respawn (a new player
// cloned from the old through PlayerEvent.Clone), and the system messages broadcast to all, recorded.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
	private final MinecraftServer server;
	private final List<ServerPlayer> players = new ArrayList<>();
	public final List<String> broadcasts = new ArrayList<>();

	public PlayerList(MinecraftServer server) {
		this.server = server;
	}

	public List<ServerPlayer> m_11314_() {
		return players;
	}

	/** Logs a player in on the ground of the overworld at (0, 64, 0), with the given permission level. */
	public ServerPlayer login(String name, int permissionLevel) {
		ServerLevel level = server.overworld();
		ServerPlayer player = new ServerPlayer(level, name);
		player.setPermissionLevel(permissionLevel);
		player.m_6034_(0.5, level.floorBelow(0.5, 100, 0.5), 0.5);
		player.setOnGround(true);
		players.add(player);
		level.m_7967_(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	/** Replaces a player (after death, or coming back from the End) with a new one cloned from it. */
	public ServerPlayer respawn(ServerPlayer old, boolean keepEverything) {
		ServerLevel level = server.overworld();
		ServerPlayer player = new ServerPlayer(level, old.m_6302_());
		player.setUUID(old.m_20148_());
		player.setPermissionLevel(old.getPermissionLevel());
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, !keepEverything));
		old.m_9236_().removeEntity(old);
		players.set(players.indexOf(old), player);
		player.m_6034_(0.5, level.floorBelow(0.5, 100, 0.5), 0.5);
		level.m_7967_(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
		return player;
	}

	public void m_240416_(Component message, boolean overlay) {
		broadcasts.add(message.getString());
		for (ServerPlayer p : players)
			p.m_5661_(message, overlay);
	}
}
