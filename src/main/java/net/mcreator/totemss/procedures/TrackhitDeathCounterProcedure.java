/*
 * Turns a hit from an entity carrying the BEAREROFTHE_CURSE effect into a penalty on the entity it
 * hits. Both attack listeners feed execute. execute strips the curse from the attacker, plays a
 * thunder sound, sprays particles and gives the target IMPLOSION. Only when that effect does not
 * stick is the target queued in the two shared maps. The server tick handler counts those queued
 * entries down and hands each due, still-present entity to DeathCounterProcedure.
 */
package net.mcreator.totemss.procedures;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.totemss.init.TotemssModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class TrackhitDeathCounterProcedure {

    // 实体 ID -> 剩余 tick
    private static final ConcurrentHashMap<Integer, Integer> timers = new ConcurrentHashMap<>();
    // 存放弱引用以避免内存泄漏
    private static final ConcurrentHashMap<Integer, WeakReference<Entity>> entityRefs = new ConcurrentHashMap<>();
    // 默认过期时长
    private static final int EFFECT_DURATION = 600;
    /**
     * The timers are counted down once per server tick, so 600 ticks is 30 seconds at the normal
     * 20 ticks per second; EFFECT_DURATION gives IMPLOSION the same length.
     */
    private static final int DEFAULT_EXPIRE_TICKS = 600;

    /**
     * Fires for any living target, with the attacker taken from the damage source's entity; a
     * source that carries no entity stops here.
     */
    @SubscribeEvent
    public static void onEntityAttacked(LivingAttackEvent event) {
        if (event == null)
            return;
        Entity attacked = event.getEntity();
        if (attacked == null)
            return;
        Entity attacker = (event.getSource() == null) ? null : event.getSource().m_7639_();
        if (attacker == null)
            return;
        // 仅服务端执行
        if (attacked.m_9236_().m_5776_())
            return;
        // Passes the target's position, so sound and particles centre on the victim.
        execute(attacked.m_9236_(), attacked.m_20185_(), attacked.m_20186_(), attacked.m_20189_(), attacked, attacker);
    }

    /**
     * Covers player swings. For one swing this and onEntityAttacked can both reach execute, but
     * the first call removes the attacker's curse, so the second returns at the curse check and
     * the hit is handled once.
     */
    @SubscribeEvent
    public static void onPlayerAttack(AttackEntityEvent event) {
        if (event == null)
            return;
        Entity target = event.getTarget();
        Entity player = event.getEntity();
        if (target == null || player == null)
            return;
        // 确保服务器端执行逻辑
        if (player.m_9236_().m_5776_())
            return;
        execute(player.m_9236_(), target.m_20185_(), target.m_20186_(), target.m_20189_(), target, player);
    }

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
        if (entity == null || sourceentity == null)
            return;
        // Only an attacker currently carrying the curse triggers anything; because the curse is
        // removed below, it works as a one-shot charge.
        if (!(sourceentity instanceof LivingEntity)
                || !((LivingEntity) sourceentity).m_21023_(TotemssModMobEffects.BEAREROFTHE_CURSE.get()))
            return;

        // 移除攻击方的诅咒效果
        if (sourceentity instanceof LivingEntity attacker && !attacker.m_9236_().m_5776_()) {
            attacker.m_21195_(TotemssModMobEffects.BEAREROFTHE_CURSE.get());
        }

        // 播放音效
        if (world instanceof Level level) {
            if (!level.m_5776_()) {
                // The server plays with a null player so every nearby client hears it; the client
                // branch plays the sound locally with no distance delay.
                SoundEvent snd = ForgeRegistries.SOUND_EVENTS.getValue(
                        new ResourceLocation("item.trident.thunder"));
                level.m_5594_(null, BlockPos.m_274561_(x, y, z), snd, SoundSource.NEUTRAL, 1, 1);
            } else {
                SoundEvent snd = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.trident.thunder"));
                level.m_7785_(x, y, z, snd, SoundSource.NEUTRAL, 1, 1, false);
            }
        }

        // server side particles
        if (world instanceof ServerLevel _level) {
            // Sends 400 of each of two particle types, spread up to 2.5 blocks on each axis around
            // the target, from the server to the clients.
            int count = 400;
            double dx = 2.5, dy = 2.5, dz = 2.5, speed = 0.02;
            _level.m_8767_(ParticleTypes.f_123744_, x, y, z, count, dx, dy, dz, speed);
            _level.m_8767_(ParticleTypes.f_123745_, x, y, z, count, dx, dy, dz, speed);
        }

        // 尝试立即给被动方施加效果；失败则立即再试一次
        boolean applied = false;
        // Applies IMPLOSION for EFFECT_DURATION ticks at amplifier 0 with no ambient flag and no
        // particles, then reads it back. If the entity does not keep the effect, applied stays
        // false and one more attempt follows.
        if (entity instanceof LivingEntity living && !living.m_9236_().m_5776_()) {
            living.m_7292_(new MobEffectInstance(TotemssModMobEffects.IMPLOSION.get(), EFFECT_DURATION, 0, false, false));
            applied = living.m_21023_(TotemssModMobEffects.IMPLOSION.get());
            if (!applied) {
                // 再试一次（兜底）
                try {
                    living.m_7292_(new MobEffectInstance(TotemssModMobEffects.IMPLOSION.get(), EFFECT_DURATION, 0, false, false));
                    applied = living.m_21023_(TotemssModMobEffects.IMPLOSION.get());
                } catch (Exception ignored) {
                }
            }
        }
        if (applied) {
            // 已成功立即施加，则直接返回（不进入延迟队列）
            return;
        }

        // 未能施加效果时登记定时器，到期后执行 DeathCounterProcedure
        int id = entity.m_19879_();
        // Only a weak reference is kept, so the queue does not hold the entity in memory; the tick
        // handler treats a cleared reference as a removed entity.
        entityRefs.put(id, new WeakReference<>(entity));
        timers.put(id, DEFAULT_EXPIRE_TICKS);
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Runs once per server tick in the END phase, so each queued entry loses exactly one per
        // tick.
        if (event.phase != TickEvent.Phase.END)
            return;
        if (timers.isEmpty())
            return;

        // IDs are gathered during the loop and acted on afterwards. Entries are never removed
        // mid-iteration, and the execute loop can still look up each reference. ConcurrentHashMap
        // lets the in-loop put update counts without throwing.
        List<Integer> toExecute = new ArrayList<>();
        List<Integer> toRemove = new ArrayList<>();

        // 遍历并更新计时器，收集需要触发或移除的实体 ID
        for (Map.Entry<Integer, Integer> entry : timers.entrySet()) {
            int id = entry.getKey();
            int remaining = entry.getValue() - 1;
            WeakReference<Entity> ref = entityRefs.get(id);
            Entity e = (ref == null) ? null : ref.get();
            // A garbage-collected reference or an entity already marked removed drops the entry
            // without running anything.
            if (e == null || e.m_213877_()) {
                // 实体已不存在或被移除，直接清理
                toRemove.add(id);
                continue;
            }
            // Example: a fresh entry of 600 reaches remaining 0 on its 600th tick, about 30
            // seconds after the hit; it is then run and dropped instead of stored again.
            if (remaining <= 0) {
                toExecute.add(id); // 时间到，接下来触发 DeathCounterProcedure
                toRemove.add(id);
            } else {
                // 更新剩余时间
                timers.put(id, remaining);
            }
        }

        // 触发 DeathCounterProcedure 的执行
        for (int id : toExecute) {
            WeakReference<Entity> ref = entityRefs.get(id);
            Entity e = (ref == null) ? null : ref.get();
            if (e != null && !e.m_213877_()) {
                try {
                    // Runs in the entity's own level. An exception is swallowed, so one failing
                    // entry does not stop the rest of the queue or the tick handler.
                    DeathCounterProcedure.execute(e.m_9236_(), e, 1, 120);
                } catch (Exception ignored) {
                    // 兜底，避免因异常导致监听器崩溃
                }
            }
        }

        // 清理已处理的条目与弱引用
        for (int id : toRemove) {
            // Both maps lose the ID together, so no reference is left behind without a timer.
            timers.remove(id);
            entityRefs.remove(id);
        }
    }

}
