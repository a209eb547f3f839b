// Stand-in for Minecraft (host): a key binding; pressing it (down-edge) counts a click that consumeClick takes back one at a time.
package net.minecraft.client;

public class KeyMapping {
	private final String name;
	private final int key;
	private boolean down;
	private int clickCount;

	public KeyMapping(String name, int key, String category) {
		this.name = name;
		this.key = key;
	}

	public String m_90860_() {
		return this.name;
	}

	/**
	 * Counts clicks here; the game's setDown only sets the down state.
	 */
	public void m_7249_(boolean down) {
		if (down && !this.down)
			this.clickCount++;
		this.down = down;
	}

	public boolean m_90859_() {
		if (this.clickCount == 0)
			return false;
		this.clickCount--;
		return true;
	}

	public int getKey() {
		return this.key;
	}
}
