// Stand-in for Minecraft (host): a shader program handed to RenderSystem.setShader; there is no GPU, so it holds nothing.
package net.minecraft.client.renderer;

public class ShaderInstance {
}
