/*
 * Registers a command tree rooted at "Mobragewhip" when Forge fires RegisterCommandsEvent, with
 * four children: "Normal", "Hard", "Tryhard" and "Easy". Each child runs the same setup on its
 * command source, reading the level and the executing entity, then hands both to its own
 * procedure. Normal calls WhipragetrProcedure, Hard calls WhipRag1Procedure, Tryhard calls
 * Whiprage2Procedure and Easy calls Whiprageless1Procedure.
 */
package net.mcreator.totemss.command;

import net.mcreator.totemss.procedures.WhipRag1Procedure;
import net.mcreator.totemss.procedures.Whiprage2Procedure;
import net.mcreator.totemss.procedures.Whiprageless1Procedure;
import net.mcreator.totemss.procedures.WhipragetrProcedure;
import net.minecraft.commands.CommandSourceStack;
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
 * With no bus argument the subscriber sits on the Forge game bus, which is where
 * RegisterCommandsEvent is posted.
 */
@Mod.EventBusSubscriber
public class WhipRageCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		// The root has no executes of its own, so only the four child names run anything; the
		// requires check with 4 guards the whole tree, children included.
		event.getDispatcher()
				.register(Commands.m_82127_("Mobragewhip").requires(s -> s.m_6761_(4))
						.then(Commands.m_82127_("Normal").executes(arguments -> {
							Level world = arguments.getSource().getUnsidedLevel();
							double x = arguments.getSource().m_81371_().m_7096_();
							double y = arguments.getSource().m_81371_().m_7098_();
							double z = arguments.getSource().m_81371_().m_7094_();
							Entity entity = arguments.getSource().m_81373_();
							// A source with no entity gets a fake player when the level is a
							// ServerLevel, so the procedure receives a non-null entity; on any
							// other Level the entity stays null.
							if (entity == null && world instanceof ServerLevel serverLevel)
								entity = FakePlayerFactory.getMinecraft(serverLevel);
							Direction direction = Direction.DOWN;
							if (entity != null)
								direction = entity.m_6350_();
							WhipragetrProcedure.execute(world, entity);
							// The 0 is the command's result value, and it is returned the same
							// whatever the procedure did.
							return 0;
						})).then(Commands.m_82127_("Hard").executes(arguments -> {
							Level world = arguments.getSource().getUnsidedLevel();
							double x = arguments.getSource().m_81371_().m_7096_();
							double y = arguments.getSource().m_81371_().m_7098_();
							double z = arguments.getSource().m_81371_().m_7094_();
							Entity entity = arguments.getSource().m_81373_();
							if (entity == null && world instanceof ServerLevel serverLevel)
								entity = FakePlayerFactory.getMinecraft(serverLevel);
							Direction direction = Direction.DOWN;
							if (entity != null)
								direction = entity.m_6350_();
							// Hard follows the same steps as Normal, including the fake-player
							// fallback, and differs only in the procedure it calls.
							WhipRag1Procedure.execute(world, entity);
							return 0;
						})).then(Commands.m_82127_("Tryhard").executes(arguments -> {
							Level world = arguments.getSource().getUnsidedLevel();
							double x = arguments.getSource().m_81371_().m_7096_();
							double y = arguments.getSource().m_81371_().m_7098_();
							double z = arguments.getSource().m_81371_().m_7094_();
							Entity entity = arguments.getSource().m_81373_();
							if (entity == null && world instanceof ServerLevel serverLevel)
								entity = FakePlayerFactory.getMinecraft(serverLevel);
							Direction direction = Direction.DOWN;
							if (entity != null)
								direction = entity.m_6350_();
							// Tryhard likewise, with only Whiprage2Procedure differing.
							Whiprage2Procedure.execute(world, entity);
							return 0;
						})).then(Commands.m_82127_("Easy").executes(arguments -> {
							Level world = arguments.getSource().getUnsidedLevel();
							double x = arguments.getSource().m_81371_().m_7096_();
							double y = arguments.getSource().m_81371_().m_7098_();
							double z = arguments.getSource().m_81371_().m_7094_();
							Entity entity = arguments.getSource().m_81373_();
							if (entity == null && world instanceof ServerLevel serverLevel)
								entity = FakePlayerFactory.getMinecraft(serverLevel);
							Direction direction = Direction.DOWN;
							if (entity != null)
								direction = entity.m_6350_();
							// Easy likewise, calling Whiprageless1Procedure.
							Whiprageless1Procedure.execute(world, entity);
							return 0;
						})));
	}
}
