// Stand-in for Minecraft (host): one sprite of the texture atlas, known by its name.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
	private final ResourceLocation name;

	public TextureAtlasSprite(ResourceLocation name) {
		this.name = name;
	}

	public ResourceLocation getName() {
		return this.name;
	}

	@Override
	public String toString() {
		return String.valueOf(this.name);
	}
}
