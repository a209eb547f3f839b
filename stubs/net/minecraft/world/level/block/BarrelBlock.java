// Stand-in for Minecraft (host): a storage block.
package net.minecraft.world.level.block;

public class BarrelBlock extends Block {
	public BarrelBlock(String name) {
		super(name, true, false);
	}
}
