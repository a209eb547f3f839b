// Stand-in for Minecraft (host): an NBT compound, a map of names to tags; missing values read as 0, false or "".
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
	// A number stored in the compound (booleans are stored as 1 or 0).
	private record Num(Number value) implements Tag {
		@Override
		public Num m_6426_() {
			return this;
		}

		@Override
		public String toString() {
			return String.valueOf(value);
		}
	}

	private final Map<String, Tag> tags = new LinkedHashMap<>();

	// copy(): a deep copy
	@Override
	public CompoundTag m_6426_() {
		CompoundTag copy = new CompoundTag();
		tags.forEach((name, tag) -> copy.tags.put(name, tag.m_6426_()));
		return copy;
	}

	// put(name, tag); returns the tag it replaced, or null
	public Tag m_128365_(String name, Tag tag) {
		// Minecraft refuses a null tag with an exception; this stub stores it.
		return tags.put(name, tag);
	}

	// putBoolean
	public void m_128379_(String name, boolean value) {
		tags.put(name, new Num((byte) (value ? 1 : 0)));
	}

	// putLong
	public void m_128356_(String name, long value) {
		tags.put(name, new Num(value));
	}

	// putDouble
	public void m_128347_(String name, double value) {
		tags.put(name, new Num(value));
	}

	// putString
	public void m_128359_(String name, String value) {
		tags.put(name, StringTag.m_129297_(value));
	}

	// getBoolean
	public boolean m_128471_(String name) {
		return tags.get(name) instanceof Num n && n.value().byteValue() != 0;
	}

	// getLong
	public long m_128454_(String name) {
		return tags.get(name) instanceof Num n ? n.value().longValue() : 0L;
	}

	// getDouble
	public double m_128459_(String name) {
		return tags.get(name) instanceof Num n ? n.value().doubleValue() : 0.0D;
	}

	// getString
	public String m_128461_(String name) {
		return tags.get(name) instanceof StringTag s ? s.toString() : "";
	}

	// contains(name)
	public boolean m_128441_(String name) {
		return tags.containsKey(name);
	}

	// remove(name)
	public void m_128473_(String name) {
		tags.remove(name);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CompoundTag c && c.tags.equals(tags);
	}

	@Override
	public int hashCode() {
		return tags.hashCode();
	}

	@Override
	public String toString() {
		return tags.toString();
	}
}
