// Stand-in for Minecraft (host): a player's 36 slots; slot `selected` is the main hand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
	public final List<ItemStack> items = new ArrayList<>();
	public int selected;

	public Inventory() {
		for (int i = 0; i < 36; i++)
			items.add(ItemStack.f_41583_);
	}

	public ItemStack getSelected() {
		return items.get(selected);
	}

	public void setSelected(ItemStack stack) {
		items.set(selected, stack);
	}

	/** Puts the stack in the first empty slot; false when there is none. */
	public boolean m_36054_(ItemStack stack) {
		// Never merges into a matching stack, unlike Minecraft.
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).m_41619_()) {
				items.set(i, stack);
				return true;
			}
		}
		return false;
	}

	public void m_6596_() {
	}
}
