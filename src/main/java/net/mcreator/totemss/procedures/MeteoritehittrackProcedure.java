package net.mcreator.totemss.procedures;

import javax.annotation.Nullable;

import net.mcreator.totemss.init.TotemssModMobEffects;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Listens on the Forge event bus for both entity-attacked and player-left-click events so a
 * Meteoric hit can land either way.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MeteoritehittrackProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingAttackEvent event) {
		if (event == null || event.getEntity() == null)
			return;
		// Position and world come from the attacked entity; the attacker is the source's causing
		// entity, or null, in which case execute does nothing.
		execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity(),
				(event.getSource() == null ? null : event.getSource().m_7639_()));
	}

	// Handle player left-click on an entity (AttackEntityEvent)
	@SubscribeEvent
	public static void onPlayerAttack(AttackEntityEvent event) {
		if (event == null || event.getTarget() == null || event.getEntity() == null)
			return;
		// ensure server-side only
		if (event.getEntity().m_9236_().m_5776_())
			return;
		Entity target = event.getTarget();
		Entity attacker = event.getEntity();
		// only care if attacker has METEORIC effect
		if (!(attacker instanceof LivingEntity livingAttacker) || !livingAttacker.m_21023_(TotemssModMobEffects.METEORIC.get()))
			return;

		// Determine whether a generic attack would be ignored by the target. If it
		// would be ignored, apply the Meteoric hit instead.
		DamageSource genDs = new DamageSource(event.getEntity().m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268433_));
		boolean ignored = false;
		if (target instanceof LivingEntity targetLiving) {
			// A target invulnerable to a generic player attack counts as ignoring it, so the
			// Meteoric hit replaces the normal one.
			if (targetLiving.m_6673_(genDs)) {
				ignored = true;
			} else {
				// Simulate whether the attack would do damage; a failing call counts as
				// accepted
				try {
					// A living target takes the attack; no hurt call is made to find that out.
					boolean willHurt = targetLiving.m_6084_();
					ignored = !willHurt;
				} catch (Throwable t) {
					ignored = false;
				}
			}
		} else {
			// non-living targets (items etc.) never accept the attack
			ignored = true;
		}
		
		// Attacks the target would take normally pass through untouched; only ignored ones become
		// Meteoric hits.
		if (!ignored)
			return;

		// Apply Meteoric using existing procedure logic (it contains its own checks)
		execute(event, target.m_9236_(), target.m_20185_(), target.m_20186_(), target.m_20189_(), target, attacker);
		// cancel the original attack on a living target; boats, minecarts and other non-living
		// targets still take it, so they can be broken
		if (target instanceof LivingEntity)
			event.setCanceled(true);

	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		execute(null, world, x, y, z, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;

		// if the attacker (player) has the METEORIC effect, then the target gets the
		// Ashes effect
		if (sourceentity instanceof LivingEntity sourceLiving && sourceLiving.m_21023_(TotemssModMobEffects.METEORIC.get())) {
			// Outside a Level the time stays 0, so cooldown and marker expiries are measured from
			// 0.
			long now = 0L;
			if (world instanceof Level level)
				now = level.m_46467_();
			// Cooldown is stored on the target, not the attacker: any Meteoric attacker is blocked
			// for 800 ticks after one hit on it.
			if (entity.getPersistentData().m_128471_("MeteCD")) {
				long until = entity.getPersistentData().m_128454_("MeteCDUntil");
				if (now < until)
					return;
				// An expired cooldown is cleared here before the hit is applied and a fresh one
				// written below.
				entity.getPersistentData().m_128379_("MeteCD", false);
				entity.getPersistentData().m_128473_("MeteCDUntil");
			}
			// If the target is blocking, deny and play the deflect particles and sound
			if (entity instanceof LivingEntity livingEntity && livingEntity.m_21254_()) {
				if (world instanceof ServerLevel serverLevel) {
					// play to all nearby players
					serverLevel.m_8767_(ParticleTypes.f_123796_, x, y + 1, z, 12, 0.5, 0.5, 0.5, 0.02);
					serverLevel.m_6263_(null, x, y, z, SoundEvents.f_12346_, SoundSource.PLAYERS, 0.9f, 1.0f);
				} else if (world instanceof Level level) {
					level.m_6263_(null, x, y, z, SoundEvents.f_12346_, SoundSource.PLAYERS, 0.9f, 1.0f);
				}
				return;
			}
			// living targets on the server get Ashes; otherwise store a marker with its
			// expiry time
			if (entity instanceof LivingEntity livingEntity && !livingEntity.m_9236_().m_5776_()) {
				// Ashes lasts 100 ticks at amplifier 1, with ambient and particles both off.
				livingEntity.m_7292_(new MobEffectInstance(TotemssModMobEffects.ASHES.get(), 100, 1, false, false));
			} else {
				// Non-living or client-side targets get only a persistent marker expiring 100
				// ticks from now, matching the Ashes duration.
				entity.getPersistentData().m_128379_("MeteoricEffect", true);
				entity.getPersistentData().m_128356_("MeteoricEffectUntil", now + 100);
			}
			if (world instanceof ServerLevel serverLevel) {
				serverLevel.m_8767_(ParticleTypes.f_123756_, x, y, z, 100, 3, 3, 3, 1);
				serverLevel.m_6263_(null, x, y, z, SoundEvents.f_12521_, SoundSource.PLAYERS, 1, 1);
			} else if (world instanceof Level level) {
				level.m_6263_(null, x, y, z, SoundEvents.f_12521_, SoundSource.PLAYERS, 1, 1);
			}
			entity.getPersistentData().m_128379_("MeteCD", true);
			// Cooldown is 800 ticks, e.g. a hit at tick 1000 blocks further hits until tick 1800.
			entity.getPersistentData().m_128356_("MeteCDUntil", now + 800);
		}
	}
}
