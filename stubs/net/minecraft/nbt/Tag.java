// Stand-in for Minecraft (host): any value that an NBT compound or list can hold.
package net.minecraft.nbt;

public interface Tag {
	// copy(): a deep copy (immutable values may return themselves)
	Tag m_6426_();
}
