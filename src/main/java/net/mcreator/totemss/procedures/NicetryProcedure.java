/*
 * Resets a player's session state each time they log in. The event handler passes the player's
 * level, position and entity to the private execute, and the public overload reaches the same code
 * with a null event. That method clears or sets player capability flags (syncing each one), resets
 * flags in the entity's persistent data and updates shared map variables. Some values are only
 * cleared later through queued delayed work that captures the world and entity. If any screen
 * effect was active, the screens are cleared and Screamer is set. There is then a one-in-three
 * chance of a delayed glitch sound followed by a short Nictry pulse.
 */
package net.mcreator.totemss.procedures;

import javax.annotation.Nullable;

import net.mcreator.totemss.TotemssMod;
import net.mcreator.totemss.network.TotemssModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class NicetryProcedure {
	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		// Forwards the event itself so this path and the public overload run the same body, using
		// the player's current level and coordinates.
		execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity());
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double Random = 0;
		// Each check fetches the capability again. If the entity has none, the values come from a
		// fresh default PlayerVariables object, and the ifPresent writes below do nothing.
		if (((entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TotemssModVariables.PlayerVariables())).Scpscreen2 == true)
				|| ((entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TotemssModVariables.PlayerVariables())).Scpscreen1 == true)
				|| ((entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TotemssModVariables.PlayerVariables())).Scpscreen3 == true)
				|| ((entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TotemssModVariables.PlayerVariables())).OnScream == true)
				|| ((entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TotemssModVariables.PlayerVariables())).DarknessScreen == true)) {
			{
				// Each flag is written and synced in its own block, so clearing five screens and
				// setting Screamer sends six separate syncs.
				boolean _setval = (false);
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.OnScream = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = (true);
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Screamer = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = (false);
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Scpscreen1 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = (false);
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.DarknessScreen = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = (false);
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Scpscreen2 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = (false);
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Scpscreen3 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// One in three chance of a glitch sound followed by a brief Nictry flag
			Random = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
			// Random holds a whole number from 1 to 3 as a double, so only a roll of exactly 3
			// starts the delayed chain.
			if (Random == 3) {
				// Delays are nested, not summed by the scheduler: the sound comes at 20, Nictry is
				// set at 20+5=25 and cleared at 25+5=30, counted from login.
				TotemssMod.queueServerWork(20, () -> {
					if (world instanceof Level _level) {
						// On a server level the sound is played at the block position for nearby
						// players. Otherwise it is played locally at the exact coordinates.
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:glitch")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("totemss:glitch")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
					TotemssMod.queueServerWork(5, () -> {
						{
							boolean _setval = (true);
							entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.Nictry = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						TotemssMod.queueServerWork(5, () -> {
							{
								boolean _setval = (false);
								entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.Nictry = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
						});
					});
				});
			}
		}
		// Flags from here on are only written when they differ from their login value, so a flag
		// already in place costs no sync.
		if ((entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TotemssModVariables.PlayerVariables())).ScaryCD == true) {
			{
				boolean _setval = (false);
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.ScaryCD = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// This immediate clear runs before the queued pulse above, so it does not cut that pulse
		// short.
		if ((entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TotemssModVariables.PlayerVariables())).Nictry == true) {
			{
				boolean _setval = (false);
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Nictry = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Clears GolemBuild only after a delay of 3600. Every login that still sees it true queues
		// another clear.
		if ((TotemssModVariables.MapVariables.get(world).GolemBuild == true)) {
			TotemssMod.queueServerWork(3600, () -> {
				{
					boolean _setval = false;
					TotemssModVariables.MapVariables.get(world).GolemBuild = _setval;
					TotemssModVariables.MapVariables.get(world).syncData(world);
				}
			});
		}
		// These flags live in the entity's persistent data, not the capability, so they are
		// written without a sync call.
		if (entity.getPersistentData().m_128471_("unknocked") == true)
			entity.getPersistentData().m_128379_("unknocked", (false));
		if (entity.getPersistentData().m_128471_("knockedValue") == false)
			entity.getPersistentData().m_128379_("knockedValue", (true));
		if (entity.getPersistentData().m_128471_("onunknocked") == true)
			entity.getPersistentData().m_128379_("onunknocked", (false));
		if ((TotemssModVariables.MapVariables.get(world).CNchangeLcount == false)) {
			TotemssMod.queueServerWork(250, () -> {
				{
					boolean _setval = true;
					TotemssModVariables.MapVariables.get(world).CNchangeLcount = _setval;
					TotemssModVariables.MapVariables.get(world).syncData(world);
				}
			});
		}
		if ((entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TotemssModVariables.PlayerVariables())).onspace == true) {
			{
				boolean _setval = (false);
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.onspace = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		if ((TotemssModVariables.MapVariables.get(world).RecentlyST == true)) {
			TotemssMod.queueServerWork(200, () -> {
				{
					boolean _setval = (false);
					TotemssModVariables.MapVariables.get(world).RecentlyST = _setval;
					TotemssModVariables.MapVariables.get(world).syncData(world);
				}
			});
		}
		if ((entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TotemssModVariables.PlayerVariables())).GolemRide == true) {
			{
				boolean _setval = (false);
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.GolemRide = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// MoltenCD is the reverse of the other capability flags: its login value is true.
		if ((entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TotemssModVariables.PlayerVariables())).MoltenCD == false) {
			{
				boolean _setval = (true);
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.MoltenCD = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		if ((entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TotemssModVariables.PlayerVariables())).JackFrames == true) {
			{
				boolean _setval = (false);
				entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.JackFrames = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Any count of 2 or more drops back to 1; for example 5 becomes 1, while 0 or 1 stay as
		// they are.
		if (entity.getPersistentData().m_128459_("knockedNumber") >= 2)
			entity.getPersistentData().m_128347_("knockedNumber", (1));
		{
			// Runs on every login without a condition; for example a LeftCount of 4 becomes 5 and
			// is synced to the world.
			double _setval = TotemssModVariables.MapVariables.get(world).LeftCount + 1;
			TotemssModVariables.MapVariables.get(world).LeftCount = _setval;
			TotemssModVariables.MapVariables.get(world).syncData(world);
		}
		if (entity.getPersistentData().m_128471_("Throught") == true)
			entity.getPersistentData().m_128379_("Throught", (false));
		if (entity.getPersistentData().m_128471_("onwhipcombo") == true)
			entity.getPersistentData().m_128379_("onwhipcombo", (false));
		if (entity.getPersistentData().m_128471_("Gonetime") == false)
			entity.getPersistentData().m_128379_("Gonetime", (true));
		if (entity.getPersistentData().m_128471_("jackpotsong") == true)
			entity.getPersistentData().m_128379_("jackpotsong", (false));
		// Any nonzero value, negative ones included, is zeroed after a delay of 300. CooldonwAnim1
		// below uses a delay of 1200.
		if ((entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TotemssModVariables.PlayerVariables())).CooldonwAnim2 != 0) {
			TotemssMod.queueServerWork(300, () -> {
				{
					double _setval = (0);
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.CooldonwAnim2 = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			});
		}
		if ((entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TotemssModVariables.PlayerVariables())).CooldonwAnim1 != 0) {
			TotemssMod.queueServerWork(1200, () -> {
				{
					double _setval = (0);
					entity.getCapability(TotemssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.CooldonwAnim1 = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			});
		}
	}
}
