// Stand-in for Forge (host): the spawn message a client builds a modded entity from.
package net.minecraftforge.network;

public class PlayMessages {
	/**
	 * Empty in this stub; Forge's message carries the entity's spawn data.
	 */
	public static class SpawnEntity {
	}
}
