// Stand-in for Forge (host): mod-bus event where key mappings are added to the client's key list.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
	private final List<KeyMapping> keyMappings = new ArrayList<>();

	public RegisterKeyMappingsEvent() {
	}

	public void register(KeyMapping key) {
		this.keyMappings.add(key);
		Minecraft.m_91087_().keyMappings.put(key.m_90860_(), key);
	}
}
