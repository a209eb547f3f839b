// Stand-in for Minecraft (host): a storage block.
package net.minecraft.world.level.block;

public class ShulkerBoxBlock extends Block {
	public ShulkerBoxBlock(String name) {
		super(name, true, false);
	}
}
