// Stand-in for Minecraft (host): the client's copy of a level (client side); the local player and client particles live in it.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	public ClientLevel() {
		super(true);
	}
}
