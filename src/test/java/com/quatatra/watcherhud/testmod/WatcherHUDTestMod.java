/*
 * Registers a block and a key, then offers WatcherHUD plugins in two ways: one over InterModComms
 * and the rest through WatcherHUDPluginRegisterEvent. Besides the accepted plugins, the event set
 * includes a duplicate id, a clash with the bundled narration id, an empty id, a newer API
 * version, missing and circular requirements, and one that throws when registered. The constructor
 * only registers the block and wires listeners; the plugins are built when the events fire.
 * ENABLED_STATES and imcRegistered record what the manager calls on the plugins, for the tests to
 * read.
 */
package com.quatatra.watcherhud.testmod;

import com.mojang.blaze3d.platform.InputConstants;
import com.quatatra.watcherhud.api.keybind.WatcherHUDKeyBindings;
import com.quatatra.watcherhud.api.plugin.PluginToggle;
import com.quatatra.watcherhud.api.plugin.WatcherHUDPluginRegisterEvent;
import com.quatatra.watcherhud.internal.plugins.WatcherHUDNarrationPlugin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * A mod that uses WatcherHUD's plugin API the way another mod would: plugins through
 * WatcherHUDPluginRegisterEvent (good ones and one of each kind the manager must refuse), one over
 * InterModComms, and a key tied to a plugin. Their providers only target TestBlock, so other
 * blocks' panels are unchanged.
 */
@Mod(WatcherHUDTestMod.MOD_ID)
public class WatcherHUDTestMod {

    /**
     * This namespace is used by TestPlugin.uid for every provider id and prefixes each plugin id
     * below.
     */
    public static final String MOD_ID = "watcherhudtest";

    public static final String MAIN = "watcherhudtest:main";
    public static final String IMC = "watcherhudtest:imc";
    public static final String A = "watcherhudtest:a";
    public static final String B = "watcherhudtest:b";
    public static final String D = "watcherhudtest:d";
    public static final String BROKEN = "watcherhudtest:broken";
    public static final String FUTURE = "watcherhudtest:future";
    public static final String NEEDY = "watcherhudtest:needy";
    public static final String NEEDS_NEEDY = "watcherhudtest:needs_needy";
    public static final String CYCLE_1 = "watcherhudtest:cycle1";
    public static final String CYCLE_2 = "watcherhudtest:cycle2";
    /**
     * ABSENT is never registered; it serves as the missing optional and the missing requirement.
     */
    public static final String ABSENT = "watcherhudtest:absent";
    public static final String OFF = "watcherhudtest:off";

    /** KP_ADD, held by the main plugin. */
    public static final int PROBE_KEY = 334;
    /**
     * PROBE is registered with the game in onRegisterKeys and tied to MAIN in that plugin's
     * onRegistered.
     */
    public static final KeyMapping PROBE = new KeyMapping("key.watcherhudtest.probe",
            InputConstants.Type.KEYSYM, PROBE_KEY, "key.categories.watcherhudtest");

    /** The only block the test plugins describe. */
    public static final Block TEST_BLOCK = new TestBlock();

    /** Set by the IMC plugin's onRegistered. */
    public static volatile boolean imcRegistered;

    /** The last onEnabledChanged value each test plugin got. */
    public static final Map<String, Boolean> ENABLED_STATES = new HashMap<>();

    /**
     * Providers are registered against this class, so their lines appear only for this block.
     */
    public static class TestBlock extends Block {
        TestBlock() { super(1f, null); }
    }

    /** Never placed: a provider for it must add nothing to TestBlock. */
    public static class OtherBlock extends Block {
        /**
         * OtherBlock is never added to BuiltInRegistries; it serves only as the target class of
         * the "other" provider.
         */
        OtherBlock() { super(1f, null); }
    }

    public WatcherHUDTestMod(FMLJavaModLoadingContext context) {
        // The block is registered in the constructor, before any of the listeners below can run.
        BuiltInRegistries.BLOCK.register(TestPlugin.uid("test_block"), TEST_BLOCK);
        IEventBus modBus = context.getModEventBus();
        modBus.addListener(this::onRegisterKeys);
        modBus.addListener(this::onEnqueue);
        // The key and IMC listeners go on the mod bus, while plugin registration listens on
        // MinecraftForge.EVENT_BUS.
        MinecraftForge.EVENT_BUS.addListener(this::onRegisterPlugins);
    }

    private void onRegisterKeys(RegisterKeyMappingsEvent event) {
        event.register(PROBE);
    }

