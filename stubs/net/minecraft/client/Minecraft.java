// Stand-in for Minecraft (host): the client singleton holding the local player, the open screen, the renderers and what the client registries received.
package net.minecraft.client;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	/** The local player; null until a test or the host puts one in a client level. */
	public LocalPlayer f_91074_;
	/** The open screen; null when none is open. */
	public Screen f_91080_;
	public final GameRenderer f_91063_ = new GameRenderer();
	public final Font f_91062_ = new Font();
	public final ParticleEngine f_91061_ = new ParticleEngine();
	/** Key mappings registered through RegisterKeyMappingsEvent, by name. */
	public final Map<String, KeyMapping> keyMappings = new LinkedHashMap<>();
	/** Model layers registered through EntityRenderersEvent.RegisterLayerDefinitions. */
	public final EntityModelSet entityModels = new EntityModelSet();
	/** Renderer factories registered through EntityRenderersEvent.RegisterRenderers. */
	public final Map<EntityType<?>, EntityRendererProvider<?>> entityRenderers = new LinkedHashMap<>();

	public static Minecraft m_91087_() {
		return INSTANCE;
	}

	/**
	 * The keyboard: a key going down reaches the key mappings bound to it only while no screen is open (a screen
	 * takes the typing); a key going up always does.
	 */
	public void keyPress(int key, boolean down) {
		if (down && this.f_91080_ != null)
			return;
		for (KeyMapping mapping : this.keyMappings.values())
			if (mapping.getKey() == key)
				mapping.m_7249_(down);
	}

	/** Builds the renderer registered for the type, as the render dispatcher does on resource reload. */
	@SuppressWarnings("unchecked")
	public <T extends Entity> EntityRenderer<T> createEntityRenderer(EntityType<T> type) {
		EntityRendererProvider<T> provider = (EntityRendererProvider<T>) this.entityRenderers.get(type);
		if (provider == null)
			throw new IllegalStateException("No renderer registered for " + type);
		return provider.create(new EntityRendererProvider.Context(this.entityModels));
	}
}
