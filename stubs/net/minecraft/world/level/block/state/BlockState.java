// Stand-in for Minecraft (host): the state of a block at a position (here one state per block).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
	private final Block block;

	public BlockState(Block block) {
		this.block = block;
	}

	public Block m_60734_() {
		return block;
	}

	/**
	 * Only this one air block counts, whereas Minecraft's check also counts cave air and void air.
	 */
	public boolean m_60795_() {
		return block == Blocks.f_50016_;
	}

	public VoxelShape m_60812_(LevelAccessor level, BlockPos pos) {
		return block.isSolid() ? VoxelShape.BLOCK : VoxelShape.EMPTY;
	}

	public FluidState m_60819_() {
		return block.isFluid() ? FluidState.FLUID : FluidState.EMPTY;
	}

	@Override
	public String toString() {
		return block.toString();
	}
}
