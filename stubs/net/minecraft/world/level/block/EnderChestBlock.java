// Stand-in for Minecraft (host): a storage block.
package net.minecraft.world.level.block;

public class EnderChestBlock extends Block {
	public EnderChestBlock(String name) {
		super(name, true, false);
	}
}
