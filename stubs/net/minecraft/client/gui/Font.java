// Stand-in for Minecraft (host): the GUI font handed to text drawing; the stand-in renders no glyphs.
package net.minecraft.client.gui;

public class Font {
}
