package net.mcreator.totemss.procedures;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import net.mcreator.totemss.init.TotemssModMobEffects;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Registers a per-tick listener that repeatedly summons short-fuse TNT around the entity and keeps
 * it protected, until the duration ends or the entity is gone.
 */
public class DeathCounterProcedure {
	public static void execute(LevelAccessor world, Entity entity, int intervalTicks, int durationSeconds) {
		if (entity == null)
			return;
		if (world instanceof ServerLevel _level) {
			// Both values are clamped to at least 1. For example, durationSeconds 10 gives 200
			// ticks, and intervalTicks 0 or less still spawns every tick.
			final int spawnInterval = Math.max(1, intervalTicks); // ticks between spawns
			final int maxTicks = Math.max(1, durationSeconds * 20); // duration in ticks
			final AtomicInteger ticks = new AtomicInteger(0);
			// holder to allow unregistering inside the listener
			final AtomicReference<Object> listenerRef = new AtomicReference<>();
			final double MAX_OFFSET_XZ = 1.0D; // max random horizontal offset in blocks
			Object listener = new Object() {
				@SubscribeEvent
				public void onServerTick(TickEvent.ServerTickEvent event) {
					// Only the END phase counts, so each server tick is counted once.
					if (event.phase != TickEvent.Phase.END)
						return;
					if (entity.m_213877_() || !entity.m_6084_()) {
						// entity gone or dead -> stop listening
						Object l = listenerRef.get();
						if (l != null)
							MinecraftForge.EVENT_BUS.unregister(l);
						return;
					}
					// increment and apply immunity effect to the target so they don't die
					// from TNT
					int t = ticks.incrementAndGet();
					if (entity instanceof LivingEntity _lv) {
						if (TotemssModMobEffects.IMMUNITY.get() != null) {
							// A one-second effect at amplifier 49 is renewed every tick, so
							// protection lasts only while the listener runs.
							MobEffectInstance _instance = new MobEffectInstance(TotemssModMobEffects.IMMUNITY.get(), 20, 49, false, false);
							_lv.m_7292_(_instance);
						}
					}
					if (t % spawnInterval == 0) {
						// spawn TNT at a position around the entity's head
						AABB bb = entity.m_20191_();
						double centerX = (bb.f_82288_ + bb.f_82291_) / 2.0D;
						double centerY = (bb.f_82289_ + bb.f_82292_) / 2.0D;
						double centerZ = (bb.f_82290_ + bb.f_82293_) / 2.0D;
						// approximate the top of the head: use 0.1 blocks below the bounding box's top
						double headY = bb.f_82292_ - 0.1D;
						// random horizontal offset
						double offsetX = (_level.f_46441_.m_188500_() * 2.0D - 1.0D) * MAX_OFFSET_XZ;
						double offsetZ = (_level.f_46441_.m_188500_() * 2.0D - 1.0D) * MAX_OFFSET_XZ;
						double sx = centerX + offsetX;
						// The spawn height is the higher of the box centre and 0.1 below the top,
						// which places the TNT at head height.
						double sy = Math.max(centerY, headY);
						double sz = centerZ + offsetZ;
						// The TNT is spawned through a summon command run at permission level 4
						// with its output suppressed.
						if (_level.m_7654_() != null)
							_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_,
									new Vec3(sx, sy, sz), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
									("summon tnt " + sx + " " + sy + " " + sz + " {Fuse:10}"));
					}
					// auto-unregister after max duration
					if (t >= maxTicks) {
						Object l = listenerRef.get();
						if (l != null)
							MinecraftForge.EVENT_BUS.unregister(l);
					}
				}
			};
			listenerRef.set(listener);
			MinecraftForge.EVENT_BUS.register(listener);
		}
	}
}
