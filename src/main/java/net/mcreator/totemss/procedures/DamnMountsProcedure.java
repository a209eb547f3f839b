package net.mcreator.totemss.procedures;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

/**
 * Puts a phantom or a silverfish on the head of every qualifying mob within 1000 blocks of the
 * entity, as a rider.
 */
public class DamnMountsProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;

		// Si estamos en cliente, no hacer nada
		if (entity.m_9236_().m_5776_())
			return;

		// ServerLevel para spawnear entidades
		net.minecraft.server.level.ServerLevel serverLevel = (net.minecraft.server.level.ServerLevel) entity.m_9236_();
		// The box grows the entity's bounds by 1000 in every direction, so the search can cover
		// many loaded chunks in one call.
		AABB searchBox = entity.m_20191_().m_82400_(1000);

		// Recorremos cada mob dentro de 1000 bloques
		for (Mob target : serverLevel.m_6443_(Mob.class, searchBox,
				mob -> mob instanceof Monster || mob instanceof Slime || mob instanceof IronGolem || mob.m_5448_() instanceof Player)) {
			// si ya está montado o lleva jinete, saltar
			if (target.m_20159_() || target.m_20160_())
				continue;
			// Calcular aleatorio 1..100
			int pick = Mth.m_216271_(RandomSource.m_216327_(), 1, 100);
			// A pick of 1..40 gives a phantom, 41..100 a silverfish, so roughly 40 and 60 percent.
			Entity mount = null;
			boolean isPhantom = false;
			if (pick <= 40) { // 40% phantom
				mount = EntityType.f_20509_.m_20615_(serverLevel);
				isPhantom = true;
			} else { // 60% silverfish
				mount = EntityType.f_20549_.m_20615_(serverLevel);
			}
			// Entity creation can return null, in which case this mob is skipped.
			if (mount == null)
				continue;
			// Posicion: justo en los ojos del mob
			double spawnX = target.m_20185_();
			double spawnZ = target.m_20189_();
			// Fallback to the top of the bounding box, replaced by eye height whenever the target
			// is a LivingEntity, which every Mob is.
			double baseY = target.m_20186_() + target.m_20206_();
			if ((Entity) target instanceof LivingEntity re) {
				baseY = re.m_20188_();
			}
			double spawnY = baseY;
			if (isPhantom) {
				// phantom: place it 0.2 above eyes
				spawnY += 0.2D;
			} else {
				// silverfish: small 0.1 offset above eyes
				spawnY += 0.1D;
			}
			// Spawn facing the same yaw and pitch as the target.
			mount.m_7678_(spawnX, spawnY, spawnZ, target.m_146908_(), target.m_146909_());
			// Para phantoms, darles un pequeño impulso hacia arriba
			if (isPhantom) {
				mount.m_20334_(0, 0.45, 0);
			} else {
				mount.m_20334_(0, 0.0, 0);
			}
			serverLevel.m_7967_(mount);
			// Phantoms are mounted after a delay: use a Thread to sleep 5 seconds
			// then move and start riding on server thread
			Entity finalMount = mount;
			Mob finalTarget = target;
			MinecraftServer server = serverLevel.m_7654_();
			// The phantom mount runs five seconds later. The sleep happens off the server thread,
			// and all entity work is handed back through server.execute so world state is touched
			// only on the server thread.
			if (isPhantom) {
				// schedule to position phantom to sit slightly above the head and ride
				new Thread(() -> {
					try {
						Thread.sleep(1000 * 5);
					} catch (InterruptedException ignored) {
					}
					// Either entity may have died or been removed during the wait, so liveness is
					// checked again before moving and riding.
					server.execute(() -> {
						// make sure both still exist
						if (!finalTarget.m_6084_() || !finalMount.m_6084_())
							return;
						double targetBaseY = finalTarget.m_20186_() + finalTarget.m_20206_();
						if ((Entity) finalTarget instanceof LivingEntity le) {
							targetBaseY = le.m_20188_();
						}
						// place phantom slightly above the eyes
						double targetY = targetBaseY + 0.15D;
						finalMount.m_7678_(finalTarget.m_20185_(), targetY, finalTarget.m_20189_(), finalTarget.m_146908_(), finalTarget.m_146909_());
						// slightly push phantom upward
						finalMount.m_20334_(0, 0.25, 0);
						// force mount
						finalTarget.m_7998_(finalMount, true);
					});
				}).start();
			} else {
				// silverfish: mount immediately
				if (!finalTarget.m_6084_() || !finalMount.m_6084_())
					continue;
				// Silverfish are re-positioned 0.05 above the eyes and ridden in the same tick,
				// with no delay.
				double targetBaseY = finalTarget.m_20186_() + finalTarget.m_20206_();
				if ((Entity) finalTarget instanceof LivingEntity le) {
					targetBaseY = le.m_20188_();
				}
				double targetY = targetBaseY + 0.05D;
				finalMount.m_7678_(finalTarget.m_20185_(), targetY, finalTarget.m_20189_(), finalTarget.m_146908_(), finalTarget.m_146909_());
				finalMount.m_20334_(0, 0, 0);
				// start riding (force)
				finalMount.m_7998_(finalTarget, true);
			}
		}
	}
}
