// Stand-in for Forge's mod loader: finds the @Mod class and the @Mod.EventBusSubscriber classes
// among the compiled classes under com/ralverio, constructs the mod, registers the subscribers,
// and fires the registration and setup events on the mod bus in the game's order.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger("ModLoader");
    private static final String MOD_PACKAGE = "com/ralverio";

    private static IEventBus modEventBus;
    private static final List<Class<?>> subscribers = new ArrayList<>();

    /** Loads the mod once; later calls return the same mod bus. */
    public static synchronized IEventBus loadMods() {
        if (modEventBus != null) return modEventBus;
        modEventBus = new EventBus();
        FMLJavaModLoadingContext.setModEventBus(modEventBus);

        List<Class<?>> classes = findModClasses();
        for (Class<?> cls : classes) {
            Mod mod = cls.getAnnotation(Mod.class);
            if (mod != null) {
                LOGGER.info("Constructing mod {} ({})", mod.value(), cls.getName());
                try {
                    // Every class carrying @Mod is constructed through its public no-argument
                    // constructor, and its value is only logged. Forge instead matches the @Mod
                    // value against the mod ids declared in the mod's metadata.
                    cls.getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Failed to construct " + cls.getName(), e.getCause() != null ? e.getCause() : e);
                }
            }
        }
        for (Class<?> cls : classes) {
            Mod.EventBusSubscriber subscriber = cls.getAnnotation(Mod.EventBusSubscriber.class);
            // The annotation's dist list and modid are never checked, so a subscriber marked for
            // DEDICATED_SERVER alone still registers here. Forge skips subscribers whose dists
            // exclude the running side.
            if (subscriber != null) {
                // This host is a client, so CLIENT subscribers load as well as common ones.
                boolean mod = subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD;
                (mod ? modEventBus : MinecraftForge.EVENT_BUS).register(cls);
                subscribers.add(cls);
                LOGGER.info("Registered {} on the {} bus", cls.getSimpleName(), mod ? "mod" : "forge");
            }
        }

        for (ForgeRegistry<?> registry : ForgeRegistry.all()) {
            modEventBus.post(new RegisterEvent(registry));
            LOGGER.info("Registry {}: {} entries", registry.getRegistryKey().m_135782_(), registry.getKeys().size());
        }
        post(new EntityAttributeCreationEvent());
        post(new FMLCommonSetupEvent());
        post(new FMLClientSetupEvent());
        post(new RegisterKeyMappingsEvent());
        post(new EntityRenderersEvent.RegisterLayerDefinitions());
        post(new EntityRenderersEvent.RegisterRenderers());
        post(new RegisterGuiOverlaysEvent());
        return modEventBus;
    }

    /** The @Mod.EventBusSubscriber classes the loader registered. */
    public static List<Class<?>> getSubscribers() {
        return Collections.unmodifiableList(subscribers);
    }

    /**
     * Listeners get each event one after another on the calling thread, and the queued work runs
     * as soon as the post returns. Forge dispatches these lifecycle events to mods in parallel on
     * worker threads, and runs the enqueued work later on the main thread.
     */
    private static void post(Event event) {
        modEventBus.post(event);
        if (event instanceof ParallelDispatchEvent dispatch) {
            dispatch.runQueuedWork();
        }
    }

    private static List<Class<?>> findModClasses() {
        List<String> names = new ArrayList<>();
        try {
            for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources(MOD_PACKAGE))) {
                if (url.getProtocol().equals("jar")) {
                    ((JarURLConnection) url.openConnection()).getJarFile().stream()
                            .map(entry -> entry.getName())
                            .filter(name -> name.startsWith(MOD_PACKAGE) && name.endsWith(".class"))
                            .forEach(names::add);
                } else {
                    Path root = Paths.get(url.toURI()).getParent().getParent();
                    try (Stream<Path> files = Files.walk(Paths.get(url.toURI()))) {
                        files.filter(path -> path.toString().endsWith(".class"))
                                .forEach(path -> names.add(root.relativize(path).toString()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            String className = name.replace('/', '.').replace('\\', '.').replaceAll("\\.class$", "");
            try {
                classes.add(Class.forName(className, false, ModLoader.class.getClassLoader()));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        classes.sort((a, b) -> a.getName().compareTo(b.getName()));
        return classes;
    }
}
