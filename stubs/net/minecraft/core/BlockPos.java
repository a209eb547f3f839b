// Stand-in for Minecraft (host): an immutable integer block position, the key of the level's block map.
package net.minecraft.core;

public class BlockPos {
	private final int x;
	private final int y;
	private final int z;

	public BlockPos(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	// containing: the block that holds the point (each coordinate floored).
	public static BlockPos m_274561_(double x, double y, double z) {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	// getX / getY / getZ
	public int m_123341_() {
		return x;
	}

	public int m_123342_() {
		return y;
	}

	public int m_123343_() {
		return z;
	}

	// above(): one block up
	public BlockPos m_7494_() {
		return new BlockPos(x, y + 1, z);
	}

	// above(n)
	public BlockPos m_6630_(int n) {
		return new BlockPos(x, y + n, z);
	}

	// below(): one block down
	public BlockPos m_7495_() {
		return new BlockPos(x, y - 1, z);
	}

	// offset(dx, dy, dz)
	public BlockPos m_7918_(int dx, int dy, int dz) {
		return new BlockPos(x + dx, y + dy, z + dz);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
	}

	@Override
	public int hashCode() {
		return (x * 31 + y) * 31 + z;
	}

	@Override
	public String toString() {
		return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
	}
}
