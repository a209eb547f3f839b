// Stand-in for Minecraft (host): puts the vanilla entries the mod looks up by name into the registries.
package net.minecraft.server;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

public class Bootstrap {
	private static boolean done;

	public static synchronized void bootStrap() {
		if (done)
			return;
		done = true;
		// Only these five sounds and ten entity types are registered, where Minecraft's bootstrap
		// fills every vanilla registry, so other vanilla names are not put in by this method.
		for (String sound : new String[] { "item.totem.use", "ambient.underwater.enter", "entity.leash_knot.break", "entity.creeper.primed", "item.trident.thunder" })
			ForgeRegistries.SOUND_EVENTS.register(new ResourceLocation(sound), SoundEvent.m_262824_(new ResourceLocation(sound)));
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("zombie"), EntityType.f_20501_);
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("skeleton"), EntityType.f_20524_);
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("spider"), EntityType.f_20479_);
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("witch"), EntityType.f_20495_);
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("phantom"), EntityType.f_20509_);
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("silverfish"), EntityType.f_20549_);
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("armor_stand"), EntityType.f_20529_);
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("slime"), EntityType.SLIME);
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("iron_golem"), EntityType.IRON_GOLEM);
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("player"), EntityType.PLAYER);
	}
}
