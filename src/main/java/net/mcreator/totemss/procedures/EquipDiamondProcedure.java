/*
 * For each non-player living entity in a large box around the command's entity, fills equipment
 * slots with fixed items in a pattern chosen by the whole-number part of the "Dion" argument. Mode
 * 1 fills one random slot, mode 2 a random pair and mode 3 all four, while any other value fills
 * nothing. A slot is set only when its current item equals Blocks.f_50016_.m_5456_(), so other
 * worn items are left in place.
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
import net.minecraft.world.phys.AABB;

public class EquipDiamondProcedure {
	/**
	 * Returns quietly when entity or the command source is null. The world searched is taken from
	 * the source's m_81372_, not from entity.
	 */
	public static void execute(CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		CommandSourceStack source = arguments.getSource();
		if (source == null)
			return;
		ServerLevel world = source.m_81372_();
		// The box is entity's m_20191_ passed through m_82400_ with 1000.0. The predicate drops
		// every Player, so the command's entity is skipped as well when it is a player.
		AABB area = entity.m_20191_().m_82400_(1000.0);
		double Number = 0;
		double Number2 = 0;
		for (LivingEntity entityiterator : world.m_6443_(LivingEntity.class, area, e -> !(e instanceof Player))) {
			// A fresh roll is made per entity, so in modes 1 and 2 different entities can get
			// different slots. A roll outside 1 to 4 would fill nothing.
			Number = Mth.m_216271_(RandomSource.m_216327_(), 1, 4);
			// the argument is truncated to a whole number
			Number2 = (int) DoubleArgumentType.getDouble(arguments, "Dion");
			// Example: with Dion 1.9, Number2 becomes 1, and a roll of 3 fills only CHEST.
			if (Number2 == 1) {
				if (Number == 1) {
					if (entityiterator.m_6844_(EquipmentSlot.FEET).m_41720_() == Blocks.f_50016_.m_5456_()) {
						entityiterator.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42475_));
					}
				} else if (Number == 2) {
					if (entityiterator.m_6844_(EquipmentSlot.LEGS).m_41720_() == Blocks.f_50016_.m_5456_()) {
						entityiterator.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42474_));
					}
				} else if (Number == 3) {
					if (entityiterator.m_6844_(EquipmentSlot.CHEST).m_41720_() == Blocks.f_50016_.m_5456_()) {
						entityiterator.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42473_));
					}
				} else if (Number == 4) {
					if (entityiterator.m_6844_(EquipmentSlot.HEAD).m_41720_() == Blocks.f_50016_.m_5456_()) {
						entityiterator.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42472_));
					}
				}
			} else if (Number2 == 2) {
				// Rolls 1 and 2 pair HEAD with LEGS, and rolls 3 and 4 pair CHEST with FEET, so
				// mode 2 never fills HEAD and CHEST together.
				if (Number == 1 || Number == 2) {
					if (entityiterator.m_6844_(EquipmentSlot.HEAD).m_41720_() == Blocks.f_50016_.m_5456_()) {
						entityiterator.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42472_));
					}
					if (entityiterator.m_6844_(EquipmentSlot.LEGS).m_41720_() == Blocks.f_50016_.m_5456_()) {
						entityiterator.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42474_));
					}
				} else if (Number == 3 || Number == 4) {
					if (entityiterator.m_6844_(EquipmentSlot.CHEST).m_41720_() == Blocks.f_50016_.m_5456_()) {
						entityiterator.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42473_));
					}
					if (entityiterator.m_6844_(EquipmentSlot.FEET).m_41720_() == Blocks.f_50016_.m_5456_()) {
						entityiterator.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42475_));
					}
				}
			} else if (Number2 == 3) {
				// Mode 3 ignores the roll and tests and fills all four slots, feet to head, each
				// on its own.
				if (entityiterator.m_6844_(EquipmentSlot.FEET).m_41720_() == Blocks.f_50016_.m_5456_()) {
					entityiterator.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42475_));
				}
				if (entityiterator.m_6844_(EquipmentSlot.LEGS).m_41720_() == Blocks.f_50016_.m_5456_()) {
					entityiterator.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42474_));
				}
				if (entityiterator.m_6844_(EquipmentSlot.CHEST).m_41720_() == Blocks.f_50016_.m_5456_()) {
					entityiterator.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42473_));
				}
				if (entityiterator.m_6844_(EquipmentSlot.HEAD).m_41720_() == Blocks.f_50016_.m_5456_()) {
					entityiterator.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42472_));
				}
			}
		}
	}
}
