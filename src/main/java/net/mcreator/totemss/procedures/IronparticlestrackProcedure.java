/*
 * On every living tick, an entity whose persistent flag ironparticlest is true has the flag
 * cleared and gets ten bursts of 45 IRON_PARTICLES at its mid-height. The first burst comes at
 * once, and each later one is queued through TotemssMod.queueServerWork with a delay of 3 after
 * the one before it. Setting the flag again starts a further chain, even while an earlier one is
 * still running.
 */
package net.mcreator.totemss.procedures;

import javax.annotation.Nullable;

import net.mcreator.totemss.TotemssMod;
import net.mcreator.totemss.init.TotemssModParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class IronparticlestrackProcedure {
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		// The public two-argument overload passes null for the event, and the body reads only
		// world and entity, so both entry points behave the same.
		execute(event, event.getEntity().m_9236_(), event.getEntity());
	}

	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		Entity xd = null;
		// The flag is cleared before any particle work, so the next tick reads false and the same
		// trigger does not start a second chain.
		if ((entity.getPersistentData().m_128471_("ironparticlest"))) {
			entity.getPersistentData().m_128379_("ironparticlest", false);
			// Only a ServerLevel spawns particles; in any other level the flag is still cleared
			// and the whole chain is still queued, with each step spawning nothing.
			if (world instanceof ServerLevel _level)
				_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.IRON_PARTICLES.get()), (entity.m_20185_()), (entity.m_20186_()
						+ entity.m_20206_() / 2), (entity.m_20189_()), 45, 0, 0, 0, 0.7);
			// Coordinates are read inside each callback when it runs, so later bursts follow the
			// entity as it moves rather than staying at the first spot.
			TotemssMod.queueServerWork(3, () -> {
				if (world instanceof ServerLevel _level)
					_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.IRON_PARTICLES.get()), (entity.m_20185_()), (entity.m_20186_()
							+ entity.m_20206_() / 2), (entity.m_20189_()), 45, 0, 0, 0, 0.7);
				// Each step queues the next from inside its own callback, so the delays add up:
				// burst n runs 3 × (n − 1) after the first, and the tenth comes 27 after it.
				TotemssMod.queueServerWork(3, () -> {
					if (world instanceof ServerLevel _level)
						_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.IRON_PARTICLES.get()), (entity.m_20185_()), (entity.m_20186_()
								+ entity.m_20206_() / 2), (entity.m_20189_()), 45, 0, 0, 0, 0.7);
					TotemssMod.queueServerWork(3, () -> {
						if (world instanceof ServerLevel _level)
							_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.IRON_PARTICLES.get()), (entity.m_20185_()), (entity.m_20186_()
									+ entity.m_20206_() / 2), (entity.m_20189_()), 45, 0, 0, 0, 0.7);
						TotemssMod.queueServerWork(3, () -> {
							if (world instanceof ServerLevel _level)
								_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.IRON_PARTICLES.get()), (entity.m_20185_()), (entity.m_20186_()
										+ entity.m_20206_() / 2), (entity.m_20189_()), 45, 0, 0, 0, 0.7);
							TotemssMod.queueServerWork(3, () -> {
								if (world instanceof ServerLevel _level)
									_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.IRON_PARTICLES.get()), (entity.m_20185_()), (entity.m_20186_()
											+ entity.m_20206_() / 2), (entity.m_20189_()), 45, 0, 0, 0, 0.7);
								TotemssMod.queueServerWork(3, () -> {
									if (world instanceof ServerLevel _level)
										_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.IRON_PARTICLES.get()), (entity.m_20185_()), (entity.m_20186_()
												+ entity.m_20206_() / 2), (entity.m_20189_()), 45, 0, 0, 0, 0.7);
									TotemssMod.queueServerWork(3, () -> {
										if (world instanceof ServerLevel _level)
											_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.IRON_PARTICLES.get()), (entity.m_20185_()), (entity.m_20186_()
													+ entity.m_20206_() / 2), (entity.m_20189_()), 45, 0, 0, 0, 0.7);
										TotemssMod.queueServerWork(3, () -> {
											if (world instanceof ServerLevel _level)
												_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.IRON_PARTICLES.get()), (entity.m_20185_()), (entity.m_20186_()
														+ entity.m_20206_() / 2), (entity.m_20189_()), 45, 0, 0, 0, 0.7);
											TotemssMod.queueServerWork(3, () -> {
												if (world instanceof ServerLevel _level)
													_level.m_8767_((SimpleParticleType) (TotemssModParticleTypes.IRON_PARTICLES.get()), (entity.m_20185_()), (entity.m_20186_()
															+ entity.m_20206_() / 2), (entity.m_20189_()), 45, 0, 0, 0, 0.7);
											});
										});
									});
								});
							});
						});
					});
				});
			});
		}
	}
}
