// Stand-in for Minecraft (host): GUI drawing; each blit and each string drawn is recorded in order in a readable list.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
	public record Blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
	}

	public record Text(Component text, int x, int y, int color, boolean shadow) {
	}

	public final List<Blit> blits = new ArrayList<>();
	public final List<Text> texts = new ArrayList<>();

	public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		this.blits.add(new Blit(texture, x, y, u, v, width, height, textureWidth, textureHeight));
	}

	/**
	 * Returns nothing here; the game's drawString returns the x where the text ends.
	 */
	public void m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
		this.texts.add(new Text(text, x, y, color, shadow));
	}
}
