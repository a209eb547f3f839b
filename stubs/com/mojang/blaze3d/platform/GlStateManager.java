// Stand-in for Blaze3D (host): GL state names; the stand-in draws nothing, so only the blend factor names exist.
package com.mojang.blaze3d.platform;

public class GlStateManager {
	public enum SourceFactor {
		SRC_ALPHA, ONE
	}

	public enum DestFactor {
		ONE_MINUS_SRC_ALPHA, ZERO
	}
}
