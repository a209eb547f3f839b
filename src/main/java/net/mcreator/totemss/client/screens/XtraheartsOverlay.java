/*
 * Draws a row of up to four extra heart icons on the client HUD every frame, to the right of
 * screen centre near the bottom edge. One static handler runs on each GUI render event and sets
 * blend state. If one gate procedure passes for the local player, it paints empty outlines into
 * four fixed slots. It then stacks optional layers on them in a fixed order: layers chosen by
 * even-numbered procedures, then odd-numbered ones, then three layout layers. The order matters
 * because later draws cover earlier ones in the same slot, and render state is set back to
 * defaults at the end.
 */
package net.mcreator.totemss.client.screens;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.totemss.procedures.ReinforcedHeart1Procedure;
import net.mcreator.totemss.procedures.ReinforcedHeart2Procedure;
import net.mcreator.totemss.procedures.ReinforcedHeart3Procedure;
import net.mcreator.totemss.procedures.ReinforcedHeart4Procedure;
import net.mcreator.totemss.procedures.ReinforcedHeart5Procedure;
import net.mcreator.totemss.procedures.ReinforcedHeart6Procedure;
import net.mcreator.totemss.procedures.ReinforcedHeart7Procedure;
import net.mcreator.totemss.procedures.ReinforcedHeart8Procedure;
import net.mcreator.totemss.procedures.ReinforcedtrackheartProcedure;
import net.mcreator.totemss.procedures.Reinforcedwhitelayout1Procedure;
import net.mcreator.totemss.procedures.Reinforcedwhitelayout2Procedure;
import net.mcreator.totemss.procedures.Reinforcedwhitelayout3Procedure;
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

/**
 * Registered only on the client distribution, since the handler reaches into the client game
 * instance and GUI drawing.
 */
