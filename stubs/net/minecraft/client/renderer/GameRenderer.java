// Stand-in for Minecraft (host): the game renderer; the item activations it is asked to show (totem animation) are recorded.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class GameRenderer {
	private static final ShaderInstance POSITION_TEX_SHADER = new ShaderInstance();
	/** Every stack passed to displayItemActivation, oldest first. */
	public final List<ItemStack> itemActivations = new ArrayList<>();

	public static ShaderInstance m_172817_() {
		return POSITION_TEX_SHADER;
	}

	public void m_109113_(ItemStack stack) {
		this.itemActivations.add(stack);
	}
}
