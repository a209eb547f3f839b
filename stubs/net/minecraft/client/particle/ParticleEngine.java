// Stand-in for Minecraft (host): the client particle engine; keeps each type's sprite set and the provider built from it.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class ParticleEngine {
	/** Builds a type's provider from the sprite set loaded for that type. */
	public interface SpriteParticleRegistration<T extends ParticleOptions> {
		ParticleProvider<T> create(SpriteSet sprites);
	}

	/** The sprites of one type. The stand-in has no particle description files, so each set holds the missing sprite. */
	public static class MutableSpriteSet implements SpriteSet {
		public final List<TextureAtlasSprite> sprites = new ArrayList<>();

		@Override
		public TextureAtlasSprite m_213979_(RandomSource random) {
			return this.sprites.get(random.m_188503_(this.sprites.size()));
		}
	}

	private final Map<ParticleType<?>, ParticleProvider<?>> providers = new LinkedHashMap<>();

	/**
	 * Returns the provider, unlike Minecraft's register, which returns nothing.
	 */
	public <T extends ParticleOptions> ParticleProvider<T> register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
		MutableSpriteSet sprites = new MutableSpriteSet();
		sprites.sprites.add(new TextureAtlasSprite(new ResourceLocation("minecraft", "missingno")));
		ParticleProvider<T> provider = registration.create(sprites);
		this.providers.put(type, provider);
		return provider;
	}

	@SuppressWarnings("unchecked")
	public <T extends ParticleOptions> ParticleProvider<T> getProvider(ParticleType<T> type) {
		return (ParticleProvider<T>) this.providers.get(type);
	}

	public Map<ParticleType<?>, ParticleProvider<?>> getProviders() {
		return this.providers;
	}
}
