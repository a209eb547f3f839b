// Stand-in for Minecraft (host): a level's weather as its data tells it.
package net.minecraft.world.level.storage;

public interface LevelData {
	boolean m_6533_();

	boolean m_6534_();
}
