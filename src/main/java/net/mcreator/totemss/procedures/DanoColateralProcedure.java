package net.mcreator.totemss.procedures;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Pushes and damages every living entity near a point, excluding the source entity, and plays a
 * sound at each one.
 */
public class DanoColateralProcedure {
	// Fuerza con la que empuja a entidades
	private static final double PUSH_STRENGTH = 1.0D;
	// Elevación mínima que da (más grande -> sube más)
	private static final double VERTICAL_BOOST = 0.2D;
	// Daño que se le aplica a cada entidad (2f = 1 corazón)
	private static final float DAMAGE_PER_ENTITY = 16F; // 8 corazones

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (world == null || entity == null)
			return;
		// solo lógica en servidor
		if (world instanceof Level _lvl && _lvl.m_5776_())
			return;

		// The 3x3x3 block cells around the floored point are scanned. A HashSet keeps an entity
		// that overlaps several cells from being hit more than once.
		final int baseX = (int) Math.floor(x);
		final int baseY = (int) Math.floor(y);
		final int baseZ = (int) Math.floor(z);

		Set<LivingEntity> targets = new HashSet<>();
		// probamos alrededor del bloque y su interior (3x3x3)
		for (int bx = baseX - 1; bx <= baseX + 1; bx++) {
			for (int by = baseY - 1; by <= baseY + 1; by++) {
				for (int bz = baseZ - 1; bz <= baseZ + 1; bz++) {
					AABB cell = new AABB((double) bx, (double) by, (double) bz, bx + 1.0D, by + 1.0D, bz + 1.0D);
					List<LivingEntity> found = ((Level) world).m_6443_(LivingEntity.class, cell,
							e -> e != null && e != entity);
					if (found != null && !found.isEmpty()) {
						targets.addAll(found);
					}
				}
			}
		}
		if (targets.isEmpty())
			return;
		// preparar damage source
		DamageSource ds = null;
		try {
			if (world instanceof Level lvl) {
				// The damage source comes from the world's registry. If that lookup throws, ds
				// stays null and targets are still pushed and played the sound, but take no
				// damage.
				ds = new DamageSource(lvl.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268433_));
			}
		} catch (Exception ex) {
			ds = null;
		}
		for (LivingEntity target : targets) {
			if (target == null || !target.m_6084_() || target == entity)
				continue;
			// dirección desde (x, y, z) hasta el target
			double dx = target.m_20185_() - x;
			double dy = target.m_20186_() - y;
			double dz = target.m_20189_() - z;
			double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
			// A target almost exactly at the point would make the direction divide by nearly zero,
			// so a tiny random horizontal nudge with a small upward part is used instead.
			if (len < 1e-4D) {
				dx = (Math.random() * 2.0D - 1.0D) * 0.01D;
				dz = (Math.random() * 2.0D - 1.0D) * 0.01D;
				dy = 0.01D;
				len = Math.sqrt(dx * dx + dy * dy + dz * dz);
			}
			double nx = dx / len;
			double nz = dz / len;
			// vertical: tomamos parte del delta Y, como mínimo VERTICAL_BOOST (siempre
			// positivo)
			double ny = Math.max(dy * 0.5D, VERTICAL_BOOST);
			Vec3 add = new Vec3(nx * PUSH_STRENGTH, ny, nz * PUSH_STRENGTH);
			target.m_20256_(target.m_20184_().m_82549_(add));
			// Marks the velocity change so it is sent to clients.
			target.f_19864_ = true;
			// aplicar daño (usa ds si existe)
			if (ds != null) {
				try {
					target.m_6469_(ds, DAMAGE_PER_ENTITY);
				} catch (Exception ignored) {
				}
			}
			// sonido en la posición de la entidad
			if (world instanceof ServerLevel serverLevel) {
				BlockPos pos = target.m_20183_();
				serverLevel.m_5594_((net.minecraft.world.entity.player.Player) null, pos, SoundEvents.f_12316_, SoundSource.PLAYERS, 1.0F,
						1.0F);
			}
		}
	}
}
