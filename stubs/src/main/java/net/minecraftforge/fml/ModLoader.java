// Stand-in for Forge's mod loader (the host loader; see STAND-IN.md).
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.event.lifecycle.InterModProcessEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Finds the mods on the classpath and runs them through the start of a client, once per process.
 * A mod is a classpath root (directory or jar) holding {@code META-INF/mods.toml}; its
 * {@code @Mod} and {@code @Mod.EventBusSubscriber} classes are found by scanning that root.
 */
public class ModLoader {

    private static final Logger LOGGER = LogManager.getLogger();

    /** A classpath root with its mods and the annotated classes found in it. */
    private record Root(List<ModContainer> mods, Map<String, Class<?>> modClasses, List<Class<?>> subscribers) {}

    private static final List<ModContainer> MODS = new ArrayList<>();
    private static final List<ModConfig> CONFIGS = new ArrayList<>();
    private static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();
    private static final List<IGuiOverlay> OVERLAYS = new ArrayList<>();
    private static boolean loaded;

    private ModLoader() {}

    /**
     * Finds and starts every mod: construct (and register subscribers), key mappings, overlays,
     * configs from {@code gameDir/config}, common setup, IMC enqueue, IMC process. A second call
     * does nothing.
     */
    public static synchronized void loadMods(Path gameDir) {
        if (loaded) {
            return;
        }
        loaded = true;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<Root> roots = new ArrayList<>();
        try {
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                roots.add(scanRoot(url, loader));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

        for (Root root : roots) {
            for (ModContainer mod : root.mods()) {
                runAs(mod, () -> construct(mod, root.modClasses().get(mod.getModId())));
                registerSubscribers(mod, root);
            }
        }
        dispatch(mod -> new RegisterKeyMappingsEvent(KEY_MAPPINGS));
        dispatch(mod -> new RegisterGuiOverlaysEvent(OVERLAYS));
        for (ModConfig config : List.copyOf(CONFIGS)) {
            // Every config loads here from gameDir/config whatever its type, whereas Forge loads
            // SERVER configs per world, from the world's serverconfig folder, when a server
            // starts.
            config.load(gameDir.resolve("config").resolve(config.getFileName()));
            post(config.getModId(), new ModConfigEvent.Loading(config));
        }
        // Each of these events reaches the mods one after another on the calling thread, whereas
        // Forge dispatches common setup and the IMC events to mods in parallel.
        dispatchWithWork(FMLCommonSetupEvent::new);
        dispatchWithWork(InterModEnqueueEvent::new);
        dispatchWithWork(InterModProcessEvent::new);
        for (ModContainer mod : MODS) {
            LOGGER.info("Loaded mod {} ({}) version {}", mod.getModId(),
                    mod.getModInfo().getDisplayName(), mod.getModInfo().getVersion());
        }
    }

    /**
     * Re-reads a config file edited on disk (missing or invalid values are reset and the file
     * rewritten), then posts {@link ModConfigEvent.Reloading} on its mod's bus.
     */
    public static void reloadConfig(String fileName) {
        ModConfig config = CONFIGS.stream().filter(c -> c.getFileName().equals(fileName)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No config named " + fileName));
        config.load(config.getFullPath());
        post(config.getModId(), new ModConfigEvent.Reloading(config));
    }

    /** Key mappings registered through RegisterKeyMappingsEvent, in registration order. */
    public static List<KeyMapping> keyMappings() {
        return Collections.unmodifiableList(KEY_MAPPINGS);
    }

    /** Overlays registered through RegisterGuiOverlaysEvent, in drawing order. */
    public static List<IGuiOverlay> overlays() {
        return Collections.unmodifiableList(OVERLAYS);
    }

    /** Every registered config, in registration order. */
    public static List<ModConfig> configs() {
        return Collections.unmodifiableList(CONFIGS);
    }

    /** The mod event bus of a loaded mod. */
    public static IEventBus modBus(String modId) {
        return ModList.get().getModContainerById(modId)
                .orElseThrow(() -> new IllegalArgumentException("No mod " + modId))
                .getEventBus();
    }

    static void addConfig(ModConfig config) {
        CONFIGS.add(config);
    }

    private static Root scanRoot(URL modsToml, ClassLoader loader) throws IOException {
        Path path = rootOf(modsToml);
        List<ModContainer> mods = new ArrayList<>();
        try (Reader reader = new InputStreamReader(modsToml.openStream(), StandardCharsets.UTF_8)) {
            List<Config> entries = new TomlParser().parse(reader).get("mods");
            for (Config entry : entries) {
                String modId = entry.get("modId");
                ModContainer mod = new ModContainer(new ModContainer.ModInfo(modId,
                        entry.get("version"), entry.getOrElse("displayName", modId)), new EventBus());
                mods.add(mod);
                MODS.add(mod);
                ModList.get().add(mod);
            }
        }
        Root root = new Root(mods, new HashMap<>(), new ArrayList<>());
        for (String name : classNames(path)) {
            Class<?> c;
            try {
                c = Class.forName(name, false, loader);
            } catch (ClassNotFoundException | LinkageError e) {
                LOGGER.debug("Skipping class {} that cannot load: {}", name, e.toString());
                continue;
            }
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null) {
                if (mods.stream().noneMatch(m -> m.getModId().equals(mod.value()))) {
                    throw new IllegalStateException("@Mod(\"" + mod.value() + "\") " + name
                            + " is not listed in " + modsToml);
                }
                root.modClasses().put(mod.value(), c);
            }
            if (c.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
                root.subscribers().add(c);
            }
        }
        return root;
    }

    private static Path rootOf(URL modsToml) throws IOException {
        try {
            if (modsToml.getProtocol().equals("jar")) {
                return Path.of(((JarURLConnection) modsToml.openConnection()).getJarFileURL().toURI());
            }
            return Path.of(modsToml.toURI()).getParent().getParent();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    private static List<String> classNames(Path root) throws IOException {
        List<String> names = new ArrayList<>();
        if (Files.isDirectory(root)) {
            try (Stream<Path> files = Files.walk(root)) {
                files.filter(f -> f.toString().endsWith(".class"))
                        .forEach(f -> names.add(root.relativize(f).toString().replace(f.getFileSystem().getSeparator(), "/")));
            }
        } else {
            try (JarFile jar = new JarFile(root.toFile())) {
                jar.stream().map(JarEntry::getName).filter(n -> n.endsWith(".class")).forEach(names::add);
            }
        }
        List<String> classes = new ArrayList<>();
        for (String n : names) {
            if (!n.endsWith("module-info.class") && !n.endsWith("package-info.class") && !n.startsWith("META-INF/")) {
                classes.add(n.substring(0, n.length() - ".class".length()).replace('/', '.'));
            }
        }
        Collections.sort(classes);
        return classes;
    }

    private static void construct(ModContainer mod, Class<?> modClass) {
        // A mods.toml entry with no matching @Mod class is simply not constructed here, whereas
        // Forge reports such a mod as not found and fails loading.
        if (modClass == null) {
            return;
        }
        try {
            Constructor<?> withContext = null;
            try {
                withContext = modClass.getDeclaredConstructor(FMLJavaModLoadingContext.class);
            } catch (NoSuchMethodException e) {
                // falls back to the no-argument constructor
            }
            if (withContext != null) {
                withContext.setAccessible(true);
                withContext.newInstance(new FMLJavaModLoadingContext(mod.getEventBus()));
            } else {
                Constructor<?> plain = modClass.getDeclaredConstructor();
                plain.setAccessible(true);
                plain.newInstance();
            }
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Failed to construct mod " + mod.getModId(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to construct mod " + mod.getModId(), e);
        }
    }

    /**
     * Registers the root's client subscriber classes that belong to the mod ("" = the root's first
     * mod) on the bus each names.
     */
    private static void registerSubscribers(ModContainer mod, Root root) {
        for (Class<?> c : root.subscribers()) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            String owner = sub.modid().isEmpty() ? root.mods().get(0).getModId() : sub.modid();
            // Only subscribers that list CLIENT are registered, as if the game always ran as a
            // client, whereas Forge checks the side it is really running on.
            if (!owner.equals(mod.getModId()) || !Arrays.asList(sub.value()).contains(Dist.CLIENT)) {
                continue;
            }
            IEventBus bus = sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? mod.getEventBus() : MinecraftForge.EVENT_BUS;
            bus.register(c);
        }
    }

    /** Posts an event made for each mod on that mod's bus. */
    private static void dispatch(Function<ModContainer, Event> make) {
        for (ModContainer mod : MODS) {
            runAs(mod, () -> mod.getEventBus().post(make.apply(mod)));
        }
    }

    /** Like dispatch, then runs the work the mods queued, each as its own mod. */
    private static void dispatchWithWork(Function<Consumer<Runnable>, Event> make) {
        List<Runnable> work = new ArrayList<>();
        dispatch(mod -> make.apply(r -> work.add(() -> runAs(mod, r))));
        for (int i = 0; i < work.size(); i++) {
            work.get(i).run();
        }
    }

    private static void post(String modId, Event event) {
        ModContainer mod = ModList.get().getModContainerById(modId).orElseThrow();
        runAs(mod, () -> mod.getEventBus().post(event));
    }

    private static void runAs(ModContainer mod, Runnable action) {
        ModContainer previous = ModLoadingContext.active();
        ModLoadingContext.setActive(mod);
        try {
            action.run();
        } finally {
            ModLoadingContext.setActive(previous);
        }
    }
}
