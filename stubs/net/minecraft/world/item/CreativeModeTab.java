// Stand-in for Minecraft (host): a creative tab: title, icon, and the generator that fills it.
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

/**
 * Display parameters only say whether the viewer has permissions. Minecraft's display parameters
 * also carry the enabled features and a registry lookup, and generators here never get these.
 */
public class CreativeModeTab {
	/** Where a tab's generator puts its items. */
	public interface Output {
		void m_246326_(ItemLike item);
	}

	/** The parameters a generator is called with. */
	public record ItemDisplayParameters(boolean hasPermissions) {
	}

	public interface DisplayItemsGenerator {
		void accept(ItemDisplayParameters parameters, Output output);
	}

	private final Component title;
	private final Supplier<ItemStack> icon;
	private final DisplayItemsGenerator generator;

	private CreativeModeTab(Builder builder) {
		title = builder.title;
		icon = builder.icon;
		generator = builder.generator;
	}

	public static Builder builder() {
		return new Builder();
	}

	public void generate(List<ItemStack> contents) {
		// Every generator is called with permissions set to false.
		if (generator != null)
			generator.accept(new ItemDisplayParameters(false), item -> contents.add(new ItemStack(item)));
	}

	public static class Builder {
		private Component title;
		private Supplier<ItemStack> icon = () -> ItemStack.f_41583_;
		private DisplayItemsGenerator generator;

		public Builder m_257941_(Component title) {
			this.title = title;
			return this;
		}

		public Builder m_257737_(Supplier<ItemStack> icon) {
			this.icon = icon;
			return this;
		}

		public Builder m_257501_(DisplayItemsGenerator generator) {
			this.generator = generator;
			return this;
		}

		public CreativeModeTab m_257652_() {
			return new CreativeModeTab(this);
		}
	}
}
