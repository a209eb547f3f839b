/*
 * Breaks the 3x3 block layer under any living entity whose persistent data holds the Underearth
 * flag. Each server-side living tick checks the flag and clears it, so the digging happens once
 * per setting. It then drops and removes every block in that layer that is not in the protected
 * set.
 */
package net.mcreator.totemss.procedures;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class UnderearthtrackProcedure {

    // 定义不会被移除的方块列表
    private static final Set<Block> PROTECTED_BLOCKS = Set.of(
            Blocks.f_50752_,
            Blocks.f_50448_,
            Blocks.f_50375_,
            Blocks.f_50080_,
            Blocks.f_220863_,
            Blocks.f_50447_,
            Blocks.f_50258_,
            Blocks.f_152480_,
            Blocks.f_50272_
    );

    /**
     * Called for every living entity on every tick, so an entity without the flag costs one
     * persistent-data read.
     */
    @SubscribeEvent
    public static void onEntityTick(LivingEvent.LivingTickEvent event) {
        // 确保只在服务器端执行
        if (!event.getEntity().m_9236_().m_5776_()) {
            execute(event.getEntity().m_9236_(), event.getEntity());
        }
    }

    public static void execute(LevelAccessor world, Entity entity) {
        if (entity == null) return;

        // The flag is cleared before digging, so setting it once gives exactly one 3x3 break.
        if (entity.getPersistentData().m_128471_("Underearth")) {
            // 重置标签
            entity.getPersistentData().m_128379_("Underearth", false);

            // 处理脚下3x3区域的方块
            for (int x = -1; x <= 1; x++) {
                for (int z = -1; z <= 1; z++) {
                    // Example: an entity at (10.5, 64.0, -3.2) covers x 9..11, y 63 and z -5..-3,
                    // because each position is floored after the offsets are added.
                    BlockPos pos = BlockPos.m_274561_(
                            entity.m_20185_() + x,
                            entity.m_20186_() - 1.0,  // 脚下一格
                            entity.m_20189_() + z
                    );

                    // Blocks in PROTECTED_BLOCKS are left untouched; everything else, air
                    // included, goes on to be broken.
                    Block block = world.m_8055_(pos).m_60734_();
                    if (!PROTECTED_BLOCKS.contains(block)) {
                        // 破坏方块并生成掉落物
                        Block.m_49892_(world.m_8055_(pos), world, pos, null);
                        world.m_46961_(pos, false);
                    }
                }
            }
        }
    }
}
