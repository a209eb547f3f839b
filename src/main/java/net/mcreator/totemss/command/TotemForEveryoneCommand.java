/*
 * Registers TotemForEveryone with two literal branches that call different procedures with
 * different inputs. Mobs passes only the entity, and Players passes only the level and the source
 * position.
 */
package net.mcreator.totemss.command;

import net.mcreator.totemss.procedures.TFEMobsProcedure;
import net.mcreator.totemss.procedures.TFEPlayerProcedure;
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
 * /TotemForEveryone Mobs gives a random totem to every mob; /TotemForEveryone Players to every player.
 */
@Mod.EventBusSubscriber
public class TotemForEveryoneCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		// Both branches sit under the m_6761_(4) check and take no arguments.
		event.getDispatcher().register(Commands.m_82127_("TotemForEveryone").requires(s -> s.m_6761_(4))
				.then(Commands.m_82127_("Mobs").executes(arguments -> {
					Level world = arguments.getSource().getUnsidedLevel();
					double x = arguments.getSource().m_81371_().m_7096_();
					double y = arguments.getSource().m_81371_().m_7098_();
					double z = arguments.getSource().m_81371_().m_7094_();
					Entity entity = arguments.getSource().m_81373_();
					// When the source has no entity on a ServerLevel, TFEMobsProcedure receives a
					// FakePlayerFactory player rather than null.
					if (entity == null && world instanceof ServerLevel serverLevel)
						entity = FakePlayerFactory.getMinecraft(serverLevel);
					Direction direction = Direction.DOWN;
					if (entity != null)
						direction = entity.m_6350_();
					TFEMobsProcedure.execute(entity);
					return 0;
				}))
				.then(Commands.m_82127_("Players").executes(arguments -> {
					Level world = arguments.getSource().getUnsidedLevel();
					// x, y and z are the three components of m_81371_(), read once when the
					// command runs.
					double x = arguments.getSource().m_81371_().m_7096_();
					double y = arguments.getSource().m_81371_().m_7098_();
					double z = arguments.getSource().m_81371_().m_7094_();
					Entity entity = arguments.getSource().m_81373_();
					if (entity == null && world instanceof ServerLevel serverLevel)
						entity = FakePlayerFactory.getMinecraft(serverLevel);
					Direction direction = Direction.DOWN;
					if (entity != null)
						direction = entity.m_6350_();
					TFEPlayerProcedure.execute(world, x, y, z);
					return 0;
				})));
	}
}
