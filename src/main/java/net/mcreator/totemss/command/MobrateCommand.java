/*
 * Registers the Mobrate command, a tree with one branch per mob type, each ending in either a
 * "Normal" literal or a numeric rate. A Normal leaf calls that mob's Normal procedure with only
 * the level and entity. A rate leaf calls the matching rate procedure with the level, the full
 * command context and entity, so the rate arrives through the context under its argument name.
 * Every leaf resolves its entity the same way and returns 0.
 */
package net.mcreator.totemss.command;

import com.mojang.brigadier.arguments.DoubleArgumentType;

import net.mcreator.totemss.procedures.CrateProcedure;
import net.mcreator.totemss.procedures.NormalCProcedure;
import net.mcreator.totemss.procedures.NormalSProcedure;
import net.mcreator.totemss.procedures.NormalSkProcedure;
import net.mcreator.totemss.procedures.NormalWProcedure;
import net.mcreator.totemss.procedures.NormalZProcedure;
import net.mcreator.totemss.procedures.SKrateProcedure;
import net.mcreator.totemss.procedures.SrateProcedure;
import net.mcreator.totemss.procedures.WrateProcedure;
import net.mcreator.totemss.procedures.ZrateProcedure;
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
 * /Mobrate <Zombie|Skeleton|Spider|Witch|Creeper> <1..4> sets that mob's spawn rate; /Mobrate <mob>
 * Normal resets it.
 */
@Mod.EventBusSubscriber
public class MobrateCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		// The m_6761_(4) check on the root guards every branch below it, so no leaf repeats it.
		event.getDispatcher().register(Commands.m_82127_("Mobrate").requires(s -> s.m_6761_(4))
				.then(Commands.m_82127_("Zombie")
					.then(Commands.m_82127_("Normal").executes(arguments -> {
						Level world = arguments.getSource().getUnsidedLevel();
						double x = arguments.getSource().m_81371_().m_7096_();
						double y = arguments.getSource().m_81371_().m_7098_();
						double z = arguments.getSource().m_81371_().m_7094_();
						Entity entity = arguments.getSource().m_81373_();
						// With no source entity, for example from the console, a ServerLevel
						// yields a FakePlayerFactory player. Otherwise entity may reach the
						// procedure as null.
						if (entity == null && world instanceof ServerLevel serverLevel)
							entity = FakePlayerFactory.getMinecraft(serverLevel);
						Direction direction = Direction.DOWN;
						if (entity != null)
							direction = entity.m_6350_();
						// No context is passed here, so no rate value reaches NormalZProcedure.
						NormalZProcedure.execute(world, entity);
						return 0;
					}))
					.then(Commands.m_82129_("Zombierate", DoubleArgumentType.doubleArg(1, 4)).executes(arguments -> {
						Level world = arguments.getSource().getUnsidedLevel();
						double x = arguments.getSource().m_81371_().m_7096_();
						double y = arguments.getSource().m_81371_().m_7098_();
						double z = arguments.getSource().m_81371_().m_7094_();
						Entity entity = arguments.getSource().m_81373_();
						// Each leaf repeats this fallback, so a console-run "/Mobrate Zombie 2" on
						// a server level still passes a non-null entity.
						if (entity == null && world instanceof ServerLevel serverLevel)
							entity = FakePlayerFactory.getMinecraft(serverLevel);
						Direction direction = Direction.DOWN;
						if (entity != null)
							direction = entity.m_6350_();
						// ZrateProcedure gets the context, where the parsed value is stored under
						// the key "Zombierate".
						ZrateProcedure.execute(world, arguments, entity);
						return 0;
					})))
				.then(Commands.m_82127_("Skeleton")
					.then(Commands.m_82127_("Normal").executes(arguments -> {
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
						NormalSkProcedure.execute(world, entity);
						return 0;
					}))
					.then(Commands.m_82129_("Skeletonrate", DoubleArgumentType.doubleArg(1, 4)).executes(arguments -> {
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
						SKrateProcedure.execute(world, arguments, entity);
						return 0;
					})))
				.then(Commands.m_82127_("Spider")
					.then(Commands.m_82127_("Normal").executes(arguments -> {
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
						NormalSProcedure.execute(world, entity);
						return 0;
					}))
					.then(Commands.m_82129_("Spiderate", DoubleArgumentType.doubleArg(1, 4)).executes(arguments -> {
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
						// SrateProcedure receives the context holding "Spiderate", with a value
						// from 1 to 4.
						SrateProcedure.execute(world, arguments, entity);
						return 0;
					})))
				.then(Commands.m_82127_("Witch")
					.then(Commands.m_82127_("Normal").executes(arguments -> {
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
						NormalWProcedure.execute(world, entity);
						return 0;
					}))
					.then(Commands.m_82129_("Witchrate", DoubleArgumentType.doubleArg(1, 4)).executes(arguments -> {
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
						WrateProcedure.execute(world, arguments, entity);
						return 0;
					})))
				.then(Commands.m_82127_("Creeper")
					.then(Commands.m_82127_("Normal").executes(arguments -> {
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
						// Like every Normal procedure here, NormalCProcedure gets no context and
						// so no rate.
						NormalCProcedure.execute(world, entity);
						return 0;
					}))
					.then(Commands.m_82129_("Creeperate", DoubleArgumentType.doubleArg(1, 4)).executes(arguments -> {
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
						// As in every leaf, the result is 0 whether or not CrateProcedure changed
						// anything.
						CrateProcedure.execute(world, arguments, entity);
						return 0;
					}))));
	}
}
