/*
 * Draws a sun-power gauge in the lower-right corner of the HUD before the rest of the GUI, but
 * only when SunpowertrackProcedure accepts the local player. Up to four bar layers are blitted
 * first at stepped vertical offsets, each gated by its own world-based procedure. The frame
 * texture is then drawn over them, and an optional highlight layer goes on last. Render state is
 * switched to blended, depth-free drawing up front and restored at the end.
 */
package net.mcreator.totemss.client.screens;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.totemss.procedures.Subar1Procedure;
import net.mcreator.totemss.procedures.Subar2Procedure;
import net.mcreator.totemss.procedures.Subar3Procedure;
import net.mcreator.totemss.procedures.Subar4Procedure;
import net.mcreator.totemss.procedures.SunpowertrackProcedure;
import net.mcreator.totemss.procedures.WhitetrackProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class SunpowerOverlay {
	@SubscribeEvent(priority = EventPriority.NORMAL)
	public static void eventHandler(RenderGuiEvent.Pre event) {
		int w = event.getWindow().m_85445_();
		int h = event.getWindow().m_85446_();
		Level world = null;
		double x = 0;
		double y = 0;
		double z = 0;
		// With no local player, entity and world stay null and are handed to the procedures below
		// as null.
		Player entity = Minecraft.m_91087_().f_91074_;
		if (entity != null) {
			world = entity.m_9236_();
			x = entity.m_20185_();
			y = entity.m_20186_();
			z = entity.m_20189_();
		}
		int overlayWidth = 46;
		int overlayHeight = 117;
		int marginRight = 2;
		int moveDown = 8;
		int off4 = 0;
		int off3 = 20;
		int off2 = 40;
		int off1 = 70;
		// For a 480×270 scaled window, baseX = 480 − 46 − 2 = 432 and baseY = 270 − 117 − 2 + 8 =
		// 159.
		int baseX = w - overlayWidth - marginRight;
		int baseY = h - overlayHeight - marginRight + moveDown;
		RenderSystem.disableDepthTest();
		RenderSystem.depthMask(false);
		RenderSystem.enableBlend();
		RenderSystem.setShader(GameRenderer::m_172817_);
		RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
		RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
		if (SunpowertrackProcedure.execute(entity)) {
			// fillPct is fixed at 1, so the clamps leave it unchanged and each bar is drawn at
			// full height: drawH = round(117 × 1) = 117 and v = 0.
			double fillPct = 1;
			if (fillPct < 0.0)
				fillPct = 0.0;
			if (fillPct > 1.0)
				fillPct = 1.0;
			if (Subar4Procedure.execute(world)) {
				int yPos = baseY + off4;
				int drawH = (int) Math.round(overlayHeight * fillPct);
				int v = overlayHeight - drawH;
				// The arguments are the texture, screen x and y, texture u and v, the drawn width
				// and height, then the full texture size 46×117. Starting at texture row v and
				// shifting y down by the same amount crops the bar from its top edge.
				event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/sunbar.png"), baseX, yPos + (overlayHeight - drawH), 0, v, overlayWidth, drawH, 46, 117);
			}
			if (Subar3Procedure.execute(world)) {
				int yPos = baseY + off3;
				int drawH = (int) Math.round(overlayHeight * fillPct);
				int v = overlayHeight - drawH;
				event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/sunbar.png"), baseX, yPos + (overlayHeight - drawH), 0, v, overlayWidth, drawH, 46, 117);
			}
			if (Subar2Procedure.execute(world)) {
				int yPos = baseY + off2;
				int drawH = (int) Math.round(overlayHeight * fillPct);
				int v = overlayHeight - drawH;
				event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/sunbar.png"), baseX, yPos + (overlayHeight - drawH), 0, v, overlayWidth, drawH, 46, 117);
			}
			if (Subar1Procedure.execute(world)) {
				int yPos = baseY + off1;
				int drawH = (int) Math.round(overlayHeight * fillPct);
				int v = overlayHeight - drawH;
				event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/sunbar.png"), baseX, yPos + (overlayHeight - drawH), 0, v, overlayWidth, drawH, 46, 117);
			}
			// The frame is drawn after the bars so that it sits over them.
			event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/sunpowerv2.png"), baseX, (baseY), 0, 0, overlayWidth, overlayHeight, 46, 117);
			if (WhitetrackProcedure.execute(world)) {
				event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/subar1.png"), baseX, (baseY), 0, 0, overlayWidth, overlayHeight, 46, 117);
			}
		}
		// Restoring depth writes, default blending and the depth test keeps the state changes
		// above from leaking into later GUI drawing.
		RenderSystem.depthMask(true);
		RenderSystem.defaultBlendFunc();
		RenderSystem.enableDepthTest();
		RenderSystem.disableBlend();
		RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
	}
}
