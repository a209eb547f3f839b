/*
 * Registers the Crazymounts command with a single activate subcommand that takes no arguments and
 * passes the resolved running entity to DamnMountsProcedure.
 */
package net.mcreator.totemss.command;

import net.mcreator.totemss.procedures.DamnMountsProcedure;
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
public class CrazymountsCommand {
    @SubscribeEvent
    public static void registerCommand(RegisterCommandsEvent event) {
        // Only the activate literal has an executes handler, so typing the bare root does not run
        // anything. The root's m_6761_(4) predicate gates both levels.
        event.getDispatcher()
                .register(
                        Commands.m_82127_("Crazymounts").requires(s -> s.m_6761_(4))
                                .then(Commands.m_82127_("activate").executes(arguments -> {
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

                                    // Only the entity is passed, not the level, so a null entity
                                    // reaches the procedure as null. The command reports 0 in all
                                    // cases.
                                    DamnMountsProcedure.execute(entity);
                                    return 0;
                                })));
    }
}
