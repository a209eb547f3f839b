// Stand-in for Minecraft (host): a block type: solid or not, fluid or not, with one default state and an item.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class Block implements ItemLike {
	private final String name;
	private final boolean solid;
	private final boolean fluid;
	private final BlockState defaultState;
	private Item item;

	public Block(String name, boolean solid, boolean fluid) {
		this.name = name;
		this.solid = solid;
		this.fluid = fluid;
		this.defaultState = new BlockState(this);
	}

	public boolean isSolid() {
		return solid;
	}

	public boolean isFluid() {
		return fluid;
	}

	public BlockState m_49966_() {
		return defaultState;
	}

	@Override
	public Item m_5456_() {
		if (this == Blocks.f_50016_ || fluid)
			return Items.AIR;
		// Makes a plain item on the first call, whereas Minecraft returns the block's registered
		// item.
		if (item == null)
			item = new Item(new Item.Properties());
		return item;
	}

	/** Drops the block's item where it stood. */
	public static void m_49892_(BlockState state, LevelAccessor level, BlockPos pos, Object blockEntity) {
		// Always drops exactly one of the block's item, whereas Minecraft rolls the block's loot
		// table.
		ItemStack drop = new ItemStack(state.m_60734_());
		if (!drop.m_41619_() && level instanceof Level lvl)
			lvl.m_7967_(new ItemEntity(lvl, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, drop));
	}

	@Override
	public String toString() {
		return "Block{" + name + "}";
	}
}
