/*
 * Plays the face-scare for stage 2 when the ScreamerFace1C2 flag is set by ScreamerAct2Procedure.
 * The flag is consumed and a crack sound is queued along with a reset of Screamer and OnScream.
 * There is a one-in-ten chance of a later task setting Screamer again. A CREATURE_2 particle then
 * appears a random distance along +X, and the player is turned to look at it. Unlike stage 1,
 * there is no random direction, so the particle always sits due east of the player, on the same z.
 */
package net.mcreator.totemss.procedures;

import javax.annotation.Nullable;

import net.mcreator.totemss.TotemssMod;
import net.mcreator.totemss.init.TotemssModParticleTypes;
import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class ScreamerActP1C2Procedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.m_9236_(), event.player.m_20185_(), event.player.m_20186_(), event.player.m_20189_(), event.player);
		}
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Clearing ScreamerFace1C2 at the start keeps the one-tick effect from replaying on every
		// later tick.
		if ((entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TotemssModVariables.PlayerVariables())).ScreamerFace1C2) {
			{
				boolean _setval = false;
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ScreamerFace1C2 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// RandomP, between 1 and 15, is the only offset used here, all of it on the x axis.
			int RandomP = Mth.m_216271_(RandomSource.m_216327_(), 1, 15);
			int Screamertwo = Mth.m_216271_(RandomSource.m_216327_(), 1, 10);
			double hight = 1.5;
			double Imer = 1;
			// The sound and the state reset run together after a wait of Imer, which is 1, and the
			// sound is placed at the entity's position when the task runs.
			TotemssMod.queueServerWork((int) Imer, () -> {
				if (world instanceof Level _level) {
					// On the server the sound goes to nearby players; on the client it plays only
					// for the local listener.
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:crack")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:crack")), SoundSource.NEUTRAL,
								1, 1, false);
					}
				}
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Screamer = false;
					capability.OnScream = false;
					capability.syncPlayerVariables(entity);
				});
			});
			if (Screamertwo == 5) {
				// A wait of 20, compared with 1 for the reset, means this sets Screamer back to
				// true after it was cleared, whenever the one-in-ten draw hits.
				TotemssMod.queueServerWork(20, () -> {
					{
						boolean _setval = true;
						entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.Screamer = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				});
			}
			// particle spawns in the +X direction
			double px = x + RandomP;
			// For example, a player at (100, 64, 200) with RandomP 4 sees the particle at (104,
			// 65.5, 200), and the look target is at the same point because hight equals 1.5.
			double pyParticle = y + hight;
			double pyLook = y + 1.5;
			double pz = z + 0;

			if (world instanceof ServerLevel _level) {
				// Only a server level sends the particle, as a single motionless one; the head
				// turn below runs on either side.
				_level.m_8767_((SimpleParticleType) TotemssModParticleTypes.CREATURE_2.get(), px, pyParticle, pz, 1, 0, 0, 0, 0);
			}

			// turn the player to face the spawned particle
			entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(px, pyLook, pz));

		}
	}
}
