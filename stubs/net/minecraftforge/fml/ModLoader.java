// Stand-in for Forge (host): the mod loader. Finds the mod as FML does (the classpath root holding
// META-INF/mods.toml), scans its classes for @Mod and @Mod.EventBusSubscriber, constructs the mod, registers the
// subscribers on the mod bus or the game bus (client-only ones only when loading as client), then fires the
// registry, common-setup, attribute and creative-tab events, and on the client the registration events.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
	private static ModLoader loaded;
	public final String modId;
	public final boolean client;
	public final IEventBus modBus = new EventBus();
	public Object modInstance;
	/** Every lifecycle event posted on the mod bus, in order, so a test can read what was registered. */
	public final List<Event> posted = new ArrayList<>();
	/** The contents each creative tab got from its own generator and from the BuildCreativeModeTabContentsEvent. */
	public final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> tabContents = new LinkedHashMap<>();

	private ModLoader(String modId, boolean client) {
		this.modId = modId;
		this.client = client;
	}

	/** Loads the mod once per JVM; later calls return the mod already loaded. */
	public static synchronized ModLoader load(boolean client) {
		if (loaded != null)
			return loaded;
		try {
			URL toml = Thread.currentThread().getContextClassLoader().getResource("META-INF/mods.toml");
			if (toml == null)
				throw new IllegalStateException("No META-INF/mods.toml on the classpath");
			String text;
			try (InputStream in = toml.openStream()) {
				text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			// Only the first modId in mods.toml is taken, matched by pattern rather than parsed as
			// TOML; FML loads every [[mods]] entry.
			Matcher m = Pattern.compile("modId\\s*=\\s*\"([a-z0-9_]+)\"").matcher(text);
			if (!m.find())
				throw new IllegalStateException("mods.toml names no modId");
			Path root = Paths.get(toml.toURI()).getParent().getParent();
			loaded = new ModLoader(m.group(1), client);
			loaded.run(root);
			return loaded;
		} catch (Exception e) {
			throw new RuntimeException("Mod loading failed", e);
		}
	}

	public static ModLoader get() {
		return loaded;
	}

	public static boolean isClient() {
		return loaded != null && loaded.client;
	}

	private void run(Path root) throws Exception {
		Bootstrap.bootStrap();
		List<Class<?>> classes = new ArrayList<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class")).sorted()::iterator) {
				String name = root.relativize(p).toString().replace('/', '.').replace('\\', '.');
				classes.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
			}
		}
		Dist side = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
		FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
		for (Class<?> c : classes) {
			Mod mod = c.getAnnotation(Mod.class);
			if (mod != null && mod.value().equals(modId))
				modInstance = c.getConstructor().newInstance();
		}
		if (modInstance == null)
			throw new IllegalStateException("No @Mod(\"" + modId + "\") class found");
		for (Class<?> c : classes) {
			Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
			if (sub == null || !Arrays.asList(sub.value()).contains(side))
				continue;
			(sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
		}
		// Forge posts a RegisterEvent for every registry; only these six are posted here.
		for (ForgeRegistry<?> registry : List.of((ForgeRegistry<?>) ForgeRegistries.SOUND_EVENTS, (ForgeRegistry<?>) ForgeRegistries.MOB_EFFECTS,
				(ForgeRegistry<?>) ForgeRegistries.PARTICLE_TYPES, (ForgeRegistry<?>) ForgeRegistries.ENTITY_TYPES, (ForgeRegistry<?>) ForgeRegistries.ITEMS,
				(ForgeRegistry<?>) ForgeRegistries.CREATIVE_MODE_TABS))
			post(new RegisterEvent(registry));
		post(new net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent());
		FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
		post(setup);
		setup.runQueuedWork();
		post(new EntityAttributeCreationEvent());
		List<ResourceKey<CreativeModeTab>> tabs = new ArrayList<>(CreativeModeTabs.VANILLA);
		for (CreativeModeTab tab : ForgeRegistries.CREATIVE_MODE_TABS.getValues())
			tabs.add(ResourceKey.m_135785_(Registries.f_279569_, ForgeRegistries.CREATIVE_MODE_TABS.getKey(tab)));
		// Each tab's contents are built once, at load; Forge fires
		// BuildCreativeModeTabContentsEvent each time a tab rebuilds its contents.
		for (ResourceKey<CreativeModeTab> key : tabs) {
			CreativeModeTab tab = ForgeRegistries.CREATIVE_MODE_TABS.getValue(key.m_135782_());
			List<ItemStack> contents = new ArrayList<>();
			if (tab != null)
				tab.generate(contents);
			BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(key, contents);
			post(event);
			tabContents.put(key, contents);
		}
		// Forge would also post FMLClientSetupEvent on a client and FMLDedicatedServerSetupEvent
		// on a server; neither is posted here.
		if (client) {
			post(new RegisterKeyMappingsEvent());
			post(new RegisterParticleProvidersEvent());
			post(new EntityRenderersEvent.RegisterLayerDefinitions());
			post(new EntityRenderersEvent.RegisterRenderers());
		}
	}

	private void post(Event event) {
		posted.add(event);
		modBus.post(event);
	}

	/** The first posted lifecycle event of that class. */
	public <T extends Event> T posted(Class<T> type) {
		return posted.stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
	}
}
