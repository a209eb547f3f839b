// Stand-in for Forge (host): the context a message handler runs in: its sender (null on the client) and the
// server's work queue.
package net.minecraftforge.network;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
	public static class Context {
		private final ServerPlayer sender;
		private final MinecraftServer server;

		public Context(ServerPlayer sender, MinecraftServer server) {
			this.sender = sender;
			this.server = server;
		}

		public ServerPlayer getSender() {
			return sender;
		}

		/** On the server the work waits for the server's next tick; on the client it runs at once. */
		public void enqueueWork(Runnable work) {
			if (server != null)
				server.execute(work);
			else
				work.run();
		}

		/**
		 * Does nothing in this stub; in Forge it marks the message as handled.
		 */
		public void setPacketHandled(boolean value) {
		}
	}
}
