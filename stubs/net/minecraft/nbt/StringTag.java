// Stand-in for Minecraft (host): an NBT string value.
package net.minecraft.nbt;

public final class StringTag implements Tag {
	private final String value;

	private StringTag(String value) {
		this.value = value;
	}

	// valueOf(text)
	public static StringTag m_129297_(String value) {
		return new StringTag(value);
	}

	@Override
	public StringTag m_6426_() {
		return this;
	}

	// The string itself.
	@Override
	public String toString() {
		return value;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof StringTag t && t.value.equals(value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}
}
