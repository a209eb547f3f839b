/*
 * Keeps two sets of mod state and mirrors them from server to clients: world-wide settings in
 * MapVariables, held as saved data, and per-player flags and counters in PlayerVariables, attached
 * to each real player as a capability. syncData broadcasts SavedDataSyncMessage to all players,
 * and syncPlayerVariables sends PlayerVariablesSyncMessage to one player. On the client, handlers
 * replace MapVariables.clientSide or copy fields into the local player's capability. Login sends
 * both sets, respawn sends the player set, and clonePlayer carries player fields over to a
 * replacement entity. Each field's name is also its NBT key, so a new field must be added to the
 * declarations, read and write methods, the clone copy and the client copy alike.
 */
package net.mcreator.totemss.network;

import java.util.function.Supplier;

import net.mcreator.totemss.TotemssMod;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TotemssModVariables {
	/**
	 * Registers both sync messages on the mod channel during common setup, pairing each class with
	 * its encoder, decoding constructor and handler.
	 */
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		TotemssMod.addNetworkMessage(SavedDataSyncMessage.class, SavedDataSyncMessage::buffer, SavedDataSyncMessage::new, SavedDataSyncMessage::handler);
		TotemssMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	/**
	 * Registers PlayerVariables as a capability type; PLAYER_VARIABLES_CAPABILITY below resolves
	 * to it through its token.
	 */
	@SubscribeEvent
	public static void init(RegisterCapabilitiesEvent event) {
		event.register(PlayerVariables.class);
	}

	/**
	 * Listens on the Forge event bus, the default when no bus is named, unlike the outer class,
	 * which subscribes on the mod bus.
	 */
	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		/**
		 * Pushes the stored player fields to the joining player's client; the guard limits this to
		 * a level whose m_5776_() is false. If the capability is missing, orElse supplies a fresh
		 * all-default instance, and that is what gets sent.
		 */
		@SubscribeEvent
		public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
			if (!event.getEntity().m_9236_().m_5776_())
				((PlayerVariables) event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).syncPlayerVariables(event.getEntity());
		}

		/**
		 * Respawn runs after clonePlayer has copied the old values onto the new entity, so this
		 * send makes the client match them.
		 */
		@SubscribeEvent
		public static void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
			if (!event.getEntity().m_9236_().m_5776_())
				((PlayerVariables) event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables())).syncPlayerVariables(event.getEntity());
		}

		/**
		 * Runs when a player entity is replaced and copies each field from the old entity's
		 * variables to the new one with no death check, so every value survives every replacement.
		 * A field added to PlayerVariables but left out here resets to its default at that point.
		 * If either lookup fails, orElse yields a detached default instance, so the copy reads
		 * defaults or writes into an object no player holds.
		 */
		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			PlayerVariables original = ((PlayerVariables) event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()));
			PlayerVariables clone = ((PlayerVariables) event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()));
			clone.AnimMeteorTotem = original.AnimMeteorTotem;
			clone.AnimWhipTotem = original.AnimWhipTotem;
			clone.Anim_AquaTotem = original.Anim_AquaTotem;
			clone.Anim_ImpostorTotem = original.Anim_ImpostorTotem;
			clone.Anim_Jackpototem = original.Anim_Jackpototem;
			clone.Anim_Reinforced = original.Anim_Reinforced;
			clone.Anim_ScreamerTotem = original.Anim_ScreamerTotem;
			clone.Anim_suntotem = original.Anim_suntotem;
			clone.AnimationF1 = original.AnimationF1;
			clone.AnimationF2 = original.AnimationF2;
			clone.AnimationF3 = original.AnimationF3;
			clone.AnimationF4 = original.AnimationF4;
			clone.AnimationF5 = original.AnimationF5;
			clone.AnimationF6 = original.AnimationF6;
			clone.Ccreepertotemanim = original.Ccreepertotemanim;
			clone.DarknessScreen = original.DarknessScreen;
			clone.DualTotemAnim = original.DualTotemAnim;
			clone.Failpot1 = original.Failpot1;
			clone.Failpot2 = original.Failpot2;
			clone.GolemRide = original.GolemRide;
			clone.JackFrames = original.JackFrames;
			clone.KnockedPLA1 = original.KnockedPLA1;
			clone.Luckness = original.Luckness;
			clone.MoltenCD = original.MoltenCD;
			clone.Nictry = original.Nictry;
			clone.OnScream = original.OnScream;
			clone.OnesJT = original.OnesJT;
			clone.ReinforcedGrace = original.ReinforcedGrace;
			clone.ReinforcedHearttrack1 = original.ReinforcedHearttrack1;
			clone.ReinforcedHearttrack2 = original.ReinforcedHearttrack2;
			clone.ReinforcedHearttrack3 = original.ReinforcedHearttrack3;
			clone.ReinforcedHearttrack4 = original.ReinforcedHearttrack4;
			clone.ReinforcedHearttrack5 = original.ReinforcedHearttrack5;
			clone.ReinforcedHearttrack6 = original.ReinforcedHearttrack6;
			clone.ReinforcedHearttrack7 = original.ReinforcedHearttrack7;
			clone.ReinforcedHearttrack8 = original.ReinforcedHearttrack8;
			clone.ReinforcedLayout1 = original.ReinforcedLayout1;
			clone.ReinforcedLayout2 = original.ReinforcedLayout2;
			clone.ReinforcedLayout3 = original.ReinforcedLayout3;
			clone.Reinforcedsemptyhearts = original.Reinforcedsemptyhearts;
			clone.ScaryCD = original.ScaryCD;
			clone.Scpscreen1 = original.Scpscreen1;
			clone.Scpscreen2 = original.Scpscreen2;
			clone.Scpscreen3 = original.Scpscreen3;
			clone.Screamer = original.Screamer;
			clone.ScreamerAct = original.ScreamerAct;
			clone.ScreamerActC1 = original.ScreamerActC1;
			clone.ScreamerActC2 = original.ScreamerActC2;
			clone.ScreamerActC3 = original.ScreamerActC3;
			clone.ScreamerActC4 = original.ScreamerActC4;
			clone.ScreamerActPX1C1 = original.ScreamerActPX1C1;
			clone.ScreamerActPX1C2 = original.ScreamerActPX1C2;
			clone.ScreamerActPX1C3 = original.ScreamerActPX1C3;
			clone.ScreamerActPX1C4 = original.ScreamerActPX1C4;
			clone.ScreamerFace1C1 = original.ScreamerFace1C1;
			clone.ScreamerFace1C2 = original.ScreamerFace1C2;
			clone.ScreamerFace1C3 = original.ScreamerFace1C3;
			clone.ScreamerFace1C4 = original.ScreamerFace1C4;
			clone.ThreesJT = original.ThreesJT;
			clone.TwosJT = original.TwosJT;
			clone.guguanim = original.guguanim;
			clone.knockedActive = original.knockedActive;
			clone.lestanim = original.lestanim;
			clone.onspace = original.onspace;
			clone.startwhitelayout = original.startwhitelayout;
			clone.CooldonwAnim1 = original.CooldonwAnim1;
			clone.CooldonwAnim2 = original.CooldonwAnim2;
			clone.Moltenhearts = original.Moltenhearts;
		}

		/**
		 * Sends the world-wide settings only to the player who just joined; other players keep
		 * their copies until the next syncData broadcast. PacketDistributor.PLAYER needs the
		 * ServerPlayer, hence the cast.
		 */
		@SubscribeEvent
		public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
			if (!event.getEntity().m_9236_().m_5776_()) {
				// With the player's level, get goes to the shared instance in the data storage
				// rather than clientSide.
				SavedData mapdata = MapVariables.get(event.getEntity().m_9236_());
				if (mapdata != null)
					TotemssMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) event.getEntity()), new SavedDataSyncMessage(0, mapdata));
			}
		}
	}

	/**
	 * World-wide settings kept in one level's data storage under DATA_NAME: eleven booleans and
	 * eight doubles, each stored under a key equal to its field name, all defaulting to false or
	 * 0.
	 */
	public static class MapVariables extends SavedData {
		public static final String DATA_NAME = "totemss_mapvars";
		public boolean Usetotemlist = false;
		public boolean UsetotemListMob = false;
		public boolean CNchangeLcount = false;
		public boolean ScreamFaces = false;
		public boolean GolemBuild = false;
		public boolean WallClimb = false;
		public boolean Totemmob = false;
		public boolean MOBwaterdrop = false;
		public boolean RecentlyST = false;
		public boolean NetheriteA = false;
		public boolean DiamondA = false;
		public double Subar = 0;
		public double Whiprage = 0;
		public double Zombierate = 0;
		public double Witchrate = 0;
		public double Spiderate = 0;
		public double Skeletonrate = 0;
		public double Creeperate = 0;
		public double LeftCount = 0;

		/**
		 * Reader handed to the data storage in get: builds a default instance and overwrites every
		 * field from the tag.
		 */
		public static MapVariables load(CompoundTag tag) {
			MapVariables data = new MapVariables();
			data.read(tag);
			return data;
		}

		/**
		 * Reads booleans with m_128471_ and doubles with m_128459_ under the same keys m_7176_
		 * writes; SavedDataSyncMessage also calls it to rebuild the object on the client.
		 */
		public void read(CompoundTag nbt) {
			Usetotemlist = nbt.m_128471_("Usetotemlist");
			UsetotemListMob = nbt.m_128471_("UsetotemListMob");
			CNchangeLcount = nbt.m_128471_("CNchangeLcount");
			ScreamFaces = nbt.m_128471_("ScreamFaces");
			GolemBuild = nbt.m_128471_("GolemBuild");
			WallClimb = nbt.m_128471_("WallClimb");
			Totemmob = nbt.m_128471_("Totemmob");
			MOBwaterdrop = nbt.m_128471_("MOBwaterdrop");
			RecentlyST = nbt.m_128471_("RecentlyST");
			NetheriteA = nbt.m_128471_("NetheriteA");
			DiamondA = nbt.m_128471_("DiamondA");
			Subar = nbt.m_128459_("Subar");
			Whiprage = nbt.m_128459_("Whiprage");
			Zombierate = nbt.m_128459_("Zombierate");
			Witchrate = nbt.m_128459_("Witchrate");
			Spiderate = nbt.m_128459_("Spiderate");
			Skeletonrate = nbt.m_128459_("Skeletonrate");
			Creeperate = nbt.m_128459_("Creeperate");
			LeftCount = nbt.m_128459_("LeftCount");
		}

		@Override
		public CompoundTag m_7176_(CompoundTag nbt) {
			nbt.m_128379_("Usetotemlist", Usetotemlist);
			nbt.m_128379_("UsetotemListMob", UsetotemListMob);
			nbt.m_128379_("CNchangeLcount", CNchangeLcount);
			nbt.m_128379_("ScreamFaces", ScreamFaces);
			nbt.m_128379_("GolemBuild", GolemBuild);
			nbt.m_128379_("WallClimb", WallClimb);
			nbt.m_128379_("Totemmob", Totemmob);
			nbt.m_128379_("MOBwaterdrop", MOBwaterdrop);
			nbt.m_128379_("RecentlyST", RecentlyST);
			nbt.m_128379_("NetheriteA", NetheriteA);
			nbt.m_128379_("DiamondA", DiamondA);
			nbt.m_128347_("Subar", Subar);
			nbt.m_128347_("Whiprage", Whiprage);
			nbt.m_128347_("Zombierate", Zombierate);
			nbt.m_128347_("Witchrate", Witchrate);
			nbt.m_128347_("Spiderate", Spiderate);
			nbt.m_128347_("Skeletonrate", Skeletonrate);
			nbt.m_128347_("Creeperate", Creeperate);
			nbt.m_128347_("LeftCount", LeftCount);
			return nbt;
		}

		/**
		 * Call after changing any field: m_77762_() is invoked on this object, then, when world is
		 * a Level whose m_5776_() is false, the whole object is broadcast to every connected
		 * player. For any other world the broadcast is skipped, so clients keep their old values
		 * until another broadcast or their next login.
		 */
		public void syncData(LevelAccessor world) {
			this.m_77762_();
			if (world instanceof Level && !world.m_5776_())
				TotemssMod.PACKET_HANDLER.send(PacketDistributor.ALL.noArg(), new SavedDataSyncMessage(0, this));
		}

		/**
		 * Copy that get returns when the world is not a ServerLevelAccessor; it starts as all
		 * defaults and is replaced wholesale by each SavedDataSyncMessage, so a caller holding an
		 * older reference keeps seeing the older values.
		 */
		static MapVariables clientSide = new MapVariables();

		/**
		 * On a ServerLevelAccessor, this goes through the server to the level for the constant
		 * Level.f_46428_, so calls from every dimension share one instance; load is the reader and
		 * the no-argument constructor the factory for DATA_NAME. Every other world gets
		 * clientSide, which changes only when a sync arrives.
		 */
		public static MapVariables get(LevelAccessor world) {
			if (world instanceof ServerLevelAccessor serverLevelAcc) {
				return serverLevelAcc.m_6018_().m_7654_().m_129880_(Level.f_46428_).m_8895_().m_164861_(e -> MapVariables.load(e), MapVariables::new, DATA_NAME);
			} else {
				return clientSide;
			}
		}
	}

	/**
	 * Carries a MapVariables snapshot plus an int type; on the wire the compound tag comes first
	 * and the int second, and the encoder and decoding constructor must keep that order.
	 */
	public static class SavedDataSyncMessage {
		private final int type;
		/**
		 * Declared as SavedData, but the decoder always fills it with a MapVariables and the
		 * handler casts it back to that type.
		 */
		private SavedData data;

		/**
		 * Builds a new MapVariables from the received tag instead of touching any existing
		 * instance; the handler decides where it goes.
		 */
		public SavedDataSyncMessage(FriendlyByteBuf buffer) {
			CompoundTag nbt = buffer.m_130260_();
			this.type = buffer.readInt();
			this.data = new MapVariables();
			((MapVariables) this.data).read(nbt);
		}

		public SavedDataSyncMessage(int type, SavedData data) {
			this.type = type;
			this.data = data;
		}

		/**
		 * The data is written through m_7176_ into a new CompoundTag at encode time, then the type
		 * int follows.
		 */
		public static void buffer(SavedDataSyncMessage message, FriendlyByteBuf buffer) {
			buffer.m_130079_(message.data.m_7176_(new CompoundTag()));
			buffer.writeInt(message.type);
		}

		/**
		 * On the receiving thread's queued task, the decoded object becomes
		 * MapVariables.clientSide; nothing is merged, so each message replaces all nineteen
		 * settings at once.
		 */
		public static void handler(SavedDataSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				MapVariables.clientSide = (MapVariables) message.data;
			});
			context.setPacketHandled(true);
		}
	}

	/**
	 * Resolved from an anonymous CapabilityToken subclass, which keeps the generic type
	 * PlayerVariables; getCapability compares requests to it by identity.
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	/**
	 * Owns one PlayerVariables per attached player and exposes it to capability lookups; its
	 * static listener attaches a new provider to every Player that is not a FakePlayer. Fake
	 * players, such as those the command classes substitute, therefore have no capability, and the
	 * orElse lookups in this class give them a fresh default instance whose changes are not kept.
	 */
	@Mod.EventBusSubscriber
	private static class PlayerVariablesProvider implements ICapabilitySerializable<Tag> {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// The key totemss:player_variables names this capability on the entity; each
			// attachment gets its own provider and so its own variables.
			if (event.getObject() instanceof Player && !(event.getObject() instanceof FakePlayer))
				event.addCapability(new ResourceLocation("totemss", "player_variables"), new PlayerVariablesProvider());
		}

		private final PlayerVariables playerVariables = new PlayerVariables();
		/**
		 * Wraps the same playerVariables object, so every lookup sees and changes this provider's
		 * single instance.
		 */
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// side is not consulted; any other capability gets an empty optional, which is what
			// sends callers to their orElse fallback.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public Tag serializeNBT() {
			return playerVariables.writeNBT();
		}

		@Override
		public void deserializeNBT(Tag nbt) {
			// Expects the compound serializeNBT produced, since readNBT casts it to CompoundTag.
			playerVariables.readNBT(nbt);
		}
	}

	/**
	 * Per-player state: sixty-five booleans defaulting to false and three doubles defaulting to 0.
	 * Every field also appears by the same name as an NBT key in writeNBT and readNBT, in
	 * clonePlayer and in the client sync handler; a field left out of one of these is lost on
	 * save, on entity replacement or on sync respectively.
	 */
	public static class PlayerVariables {
		public boolean AnimMeteorTotem = false;
		public boolean AnimWhipTotem = false;
		public boolean Anim_AquaTotem = false;
		public boolean Anim_ImpostorTotem = false;
		public boolean Anim_Jackpototem = false;
		public boolean Anim_Reinforced = false;
		public boolean Anim_ScreamerTotem = false;
		public boolean Anim_suntotem = false;
		public boolean AnimationF1 = false;
		public boolean AnimationF2 = false;
		public boolean AnimationF3 = false;
		public boolean AnimationF4 = false;
		public boolean AnimationF5 = false;
		public boolean AnimationF6 = false;
		public boolean Ccreepertotemanim = false;
		public boolean DarknessScreen = false;
		public boolean DualTotemAnim = false;
		public boolean Failpot1 = false;
		public boolean Failpot2 = false;
		public boolean GolemRide = false;
		public boolean JackFrames = false;
		public boolean KnockedPLA1 = false;
		public boolean Luckness = false;
		public boolean MoltenCD = false;
		public boolean Nictry = false;
		public boolean OnScream = false;
		public boolean OnesJT = false;
		public boolean ReinforcedGrace = false;
		public boolean ReinforcedHearttrack1 = false;
		public boolean ReinforcedHearttrack2 = false;
		public boolean ReinforcedHearttrack3 = false;
		public boolean ReinforcedHearttrack4 = false;
		public boolean ReinforcedHearttrack5 = false;
		public boolean ReinforcedHearttrack6 = false;
		public boolean ReinforcedHearttrack7 = false;
		public boolean ReinforcedHearttrack8 = false;
		public boolean ReinforcedLayout1 = false;
		public boolean ReinforcedLayout2 = false;
		public boolean ReinforcedLayout3 = false;
		public boolean Reinforcedsemptyhearts = false;
		public boolean ScaryCD = false;
		public boolean Scpscreen1 = false;
		public boolean Scpscreen2 = false;
		public boolean Scpscreen3 = false;
		public boolean Screamer = false;
		public boolean ScreamerAct = false;
		public boolean ScreamerActC1 = false;
		public boolean ScreamerActC2 = false;
		public boolean ScreamerActC3 = false;
		public boolean ScreamerActC4 = false;
		public boolean ScreamerActPX1C1 = false;
		public boolean ScreamerActPX1C2 = false;
		public boolean ScreamerActPX1C3 = false;
		public boolean ScreamerActPX1C4 = false;
		public boolean ScreamerFace1C1 = false;
		public boolean ScreamerFace1C2 = false;
		public boolean ScreamerFace1C3 = false;
		public boolean ScreamerFace1C4 = false;
		public boolean ThreesJT = false;
		public boolean TwosJT = false;
		public boolean guguanim = false;
		public boolean knockedActive = false;
		public boolean lestanim = false;
		public boolean onspace = false;
		public boolean startwhitelayout = false;
		public double CooldonwAnim1 = 0;
		public double CooldonwAnim2 = 0;
		public double Moltenhearts = 0;

		/**
		 * Sends this object only to the given entity, and only when it is a ServerPlayer; for any
		 * other entity nothing is sent.
		 */
		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayer serverPlayer)
				TotemssMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}

		/**
		 * Builds a new compound on each call, writing booleans with m_128379_ and the three
		 * doubles with m_128347_, keyed by field name; serializeNBT and PlayerVariablesSyncMessage
		 * both rely on it.
		 */
		public Tag writeNBT() {
			CompoundTag nbt = new CompoundTag();
			nbt.m_128379_("AnimMeteorTotem", AnimMeteorTotem);
			nbt.m_128379_("AnimWhipTotem", AnimWhipTotem);
			nbt.m_128379_("Anim_AquaTotem", Anim_AquaTotem);
			nbt.m_128379_("Anim_ImpostorTotem", Anim_ImpostorTotem);
			nbt.m_128379_("Anim_Jackpototem", Anim_Jackpototem);
			nbt.m_128379_("Anim_Reinforced", Anim_Reinforced);
			nbt.m_128379_("Anim_ScreamerTotem", Anim_ScreamerTotem);
			nbt.m_128379_("Anim_suntotem", Anim_suntotem);
			nbt.m_128379_("AnimationF1", AnimationF1);
			nbt.m_128379_("AnimationF2", AnimationF2);
			nbt.m_128379_("AnimationF3", AnimationF3);
			nbt.m_128379_("AnimationF4", AnimationF4);
			nbt.m_128379_("AnimationF5", AnimationF5);
			nbt.m_128379_("AnimationF6", AnimationF6);
			nbt.m_128379_("Ccreepertotemanim", Ccreepertotemanim);
			nbt.m_128379_("DarknessScreen", DarknessScreen);
			nbt.m_128379_("DualTotemAnim", DualTotemAnim);
			nbt.m_128379_("Failpot1", Failpot1);
			nbt.m_128379_("Failpot2", Failpot2);
			nbt.m_128379_("GolemRide", GolemRide);
			nbt.m_128379_("JackFrames", JackFrames);
			nbt.m_128379_("KnockedPLA1", KnockedPLA1);
			nbt.m_128379_("Luckness", Luckness);
			nbt.m_128379_("MoltenCD", MoltenCD);
			nbt.m_128379_("Nictry", Nictry);
			nbt.m_128379_("OnScream", OnScream);
			nbt.m_128379_("OnesJT", OnesJT);
			nbt.m_128379_("ReinforcedGrace", ReinforcedGrace);
			nbt.m_128379_("ReinforcedHearttrack1", ReinforcedHearttrack1);
			nbt.m_128379_("ReinforcedHearttrack2", ReinforcedHearttrack2);
			nbt.m_128379_("ReinforcedHearttrack3", ReinforcedHearttrack3);
			nbt.m_128379_("ReinforcedHearttrack4", ReinforcedHearttrack4);
			nbt.m_128379_("ReinforcedHearttrack5", ReinforcedHearttrack5);
			nbt.m_128379_("ReinforcedHearttrack6", ReinforcedHearttrack6);
			nbt.m_128379_("ReinforcedHearttrack7", ReinforcedHearttrack7);
			nbt.m_128379_("ReinforcedHearttrack8", ReinforcedHearttrack8);
			nbt.m_128379_("ReinforcedLayout1", ReinforcedLayout1);
			nbt.m_128379_("ReinforcedLayout2", ReinforcedLayout2);
			nbt.m_128379_("ReinforcedLayout3", ReinforcedLayout3);
			nbt.m_128379_("Reinforcedsemptyhearts", Reinforcedsemptyhearts);
			nbt.m_128379_("ScaryCD", ScaryCD);
			nbt.m_128379_("Scpscreen1", Scpscreen1);
			nbt.m_128379_("Scpscreen2", Scpscreen2);
			nbt.m_128379_("Scpscreen3", Scpscreen3);
			nbt.m_128379_("Screamer", Screamer);
			nbt.m_128379_("ScreamerAct", ScreamerAct);
			nbt.m_128379_("ScreamerActC1", ScreamerActC1);
			nbt.m_128379_("ScreamerActC2", ScreamerActC2);
			nbt.m_128379_("ScreamerActC3", ScreamerActC3);
			nbt.m_128379_("ScreamerActC4", ScreamerActC4);
			nbt.m_128379_("ScreamerActPX1C1", ScreamerActPX1C1);
			nbt.m_128379_("ScreamerActPX1C2", ScreamerActPX1C2);
			nbt.m_128379_("ScreamerActPX1C3", ScreamerActPX1C3);
			nbt.m_128379_("ScreamerActPX1C4", ScreamerActPX1C4);
			nbt.m_128379_("ScreamerFace1C1", ScreamerFace1C1);
			nbt.m_128379_("ScreamerFace1C2", ScreamerFace1C2);
			nbt.m_128379_("ScreamerFace1C3", ScreamerFace1C3);
			nbt.m_128379_("ScreamerFace1C4", ScreamerFace1C4);
			nbt.m_128379_("ThreesJT", ThreesJT);
			nbt.m_128379_("TwosJT", TwosJT);
			nbt.m_128379_("guguanim", guguanim);
			nbt.m_128379_("knockedActive", knockedActive);
			nbt.m_128379_("lestanim", lestanim);
			nbt.m_128379_("onspace", onspace);
			nbt.m_128379_("startwhitelayout", startwhitelayout);
			nbt.m_128347_("CooldonwAnim1", CooldonwAnim1);
			nbt.m_128347_("CooldonwAnim2", CooldonwAnim2);
			nbt.m_128347_("Moltenhearts", Moltenhearts);
			return nbt;
		}

		/**
		 * Precondition: tag is a CompoundTag, as writeNBT returns; anything else throws
		 * ClassCastException at the cast. Every field is then read back with its matching key.
		 */
		public void readNBT(Tag tag) {
			CompoundTag nbt = (CompoundTag) tag;
			AnimMeteorTotem = nbt.m_128471_("AnimMeteorTotem");
			AnimWhipTotem = nbt.m_128471_("AnimWhipTotem");
			Anim_AquaTotem = nbt.m_128471_("Anim_AquaTotem");
			Anim_ImpostorTotem = nbt.m_128471_("Anim_ImpostorTotem");
			Anim_Jackpototem = nbt.m_128471_("Anim_Jackpototem");
			Anim_Reinforced = nbt.m_128471_("Anim_Reinforced");
			Anim_ScreamerTotem = nbt.m_128471_("Anim_ScreamerTotem");
			Anim_suntotem = nbt.m_128471_("Anim_suntotem");
			AnimationF1 = nbt.m_128471_("AnimationF1");
			AnimationF2 = nbt.m_128471_("AnimationF2");
			AnimationF3 = nbt.m_128471_("AnimationF3");
			AnimationF4 = nbt.m_128471_("AnimationF4");
			AnimationF5 = nbt.m_128471_("AnimationF5");
			AnimationF6 = nbt.m_128471_("AnimationF6");
			Ccreepertotemanim = nbt.m_128471_("Ccreepertotemanim");
			DarknessScreen = nbt.m_128471_("DarknessScreen");
			DualTotemAnim = nbt.m_128471_("DualTotemAnim");
			Failpot1 = nbt.m_128471_("Failpot1");
			Failpot2 = nbt.m_128471_("Failpot2");
			GolemRide = nbt.m_128471_("GolemRide");
			JackFrames = nbt.m_128471_("JackFrames");
			KnockedPLA1 = nbt.m_128471_("KnockedPLA1");
			Luckness = nbt.m_128471_("Luckness");
			MoltenCD = nbt.m_128471_("MoltenCD");
			Nictry = nbt.m_128471_("Nictry");
			OnScream = nbt.m_128471_("OnScream");
			OnesJT = nbt.m_128471_("OnesJT");
			ReinforcedGrace = nbt.m_128471_("ReinforcedGrace");
			ReinforcedHearttrack1 = nbt.m_128471_("ReinforcedHearttrack1");
			ReinforcedHearttrack2 = nbt.m_128471_("ReinforcedHearttrack2");
			ReinforcedHearttrack3 = nbt.m_128471_("ReinforcedHearttrack3");
			ReinforcedHearttrack4 = nbt.m_128471_("ReinforcedHearttrack4");
			ReinforcedHearttrack5 = nbt.m_128471_("ReinforcedHearttrack5");
			ReinforcedHearttrack6 = nbt.m_128471_("ReinforcedHearttrack6");
			ReinforcedHearttrack7 = nbt.m_128471_("ReinforcedHearttrack7");
			ReinforcedHearttrack8 = nbt.m_128471_("ReinforcedHearttrack8");
			ReinforcedLayout1 = nbt.m_128471_("ReinforcedLayout1");
			ReinforcedLayout2 = nbt.m_128471_("ReinforcedLayout2");
			ReinforcedLayout3 = nbt.m_128471_("ReinforcedLayout3");
			Reinforcedsemptyhearts = nbt.m_128471_("Reinforcedsemptyhearts");
			ScaryCD = nbt.m_128471_("ScaryCD");
			Scpscreen1 = nbt.m_128471_("Scpscreen1");
			Scpscreen2 = nbt.m_128471_("Scpscreen2");
			Scpscreen3 = nbt.m_128471_("Scpscreen3");
			Screamer = nbt.m_128471_("Screamer");
			ScreamerAct = nbt.m_128471_("ScreamerAct");
			ScreamerActC1 = nbt.m_128471_("ScreamerActC1");
			ScreamerActC2 = nbt.m_128471_("ScreamerActC2");
			ScreamerActC3 = nbt.m_128471_("ScreamerActC3");
			ScreamerActC4 = nbt.m_128471_("ScreamerActC4");
			ScreamerActPX1C1 = nbt.m_128471_("ScreamerActPX1C1");
			ScreamerActPX1C2 = nbt.m_128471_("ScreamerActPX1C2");
			ScreamerActPX1C3 = nbt.m_128471_("ScreamerActPX1C3");
			ScreamerActPX1C4 = nbt.m_128471_("ScreamerActPX1C4");
			ScreamerFace1C1 = nbt.m_128471_("ScreamerFace1C1");
			ScreamerFace1C2 = nbt.m_128471_("ScreamerFace1C2");
			ScreamerFace1C3 = nbt.m_128471_("ScreamerFace1C3");
			ScreamerFace1C4 = nbt.m_128471_("ScreamerFace1C4");
			ThreesJT = nbt.m_128471_("ThreesJT");
			TwosJT = nbt.m_128471_("TwosJT");
			guguanim = nbt.m_128471_("guguanim");
			knockedActive = nbt.m_128471_("knockedActive");
			lestanim = nbt.m_128471_("lestanim");
			onspace = nbt.m_128471_("onspace");
			startwhitelayout = nbt.m_128471_("startwhitelayout");
			CooldonwAnim1 = nbt.m_128459_("CooldonwAnim1");
			CooldonwAnim2 = nbt.m_128459_("CooldonwAnim2");
			Moltenhearts = nbt.m_128459_("Moltenhearts");
		}
	}

	/**
	 * Sends a full PlayerVariables snapshot to one client as a single compound tag; there is no
	 * per-field delta, so each sync overwrites every value.
	 */
	public static class PlayerVariablesSyncMessage {
		private final PlayerVariables data;

		/**
		 * Decodes into a fresh PlayerVariables that the handler copies from; this instance is
		 * never attached to a player itself.
		 */
		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this.data = new PlayerVariables();
			this.data.readNBT(buffer.m_130260_());
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		/**
		 * The cast holds because writeNBT always returns a CompoundTag.
		 */
		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.m_130079_((CompoundTag) message.data.writeNBT());
		}

		/**
		 * The copy runs in the queued task. The local player's attached instance is updated field
		 * by field instead of replaced, because the provider owns that object and its LazyOptional
		 * only ever hands out that one instance. If the capability is absent, the values land in a
		 * throwaway default and are lost.
		 */
		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				PlayerVariables variables = ((PlayerVariables) Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables()));
				variables.AnimMeteorTotem = message.data.AnimMeteorTotem;
				variables.AnimWhipTotem = message.data.AnimWhipTotem;
				variables.Anim_AquaTotem = message.data.Anim_AquaTotem;
				variables.Anim_ImpostorTotem = message.data.Anim_ImpostorTotem;
				variables.Anim_Jackpototem = message.data.Anim_Jackpototem;
				variables.Anim_Reinforced = message.data.Anim_Reinforced;
				variables.Anim_ScreamerTotem = message.data.Anim_ScreamerTotem;
				variables.Anim_suntotem = message.data.Anim_suntotem;
				variables.AnimationF1 = message.data.AnimationF1;
				variables.AnimationF2 = message.data.AnimationF2;
				variables.AnimationF3 = message.data.AnimationF3;
				variables.AnimationF4 = message.data.AnimationF4;
				variables.AnimationF5 = message.data.AnimationF5;
				variables.AnimationF6 = message.data.AnimationF6;
				variables.Ccreepertotemanim = message.data.Ccreepertotemanim;
				variables.DarknessScreen = message.data.DarknessScreen;
				variables.DualTotemAnim = message.data.DualTotemAnim;
				variables.Failpot1 = message.data.Failpot1;
				variables.Failpot2 = message.data.Failpot2;
				variables.GolemRide = message.data.GolemRide;
				variables.JackFrames = message.data.JackFrames;
				variables.KnockedPLA1 = message.data.KnockedPLA1;
				variables.Luckness = message.data.Luckness;
				variables.MoltenCD = message.data.MoltenCD;
				variables.Nictry = message.data.Nictry;
				variables.OnScream = message.data.OnScream;
				variables.OnesJT = message.data.OnesJT;
				variables.ReinforcedGrace = message.data.ReinforcedGrace;
				variables.ReinforcedHearttrack1 = message.data.ReinforcedHearttrack1;
				variables.ReinforcedHearttrack2 = message.data.ReinforcedHearttrack2;
				variables.ReinforcedHearttrack3 = message.data.ReinforcedHearttrack3;
				variables.ReinforcedHearttrack4 = message.data.ReinforcedHearttrack4;
				variables.ReinforcedHearttrack5 = message.data.ReinforcedHearttrack5;
				variables.ReinforcedHearttrack6 = message.data.ReinforcedHearttrack6;
				variables.ReinforcedHearttrack7 = message.data.ReinforcedHearttrack7;
				variables.ReinforcedHearttrack8 = message.data.ReinforcedHearttrack8;
				variables.ReinforcedLayout1 = message.data.ReinforcedLayout1;
				variables.ReinforcedLayout2 = message.data.ReinforcedLayout2;
				variables.ReinforcedLayout3 = message.data.ReinforcedLayout3;
				variables.Reinforcedsemptyhearts = message.data.Reinforcedsemptyhearts;
				variables.ScaryCD = message.data.ScaryCD;
				variables.Scpscreen1 = message.data.Scpscreen1;
				variables.Scpscreen2 = message.data.Scpscreen2;
				variables.Scpscreen3 = message.data.Scpscreen3;
				variables.Screamer = message.data.Screamer;
				variables.ScreamerAct = message.data.ScreamerAct;
				variables.ScreamerActC1 = message.data.ScreamerActC1;
				variables.ScreamerActC2 = message.data.ScreamerActC2;
				variables.ScreamerActC3 = message.data.ScreamerActC3;
				variables.ScreamerActC4 = message.data.ScreamerActC4;
				variables.ScreamerActPX1C1 = message.data.ScreamerActPX1C1;
				variables.ScreamerActPX1C2 = message.data.ScreamerActPX1C2;
				variables.ScreamerActPX1C3 = message.data.ScreamerActPX1C3;
				variables.ScreamerActPX1C4 = message.data.ScreamerActPX1C4;
				variables.ScreamerFace1C1 = message.data.ScreamerFace1C1;
				variables.ScreamerFace1C2 = message.data.ScreamerFace1C2;
				variables.ScreamerFace1C3 = message.data.ScreamerFace1C3;
				variables.ScreamerFace1C4 = message.data.ScreamerFace1C4;
				variables.ThreesJT = message.data.ThreesJT;
				variables.TwosJT = message.data.TwosJT;
				variables.guguanim = message.data.guguanim;
				variables.knockedActive = message.data.knockedActive;
				variables.lestanim = message.data.lestanim;
				variables.onspace = message.data.onspace;
				variables.startwhitelayout = message.data.startwhitelayout;
				variables.CooldonwAnim1 = message.data.CooldonwAnim1;
				variables.CooldonwAnim2 = message.data.CooldonwAnim2;
				variables.Moltenhearts = message.data.Moltenhearts;
			});
			// Marked handled right away; the field copy itself happens later, when the queued task
			// runs.
			context.setPacketHandled(true);
		}
	}
}
