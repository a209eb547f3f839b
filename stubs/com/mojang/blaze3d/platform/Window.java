// Stand-in for Blaze3D (host): the game window; its size and GUI scale give the GUI-scaled width and height overlays lay out on.
package com.mojang.blaze3d.platform;

public class Window {
	private final int width;
	private final int height;
	/**
	 * The scale stays 1 here, with no setter, so scaled size equals window size; the game sets it
	 * from its options.
	 */
	private double guiScale = 1;

	public Window(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int m_85445_() {
		return (int) Math.ceil(this.width / this.guiScale);
	}

	public int m_85446_() {
		return (int) Math.ceil(this.height / this.guiScale);
	}
}
