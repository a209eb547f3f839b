// Stand-in for Minecraft (host): the launcher. Loads the mod through the stand-in loader, starts the server (flat
// world, ticking 20 times a second), logs in one op player, and runs each line of standard input as a command
// typed by that player, printing what the player is told (chat and action bar) and what the server broadcasts.
// `stop` or the end of input stops it.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.ModLoader;

public class Main {
	public static void main(String[] args) throws Exception {
		ModLoader loader = ModLoader.load(false);
		System.out.println("Loaded mod " + loader.modId);
		MinecraftServer server = new MinecraftServer();
		ServerPlayer player = server.m_6846_().login("Player", 4);
		System.out.println("Player joined the game (op)");
		int[] shown = { 0, 0 };
		Runnable print = () -> {
			List<String> broadcasts = server.m_6846_().broadcasts;
			for (; shown[1] < broadcasts.size(); shown[1]++)
				System.out.println("[Server broadcast] " + broadcasts.get(shown[1]));
			List<Player.Message> messages = player.messages;
			for (; shown[0] < messages.size(); shown[0]++) {
				Player.Message m = messages.get(shown[0]);
				if (!broadcasts.contains(m.text()))
					System.out.println((m.actionBar() ? "[Action bar] " : "[Chat] ") + m.text());
			}
		};
		Thread ticker = new Thread(() -> {
			try {
				while (!Thread.currentThread().isInterrupted()) {
					long start = System.nanoTime();
					server.tick();
					print.run();
					Thread.sleep(Math.max(0, 50 - (System.nanoTime() - start) / 1_000_000));
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}, "Server thread");
		ticker.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			String command = line.trim();
			if (command.isEmpty())
				continue;
			CountDownLatch done = new CountDownLatch(1);
			server.execute(() -> {
				// Typed lines run as the op player here; Minecraft's console runs them as the
				// server.
				server.m_129892_().m_230957_(player.createCommandSourceStack(), command);
				done.countDown();
			});
			done.await();
			Thread.sleep(100);
		}
		ticker.interrupt();
		ticker.join();
		print.run();
		System.out.println("Stopping the server");
	}
}
