/*
 * Gives armor to the non-player living entities found around the command's target entity, choosing
 * slots from the command's Nion argument and one random roll per entity. The command context
 * supplies both the level and Nion. Each entity found is handled on its own, and a slot is filled
 * only when its current item matches the Blocks.f_50016_ item, so anything else worn there is left
 * in place.
 */
package net.mcreator.totemss.procedures;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public class EquipnetheritheProcedure {
	/**
	 * Returns with no changes when the target entity or the command source is null. The entity
	 * only sets the centre of the search box; it is itself equipped only if it is a non-player
	 * living entity inside that box.
	 */
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		CommandSourceStack source = arguments.getSource();
		if (source == null)
			return;
		ServerLevel sourceAt = source.m_81372_();
		// every non-player living entity within 1000 blocks gets netherite pieces in its empty slots
		for (LivingEntity livingentity : sourceAt.m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(1000), e -> !(e instanceof Player))) {
			int random = 0;
			int nion = 0;
			// Drawn fresh for each entity with bounds 1 and 4, so under Nion 1 or 2 neighbouring
			// mobs can get different slots; under Nion 3 the roll is taken but never read.
			random = Mth.m_216271_(RandomSource.m_216327_(), 1, 4);
			// Read as a double and truncated, so 2.9 becomes 2 and 0.5 becomes 0; any result other
			// than 1, 2 or 3 matches no branch and the entity gets nothing.
			nion = (int) DoubleArgumentType.getDouble(arguments, "Nion");
			// Nion 1 fills at most one slot: roll 1 feet, 2 legs, 3 chest, 4 head.
			if (nion == 1) {
				if (random == 1) {
					if ((livingentity.m_6844_(EquipmentSlot.FEET).m_41720_()) == Blocks.f_50016_.m_5456_()) {
						livingentity.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42483_));
					}
				} else if (random == 2) {
					if ((livingentity.m_6844_(EquipmentSlot.LEGS).m_41720_()) == Blocks.f_50016_.m_5456_()) {
						livingentity.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42482_));
					}
				} else if (random == 3) {
					if ((livingentity.m_6844_(EquipmentSlot.CHEST).m_41720_()) == Blocks.f_50016_.m_5456_()) {
						livingentity.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42481_));
					}
				} else if (random == 4) {
					if ((livingentity.m_6844_(EquipmentSlot.HEAD).m_41720_()) == Blocks.f_50016_.m_5456_()) {
						livingentity.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42480_));
					}
				}
			} else if (nion == 2) {
				if (random == 1 || random == 2) {
					if ((livingentity.m_6844_(EquipmentSlot.HEAD).m_41720_()) == Blocks.f_50016_.m_5456_()) {
						livingentity.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42480_));
					}
					if ((livingentity.m_6844_(EquipmentSlot.LEGS).m_41720_()) == Blocks.f_50016_.m_5456_()) {
						livingentity.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42482_));
					}
				} else if (random == 3 || random == 4) {
					if ((livingentity.m_6844_(EquipmentSlot.CHEST).m_41720_()) == Blocks.f_50016_.m_5456_()) {
						livingentity.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42481_));
					}
					if ((livingentity.m_6844_(EquipmentSlot.FEET).m_41720_()) == Blocks.f_50016_.m_5456_()) {
						livingentity.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42483_));
					}
				}
			} else if (nion == 3) {
				if ((livingentity.m_6844_(EquipmentSlot.FEET).m_41720_()) == Blocks.f_50016_.m_5456_()) {
					livingentity.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42483_));
				}
				if ((livingentity.m_6844_(EquipmentSlot.LEGS).m_41720_()) == Blocks.f_50016_.m_5456_()) {
					livingentity.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42482_));
				}
				if ((livingentity.m_6844_(EquipmentSlot.CHEST).m_41720_()) == Blocks.f_50016_.m_5456_()) {
					livingentity.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42481_));
				}
				if ((livingentity.m_6844_(EquipmentSlot.HEAD).m_41720_()) == Blocks.f_50016_.m_5456_()) {
					livingentity.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42480_));
				}
			}
		}
	}
}
