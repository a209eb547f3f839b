// Stand-in for Blaze3D (host): the model transform stack, kept as the scale factors applied so far.
package com.mojang.blaze3d.vertex;

public class PoseStack {
	private float scaleX = 1;
	private float scaleY = 1;
	private float scaleZ = 1;

	public void m_85841_(float x, float y, float z) {
		this.scaleX *= x;
		this.scaleY *= y;
		this.scaleZ *= z;
	}
}
