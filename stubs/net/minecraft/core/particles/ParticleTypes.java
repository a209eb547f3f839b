// Stand-in for Minecraft (host): the vanilla particles the mod sends, named by their field.
package net.minecraft.core.particles;

/**
 * Each type is a bare, unregistered instance named after its field, unlike Minecraft's registered
 * types.
 */
public class ParticleTypes {
	public static final SimpleParticleType f_123744_ = new SimpleParticleType(false, "f_123744_");
	public static final SimpleParticleType f_123745_ = new SimpleParticleType(false, "f_123745_");
	public static final SimpleParticleType f_123755_ = new SimpleParticleType(false, "f_123755_");
	public static final SimpleParticleType f_123756_ = new SimpleParticleType(false, "f_123756_");
	public static final SimpleParticleType f_123760_ = new SimpleParticleType(false, "f_123760_");
	public static final SimpleParticleType f_123762_ = new SimpleParticleType(false, "f_123762_");
	public static final SimpleParticleType f_123766_ = new SimpleParticleType(false, "f_123766_");
	public static final SimpleParticleType f_123796_ = new SimpleParticleType(false, "f_123796_");
	public static final SimpleParticleType f_123797_ = new SimpleParticleType(false, "f_123797_");
	public static final SimpleParticleType f_123813_ = new SimpleParticleType(false, "f_123813_");
}
