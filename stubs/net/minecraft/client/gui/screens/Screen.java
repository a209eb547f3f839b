// Stand-in for Minecraft (host): an open GUI screen; while one is set on Minecraft, key presses are not polled.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class Screen {
	protected final Component f_96539_;

	public Screen(Component title) {
		this.f_96539_ = title;
	}
}
