package net.mcreator.totemss.procedures;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * Simple in-memory meteor manager.
 * Keeps references to active meteors (as MeteorData).
 *
 * This manager does NOT spawn real entities; it stores data and exposes helper methods.
 */
public class MeteorManagerProcedure {

    /**
     * Plain mutable record of one tracked meteor. Only id and dim are fixed; every other field is
     * filled by callers.
     */
    public static class MeteorData {
        public final UUID id;
        public final ResourceKey<Level> dim;
        // position as double (supports sub-block floats)
        public double posX, posY, posZ;
        // motion
        public double motionX, motionY, motionZ;
        // anchor / helpers
        public int baseX, baseY, baseZ;
        public int tickDelay;
        public long nextUpdateTick;
        // scheduling / state
        public double initialY;
        public int targetSurfaceY;
        // timing
        public long startTick;
        public long lifeTicks;
        // optional target entity
        public UUID targetEntity;

        public MeteorData(UUID id, ResourceKey<Level> dim) {
            this.id = id;
            this.dim = dim;
        }
    }

    /**
     * A concurrent map, so registering and unregistering from other threads does not break
     * iteration. Entries keyed by the same UUID replace earlier ones.
     */
    private static final Map<UUID, MeteorData> METEORS = new ConcurrentHashMap<>();

    public static void register(MeteorData m) {
        METEORS.put(m.id, m);
    }

    public static void unregister(UUID id) {
        METEORS.remove(id);
    }

    /**
     * Returns a live view, not a copy. Entries added or removed later may or may not appear while
     * it is being iterated.
     */
    public static Iterable<MeteorData> snapshot() {
        return METEORS.values();
    }

    public static int activeCount() {
        return METEORS.size();
    }
}
