/*
 * Reacts to living entities being attacked: when the direct source of the attack holds the mod's
 * whip, it plays a crack sound, counts whip uses on the attacker, and knocks, slams or combos the
 * victim. onEntityAttacked passes the event, the victim's level and position, the victim and the
 * direct source entity to the private execute, which splits on whether the attacker is a Mob. Mob
 * attackers roll an outcome from 1 to 10 whose range is set by the world-wide Whiprage value.
 * Longer outcomes run as nested queueServerWork steps that share the captured entities and the
 * start position. Non-Mob attackers with the whip in the main hand get a fixed hit shaped by their
 * onspace player variable.
 */
package net.mcreator.totemss.procedures;

import javax.annotation.Nullable;

import net.mcreator.totemss.TotemssMod;
import net.mcreator.totemss.init.TotemssModItems;
import net.mcreator.totemss.init.TotemssModMobEffects;
import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class TriggerWhiphitProcedure {
	/**
	 * Runs for each LivingAttackEvent the bus delivers, before any of the rules below decide
	 * whether the whip is involved.
	 */
	@SubscribeEvent
	public static void onEntityAttacked(LivingAttackEvent event) {
		// A null event or victim is skipped here; a null source entity is rejected later in
		// execute.
		if (event != null && event.getEntity() != null) {
			// x, y, z are the victim's position at the moment of the hit, not the attacker's; the
			// delayed steps below reuse them as the point the attacker is sent back to.
			execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(),
					event.getEntity(), event.getSource().m_7640_());
		}
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity immediatesourceentity) {
		execute(null, world, x, y, z, entity, immediatesourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity,
			Entity immediatesourceentity) {
		// Attacks with no source entity stop here, so every later dereference of entity and
		// immediatesourceentity is non-null.
		if (entity == null || immediatesourceentity == null)
			return;
		double mob = 0;
		double combo = 0;
		// A source that is not a LivingEntity is tested with ItemStack.f_41583_ instead of a held
		// item; the whip counts in either hand (m_21205_ or m_21206_).
		if ((((immediatesourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)).m_41720_() == TotemssModItems.WHIP.get())
				|| (((immediatesourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_)).m_41720_() == TotemssModItems.WHIP.get())) {
			// Mob attackers get the random outcome table; every other source, players included,
			// takes the else branch at the end.
			if (immediatesourceentity instanceof Mob) {
				// The m_5776_ check picks between m_5594_ and m_7785_, so the same crack sound is
				// issued from either side of the level.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:kchis")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:kchis")), SoundSource.NEUTRAL, 1, 1,
								false);
					}
				}
				// Whipuse counts whip hits on the attacker in its persistent data and starts from
				// the stored default when the key is missing.
				immediatesourceentity.getPersistentData().m_128347_("Whipuse", (immediatesourceentity.getPersistentData().m_128459_("Whipuse") + 1));
				// The whip only wears out while Whiprage is -1, yet the counter keeps rising at
				// other levels. Example: three hits at Whiprage 1 leave it at 3, so the first hit
				// after Whiprage turns -1 resets it and takes the whip at once.
				if (((TotemssModVariables.MapVariables.get(world).Whiprage == -1) && (immediatesourceentity.getPersistentData().m_128459_("Whipuse") >= 3))) {
					// The reset comes before the whip is taken, so the next three hits start
					// counting from 0 again.
					immediatesourceentity.getPersistentData().m_128347_("Whipuse", 0);
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.leash_knot.break")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.leash_knot.break")), SoundSource.NEUTRAL, 1, 1,
									false);
						}
					}
					// The main hand is checked first, so a mob holding two whips loses only the
					// main-hand one.
					if ((((immediatesourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)).m_41720_() == TotemssModItems.WHIP.get())) {
						if (immediatesourceentity instanceof LivingEntity _entity) {
							// Replaces the whip with a one-count stack built from Blocks.f_50016_;
							// a Player's inventory is then flagged through m_6596_.
							ItemStack _setstack = new ItemStack(Blocks.f_50016_).m_41777_();
							_setstack.m_41764_(1);
							_entity.m_21008_(InteractionHand.MAIN_HAND, _setstack);
							if (_entity instanceof Player _player)
								_player.m_150109_().m_6596_();
						}
					} else if ((((immediatesourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_)).m_41720_() == TotemssModItems.WHIP.get())) {
						// Same replacement for the off hand, reached only when the main hand does
						// not hold the whip.
						if (immediatesourceentity instanceof LivingEntity _entity) {
							ItemStack _setstack = new ItemStack(Blocks.f_50016_).m_41777_();
							_setstack.m_41764_(1);
							_entity.m_21008_(InteractionHand.OFF_HAND, _setstack);
							if (_entity instanceof Player _player)
								_player.m_150109_().m_6596_();
						}
					}
				}
				// Whiprage sets the range the attack roll is drawn from
				if (TotemssModVariables.MapVariables.get(world).Whiprage == 0) {
					// Reading the roll ranges as inclusive: Whiprage 0 always gives 1, 1 gives 9
					// or 10, 2 gives 10 and -1 gives 1 to 10. Any other value leaves mob at 0, so
					// none of the outcome branches below run.
					mob = Mth.m_216271_(RandomSource.m_216327_(), 1, 1);
				} else if (TotemssModVariables.MapVariables.get(world).Whiprage == 1) {
					mob = Mth.m_216271_(RandomSource.m_216327_(), 9, 10);
				} else if (TotemssModVariables.MapVariables.get(world).Whiprage == 2) {
					mob = Mth.m_216271_(RandomSource.m_216327_(), 10, 10);
				} else if (TotemssModVariables.MapVariables.get(world).Whiprage == -1) {
					mob = Mth.m_216271_(RandomSource.m_216327_(), 1, 10);
				}
				combo = Mth.m_216271_(RandomSource.m_216327_(), 1, 2);
				// Outcomes: 1 to 3 lift and knock the victim away, 4 to 6 slam it down, 7 and 8
				// launch it upward, 9 and 10 run the longer combo chains.
				if ((mob == 1) || (mob == 2) || (mob == 3)) {
					{
						Entity _ent = entity;
						// Moves the victim 1.5 up in place; a ServerPlayer is also sent the same
						// coordinates with its current rotation through f_8906_.
						_ent.m_6021_(entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_());
						if (_ent instanceof ServerPlayer _serverPlayer)
							_serverPlayer.f_8906_.m_9774_(entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(), _ent.m_146908_(), _ent.m_146909_());
					}
					// The push is computed when the queued step runs, from both entities'
					// positions at that time. Example: victim at x=10, attacker at x=8 gives an x
					// push of (10-8)*3 = 6, plus 0.3 upward.
					TotemssMod.queueServerWork(1, () -> {
						entity.m_5997_((entity.m_20185_() - immediatesourceentity.m_20185_()) * 3, 0.3, (entity.m_20189_() - immediatesourceentity.m_20189_()) * 3);
					});
					// Both effects last 40 and are only added where m_5776_ is false, so a
					// client-side call does not apply them.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(TotemssModMobEffects.IMPACTADO.get(), 40, 0, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(TotemssModMobEffects.ADAMAGE.get(), 40, 0, false, false));
				} else if ((mob == 7) || (mob == 8)) {
					{
						Entity _ent = entity;
						_ent.m_6021_(entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_());
						if (_ent instanceof ServerPlayer _serverPlayer)
							_serverPlayer.f_8906_.m_9774_(entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(), _ent.m_146908_(), _ent.m_146909_());
					}
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(TotemssModMobEffects.IMPACTADO.get(), 40, 0, false, false));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(TotemssModMobEffects.ADAMAGE.get(), 40, 0, false, false));
					// Unlike outcomes 1 to 3, the delayed push here is straight up by 2, with no
					// horizontal part.
					TotemssMod.queueServerWork(1, () -> {
						entity.m_5997_(0, 2, 0);
					});
				} else if ((mob == 4) || (mob == 5) || (mob == 6)) {
					// Slam outcome: a downward push of 5 and 10 damage from a DamageSource built
					// from the level's f_268433_ damage type. It then sets the victim's Underearth
					// flag, which nothing else in this code reads.
					entity.m_5997_(0, (-5), 0);
					entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268433_)), 10);
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(TotemssModMobEffects.ADAMAGE.get(), 1, 0, false, false));
					entity.getPersistentData().m_128379_("Underearth", true);
				} else if (mob == 9) {
					{
						// Both victim and attacker are lifted 1.5 before the chain starts.
						Entity _ent = entity;
						_ent.m_6021_(entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_());
						if (_ent instanceof ServerPlayer _serverPlayer)
							_serverPlayer.f_8906_.m_9774_(entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(), _ent.m_146908_(), _ent.m_146909_());
					}
					{
						Entity _ent = immediatesourceentity;
						_ent.m_6021_(immediatesourceentity.m_20185_(), (immediatesourceentity.m_20186_() + 1.5), immediatesourceentity.m_20189_());
						if (_ent instanceof ServerPlayer _serverPlayer)
							_serverPlayer.f_8906_.m_9774_(immediatesourceentity.m_20185_(), (immediatesourceentity.m_20186_() + 1.5), immediatesourceentity.m_20189_(), _ent.m_146908_(),
									_ent.m_146909_());
					}
					// This effect goes on the attacker, not the victim, for 60 and with its
					// visibility flags off.
					if (immediatesourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 60, 0, false, false));
					// Each step queues the next only when it runs, so the delays chain: 1, then 5,
					// 5, 5 and 10 after that, for the attacker's return.
					TotemssMod.queueServerWork(1, () -> {
						entity.m_5997_(0, 2, 0);
						immediatesourceentity.m_5997_(0, 2, 0);
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(TotemssModMobEffects.IMPACTADO.get(), 10, 0, false, false));
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(TotemssModMobEffects.ADAMAGE.get(), 10, 0, false, false));
						TotemssMod.queueServerWork(5, () -> {
							{
								Entity _ent = immediatesourceentity;
								// Places the attacker 10 above the victim's current position
								// before the damage steps.
								_ent.m_6021_(entity.m_20185_(), (entity.m_20186_() + 10), entity.m_20189_());
								if (_ent instanceof ServerPlayer _serverPlayer)
									_serverPlayer.f_8906_.m_9774_(entity.m_20185_(), (entity.m_20186_() + 10), entity.m_20189_(), _ent.m_146908_(), _ent.m_146909_());
							}
							TotemssMod.queueServerWork(5, () -> {
								// Damage 15 and a downward push of 10 while the attacker hangs
								// above.
								entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268433_)), 15);
								entity.m_5997_(0, (-10), 0);
								TotemssMod.queueServerWork(5, () -> {
									// The Underearth flag and a further 5 damage come one step
									// after the slam, for 20 damage in all from this chain.
									entity.getPersistentData().m_128379_("Underearth", true);
									entity.m_6469_(new DamageSource(
											world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268433_)),
											5);
									TotemssMod.queueServerWork(10, () -> {
										{
											Entity _ent = immediatesourceentity;
											// Sends the attacker to x, y, z, the victim's position
											// at the time of the hit.
											_ent.m_6021_(x, y, z);
											if (_ent instanceof ServerPlayer _serverPlayer)
												_serverPlayer.f_8906_.m_9774_(x, y, z, _ent.m_146908_(), _ent.m_146909_());
										}
									});
								});
							});
						});
					});
				} else if (mob == 10) {
					{
						Entity _ent = entity;
						_ent.m_6021_(entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_());
						if (_ent instanceof ServerPlayer _serverPlayer)
							_serverPlayer.f_8906_.m_9774_(entity.m_20185_(), (entity.m_20186_() + 1.5), entity.m_20189_(), _ent.m_146908_(), _ent.m_146909_());
					}
					{
						Entity _ent = immediatesourceentity;
						_ent.m_6021_(immediatesourceentity.m_20185_(), (immediatesourceentity.m_20186_() + 1.5), immediatesourceentity.m_20189_());
						if (_ent instanceof ServerPlayer _serverPlayer)
							_serverPlayer.f_8906_.m_9774_(immediatesourceentity.m_20185_(), (immediatesourceentity.m_20186_() + 1.5), immediatesourceentity.m_20189_(), _ent.m_146908_(),
									_ent.m_146909_());
					}
					// Unlike outcome 9, this effect uses the three-argument constructor, so its
					// visibility flags keep their defaults.
					if (immediatesourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 60, 0));
					TotemssMod.queueServerWork(1, () -> {
						entity.m_5997_(0, 2, 0);
						immediatesourceentity.m_5997_(0, 2, 0);
						// The victim's effects last 60 here, against 10 in outcome 9.
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(TotemssModMobEffects.IMPACTADO.get(), 60, 0, false, false));
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(TotemssModMobEffects.ADAMAGE.get(), 60, 0, false, false));
						TotemssMod.queueServerWork(5, () -> {
							{
								Entity _ent = immediatesourceentity;
								_ent.m_6021_(entity.m_20185_(), (entity.m_20186_() + 10), entity.m_20189_());
								if (_ent instanceof ServerPlayer _serverPlayer)
									_serverPlayer.f_8906_.m_9774_(entity.m_20185_(), (entity.m_20186_() + 10), entity.m_20189_(), _ent.m_146908_(), _ent.m_146909_());
							}
							TotemssMod.queueServerWork(5, () -> {
								entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268433_)), 15);
								// A horizontal knockback with factor 4 instead of a downward slam.
								// Example: 2 blocks apart on x gives an x push of 8.
								entity.m_5997_((entity.m_20185_() - immediatesourceentity.m_20185_()) * 4, 0.3, (entity.m_20189_() - immediatesourceentity.m_20189_()) * 4);
								TotemssMod.queueServerWork(20, () -> {
									// While m_6084_ is true for the victim, the attacker reappears
									// beside it; otherwise it goes back to x, y, z.
									if (entity.m_6084_()) {
										// A coin flip picks whether the 0 or 1 block offsets are
										// added or subtracted, so the attacker lands within one
										// block on the positive or negative side.
										if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
											{
												Entity _ent = immediatesourceentity;
												_ent.m_6021_(entity.m_20185_() + Mth.m_216271_(RandomSource.m_216327_(), 0, 1), entity.m_20186_(),
														entity.m_20189_() + Mth.m_216271_(RandomSource.m_216327_(), 0, 1));
												// These offsets are rolled again, so the coordinates
												// sent to a ServerPlayer can differ from the ones
												// just set by m_6021_.
												if (_ent instanceof ServerPlayer _serverPlayer)
													_serverPlayer.f_8906_.m_9774_(entity.m_20185_() + Mth.m_216271_(RandomSource.m_216327_(), 0, 1), entity.m_20186_(),
															entity.m_20189_() + Mth.m_216271_(RandomSource.m_216327_(), 0, 1), _ent.m_146908_(), _ent.m_146909_());
											}
										} else {
											{
												Entity _ent = immediatesourceentity;
												_ent.m_6021_(entity.m_20185_() - Mth.m_216271_(RandomSource.m_216327_(), 0, 1), entity.m_20186_(),
														entity.m_20189_() - Mth.m_216271_(RandomSource.m_216327_(), 0, 1));
												if (_ent instanceof ServerPlayer _serverPlayer)
													_serverPlayer.f_8906_.m_9774_(entity.m_20185_() - Mth.m_216271_(RandomSource.m_216327_(), 0, 1), entity.m_20186_(),
															entity.m_20189_() - Mth.m_216271_(RandomSource.m_216327_(), 0, 1), _ent.m_146908_(), _ent.m_146909_());
											}
										}
									} else {
										{
											Entity _ent = immediatesourceentity;
											_ent.m_6021_(x, y, z);
											if (_ent instanceof ServerPlayer _serverPlayer)
												_serverPlayer.f_8906_.m_9774_(x, y, z, _ent.m_146908_(), _ent.m_146909_());
										}
									}
									// The second follow-up runs whatever the first one found and
									// checks the victim again.
									TotemssMod.queueServerWork(20, () -> {
										if (entity.m_6084_()) {
											if (Mth.m_216271_(RandomSource.m_216327_(), 1, 2) == 1) {
												{
													Entity _ent = immediatesourceentity;
													_ent.m_6021_(entity.m_20185_() + Mth.m_216271_(RandomSource.m_216327_(), 0, 1), entity.m_20186_(),
															entity.m_20189_() + Mth.m_216271_(RandomSource.m_216327_(), 0, 1));
													if (_ent instanceof ServerPlayer _serverPlayer)
														_serverPlayer.f_8906_.m_9774_(entity.m_20185_() + Mth.m_216271_(RandomSource.m_216327_(), 0, 1), entity.m_20186_(),
																entity.m_20189_() + Mth.m_216271_(RandomSource.m_216327_(), 0, 1), _ent.m_146908_(), _ent.m_146909_());
												}
											} else {
												{
													Entity _ent = immediatesourceentity;
													_ent.m_6021_(entity.m_20185_() - Mth.m_216271_(RandomSource.m_216327_(), 0, 1), entity.m_20186_(),
															entity.m_20189_() - Mth.m_216271_(RandomSource.m_216327_(), 0, 1));
													if (_ent instanceof ServerPlayer _serverPlayer)
														_serverPlayer.f_8906_.m_9774_(entity.m_20185_() - Mth.m_216271_(RandomSource.m_216327_(), 0, 1), entity.m_20186_(),
																entity.m_20189_() - Mth.m_216271_(RandomSource.m_216327_(), 0, 1), _ent.m_146908_(), _ent.m_146909_());
												}
											}
										} else {
											{
												Entity _ent = immediatesourceentity;
												_ent.m_6021_(x, y, z);
												if (_ent instanceof ServerPlayer _serverPlayer)
													_serverPlayer.f_8906_.m_9774_(x, y, z, _ent.m_146908_(), _ent.m_146909_());
											}
										}
										// Underearth is set at the end of this chain even if the
										// victim is no longer alive.
										TotemssMod.queueServerWork(10, () -> {
											entity.getPersistentData().m_128379_("Underearth", true);
										});
									});
								});
							});
						});
					});
				}
			} else {
				// Here only the main hand is checked, so a non-Mob attacker holding the whip only
				// in its off hand passes the outer test but gets no effect.
				if ((((immediatesourceentity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_))
						.m_41720_() == TotemssModItems.WHIP.get())) {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:kchis")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:kchis")), SoundSource.NEUTRAL, 1, 1,
									false);
						}
					}
					immediatesourceentity.getPersistentData().m_128347_("Whipuse", (immediatesourceentity.getPersistentData().m_128459_("Whipuse") + 1));
					// With no Whiprage condition, the third hit resets the counter and plays the
					// break sound, but the whip stays in the attacker's hand.
					if (immediatesourceentity.getPersistentData().m_128459_("Whipuse") >= 3) {
						immediatesourceentity.getPersistentData().m_128347_("Whipuse", 0);
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.leash_knot.break")), SoundSource.NEUTRAL, 1, 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.leash_knot.break")), SoundSource.NEUTRAL, 1, 1,
										false);
							}
						}
					}
					// Reads onspace from the attacker's player-variables capability; if the
					// capability is absent, a new PlayerVariables instance supplies the value.
					if ((immediatesourceentity
							.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new TotemssModVariables.PlayerVariables())).onspace) {
						// With onspace set, the victim is only pushed down 5 and flagged
						// Underearth, with no damage.
						entity.m_5997_(0, (-5), 0);
						entity.getPersistentData().m_128379_("Underearth", true);
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(TotemssModMobEffects.ADAMAGE.get(), 1, 0, false, false));
					} else {
						// Otherwise the victim takes 10 damage and both 40-long effects.
						entity.m_6469_(
								new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268433_)),
								10);
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(TotemssModMobEffects.IMPACTADO.get(), 40, 0, false, false));
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(TotemssModMobEffects.ADAMAGE.get(), 40, 0, false, false));
						// The knockback is applied right away with factor 3 and no upward lift
						// beforehand, unlike the Mob outcomes 1 to 3.
						entity.m_5997_((entity.m_20185_() - immediatesourceentity.m_20185_()) * 3, 0.3, (entity.m_20189_() - immediatesourceentity.m_20189_()) * 3);
					}
				}
			}
		}
	}
}
