// Stand-in for Minecraft (host): the chat colours and text styles a component can carry.
package net.minecraft;

public enum ChatFormatting {
	YELLOW(true), GRAY(true), RED(true), GREEN(true), GOLD(true), AQUA(true), LIGHT_PURPLE(true), WHITE(true), BOLD(false);

	private final boolean colour;

	ChatFormatting(boolean colour) {
		this.colour = colour;
	}

	public boolean isColor() {
		return colour;
	}
}
