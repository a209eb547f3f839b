// Stand-in for Minecraft (host): the vanilla blocks the mod uses. Air, water, lava and fire are told apart
// (no collision; water and lava are fluids); the rest are plain solid blocks named by their field. STONE is the
// ground of the flat world.
package net.minecraft.world.level.block;

public class Blocks {
	/**
	 * Every block but air, water, lava and fire is a solid full cube with one state here.
	 * Minecraft gives blocks their own shapes, states and loot, so collision and drop checks need
	 * not match the game.
	 */
	public static final Block f_152467_ = new Block("f_152467_", true, false);
	public static final Block f_152468_ = new Block("f_152468_", true, false);
	public static final Block f_152469_ = new Block("f_152469_", true, false);
	public static final Block f_152472_ = new Block("f_152472_", true, false);
	public static final Block f_152473_ = new Block("f_152473_", true, false);
	public static final Block f_152474_ = new Block("f_152474_", true, false);
	public static final Block f_152479_ = new Block("f_152479_", true, false);
	public static final Block f_152480_ = new Block("f_152480_", true, false);
	public static final Block f_152505_ = new Block("f_152505_", true, false);
	public static final Block f_152506_ = new Block("f_152506_", true, false);
	public static final Block f_220863_ = new Block("f_220863_", true, false);
	public static final Block f_49990_ = new Block("water", false, true);
	public static final Block f_49991_ = new Block("lava", false, true);
	public static final Block f_49995_ = new Block("f_49995_", true, false);
	public static final Block f_49996_ = new Block("f_49996_", true, false);
	public static final Block f_49997_ = new Block("f_49997_", true, false);
	public static final Block f_49998_ = new Block("f_49998_", true, false);
	public static final Block f_50016_ = new Block("air", false, false);
	public static final Block f_50059_ = new Block("f_50059_", true, false);
	public static final Block f_50074_ = new Block("f_50074_", true, false);
	public static final Block f_50080_ = new Block("f_50080_", true, false);
	public static final Block f_50083_ = new Block("fire", false, false);
	public static final Block f_50085_ = new Block("f_50085_", true, false);
	public static final Block f_50089_ = new Block("f_50089_", true, false);
	public static final Block f_50090_ = new Block("f_50090_", true, false);
	public static final Block f_50134_ = new Block("f_50134_", true, false);
	public static final Block f_50142_ = new Block("f_50142_", true, false);
	public static final Block f_50173_ = new Block("f_50173_", true, false);
	public static final Block f_50257_ = new Block("f_50257_", true, false);
	public static final Block f_50258_ = new Block("f_50258_", true, false);
	public static final Block f_50260_ = new Block("f_50260_", true, false);
	public static final Block f_50264_ = new Block("f_50264_", true, false);
	public static final Block f_50268_ = new Block("f_50268_", true, false);
	public static final Block f_50272_ = new Block("f_50272_", true, false);
	public static final Block f_50331_ = new Block("f_50331_", true, false);
	public static final Block f_50375_ = new Block("f_50375_", true, false);
	public static final Block f_50446_ = new Block("f_50446_", true, false);
	public static final Block f_50447_ = new Block("f_50447_", true, false);
	public static final Block f_50448_ = new Block("f_50448_", true, false);
	public static final Block f_50450_ = new Block("f_50450_", true, false);
	public static final Block f_50454_ = new Block("f_50454_", true, false);
	public static final Block f_50677_ = new Block("f_50677_", true, false);
	public static final Block f_50721_ = new Block("f_50721_", true, false);
	public static final Block f_50722_ = new Block("f_50722_", true, false);
	public static final Block f_50752_ = new Block("f_50752_", true, false);
	public static final Block STONE = new Block("stone", true, false);
}
