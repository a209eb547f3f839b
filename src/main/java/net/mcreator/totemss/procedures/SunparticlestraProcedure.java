/*
 * On every living-entity tick, an entity with the SOLARGRACE effect gets rings of particles and a
 * sound whenever the world time, taken modulo 24000, falls in one of several short windows. The
 * first window that matches sets a level from 1 to 4. The level decides how many concentric rings
 * are drawn and which volume is used. Particles and sound are only emitted when the world is a
 * ServerLevel.
 */
package net.mcreator.totemss.procedures;

import javax.annotation.Nullable;

import net.mcreator.totemss.init.TotemssModMobEffects;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SunparticlestraProcedure {
	/**
	 * Each window runs from the target to target + 1 inclusive, so it is two ticks wide.
	 */
	private static final long WINDOW_SIZE = 1; // ventana tras la hora objetivo

	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		// Forge fires this for every living entity on every tick; the effect check below returns
		// early for most of them.
		execute(event, event.getEntity().m_9236_(), event.getEntity());
	}

	/**
	 * Entry point for callers that have no event; the private overload never reads the event.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	/**
	 * Example: target 2000 gives end 2001, which matches times 2000 and 2001. Target 23999 gives
	 * end 0, so the wrap branch matches 23999 and 0.
	 */
	private static boolean isInWindow(long day, long target) {
		long end = (target + WINDOW_SIZE) % 24000;
		if (end >= target)
			return day >= target && day <= end;
		// rompe medianoche
		return day >= target || day <= end;
	}

	private static void execute(@Nullable LivingEvent.LivingTickEvent event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Verifica que la entidad tenga el efecto SOLARGRACE
		if (!(entity instanceof LivingEntity living) || !living.m_21023_(TotemssModMobEffects.SOLARGRACE.get()))
			return;
		long day = world.m_8044_() % 24000;

		int level = 0;
		// Windows are tested in order and the first match wins, so time 4001 gives level 3. None
		// of the targets used here reaches the wrap branch.
		if (isInWindow(day, 23000))
			level = 1;
		else if (isInWindow(day, 2000))
			level = 2;
		else if (isInWindow(day, 4000))
			level = 3;
		else if (isInWindow(day, 6000))
			level = 4;
		else if (isInWindow(day, 9000))
			level = 2;
		else if (isInWindow(day, 6500))
			level = 3;
		else if (isInWindow(day, 11000))
			level = 1;
		if (level == 0)
			return;

		double[] radius = {1.0, 1.3, 1.6, 1.9}; // radio por nivel
		int[] particles = {30, 40, 50, 60}; // partículas por vuelta
		float[] soundVolume = {1.0f, 1.2f, 1.4f, 1.6f}; // volumen creciente
		float[] soundPitch = {1.0f, 1.0f, 1.0f, 1.0f};

		double x = entity.m_20185_(), z = entity.m_20189_(), y = entity.m_20186_();

		// Partículas y sonido solo en el servidor
		if (world instanceof ServerLevel server) {
			// Emite todas las órbitas concéntricas hasta el nivel actual (1→N)
			for (int i = 0; i < level; i++) {
				// The level never exceeds 4, the array length, so the clamp keeps i in range.
				// Level 3 draws radii 1.0, 1.3 and 1.6 with 30, 40 and 50 particles, 120 in all.
				double r = radius[Math.min(i, radius.length - 1)];
				int count = particles[Math.min(i, particles.length - 1)];
				for (int p = 0; p < count; p++) {
					// Angles are evenly spaced; with 30 particles each step is 12 degrees.
					double angle = 2 * Math.PI * p / count;
					double px = x + r * Math.cos(angle);
					double pz = z + r * Math.sin(angle);
					double py = y; // al nivel de los pies
					server.m_8767_(ParticleTypes.f_123744_, px, py + 0.12, pz, 1, 0, 0, 0, 0);
				}
			}
			// Levels 1 to 4 map to indexes 0 to 3, so level 4 plays at volume 1.6.
			int sound = Math.max(0, Math.min(level - 1, soundVolume.length - 1));
			float volume = soundVolume[sound], pitch = soundPitch[sound];
			server.m_6263_(null, x, y, z, SoundEvents.f_11942_, SoundSource.PLAYERS, volume, pitch);
		}
	}
}
