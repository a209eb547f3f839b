package net.mcreator.totemss.procedures;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Fires on every living-entity attack, then turns an iron golem's hit into an area strike when the
 * GolemBuild map flag is on.
 */
@Mod.EventBusSubscriber
public class HitGolemProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingAttackEvent event) {
		if (event != null && event.getEntity() != null && event.getSource() != null) {
			Entity sourceEntity = event.getSource().m_7639_();
			Entity targetEntity = event.getEntity();
			execute(event.getEntity().m_9236_(), sourceEntity, targetEntity);
		}
	}

	/**
	 * Returns with no effect on null inputs, when the flag is off or unreadable, when the source
	 * is not an IronGolem, or on the client side.
	 */
	public static void execute(LevelAccessor world, @Nullable Entity sourceentity, @Nullable Entity targetentity) {
		if (sourceentity == null || targetentity == null || world == null)
			return;

		// --- guard: map variable GolemBuild must exist / true
		boolean golemBuild = false;
		// A failure to read the map variables is treated the same as the flag being off.
		try {
			golemBuild = TotemssModVariables.MapVariables.get(world).GolemBuild;
		} catch (Exception e) {
			return;
		}
		if (!golemBuild)
			return;

		// --- source must be an IronGolem (mob)
		if (!(sourceentity instanceof IronGolem))
			return;

		// --- don't run on client
		if (world instanceof Level _lvl && _lvl.m_5776_())
			return;

		// --- config ---
		final int AREA_RADIUS = 1; // 1 => 3x3x3 area
		final int VERTICAL_RADIUS = 1; // 1 => +/-1 level (so both +1 and -1 included)
		final float DAMAGE = 10f;
		final double KNOCKBACK_HORIZONTAL = 0.6;
		final double KNOCKBACK_VERTICAL = 0.12;

		// --- determine center block pos of target ---
		double tx = targetentity.m_20185_();
		double ty = targetentity.m_20186_();
		double tz = targetentity.m_20189_();
		// Floor rather than a plain cast, so negative coordinates land in the correct block; -0.5
		// gives -1, not 0.
		int baseX = (int) Math.floor(tx);
		int baseY = (int) Math.floor(ty);
		int baseZ = (int) Math.floor(tz);

		// --- gather LivingEntities intersecting the 3x3x3 area ---
		Set<LivingEntity> targetsSet = new HashSet<>();
		// With both radii at 1 this checks 27 one-block cells around the target's block, covering
		// a 3x3x3 cube.
		for (int bx = baseX - AREA_RADIUS; bx <= baseX + AREA_RADIUS; bx++) {
			for (int by = baseY - VERTICAL_RADIUS; by <= baseY + VERTICAL_RADIUS; by++) {
				for (int bz = baseZ - AREA_RADIUS; bz <= baseZ + AREA_RADIUS; bz++) {
					AABB cellAabb = new AABB(bx, by, bz, bx + 1.0, by + 1.0, bz + 1.0);
					// guard the getEntitiesOfClass result with null-check
					List<LivingEntity> found = ((Level) world).m_6443_(LivingEntity.class, cellAabb, e -> e != null);
					if (found != null && !found.isEmpty()) {
						// An entity that spans several cells is returned by each of them, and the
						// set keeps one copy, so it is hit only once.
						targetsSet.addAll(found);
					}
				}
			}
		}

		// --- if no targets, return immediately (no damage, no knockback, no sound) ---
		if (targetsSet.isEmpty())
			return;

		// --- play sound once (guard explicit for level instance) ---
		if (world instanceof ServerLevel _sl) {
			// The sound plays at the block corner, while the particles use the exact target
			// position.
			BlockPos playPos = new BlockPos(baseX, baseY, baseZ);
			_sl.m_5594_(null, playPos, net.minecraft.sounds.SoundEvents.f_12316_, SoundSource.HOSTILE, 1, 1);
			_sl.m_8767_(
					ParticleTypes.f_123766_,
					tx, ty + 0.5, tz,
					8,
					0.25, 0.25, 0.25,
					0.0);
		}

		// --- apply damage + vector knockback to each collected living entity ---
		// prepare DamageSource once (guard: level must exist)
		DamageSource ds;
		try {
			// Damage is skipped entirely when the world is not a Level, even though the sound has
			// already played.
			if (!(world instanceof Level lvl))
				return;
			ds = new DamageSource(lvl.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268433_));
		} catch (Exception ex) {
			// unable to create damage source — skip applying damage to avoid crash
			return;
		}

		// The attacked target is inside the cube too, so it takes this extra damage and knockback
		// on top of the golem's own hit.
		for (LivingEntity e : targetsSet) {
			if (e == null)
				continue;
			if (!e.m_6084_())
				continue;
			if (e == sourceentity)
				continue;
			// The golem and its allies are excluded, so it never strikes itself or its team.
			if (sourceentity.m_7307_(e))
				continue; // skip allies of the golem

			// damage (guard per-target)
			try {
				// A failure on one target does not stop the damage and knockback for the rest.
				e.m_6469_(ds, DAMAGE);
				// The golem's own hit on its target comes after this one, so the target's
				// invulnerability time is cleared for that hit to land in full.
				if (e == targetentity)
					e.f_19802_ = 0;
			} catch (Exception ex) {
				// ignore damage exceptions per-target
			}

			// compute horizontal vector away from target center (tx,tz)
			double dx = e.m_20185_() - tx;
			double dz = e.m_20189_() - tz;
			double len = Math.sqrt(dx * dx + dz * dz);
			// An entity standing on the target's exact X and Z would divide by zero, so it gets a
			// fixed diagonal push instead.
			if (len < 1.0E-4) {
				// if exactly at center, pick small kick so it doesn't stay zero
				dx = 0.01;
				dz = 0.01;
				len = Math.sqrt(dx * dx + dz * dz);
			}
			double nx = dx / len;
			double nz = dz / len;

			// add the away vector to the current velocity
			Vec3 away = new Vec3(nx * KNOCKBACK_HORIZONTAL, KNOCKBACK_VERTICAL, nz * KNOCKBACK_HORIZONTAL);
			// The push is added to the current motion rather than replacing it, so knockback
			// stacks with existing movement.
			e.m_20256_(e.m_20184_().m_82549_(away));
			e.f_19864_ = true; // mark movement dirty to force client update

			// spawn a puff at target (guard instance)
			if (world instanceof ServerLevel _sl2) {
				_sl2.m_8767_(ParticleTypes.f_123797_, e.m_20185_(), e.m_20186_() + 0.5, e.m_20189_(), 6, 0.12, 0.12, 0.12, 0.01);
			}
		}
	}
}
