/*
 * Registers the argument-free CurrentMobslevelrate command, which calls CurrentlevelTProcedure
 * with the source's level and the resolved running entity.
 */
package net.mcreator.totemss.command;

import net.mcreator.totemss.procedures.CurrentlevelTProcedure;
import net.minecraft.commands.Commands;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CurrentLevelThreatCommand {
    @SubscribeEvent
    public static void registerCommand(RegisterCommandsEvent event) {
        // The executes handler sits directly on the root literal, so the bare command name runs
        // it, gated by the root's m_6761_(4) predicate.
        event.getDispatcher()
                .register(
                        Commands.m_82127_("CurrentMobslevelrate").requires(s -> s.m_6761_(4))
                                .executes(arguments -> {
                                    // The level comes from getUnsidedLevel and is passed on even
                                    // when no entity can be resolved.
                                    Level world = arguments.getSource().getUnsidedLevel();
                                    Object sourceEntity = arguments.getSource().m_81373_();
                                    Entity entity = null;
                                    // Fallback chain: the source's own entity, else a fake player
                                    // when the level is a ServerLevel, else null.
                                    if (sourceEntity instanceof Entity _entity) {
                                        entity = _entity;
                                    } else if (world instanceof ServerLevel _servLevel) {
                                        entity = FakePlayerFactory.getMinecraft(_servLevel);
                                    }

                                    Direction direction = Direction.DOWN;
                                    if (entity != null) {
                                        direction = entity.m_6350_();
                                    }

                                    CurrentlevelTProcedure.execute(world, entity);
                                    // 0 is returned as the command result regardless of what the
                                    // procedure did.
                                    return 0;
                                }));
    }
}
