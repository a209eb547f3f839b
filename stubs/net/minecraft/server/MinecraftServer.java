// Stand-in for Minecraft (host): one server with one flat overworld and a player list. A tick fires
// ServerTickEvent START, ticks the level, then each player (PlayerTickEvent START, its living tick, END), fires
// ServerTickEvent END, then runs the work queued with execute(Runnable). Commands are registered through
// RegisterCommandsEvent when it is made.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Queue;

import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
	private final ServerLevel overworld;
	private final PlayerList playerList;
	private final Commands commands = new Commands();
	private final Queue<Runnable> tasks = new ArrayDeque<>();
	private int tickCount;

	public MinecraftServer() {
		ServerLifecycleHooks.setCurrentServer(this);
		overworld = new ServerLevel(this);
		playerList = new PlayerList(this);
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
	}

	public ServerLevel overworld() {
		return overworld;
	}

	public ServerLevel m_129880_(ResourceKey<Level> dimension) {
		// Only the overworld exists here, so the nether and end give null, unlike Minecraft.
		return dimension == Level.f_46428_ ? overworld : null;
	}

	public PlayerList m_6846_() {
		return playerList;
	}

	public Commands m_129892_() {
		return commands;
	}

	public RegistryAccess m_9598_() {
		return overworld.m_9598_();
	}

	public synchronized void execute(Runnable task) {
		tasks.add(task);
	}

	public void tick() {
		tickCount++;
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
		overworld.tick();
		for (ServerPlayer player : new ArrayList<>(playerList.m_11314_())) {
			if (!player.m_6084_())
				continue;
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
			player.tick();
			player.m_36335_().tick();
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
		}
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
		Runnable task;
		while ((task = pollTask()) != null)
			task.run();
	}

	private synchronized Runnable pollTask() {
		return tasks.poll();
	}

	public void tick(int count) {
		for (int i = 0; i < count; i++)
			tick();
	}
}
