// Stand-in for Minecraft (host): base of entity renderers: a shadow size, the texture for an entity and whether its name is shown.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
	protected float f_114477_;

	protected EntityRenderer(EntityRendererProvider.Context context) {
	}

	public abstract ResourceLocation m_5478_(T entity);

	protected boolean m_5933_(T entity) {
		// The stand-in draws no name tags unless a renderer asks for them.
		return false;
	}
}
