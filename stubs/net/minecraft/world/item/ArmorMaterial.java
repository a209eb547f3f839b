// Stand-in for Minecraft (host): the material an armour item is made of (the mod's mask reads nothing from it).
package net.minecraft.world.item;

public interface ArmorMaterial {
}
