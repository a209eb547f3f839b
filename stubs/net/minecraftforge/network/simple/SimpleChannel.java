// Stand-in for Forge (host): a message channel. Sending encodes the message into a buffer, decodes a new message
// from it and runs the registered handler on the receiving side: on the server with the sending player (the server
// player of the client's player), on the client (only when the mod is loaded as client and the
// message is for its player) with no sender.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
	private record Registration<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
	}

	private final ResourceLocation name;
	private final Map<Class<?>, Registration<?>> messages = new HashMap<>();

	public SimpleChannel(ResourceLocation name) {
		this.name = name;
	}

	public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
		// The index is ignored and messages are keyed by class; Forge writes the index as the
		// message's discriminator.
		messages.put(type, new Registration<>(encoder, decoder, handler));
	}

	public boolean isRegistered(Class<?> type) {
		return messages.containsKey(type);
	}

	@SuppressWarnings("unchecked")
	private <M> void deliver(M message, NetworkEvent.Context context) {
		Registration<M> reg = (Registration<M>) messages.get(message.getClass());
		if (reg == null)
			throw new IllegalStateException("Unregistered message " + message.getClass().getName() + " on channel " + name);
		FriendlyByteBuf buf = new FriendlyByteBuf();
		reg.encoder().accept(message, buf);
		M decoded = reg.decoder().apply(buf);
		reg.handler().accept(decoded, () -> context);
	}

	public <M> void sendToServer(M message) {
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null)
			return;
		ServerPlayer sender = server.m_6846_().m_11314_().stream().findFirst().orElse(null);
		if (Minecraft.m_91087_().f_91074_ != null) {
			String name = Minecraft.m_91087_().f_91074_.m_7755_().getString();
			sender = server.m_6846_().m_11314_().stream().filter(p -> p.m_7755_().getString().equals(name)).findFirst().orElse(sender);
		}
		// Handled at once on the calling thread; Forge sends the message over the connection.
		deliver(message, new NetworkEvent.Context(sender, server));
	}

	public <M> void send(PacketDistributor.PacketTarget target, M message) {
		if (!ModLoader.isClient() || Minecraft.m_91087_().f_91074_ == null)
			return;
		if (target.player() == null || target.player().m_6302_().equals(Minecraft.m_91087_().f_91074_.m_6302_()))
			deliver(message, new NetworkEvent.Context(null, null));
	}
}
