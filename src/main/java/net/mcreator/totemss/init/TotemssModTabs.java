/*
 * Fills the creative inventory in two ways: it registers one tab of its own with thirteen totem
 * items, and it adds a few items to three existing vanilla tabs as those are built. Both paths
 * read TotemssModItems only inside callbacks, so the items are already registered when the tabs
 * are filled.
 */
package net.mcreator.totemss.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TotemssModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "totemss");
	/**
	 * The title is given as the key "item_group.totemss.totems" and the icon as a supplier of a
	 * REINFORCED_TOTEM stack. The contents are a callback that passes each item to tabData in the
	 * listed order. Using lambdas defers the item get() calls until after item registration,
	 * whereas an eager call at class load would fail.
	 */
	public static final RegistryObject<CreativeModeTab> TOTEMS = REGISTRY.register("totems",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.totemss.totems")).m_257737_(() -> new ItemStack(TotemssModItems.REINFORCED_TOTEM.get()))
					.m_257501_((parameters, tabData) -> {
						tabData.m_246326_(TotemssModItems.AQUA_TOTEM.get());
						tabData.m_246326_(TotemssModItems.REINFORCED_TOTEM.get());
						tabData.m_246326_(TotemssModItems.SCREAMER_TOTEM.get());
						tabData.m_246326_(TotemssModItems.WHIP_TOTEM.get());
						tabData.m_246326_(TotemssModItems.GOLEM_TOTEM.get());
						tabData.m_246326_(TotemssModItems.ENDERMAN_TOTEM.get());
						tabData.m_246326_(TotemssModItems.CREEPER_TOTEM.get());
						tabData.m_246326_(TotemssModItems.CHARGED_CREEPERTOTEM.get());
						tabData.m_246326_(TotemssModItems.JACKPOT_TOTEM.get());
						tabData.m_246326_(TotemssModItems.SUN_TOTEM.get());
						tabData.m_246326_(TotemssModItems.METEOR_TOTEM.get());
						tabData.m_246326_(TotemssModItems.LEFT_TOTEM.get());
						tabData.m_246326_(TotemssModItems.RIGHT_TOTEM.get());
					}).m_257652_());

	@SubscribeEvent
	public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
		// Tab keys are compared by identity, which works because resource keys are interned. The
		// else-if chain means each event adds to at most one tab, and any other tab gets nothing
		// here.
		if (tabData.getTabKey() == CreativeModeTabs.f_256797_) {
			tabData.m_246326_(TotemssModItems.TOTEM_OF_UNDYING.get());
			tabData.m_246326_(TotemssModItems.WHIP.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.f_256776_) {
			// CLOVER_4LEAF appears in two vanilla tabs, one per branch, so it shows up in both.
			tabData.m_246326_(TotemssModItems.CLOVER_4LEAF.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.f_256968_) {
			tabData.m_246326_(TotemssModItems.CLOVER_4LEAF.get());
		}
	}
}
