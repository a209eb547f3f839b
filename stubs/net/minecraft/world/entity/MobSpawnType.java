// Stand-in for Minecraft (host): why a mob was spawned.
package net.minecraft.world.entity;

public enum MobSpawnType {
	NATURAL, EVENT, SPAWN_EGG, COMMAND
}
