package net.mcreator.totemss.procedures;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Listens on the Forge bus: mobs that land get a temporary water source under them and their fall
 * event is cancelled.
 */
@Mod.EventBusSubscriber(modid = "totemss", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WaterdropmobProcedure {

    // thread-safe list for scheduled removals
    private static final CopyOnWriteArrayList<RemovalEntry> removalQueue = new CopyOnWriteArrayList<>();

    // water source lifetime in ticks (not used; removal is time-based)
    private static final int DEFAULT_DURATION_TICKS = 10;

    @SubscribeEvent
    public static void onEntityFall(LivingFallEvent event) {
        if (event == null || event.getEntity() == null) return;
        if (event.getEntity().m_9236_() == null) return;
        // Double negation: returns when the level is client-side, so only the server continues.
        if (!event.getEntity().m_9236_().m_5776_() == false) return; // ensure not client
        if (!( event.getEntity() instanceof LivingEntity )) return;
        LivingEntity living = event.getEntity();

        // get server level
        LevelAccessor levelAcc = living.m_9236_();
        // The removal queue stores ServerLevel, so anything else is rejected here.
        if (!(levelAcc instanceof ServerLevel)) return; // server-only
        ServerLevel world = (ServerLevel) levelAcc;

        // only mobs (non-players)
        if (living instanceof Player) return;

        // var gate (per-world toggle)
        if (!TotemssModVariables.MapVariables.get(world).MOBwaterdrop) return;

        // compute impact position and find ground inside the same X/Z column
        double x = living.m_20185_();
        double y = living.m_20186_(); // entity feet approx
        double z = living.m_20189_();

        BlockPos pos = BlockPos.m_274561_(x, y, z);

        // search downwards to find first non-air block (the ground), then place liquid at ground+1
        BlockPos groundPos = pos;
        // Walks down while the block is air; stops at the world's bottom, so a column of air down
        // to it ends on an air block.
        while (groundPos.m_123342_() > world.m_141937_() && world.m_8055_(groundPos).m_60795_()) {
            groundPos = groundPos.m_7495_();
        }
        // Air all the way down means no ground, so nothing is placed.
        if (groundPos.m_123342_() <= world.m_141937_() && world.m_8055_(groundPos).m_60795_()) {
            // can't find ground to place on
            return;
        }

        // place position is the block just above ground (so we replace air at that position)
        BlockPos placePos = groundPos.m_7494_();

        // already solid? skip
        BlockState current = world.m_8055_(placePos);
        // Only an air spot is replaced, so existing blocks are never overwritten.
        if (!current.m_60795_()) return;

        // place water source
        world.m_7731_(placePos, Blocks.f_49990_.m_49966_(), 3);

        // Cancel the fall damage (server-side cancel). This prevents natural death logic.
        // Must be a LivingFallEvent, which is cancelable on Forge.
        try {
            // Cancelling means no fall damage for this landing.
            event.setCanceled(true);
        } catch (Throwable t) {
            // ignore if we can't cancel for some reason
        }

        // schedule removal after 500 ms
        long expireAt = System.currentTimeMillis() + 500;
        // Expiry uses wall-clock time, 500 ms later, not ticks, so it is independent of server
        // lag.
        removalQueue.add(new RemovalEntry(world, placePos, expireAt));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Runs once per tick at END.
        if (event.phase != TickEvent.Phase.END) return;
        if (removalQueue.isEmpty()) return;

        long now = System.currentTimeMillis();
        Iterator<RemovalEntry> it = removalQueue.iterator();
        while (it.hasNext()) {
            RemovalEntry entry = it.next();
            // Entries expire once now reaches expireAt; one placed at t=1000 goes at the first
            // tick at or after t=1500.
            if (now >= entry.expireAt) {
                ServerLevel level = entry.levelRef;
                if (level != null) {
                    BlockState st = level.m_8055_(entry.pos);
                    // remove only if it's still water (safety)
                    if (st.m_60734_() == Blocks.f_49990_) {
                        level.m_7731_(entry.pos, Blocks.f_50016_.m_49966_(), 3);
                    }
                }
                // remove from queue (safe)
                removalQueue.remove(entry);
            }
        }
    }

    private static class RemovalEntry {
        public final ServerLevel levelRef;
        public final BlockPos pos;
        public final long expireAt;

        public RemovalEntry(ServerLevel levelRef, BlockPos pos, long expireAt) {
            this.levelRef = levelRef;
            this.pos = pos;
            this.expireAt = expireAt;
        }
    }
}