    private void onEnqueue(InterModEnqueueEvent event) {
        // The supplier defers building the plugin until watcherhud takes the message. Despite its
        // priority of 1000, this plugin is expected second in the manager's list, ahead of every
        // event plugin.
        InterModComms.sendTo("watcherhud", "register_plugin", () -> new TestPlugin(IMC, "Test IMC", 1000) {
            @Override public void registerBlockProviders(BlockProviderRegistry registry) {
                registry.register(uid("imc"), TestBlock.class, line("IMC line", 1000, true));
            }

            @Override public void onRegistered() { imcRegistered = true; }
        });
    }

    /** Registered out of order on purpose: the manager sorts them. */
    private void onRegisterPlugins(WatcherHUDPluginRegisterEvent event) {
        // D names ABSENT and A as optional; the missing one does not reject D, and the present one
        // places D after A.
        event.register(new TestPlugin(D, "Test D", 1) {
            @Override public List<String> getOptionalPlugins() { return List.of(ABSENT, A); }
        });
        // A requires B, which is registered after it, so the manager must resolve requirements
        // only once all plugins are in.
        event.register(new TestPlugin(A, "Test A", 10) {
            @Override public List<String> getRequiredPlugins() { return List.of(B); }
        });
        // onRegistered throws here, and the tests expect this plugin to end up off, with a "failed
        // to start" notice and no "Broken line".
        event.register(new TestPlugin(BROKEN, "Test Broken", 1000) {
            @Override public void registerBlockProviders(BlockProviderRegistry registry) {
                registry.register(uid("broken"), TestBlock.class, line("Broken line", 0, true));
            }

            @Override public void onRegistered() { throw new IllegalStateException("broken on purpose"); }
        });
        event.register(new TestPlugin(B, "Test B", 900));
        // The providers are registered out of priority order (5, then -100) and must still show
        // early before late. "other" targets OtherBlock, and "hidden" returns false from
        // shouldDisplay; the tests expect neither to add a line.
        event.register(new TestPlugin(MAIN, "Test Main", 50) {
            @Override public List<PluginToggle> getToggles() {
                return List.of(PluginToggle.of("extra", "Extra Line", true), PluginToggle.of("rare", "Rare Line", false));
            }

            @Override public void registerBlockProviders(BlockProviderRegistry registry) {
                registry.register(uid("late"), TestBlock.class, line("Main late", 5, true));
                registry.register(uid("early"), TestBlock.class, line("Main early", -100, true));
                registry.register(uid("other"), OtherBlock.class, line("Other type line", 0, true));
                registry.register(uid("hidden"), TestBlock.class, line("Hidden line", 0, false));
            }

            // Tracking PROBE with this plugin makes the key read as not pressed whenever MAIN is
            // off.
            @Override public void onRegistered() { WatcherHUDKeyBindings.track(PROBE, this); }
        });
        // This second plugin has MAIN's id; the first registration is the one kept, so "Test Main
        // Copy" and "Copy line" never appear.
        event.register(new TestPlugin(MAIN, "Test Main Copy", 50) {
            @Override public void registerBlockProviders(BlockProviderRegistry registry) {
                registry.register(uid("copy"), TestBlock.class, line("Copy line", 0, true));
            }
        });
        event.register(new TestPlugin(OFF, "Test Off", 0) {
            @Override public boolean isEnabledByDefault() { return false; }

            @Override public void registerBlockProviders(BlockProviderRegistry registry) {
                registry.register(uid("off"), TestBlock.class, line("Off line", 0, true));
            }
        });
        // This claims the bundled narration plugin's id; the manager keeps the bundled
        // WatcherHUDNarrationPlugin.
        event.register(new TestPlugin(WatcherHUDNarrationPlugin.ID, "Fake Narration", 1000));
        // A plugin with an empty id, which the manager must leave out of its list.
        event.register(new TestPlugin("", "Test Empty", 1000));
        event.register(new TestPlugin(FUTURE, "Test Future", 1000) {
            // API version 2 is refused with a notice that the plugin needs a newer WatcherHUD API.
            @Override public int getApiVersion() { return 2; }
        });
        // NEEDS_NEEDY is registered before NEEDY, and it fails only because NEEDY itself requires
        // ABSENT.
        event.register(new TestPlugin(NEEDS_NEEDY, "Test Needs Needy", 1000) {
            @Override public List<String> getRequiredPlugins() { return List.of(NEEDY); }
        });
        event.register(new TestPlugin(NEEDY, "Test Needy", 1000) {
            @Override public List<String> getRequiredPlugins() { return List.of(ABSENT); }
        });
        // CYCLE_1 and CYCLE_2 require each other, so neither can be placed and both are rejected.
        event.register(new TestPlugin(CYCLE_1, "Test Cycle 1", 1000) {
            @Override public List<String> getRequiredPlugins() { return List.of(CYCLE_2); }
        });
        event.register(new TestPlugin(CYCLE_2, "Test Cycle 2", 1000) {
            @Override public List<String> getRequiredPlugins() { return List.of(CYCLE_1); }
        });
    }
}
