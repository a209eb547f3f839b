// Stand-in for Minecraft (host): an NBT list of tags (a java.util.List).
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Accepts tags of any kind in one list, unlike Minecraft, which refuses a tag whose type differs
 * from the list's.
 */
public class ListTag extends AbstractList<Tag> implements Tag {
	private final List<Tag> items = new ArrayList<>();

	@Override
	public ListTag m_6426_() {
		ListTag copy = new ListTag();
		for (Tag t : items)
			copy.add(t.m_6426_());
		return copy;
	}

	@Override
	public Tag get(int index) {
		return items.get(index);
	}

	@Override
	public int size() {
		return items.size();
	}

	@Override
	public Tag set(int index, Tag tag) {
		return items.set(index, tag);
	}

	@Override
	public void add(int index, Tag tag) {
		items.add(index, tag);
	}

	@Override
	public Tag remove(int index) {
		return items.remove(index);
	}
}
