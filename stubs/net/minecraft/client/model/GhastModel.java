// Stand-in for Minecraft (host): the ghast model, built on the part baked from its layer.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class GhastModel<T extends Entity> extends EntityModel<T> {
	private final ModelPart root;

	public GhastModel(ModelPart root) {
		this.root = root;
	}

	public ModelPart m_142109_() {
		return this.root;
	}
}
