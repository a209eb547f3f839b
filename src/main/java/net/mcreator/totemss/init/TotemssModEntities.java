/*
 * Declares the mod's entity types through a deferred register under the "totemss" namespace. On
 * the mod bus it also runs the killbox's one-time setup and supplies its attribute set.
 */
package net.mcreator.totemss.init;

import net.mcreator.totemss.entity.KillboxEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TotemssModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES,
			"totemss");
	/**
	 * Killbox has tracking range 64 and update interval 3 with velocity updates, and it uses the
	 * same constructor for client-side creation.
	 */
	public static final RegistryObject<EntityType<KillboxEntity>> KILLBOX = register("killbox",
			EntityType.Builder.<KillboxEntity>m_20704_(KillboxEntity::new, MobCategory.CREATURE)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(KillboxEntity::new).m_20719_().m_20699_(1f, 1f));

	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname,
			EntityType.Builder<T> entityTypeBuilder) {
		// The supplier delays building until the registry fires, so the builder is used once, with
		// the registry name as its build argument.
		return REGISTRY.register(registryname, () -> (EntityType<T>) entityTypeBuilder.m_20712_(registryname));
	}

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// enqueueWork moves KillboxEntity.init onto the main thread, because common setup handlers
		// can run in parallel.
		event.enqueueWork(() -> {
			KillboxEntity.init();
		});
	}

	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// KILLBOX.get() resolves here because entity registration has finished before this event
		// fires.
		event.put(KILLBOX.get(), KillboxEntity.createAttributes().m_22265_());
	}
}
