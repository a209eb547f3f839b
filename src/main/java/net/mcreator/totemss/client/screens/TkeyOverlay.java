/*
 * Shows two key icons with cooldown frames and labels on the HUD when JakpottrackProcedure accepts
 * the local player. A fixed anchor picks the corner, whether the keys stack downward or upward,
 * and which side the labels go on. The key positions then decide where each cooldown frame and
 * label is drawn. Each frame and label is gated by its own procedure that checks the player, and
 * render state is set up before drawing and restored afterwards.
 */
package net.mcreator.totemss.client.screens;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.totemss.procedures.JFCD2ownFrame1Procedure;
import net.mcreator.totemss.procedures.JFCD2ownFrame2Procedure;
import net.mcreator.totemss.procedures.JFCD2ownFrame3Procedure;
import net.mcreator.totemss.procedures.JFCDownframe1Procedure;
import net.mcreator.totemss.procedures.JFCDownframe2Procedure;
import net.mcreator.totemss.procedures.JFCDownframe3Procedure;
import net.mcreator.totemss.procedures.JakpottrackProcedure;
import net.mcreator.totemss.procedures.TextTracks1Procedure;
import net.mcreator.totemss.procedures.TextTracks2Procedure;
import net.mcreator.totemss.procedures.Textrack12Procedure;
import net.mcreator.totemss.procedures.Textrack22Procedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class TkeyOverlay {
	/**
	 * Only the four corner names in the switch below are recognised.
	 */
	private static final String ANCHOR = "TOP_LEFT";

	@SubscribeEvent(priority = EventPriority.NORMAL)
	public static void eventHandler(RenderGuiEvent.Pre event) {
		int w = event.getWindow().m_85445_();
		int h = event.getWindow().m_85446_();
		Level world = null;
		// With no local player, entity and world stay null, and entity is passed to every
		// procedure as null.
		Player entity = Minecraft.m_91087_().f_91074_;
		if (entity != null) {
			world = entity.m_9236_();
		}
		RenderSystem.disableDepthTest();
		RenderSystem.depthMask(false);
		RenderSystem.enableBlend();
		RenderSystem.setShader(GameRenderer::m_172817_);
		RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
		RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
		if (JakpottrackProcedure.execute(entity)) {
			final int keyW = 35;
			final int keyH = 36;
			final int margin = 8;
			final int gap = 4;
			int baseX = margin;
			int baseY = margin;
			boolean stackDown = true;
			boolean textRight = true;
			switch (ANCHOR) {
				// default is listed with no body before TOP_LEFT, so any unrecognised anchor falls
				// through into the top-left settings.
				default :
				case "TOP_LEFT" :
					baseX = margin;
					baseY = margin;
					stackDown = true;
					textRight = true;
					break;
				case "TOP_RIGHT" :
					baseX = (w - keyW - margin);
					baseY = margin;
					stackDown = true;
					textRight = false;
					break;
				case "BOTTOM_LEFT" :
					baseX = margin;
					baseY = (h - keyH - margin);
					stackDown = false;
					textRight = true;
					break;
				case "BOTTOM_RIGHT" :
					baseX = (w - keyW - margin);
					baseY = (h - keyH - margin);
					stackDown = false;
					textRight = false;
					break;
			}
			int skeyX = baseX, skeyY = baseY;
			int jkeyX = baseX, jkeyY = baseY;
			// Stacking down keeps S at the base and puts J one key height plus the gap below it:
			// with margin 8, jkeyY = 8 + 36 + 4 = 48. Stacking up keeps J at the base and moves S
			// the same 40 pixels above it.
			if (stackDown) {
				skeyY = baseY;
				jkeyY = baseY + keyH + gap;
			} else {
				jkeyY = baseY;
				skeyY = baseY - (keyH + gap);
			}
			if (!ANCHOR.equals("TOP_RIGHT") && ANCHOR.equals("BOTTOM_RIGHT")) {
			}
			// The key backgrounds are drawn first, so the cooldown frames blitted later at the
			// same positions lie over them. The texture size equals the key size, so each icon
			// maps one-to-one.
			event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/jkey.png"), jkeyX, jkeyY, 0, 0, keyW, keyH, keyW, keyH);
			event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/skey.png"), skeyX, skeyY, 0, 0, keyW, keyH, keyW, keyH);
			// Frames are drawn in the order 3, 2, 1, so if several procedures pass at once the
			// later frame covers the earlier one.
			if (JFCDownframe3Procedure.execute(entity)) {
				event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/cooldown3.png"), skeyX, skeyY, 0, 0, keyW, keyH, keyW, keyH);
			}
			if (JFCDownframe2Procedure.execute(entity)) {
				event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/cooldown2.png"), skeyX, skeyY, 0, 0, keyW, keyH, keyW, keyH);
			}
			if (JFCDownframe1Procedure.execute(entity)) {
				event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/cooldown1.png"), skeyX, skeyY, 0, 0, keyW, keyH, keyW, keyH);
			}
			if (JFCD2ownFrame3Procedure.execute(entity)) {
				event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/cooldown3.png"), jkeyX, jkeyY, 0, 0, keyW, keyH, keyW, keyH);
			}
			if (JFCD2ownFrame2Procedure.execute(entity)) {
				event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/cooldown2.png"), jkeyX, jkeyY, 0, 0, keyW, keyH, keyW, keyH);
			}
			if (JFCD2ownFrame1Procedure.execute(entity)) {
				event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/cooldown1.png"), jkeyX, jkeyY, 0, 0, keyW, keyH, keyW, keyH);
			}
			int tGap = 4;
			// A label starts 39 pixels right of its key (35 wide plus a 4 gap), or a fixed 120
			// pixels left of it for right-hand anchors. Top-left gives x = 8 + 39 = 47.
			int textXS = textRight ? (skeyX + keyW + tGap) : (skeyX - 120);
			int textXJ = textRight ? (jkeyX + keyW + tGap) : (jkeyX - 120);
			// textY is always 14, so each label sits 14 pixels below the top edge of its key.
			int textY = Math.max(0, (14));
			// Each label has a grey and a white variant under separate procedures: -3355444 is
			// 0xFFCCCCCC, an opaque light grey, and -1 is opaque white. The string is a
			// translation key, and false turns off the text shadow.
			if (Textrack22Procedure.execute(entity)) {
				event.getGuiGraphics().m_280614_(Minecraft.m_91087_().f_91062_, Component.m_237115_("(J) Teleport"), textXJ, (jkeyY + textY), -3355444, false);
			}
			if (TextTracks1Procedure.execute(entity)) {
				event.getGuiGraphics().m_280614_(Minecraft.m_91087_().f_91062_, Component.m_237115_("(S) Lucky punch"), textXS, (skeyY + textY), -1, false);
			}
			if (Textrack12Procedure.execute(entity)) {
				event.getGuiGraphics().m_280614_(Minecraft.m_91087_().f_91062_, Component.m_237115_("(J) Teleport"), textXJ, (jkeyY + textY), -1, false);
			}
			if (TextTracks2Procedure.execute(entity)) {
				event.getGuiGraphics().m_280614_(Minecraft.m_91087_().f_91062_, Component.m_237115_("(S) Lucky punch"), textXS, (skeyY + textY), -3355444, false);
			}
		}
		// Restoring depth writes, default blending and the depth test keeps this overlay's state
		// from affecting later GUI drawing.
		RenderSystem.depthMask(true);
		RenderSystem.defaultBlendFunc();
		RenderSystem.enableDepthTest();
		RenderSystem.disableBlend();
		RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
	}
}
