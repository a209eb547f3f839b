// Stand-in for Minecraft (host): the six block faces; an entity's facing is one of the four horizontal ones.
package net.minecraft.core;

public enum Direction {
	DOWN, UP, NORTH, SOUTH, WEST, EAST;

	// fromYRot(yaw): the horizontal direction faced at that yaw (0 south, 90 west, 180 north, 270 east)
	public static Direction m_122364_(double yRot) {
		return switch ((int) Math.floor(yRot / 90.0D + 0.5D) & 3) {
			case 0 -> SOUTH;
			case 1 -> WEST;
			case 2 -> NORTH;
			default -> EAST;
		};
	}
}
