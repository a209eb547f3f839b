// Stand-in for Forge (host): fired while the HUD is drawn, with the window and the GuiGraphics that records what is drawn.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderGuiEvent extends Event {
	private final Window window;
	private final GuiGraphics guiGraphics;

	protected RenderGuiEvent(Window window, GuiGraphics guiGraphics) {
		this.window = window;
		this.guiGraphics = guiGraphics;
	}

	public Window getWindow() {
		return this.window;
	}

	public GuiGraphics getGuiGraphics() {
		return this.guiGraphics;
	}

	/** Fired before the vanilla HUD; cancelling it skips the HUD. */
	public static class Pre extends RenderGuiEvent {
		public Pre(Window window, GuiGraphics guiGraphics) {
			super(window, guiGraphics);
		}

		/** A frame on a window of that GUI-scaled size, drawn into a fresh GuiGraphics. */
		public Pre(int guiScaledWidth, int guiScaledHeight) {
			this(new Window(guiScaledWidth, guiScaledHeight), new GuiGraphics());
		}

		@Override
		public boolean isCancelable() {
			return true;
		}
	}
}
