// Stand-in for Minecraft (host): the server's data registries; here the damage types.
package net.minecraft.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

/**
 * Only damage types exist here; asking for any other registry throws.
 */
public class RegistryAccess {
	private final Registry<DamageType> damageTypes = new Registry<>(key -> new DamageType(key.m_135782_().m_135815_()));

	@SuppressWarnings("unchecked")
	public <T> Registry<T> m_175515_(ResourceKey<? extends Registry<? extends T>> key) {
		if ((Object) key == Registries.f_268580_)
			return (Registry<T>) damageTypes;
		throw new IllegalStateException("Missing registry: " + key);
	}
}
