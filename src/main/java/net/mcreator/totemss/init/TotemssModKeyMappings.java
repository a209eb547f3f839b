/*
 * Defines three client key mappings that each fire once per press. On the change from up to down,
 * a key sends a message to the server and also runs that message's pressAction locally for the
 * client player. A tick listener calls m_90859_ on all three whenever the client's f_91080_ field
 * is null.
 */
package net.mcreator.totemss.init;

import org.lwjgl.glfw.GLFW;

import net.mcreator.totemss.TotemssMod;
import net.mcreator.totemss.network.JtrackMessage;
import net.mcreator.totemss.network.OnspaceMessage;
import net.mcreator.totemss.network.TPjackporMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TotemssModKeyMappings {
	public static final KeyMapping ONSPACE = new KeyMapping("key.totemss.onspace", GLFW.GLFW_KEY_SPACE,
			"key.categories.movement") {
		// Keeps the previous state, so a held key that reports down again and again fires only
		// once; the sequence true, true, true fires on the first call only.
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				// The message is sent with 0, 0 and pressAction gets the same values, so the
				// server and the client run the action with matching arguments.
				TotemssMod.PACKET_HANDLER.sendToServer(new OnspaceMessage(0, 0));
				OnspaceMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	public static final KeyMapping T_PJACKPOR = new KeyMapping("key.totemss.t_pjackpor", GLFW.GLFW_KEY_S,
			"key.categories.misc") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TotemssMod.PACKET_HANDLER.sendToServer(new TPjackporMessage(0, 0));
				TPjackporMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};
	public static final KeyMapping JTRACK = new KeyMapping("key.totemss.jtrack", GLFW.GLFW_KEY_J,
			"key.categories.misc") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (this.isDownOld != isDown && isDown) {
				TotemssMod.PACKET_HANDLER.sendToServer(new JtrackMessage(0, 0));
				JtrackMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			this.isDownOld = isDown;
		}
	};

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(ONSPACE);
		event.register(T_PJACKPOR);
		event.register(JTRACK);
	}

	/**
	 * This class is nested because ClientTickEvent is posted on the Forge game bus, while the
	 * outer class listens on the mod bus.
	 */
	@Mod.EventBusSubscriber(Dist.CLIENT)
	public static class KeyEventListener {
		@SubscribeEvent
		public static void onClientTick(TickEvent.ClientTickEvent event) {
			if (Minecraft.m_91087_().f_91080_ == null) {
				ONSPACE.m_90859_();
				T_PJACKPOR.m_90859_();
				JTRACK.m_90859_();
			}
		}
	}
}
