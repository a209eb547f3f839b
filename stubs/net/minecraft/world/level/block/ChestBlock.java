// Stand-in for Minecraft (host): a storage block.
package net.minecraft.world.level.block;

public class ChestBlock extends Block {
	public ChestBlock(String name) {
		super(name, true, false);
	}
}
