// Stand-in for Minecraft (host): the vanilla sounds the mod plays, by field or (in Bootstrap) by name; the ones the
// mod only names by field carry that field name as their id.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
	public static final SoundEvent f_11852_ = SoundEvent.m_262824_(new ResourceLocation("f_11852_"));
	public static final SoundEvent f_11913_ = SoundEvent.m_262824_(new ResourceLocation("f_11913_"));
	public static final SoundEvent f_11932_ = SoundEvent.m_262824_(new ResourceLocation("f_11932_"));
	public static final SoundEvent f_11935_ = SoundEvent.m_262824_(new ResourceLocation("f_11935_"));
	public static final SoundEvent f_11936_ = SoundEvent.m_262824_(new ResourceLocation("f_11936_"));
	public static final SoundEvent f_11937_ = SoundEvent.m_262824_(new ResourceLocation("f_11937_"));
	public static final SoundEvent f_11942_ = SoundEvent.m_262824_(new ResourceLocation("f_11942_"));
	public static final SoundEvent f_12032_ = SoundEvent.m_262824_(new ResourceLocation("f_12032_"));
	public static final SoundEvent f_12316_ = SoundEvent.m_262824_(new ResourceLocation("f_12316_"));
	public static final SoundEvent f_12346_ = SoundEvent.m_262824_(new ResourceLocation("f_12346_"));
	public static final SoundEvent f_12521_ = SoundEvent.m_262824_(new ResourceLocation("f_12521_"));
}
