// Stand-in for Minecraft (host): a component that siblings and styles can be added to.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	private final String text;
	private final boolean translatable;
	private final List<ChatFormatting> styles = new ArrayList<>();
	private final List<Component> siblings = new ArrayList<>();

	MutableComponent(String text, boolean translatable) {
		this.text = text;
		this.translatable = translatable;
	}

	// append(sibling)
	public MutableComponent m_7220_(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	// withStyle(format)
	public MutableComponent m_130940_(ChatFormatting format) {
		styles.add(format);
		return this;
	}

	// withStyle(formats...)
	public MutableComponent m_130944_(ChatFormatting... formats) {
		Collections.addAll(styles, formats);
		return this;
	}

	@Override
	public String getString() {
		// For a translatable component this text is the key itself, where Minecraft resolves the
		// key through the language and falls back to the key only when it is missing.
		StringBuilder sb = new StringBuilder(text);
		for (Component c : siblings)
			sb.append(c.getString());
		return sb.toString();
	}

	public String getText() {
		return text;
	}

	public boolean isTranslatable() {
		return translatable;
	}

	public List<ChatFormatting> getStyles() {
		return Collections.unmodifiableList(styles);
	}

	public List<Component> getSiblings() {
		return Collections.unmodifiableList(siblings);
	}

	@Override
	public String toString() {
		return getString();
	}
}
