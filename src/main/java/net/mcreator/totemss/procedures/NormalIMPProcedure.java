/*
 * Swaps a Screamer totem held in the entity's main hand for a fresh Totem of Undying. For players,
 * it then flags the inventory as changed so the swap is picked up.
 */
package net.mcreator.totemss.procedures;

import net.mcreator.totemss.init.TotemssModItems;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class NormalIMPProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// A non-living entity is checked against the empty stack, which never matches, so nothing
		// happens for it.
		if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TotemssModItems.SCREAMER_TOTEM.get())) {
			if (entity instanceof LivingEntity _entity)
				_entity.m_21008_(InteractionHand.MAIN_HAND, (new ItemStack(TotemssModItems.TOTEM_OF_UNDYING.get())).m_41777_());
			if (entity instanceof Player _player) {
				_player.m_150109_().m_6596_();
			}
		}
	}
}
