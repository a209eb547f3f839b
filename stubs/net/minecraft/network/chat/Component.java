// Stand-in for Minecraft (host): a chat text; literal text or a translation key, with styled siblings.
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.ChatFormatting;

public interface Component {
	// literal(text)
	static MutableComponent m_237113_(String text) {
		return new MutableComponent(text, false);
	}

	// translatable(key): the stand-in has no language file, so its text is the key itself
	static MutableComponent m_237115_(String key) {
		return new MutableComponent(key, true);
	}

	// The plain text: own text followed by every sibling's.
	String getString();

	final class Serializer {
		private Serializer() {
		}

		// toJson(component)
		public static String m_130703_(Component component) {
			StringBuilder sb = new StringBuilder();
			write(sb, (MutableComponent) component);
			return sb.toString();
		}

		private static void write(StringBuilder sb, MutableComponent c) {
			sb.append('{').append(c.isTranslatable() ? "\"translate\":" : "\"text\":").append(quote(c.getText()));
			for (ChatFormatting f : c.getStyles()) {
				if (f.isColor())
					sb.append(",\"color\":").append(quote(f.name().toLowerCase()));
				else
					sb.append(',').append(quote(f.name().toLowerCase())).append(":true");
			}
			List<Component> siblings = c.getSiblings();
			if (!siblings.isEmpty()) {
				sb.append(",\"extra\":[");
				for (int i = 0; i < siblings.size(); i++) {
					if (i > 0)
						sb.append(',');
					write(sb, (MutableComponent) siblings.get(i));
				}
				sb.append(']');
			}
			sb.append('}');
		}

		private static String quote(String s) {
			StringBuilder sb = new StringBuilder("\"");
			for (char ch : s.toCharArray()) {
				switch (ch) {
					case '"' -> sb.append("\\\"");
					case '\\' -> sb.append("\\\\");
					case '\n' -> sb.append("\\n");
					default -> {
						if (ch < 0x20)
							sb.append(String.format("\\u%04x", (int) ch));
						else
							sb.append(ch);
					}
				}
			}
			return sb.append('"').toString();
		}
	}
}
