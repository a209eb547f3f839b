// Stand-in for Minecraft (host): how much a cube grows on each side beyond its box.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
	public final float grow;

	public CubeDeformation(float grow) {
		this.grow = grow;
	}
}
