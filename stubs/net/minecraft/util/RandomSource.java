// Stand-in for Minecraft (host): a source of random numbers (backed by java.util.Random).
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
	// create(): a new, freshly seeded source
	static RandomSource m_216327_() {
		return new Simple(new Random());
	}

	// nextInt(bound): 0 <= n < bound
	int m_188503_(int bound);

	// nextDouble(): 0 <= d < 1
	double m_188500_();

	// nextBoolean()
	boolean m_188499_();

	final class Simple implements RandomSource {
		private final Random random;

		public Simple(Random random) {
			this.random = random;
		}

		public int m_188503_(int bound) {
			return random.nextInt(bound);
		}

		public double m_188500_() {
			return random.nextDouble();
		}

		public boolean m_188499_() {
			return random.nextBoolean();
		}
	}
}
