// Stand-in for Minecraft (host): the local difficulty at a position.
package net.minecraft.world;

public class DifficultyInstance {
}
