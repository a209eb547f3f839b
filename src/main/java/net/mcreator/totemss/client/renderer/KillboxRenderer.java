/*
 * Renders the killbox entity as a vanilla ghast model enlarged fivefold, with no shadow and a
 * texture from the mod's own assets.
 */
package net.mcreator.totemss.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.totemss.entity.KillboxEntity;
import net.minecraft.client.model.GhastModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class KillboxRenderer extends MobRenderer<KillboxEntity, GhastModel<KillboxEntity>> {
	public KillboxRenderer(EntityRendererProvider.Context context) {
		super(context, new GhastModel(context.m_174023_(ModelLayers.f_171150_)), 0f);
	}

	@Override
	protected void m_7546_(KillboxEntity entity, PoseStack poseStack, float f) {
		// A uniform scale of 5 on all three axes is applied to the pose before the model is drawn,
		// so every model part grows fivefold.
		poseStack.m_85841_(5f, 5f, 5f);
	}

	@Override
	public ResourceLocation m_5478_(KillboxEntity entity) {
		return new ResourceLocation("totemss:textures/entities/invisible.png");
	}

	@Override
	protected boolean m_5933_(KillboxEntity entity) {
		return false;
	}
}