@Mod.EventBusSubscriber({Dist.CLIENT})
public class XtraheartsOverlay {
    // Runs at the Pre stage of the GUI render event and never cancels it, so the game's own GUI
    // for the frame still draws after these icons.
    @SubscribeEvent(priority = EventPriority.NORMAL)
    public static void eventHandler(RenderGuiEvent.Pre event) {
        // w and h are the window dimensions the event reports; w / 2 serves as the horizontal
        // midpoint for every slot and h as the bottom edge.
        int w = event.getWindow().m_85445_();
        int h = event.getWindow().m_85446_();
        // The row sits 49 pixels above the bottom edge, and every slot is shifted right by 124.
        // With offsets -92, -84, -76 and -68, the slots land at w/2+32, +40, +48 and +56, so for w
        // = 480 they are at x = 272, 280, 288 and 296. Each icon is 9 wide, so neighbours overlap
        // by one pixel.
        int heightValue = 49;
        int HorizontalValue = 124;
        Level world = null;
        double x = 0.0;
        double y = 0.0;
        double z = 0.0;
        // The local player may be null, and it is still handed to the gate procedure as null; only
        // that procedure decides what then happens.
        Player entity = Minecraft.m_91087_().f_91074_;
        if (entity != null) {
            world = entity.m_9236_();
            x = entity.m_20185_();
            y = entity.m_20186_();
            z = entity.m_20189_();
        }

        // Depth testing and depth writes are off so the icons neither hide nor get hidden by
        // depth, and alpha blending lets transparent texture pixels show what lies beneath.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
        // White, fully opaque tint, so every texture draws in its own colours.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        // Gate for the whole row: when it returns false nothing is drawn, and only the state reset
        // at the end runs.
        if (ReinforcedtrackheartProcedure.execute(entity)) {
            // Empty outlines go down first as the base of each slot. Each call draws at 9 by 9
            // from offset 0,0 of a texture declared as 9 by 9.
            event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/heart.empty.png"), w / 2 - 92 + HorizontalValue, h - heightValue, 0.0F, 0.0F, 9, 9, 9, 9);
            event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/heart.empty.png"), w / 2 - 84 + HorizontalValue, h - heightValue, 0.0F, 0.0F, 9, 9, 9, 9);
            event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/heart.empty.png"), w / 2 - 76 + HorizontalValue, h - heightValue, 0.0F, 0.0F, 9, 9, 9, 9);
            event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/heart.empty.png"), w / 2 - 68 + HorizontalValue, h - heightValue, 0.0F, 0.0F, 9, 9, 9, 9);
            // Even-numbered procedures map to slots from right to left: 2 to w/2+56, 4 to +48, 6
            // to +40 and 8 to +32. Each is tested on its own, so any mix of them can show.
            if (ReinforcedHeart2Procedure.execute(entity)) {
                event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/ironheartmid.png"), w / 2 - 68 + HorizontalValue, h - heightValue, 0.0F, 0.0F, 9, 9, 9, 9);
            }

            if (ReinforcedHeart4Procedure.execute(entity)) {
                event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/ironheartmid.png"), w / 2 - 76 + HorizontalValue, h - heightValue, 0.0F, 0.0F, 9, 9, 9, 9);
            }

            if (ReinforcedHeart6Procedure.execute(entity)) {
                event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/ironheartmid.png"), w / 2 - 84 + HorizontalValue, h - heightValue, 0.0F, 0.0F, 9, 9, 9, 9);
            }

            if (ReinforcedHeart8Procedure.execute(entity)) {
                event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/ironheartmid.png"), w / 2 - 92 + HorizontalValue, h - heightValue, 0.0F, 0.0F, 9, 9, 9, 9);
            }

            // Odd-numbered procedures reuse the same slots (1 with 2, 3 with 4, and so on) and
            // draw after the even ones. Where both pass in a slot, the odd layer covers the even
            // one except where its texture is transparent.
            if (ReinforcedHeart1Procedure.execute(entity)) {
                event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/ironheartrelleno.png"), w / 2 - 68 + HorizontalValue, h - heightValue, 0.0F, 0.0F, 9, 9, 9, 9);
            }

            if (ReinforcedHeart3Procedure.execute(entity)) {
                event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/ironheartrelleno.png"), w / 2 - 76 + HorizontalValue, h - heightValue, 0.0F, 0.0F, 9, 9, 9, 9);
            }

            if (ReinforcedHeart5Procedure.execute(entity)) {
                event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/ironheartrelleno.png"), w / 2 - 84 + HorizontalValue, h - heightValue, 0.0F, 0.0F, 9, 9, 9, 9);
            }

            if (ReinforcedHeart7Procedure.execute(entity)) {
                event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/ironheartrelleno.png"), w / 2 - 92 + HorizontalValue, h - heightValue, 0.0F, 0.0F, 9, 9, 9, 9);
            }

            // Each layout layer calls its procedure again once per slot and draws the same image
            // into all four slots. The layers come last, in order 1, 2, 3, so layer 3 ends up on
            // top of everything else.
            if (Reinforcedwhitelayout1Procedure.execute(entity)) {
                event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/animbalnco1.png"), w / 2 - 68 + HorizontalValue, h - heightValue, 0.0F, 0.0F, 9, 9, 9, 9);
            }

            if (Reinforcedwhitelayout1Procedure.execute(entity)) {
                event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/animbalnco1.png"), w / 2 - 76 + HorizontalValue, h - heightValue, 0.0F, 0.0F, 9, 9, 9, 9);
            }

            if (Reinforcedwhitelayout1Procedure.execute(entity)) {
                event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/animbalnco1.png"), w / 2 - 84 + HorizontalValue, h - heightValue, 0.0F, 0.0F, 9, 9, 9, 9);
            }

            if (Reinforcedwhitelayout1Procedure.execute(entity)) {
                event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/animbalnco1.png"), w / 2 - 92 + HorizontalValue, h - heightValue, 0.0F, 0.0F, 9, 9, 9, 9);
            }

            if (Reinforcedwhitelayout2Procedure.execute(entity)) {
                event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/animbalnco2.png"), w / 2 - 68 + HorizontalValue, h - heightValue, 0.0F, 0.0F, 9, 9, 9, 9);
            }

            if (Reinforcedwhitelayout2Procedure.execute(entity)) {
                event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/animbalnco2.png"), w / 2 - 76 + HorizontalValue, h - heightValue, 0.0F, 0.0F, 9, 9, 9, 9);
            }

            if (Reinforcedwhitelayout2Procedure.execute(entity)) {
                event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/animbalnco2.png"), w / 2 - 84 + HorizontalValue, h - heightValue, 0.0F, 0.0F, 9, 9, 9, 9);
            }

            if (Reinforcedwhitelayout2Procedure.execute(entity)) {
                event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/animbalnco2.png"), w / 2 - 92 + HorizontalValue, h - heightValue, 0.0F, 0.0F, 9, 9, 9, 9);
            }

            if (Reinforcedwhitelayout3Procedure.execute(entity)) {
                event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/animbalnco3.png"), w / 2 - 68 + HorizontalValue, h - heightValue, 0.0F, 0.0F, 9, 9, 9, 9);
            }

            if (Reinforcedwhitelayout3Procedure.execute(entity)) {
                event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/animbalnco3.png"), w / 2 - 76 + HorizontalValue, h - heightValue, 0.0F, 0.0F, 9, 9, 9, 9);
            }

            if (Reinforcedwhitelayout3Procedure.execute(entity)) {
                event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/animbalnco3.png"), w / 2 - 84 + HorizontalValue, h - heightValue, 0.0F, 0.0F, 9, 9, 9, 9);
            }

            if (Reinforcedwhitelayout3Procedure.execute(entity)) {
                event.getGuiGraphics().m_280163_(new ResourceLocation("totemss:textures/screens/animbalnco3.png"), w / 2 - 92 + HorizontalValue, h - heightValue, 0.0F, 0.0F, 9, 9, 9, 9);
            }
        }

        // Turns depth writes, depth testing and the default blend function back on and blending
        // off, leaving the usual GUI state for whatever draws next; this runs whether or not the
        // gate passed.
        RenderSystem.depthMask(true);
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
