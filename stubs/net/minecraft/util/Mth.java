// Stand-in for Minecraft (host): the small math helpers the mod calls.
package net.minecraft.util;

public final class Mth {
	private Mth() {
	}

	// floor(d) as an int
	public static int m_14107_(double d) {
		return (int) Math.floor(d);
	}

	// nextInt(random, min, max): a whole number from min to max, both ends included;
	// min when max is not above min.
	public static int m_216271_(RandomSource random, int min, int max) {
		if (min >= max)
			return min;
		return min + random.m_188503_(max - min + 1);
	}
}
