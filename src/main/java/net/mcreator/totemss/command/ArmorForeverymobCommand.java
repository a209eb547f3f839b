/*
 * Registers a server command whose three subcommands each hand a parsed number and the running
 * entity to an equipment procedure. When commands are registered, it builds the tree
 * ArmorForeverymob, then Iron, Diamond or Netherite, then a number from 1.0 to 3.0. Each leaf
 * resolves an entity from the command source and calls its own procedure with the full command
 * context, so the number travels inside that context rather than as a separate parameter. Every
 * branch returns 0.
 */
package net.mcreator.totemss.command;

import com.mojang.brigadier.arguments.DoubleArgumentType;

import net.mcreator.totemss.procedures.EquipDiamondProcedure;
import net.mcreator.totemss.procedures.EquipIronProcedure;
import net.mcreator.totemss.procedures.EquipnetheritheProcedure;
import net.minecraft.commands.Commands;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * No distribution is given, so this subscriber is not limited to one physical side.
 */
@Mod.EventBusSubscriber
public class ArmorForeverymobCommand {
    @SubscribeEvent
    public static void registerCommand(RegisterCommandsEvent event) {
        // The permission predicate sits on the root literal, so all three subcommands need a
        // source that passes m_6761_(4). The three number arguments each accept only 1.0 to 3.0.
        event.getDispatcher()
                .register(
                        Commands.m_82127_("ArmorForeverymob")
                                                .requires(s -> s.m_6761_(4))
                                        .then(Commands.m_82127_("Iron").then(Commands.m_82129_("Rion", DoubleArgumentType.doubleArg(1.0, 3.0)).executes(arguments -> {
                                            // Entity resolution repeated in every branch: use the
                                            // source's own entity if it is one, else a fake player
                                            // for a server level, else null. A null result is
                                            // passed on unchanged.
                                            Level world = arguments.getSource().getUnsidedLevel();
                                            Object sourceEntity = arguments.getSource().m_81373_();
                                            Entity entity = null;
                                            if (sourceEntity instanceof Entity _entity) {
                                                entity = _entity;
                                            } else if (world instanceof ServerLevel _servLevel) {
                                                entity = FakePlayerFactory.getMinecraft(_servLevel);
                                            }

                                            Direction direction = Direction.DOWN;
                                            if (entity != null) {
                                                direction = entity.m_6350_();
                                            }

                                            {
                                                Entity _ent = entity;
                                                // The context carries the parsed Rion value. Input
                                                // outside 1.0 to 3.0, such as 3.5, fails parsing, so
                                                // this lambda never runs for it.
                                                EquipIronProcedure.execute(arguments, _ent);
                                            }

                                            // 0 is the result reported to Brigadier whatever the
                                            // procedure did.
                                            return 0;
                                        })))
                                .then(Commands.m_82127_("Diamond").then(Commands.m_82129_("Dion", DoubleArgumentType.doubleArg(1.0, 3.0)).executes(arguments -> {
                                    Level world = arguments.getSource().getUnsidedLevel();
                                    Object sourceEntity = arguments.getSource().m_81373_();
                                    Entity entity = null;
                                    if (sourceEntity instanceof Entity _entity) {
                                        entity = _entity;
                                    } else if (world instanceof ServerLevel _servLevel) {
                                        entity = FakePlayerFactory.getMinecraft(_servLevel);
                                    }

                                    Direction direction = Direction.DOWN;
                                    if (entity != null) {
                                        direction = entity.m_6350_();
                                    }

                                    {
                                        Entity _ent = entity;
                                        // Same flow as the Iron branch, with the diamond procedure
                                        // and the value stored under the name Dion.
                                        EquipDiamondProcedure.execute(arguments, _ent);
                                    }

                                    return 0;
                                })))
                        .then(Commands.m_82127_("Netherite").then(Commands.m_82129_("Nion", DoubleArgumentType.doubleArg(1.0, 3.0)).executes(arguments -> {
                            Level world = arguments.getSource().getUnsidedLevel();
                            Object sourceEntity = arguments.getSource().m_81373_();
                            Entity entity = null;
                            if (sourceEntity instanceof Entity _entity) {
                                entity = _entity;
                            } else if (world instanceof ServerLevel _servLevel) {
                                entity = FakePlayerFactory.getMinecraft(_servLevel);
                            }

                            Direction direction = Direction.DOWN;
                            if (entity != null) {
                                direction = entity.m_6350_();
                            }

                            {
                                Entity _ent = entity;
                                // Netherite branch; its value is stored as Nion, so each branch's
                                // number sits in the context under a different name.
                                EquipnetheritheProcedure.execute(arguments, _ent);
                            }

                            return 0;
                        }))));
    }
}
