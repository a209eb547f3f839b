/*
 * Defines an item with Rarity.EPIC whose tooltip gets four extra lines, each a Component built
 * from a key under item.totemss.sun_totem. The properties builder also receives 1 through
 * m_41487_.
 */
package net.mcreator.totemss.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class SuntotemItem extends Item {
    public SuntotemItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC));
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
        // The superclass lines go in first, so the keyed lines follow them in list order,
        // description_0 to description_3.
        super.m_7373_(itemstack, level, list, flag);
        list.add(Component.m_237115_("item.totemss.sun_totem.description_0"));
        list.add(Component.m_237115_("item.totemss.sun_totem.description_1"));
        list.add(Component.m_237115_("item.totemss.sun_totem.description_2"));
        list.add(Component.m_237115_("item.totemss.sun_totem.description_3"));
    }
}
