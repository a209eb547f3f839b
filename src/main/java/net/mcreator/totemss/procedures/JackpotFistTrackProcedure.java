/*
 * Carries out a one-shot charged punch for an attacker holding CHARGEDFIST, reached from two Forge
 * event handlers that both end in the private execute. LivingAttackEvent passes the attacked
 * entity and the source's m_7639_ entity. AttackEntityEvent takes over, and cancels the event,
 * only when the target is not a LivingEntity, when m_6673_ is true for a generic source, or when
 * m_6084_ is false. execute applies effects or pending tags, plays particles and sound, spends the
 * charge, then pushes the target and hits held shields.
 */
package net.mcreator.totemss.procedures;

import javax.annotation.Nullable;

import net.mcreator.totemss.init.TotemssModMobEffects;
import net.mcreator.totemss.init.TotemssModParticleTypes;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class JackpotFistTrackProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingAttackEvent event) {
		// A null damage source gives a null attacker, which execute turns into a no-op.
		if (event != null && event.getEntity() != null) {
			execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity(),
					event.getSource() == null ? null : event.getSource().m_7639_());
		}
	}

	@SubscribeEvent
	public static void onPlayerAttack(AttackEntityEvent event) {
		if (event == null || event.getTarget() == null || event.getEntity() == null)
			return;
		if (event.getEntity().m_9236_().m_5776_())
			return;
		Entity target = event.getTarget();
		Entity attacker = event.getEntity();
		if (attacker instanceof LivingEntity la && la.m_21023_(TotemssModMobEffects.CHARGEDFIST.get())) {
			// Built from the DamageTypes.f_268433_ registry entry, the same kind of source execute
			// uses for its own immunity check.
			DamageSource genDs = new DamageSource(event.getEntity().m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268433_));

			// probe whether the target takes the regular hit
			boolean targetAcceptsDamage = false;
			if (target instanceof LivingEntity tl) {
				// A true m_6673_ result leaves the flag false, so this handler runs execute and
				// cancels the event.
				if (tl.m_6673_(genDs)) {
					targetAcceptsDamage = false;
				} else {
					try {
						// A living target takes the regular hit, whose attack event runs the
						// effect; no hurt call is made to find that out.
						targetAcceptsDamage = tl.m_6084_();
					} catch (Throwable t) {
						// a failing probe counts as accepted
						targetAcceptsDamage = true;
					}
				}
			} else {
				// A non-living target always goes through execute here, where it gets the pending
				// tags instead of effects.
				targetAcceptsDamage = false;
			}

			// if the target accepts generic damage, skip the custom effect
			if (targetAcceptsDamage)
				return;

			execute(event, target.m_9236_(), target.m_20185_(), target.m_20186_(), target.m_20189_(), target, attacker);

			// cancel the event so the regular attack is not applied
			event.setCanceled(true);
			return;
		}
	}

	/**
	 * Public entry that forwards a null event; the private execute never reads that parameter.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		execute(null, world, x, y, z, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		if ((sourceentity instanceof LivingEntity _livEnt && _livEnt.m_21023_(TotemssModMobEffects.CHARGEDFIST.get()))) {
			// current game time, used for the pending-effect expiry
			long now = 0;
			// Outside a Level the time stays 0, so the pending expiry becomes 100.
			if (world instanceof Level _lvl)
				now = _lvl.m_46467_();

			// 1) Target is blocking -> show particles/sound only
			if (entity instanceof LivingEntity _targetLiv && _targetLiv.m_21254_()) {
				// Returning here skips the removal of CHARGEDFIST below, so a blocked punch keeps
				// the charge for the next hit.
				if (world instanceof ServerLevel _level) {
					_level.m_8767_(ParticleTypes.f_123796_, x, y + 1, z, 12, 0.5, 0.5, 0.5, 0.02);
					_level.m_6263_(null, x, y, z, SoundEvents.f_12346_, SoundSource.PLAYERS, 0.9f, 1);
				} else if (world instanceof Level _lvl) {
					_lvl.m_6263_(null, x, y, z, SoundEvents.f_12346_, SoundSource.PLAYERS, 0.9f, 1);
				}
				return;
			}

			// 2) Apply effects to server-side living entities; otherwise store a "pending jackpot" tag.
			if (entity instanceof LivingEntity _livingEntity45 && _livingEntity45.m_9236_().m_5776_() == false) {
				// Three effects last 60 and BAD_LUCK lasts 600; only BAD_LUCK has its last flag
				// set to true.
				_livingEntity45.m_7292_(new MobEffectInstance(TotemssModMobEffects.ADAMAGE.get(), 60, 0, false, false));
				_livingEntity45.m_7292_(new MobEffectInstance(TotemssModMobEffects.IMPACTADO.get(), 60, 0, false, false));
				_livingEntity45.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 60, 0, false, false));
				_livingEntity45.m_7292_(new MobEffectInstance(TotemssModMobEffects.BAD_LUCK.get(), 600, 0, false, true));
			} else {
				// Reached for non-living entities and for living ones whose m_5776_ is true; with
				// a game time of 2000 the expiry is 2100.
				CompoundTag data = entity.getPersistentData();
				data.m_128379_("JackpotEffect", true);
				data.m_128356_("JackpotEffectUntil", now + 100L);
			}

			// particles + sound (server side preferred)
			if (world instanceof ServerLevel _level) {
				// A failure while spawning particles is dropped so that the sound below still
				// plays.
				try {
					_level.m_8767_(TotemssModParticleTypes.BADLUCK_PARTICLES.get(), x, y, z, 100, 3, 3, 3, 0.05);
				} catch (Exception e) {
				}
				_level.m_6263_(null, x, y, z, SoundEvents.f_11935_, SoundSource.PLAYERS, 1, 1);
			} else if (world instanceof Level _lvl) {
				_lvl.m_6263_(null, x, y, z, SoundEvents.f_11935_, SoundSource.PLAYERS, 1, 1);
			}

			// remove the charged fist effect from source
			if (sourceentity instanceof LivingEntity _entity)
				_entity.m_21195_(TotemssModMobEffects.CHARGEDFIST.get());

			// 3) push the target away and break/cool down held shields, unless it is immune to generic damage
			if ((LevelAccessor) sourceentity.m_9236_() instanceof Level _level) {
				DamageSource _dc = new DamageSource(_level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268433_));
				if (!entity.m_6673_(_dc)) {
					// The push is the horizontal offset from attacker to target times 5, with a
					// vertical 1: a target at x+2, z-1 from the attacker gets (10, 1, -5), so
					// farther targets are pushed harder.
					entity.m_5997_((entity.m_20185_() - sourceentity.m_20185_()) * 5, 1, (entity.m_20189_() - sourceentity.m_20189_()) * 5);
					if (entity instanceof LivingEntity livingEntity) {
						net.minecraft.world.item.ItemStack strzalka1 = livingEntity.m_21205_();
						net.minecraft.world.item.ItemStack strzalka2 = livingEntity.m_21206_();

						// Each hand gets m_220157_ with 5000 and, on a true result, m_41774_(1)
						// then m_41721_(0); a Player also gets m_41524_ with 100 on that shield
						// item.
						if (strzalka1.m_41720_() instanceof ShieldItem _shield1) {
							if (strzalka1.m_220157_(5000, RandomSource.m_216327_(), null)) {
								strzalka1.m_41774_(1);
								strzalka1.m_41721_(0);
							}
							if (livingEntity instanceof Player _player)
								_player.m_36335_().m_41524_(_shield1, 100);
						}

						// The off-hand stack from m_21206_ is checked independently of the
						// main-hand one.
						if (strzalka2.m_41720_() instanceof ShieldItem _shield2) {
							if (strzalka2.m_220157_(5000, RandomSource.m_216327_(), null)) {
								strzalka2.m_41774_(1);
								strzalka2.m_41721_(0);
							}
							if (livingEntity instanceof Player _player)
								_player.m_36335_().m_41524_(_shield2, 100);
						}

					}
				}
			} else {
				// Same push formula as above, without the immunity check or the shield handling.
				entity.m_5997_((entity.m_20185_() - sourceentity.m_20185_()) * 5, 1, (entity.m_20189_() - sourceentity.m_20189_()) * 5);
			}

		}
	}
}
