/*
 * On the client only, binds the killbox entity type to the KillboxRenderer constructor during
 * renderer registration; KILLBOX.get() resolves because entity types are registered before this
 * event.
 */
package net.mcreator.totemss.init;

import net.mcreator.totemss.client.renderer.KillboxRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TotemssModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		event.registerEntityRenderer(TotemssModEntities.KILLBOX.get(), KillboxRenderer::new);
	}
}
