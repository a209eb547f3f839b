// Stand-in for Minecraft (host): the kind of a living entity (undead mobs are f_21641_).
package net.minecraft.world.entity;

public class MobType {
	public static final MobType UNDEFINED = new MobType();
	public static final MobType f_21641_ = new MobType();
}
