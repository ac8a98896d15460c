/*
 * Keeps the process-wide plugin set in static state. Bundled plugins are added directly; external
 * ones are gathered once by posting a register event, screened for id, API version and duplicates,
 * ordered by dependencies and priority, then appended. applyPlugins rebuilds plugin providers from
 * config on each call, records each plugin's enabled state and calls onEnabledChanged where that
 * state changed. Enable and toggle choices live in four config lists that the setters rewrite and
 * save; toggle changes fire onToggleChanged without reapplying. shutdown clears everything and
 * resets the guards so collection can run again, and a version counter is bumped on each change.
 */
package com.quatatra.watcherhud.api.plugin;

import com.quatatra.watcherhud.WatcherHUD;
import com.quatatra.watcherhud.WatcherHUDNotifications;
import com.quatatra.watcherhud.api.WatcherHUDApiVersion;
import com.quatatra.watcherhud.common.providers.ProviderRegistry;
import com.quatatra.watcherhud.config.WatcherHUDPluginsConfig;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.common.MinecraftForge;

public final class WatcherHUDPluginManager {
    private WatcherHUDPluginManager() {}

    public static final WatcherHUDPluginManager INSTANCE = new WatcherHUDPluginManager();

    // 缓存了所有的插件
    private static final Map<String, WatcherHUDPlugin> ALL = new LinkedHashMap<>();
    /**
     * Enabled state recorded by the previous applyPlugins run, compared against the new one to
     * decide which plugins get onEnabledChanged.
     */
    private static final Map<String, Boolean> LAST_ENABLED_STATES = new HashMap<>();
    /**
     * Ids turned away for a newer API version, a missing required plugin or a dependency cycle;
     * none of them enter ALL.
     */
    private static final Set<String> REJECTED_IDS = new HashSet<>();
    /**
     * Plugins whose onRegistered threw; they stay in ALL but are forced off in applyPlugins and
     * isEnabled until shutdown.
     */
    private static final Set<String> FAILED_PLUGINS = new HashSet<>();
    /**
     * Ids already notified, so each plugin raises at most one failure notification until shutdown,
     * whatever the reason.
     */
    private static final Set<String> NOTIFIED_FAILURES = new HashSet<>();

    /**
     * Guards that make collectPlugins and the onRegistered pass run once; only shutdown resets
     * them.
     */
    private static boolean collected = false;
    private static boolean registeredHooksCalled = false;
    /**
     * Change counter bumped by each registration, apply, toggle change and shutdown; it is never
     * reset.
     */
    private static int version = 0;

    public static int getVersion() { return version; }
    /**
     * Returns a copy, so callers cannot alter the rejection set.
     */
    public static Set<String> getRejectedIds() { return new HashSet<>(REJECTED_IDS); }

    /**
     * 注册 bundled 插件，在 collectPlugins() 之前调用
     */
    public static void registerBundled(WatcherHUDPlugin plugin) {
        if (plugin == null) return;
        // Bundled plugins skip the API version and dependency checks that external ones go
        // through; one added after collectPlugins has no providers until the next applyPlugins.
        String id = plugin.getPluginId();
        if (id == null || id.isEmpty()) {
            WatcherHUD.LOGGER.warn("[WatcherHUD] Refused bundled plugin with empty id");
            return;
        }
        if (ALL.containsKey(id)) {
            WatcherHUD.LOGGER.warn("[WatcherHUD] Duplicate bundled plugin '{}' — ignoring", id);
            return;
        }
        ALL.put(id, plugin);
        version++;
    }

    /**
     * 收集外部插件、验证、排序 依赖拓扑、应用 -> applyPlugins()
     */
    public static void collectPlugins() {
        // Repeated calls do nothing until shutdown clears the flag.
        if (collected) return;
        collected = true;
        // 发布注册事件，收集外部 Mod 的插件
        WatcherHUDPluginRegisterEvent event = new WatcherHUDPluginRegisterEvent();
        MinecraftForge.EVENT_BUS.post(event);
        List<WatcherHUDPlugin> external = event.getPlugins();
        // getPlugins hands out the live list, so a listener can put null into it directly without
        // going through register.
        external.removeIf(p -> p == null);

        List<WatcherHUDPlugin> validApi = new ArrayList<>();
        for (WatcherHUDPlugin plugin : external) {
            String id = plugin.getPluginId();
            if (id == null || id.isEmpty()) {
                WatcherHUD.LOGGER.warn("[WatcherHUD] Refused plugin with empty id");
                continue;
            }
            // Equal or older API versions are accepted; only a newer one is rejected.
            if (plugin.getApiVersion() > WatcherHUDApiVersion.CURRENT) {
                WatcherHUD.LOGGER.warn("[WatcherHUD] Plugin '{}' requires API v{} > current v{}. Skipping.",
                        id, plugin.getApiVersion(), WatcherHUDApiVersion.CURRENT);
                REJECTED_IDS.add(id);
                notifyFailure(plugin, "watcherhud.plugin.notify.rejected");
                continue;
            }
            // An external plugin can replace neither a bundled one nor an earlier one from the
            // event with the same id.
            if (ALL.containsKey(id) || validApi.stream().anyMatch(p -> p.getPluginId().equals(id))) {
                WatcherHUD.LOGGER.warn("[WatcherHUD] Duplicate plugin '{}' — ignoring", id);
                continue;
            }
            validApi.add(plugin);
        }

        // 1. 依赖拓扑排序（API 插件）
        List<WatcherHUDPlugin> ordered = resolveDependencies(validApi);
        // Resolved plugins are appended after every bundled one; this insertion order is the order
        // onRegistered and applyPlugins walk.
        for (WatcherHUDPlugin plugin : ordered) {
            ALL.put(plugin.getPluginId(), plugin);
            version++;
        }

        // 2. 应用已注册的 providers
        applyPlugins();

        // 3. 调用各插件的 onRegistered 回调
        if (!registeredHooksCalled) {
            registeredHooksCalled = true;
            // A failure here marks the plugin, and the plugins are applied again after the hooks so
            // its providers go at once.
            for (WatcherHUDPlugin plugin : ALL.values()) {
                try {
                    // Runs after the first applyPlugins, so providers are already registered when
                    // each hook runs.
                    plugin.onRegistered();
                } catch (Throwable t) {
                    String id = plugin.getPluginId();
                    WatcherHUD.LOGGER.error("[WatcherHUD] Plugin '{}' onRegistered threw: {}", id, t.getMessage(), t);
                    FAILED_PLUGINS.add(id);
                    notifyFailure(plugin, "watcherhud.plugin.notify.failed");
                }
            }
            if (!FAILED_PLUGINS.isEmpty()) applyPlugins();
        }

        WatcherHUD.LOGGER.info("[WatcherHUD] {} plugin(s) registered ({} rejected, {} failed).",
                ALL.size(), REJECTED_IDS.size(), FAILED_PLUGINS.size());
    }

    /**
     * Drops candidates with a missing or rejected required id, then orders the rest with Kahn's algorithm;
     * plugins caught in a cycle are rejected.
     */
    private static List<WatcherHUDPlugin> resolveDependencies(List<WatcherHUDPlugin> candidates) {
        // Example: B requires missing C and A requires B; the first pass rejects only B, and the
        // recursive pass, whose map no longer holds B, rejects A.
        if (candidates.isEmpty()) return candidates;
        // 核心思路：
        // 根据被依赖的插件，形成映射
        Map<String, WatcherHUDPlugin> allById = new LinkedHashMap<>();
        // Bundled plugins are included so that requiring a bundled id counts as present.
        for (WatcherHUDPlugin p : ALL.values()) allById.put(p.getPluginId(), p);
        for (WatcherHUDPlugin p : candidates) allById.put(p.getPluginId(), p);

        List<WatcherHUDPlugin> accepted = new ArrayList<>();
        for (WatcherHUDPlugin p : candidates) {
            boolean ok = true;
            for (String req : p.getRequiredPlugins()) {
                if (!allById.containsKey(req)) {
                    WatcherHUD.LOGGER.warn("[WatcherHUD] Plugin '{}' requires missing plugin '{}' — rejecting",
                            p.getPluginId(), req);
                    REJECTED_IDS.add(p.getPluginId());
                    notifyFailure(p, "watcherhud.plugin.notify.missing_dep");
                    ok = false;
                    break;
                }
            }
            if (ok) accepted.add(p);
        }
        // A plugin that required one just rejected is checked again without it.
        if (accepted.size() < candidates.size()) return resolveDependencies(accepted);
        if (accepted.isEmpty()) return accepted;

        // 已接受插件的 id 集合
        Set<String> acceptedIds = new HashSet<>();
        for (WatcherHUDPlugin p : accepted) acceptedIds.add(p.getPluginId());

        Map<String, WatcherHUDPlugin> acceptedById = new LinkedHashMap<>();
        for (WatcherHUDPlugin p : accepted) acceptedById.put(p.getPluginId(), p);

        Map<String, List<String>> edges = new HashMap<>();
        Map<String, Integer> inDegree = new HashMap<>();
        for (String id : acceptedIds) {
            edges.put(id, new ArrayList<>());
            inDegree.put(id, 0);
        }

        // 添加节点依赖数量
        for (WatcherHUDPlugin p : accepted) {
            String id = p.getPluginId();
            // Required and optional ids both order the plugin, but only a missing required one
            // gets it rejected.
            List<String> deps = new ArrayList<>();
            deps.addAll(p.getRequiredPlugins());
            deps.addAll(p.getOptionalPlugins());
            Set<String> seen = new HashSet<>();
            for (String dep : deps) {
                // Dependencies outside the accepted set, such as bundled plugins, add no edge;
                // bundled ones already sit ahead of every candidate in ALL.
                if (!acceptedIds.contains(dep)) continue;
                if (dep.equals(id)) {
                    WatcherHUD.LOGGER.warn("[WatcherHUD] Plugin '{}' depends on itself — ignoring", id);
                    continue;
                }
                // Each distinct dependency adds one edge and one in-degree even if listed as both
                // required and optional; the edge runs from dependency to dependent, so the
                // dependency is placed first.
                if (!seen.add(dep)) continue;
                // 这里创建了一个有向边
                edges.get(dep).add(id);
                // id 的入度加一
                inDegree.merge(id, 1, Integer::sum);
            }
        }

        // Kahn’s Algorithm
        PriorityQueue<String> ready = new PriorityQueue<>(
                Comparator.comparingInt(id -> acceptedById.get(id).getPriority()));
        // Ready plugins leave the queue lowest getPriority first: with X at 10 and Y at the
        // default 1000 both ready, X is placed first. Priority never overrides a dependency, and
        // equal priorities come out in no fixed order.
        for (Map.Entry<String, Integer> e : inDegree.entrySet()) {
            if (e.getValue() == 0) ready.offer(e.getKey());
        }

        List<WatcherHUDPlugin> sorted = new ArrayList<>();
        while (!ready.isEmpty()) {
            String id = ready.poll();
            sorted.add(acceptedById.get(id));
            for (String next : edges.get(id)) {
                // A dependent becomes ready once its last placed dependency brings its count to
                // zero.
                int d = inDegree.merge(next, -1, Integer::sum);
                if (d == 0) ready.offer(next);
            }
        }

        // 拓扑成环
        if (sorted.size() < accepted.size()) {
            // Leftover plugins sit in a cycle or depend on one; for example, A and B optionally
            // depending on each other and C requiring A leaves all three unsorted and rejected.
            Set<String> inSorted = new HashSet<>();
            for (WatcherHUDPlugin p : sorted) inSorted.add(p.getPluginId());
            for (WatcherHUDPlugin p : accepted) {
                if (!inSorted.contains(p.getPluginId())) {
                    WatcherHUD.LOGGER.warn("[WatcherHUD] Plugin '{}' skipped (dependency cycle)",
                            p.getPluginId());
                    REJECTED_IDS.add(p.getPluginId());
                    notifyFailure(p, "watcherhud.plugin.notify.cycle");
                }
            }
        }

        // Rejected plugins are left out of the result and so never reach ALL.
        return sorted;
    }

    /**
     * 根据配置应用所有已收集的提供器插件
     */
    public static void applyPlugins() {
        // Providers are rebuilt from scratch on each call, so a plugin switched off loses its
        // providers here.
        ProviderRegistry.clearPluginProviders();
        // 更新从「配置文件」那获得的信息
        List<String> disabledIds = new ArrayList<>();
        // Config entries that are not strings are skipped.
        for (Object o : WatcherHUDPluginsConfig.CONFIG.disabled.get()) {
            if (o instanceof String s) disabledIds.add(s);
        }

        Map<String, Boolean> newStates = new HashMap<>();
        int active = 0;

        // 更新获得的插件信息
        for (WatcherHUDPlugin plugin : ALL.values()) {
            String id = plugin.getPluginId();
            if (FAILED_PLUGINS.contains(id)) {
                WatcherHUD.LOGGER.warn("[WatcherHUD] Skipping plugin '{}' (failed onRegistered)", id);
                newStates.put(id, false);
                continue;
            }
            // Example: default off and listed in enabled gives true; default on but listed in
            // disabled gives false, since the disabled check below wins.
            boolean enabled = plugin.isEnabledByDefault() || listed(WatcherHUDPluginsConfig.CONFIG.enabled, id);
            // A plugin is active when enabled by default or turned on, and not listed in the
            // disabled config.
            if (disabledIds.contains(id)) enabled = false;
            newStates.put(id, enabled);
            // Disabled plugins still get a false state, so change detection covers them.
            if (!enabled) continue;

            // 注册block与entity的提供器插件
            try {
                plugin.registerBlockProviders(ProviderRegistry.BLOCK_PLUGIN_REGISTRY);
                plugin.registerEntityProviders(ProviderRegistry.ENTITY_PLUGIN_REGISTRY);
                // Counted only when both register calls return; after a throw the recorded state
                // stays true, but the plugin is not counted as active.
                active++;
            } catch (Throwable t) {
                WatcherHUD.LOGGER.error("[WatcherHUD] Plugin '{}' failed to register: {}", id, t.getMessage(), t);
                notifyFailure(plugin, "watcherhud.plugin.notify.register_failed");
            }
        }

        ProviderRegistry.sortPluginProviders();

        // 通知状态发生变化的插件
        for (WatcherHUDPlugin plugin : ALL.values()) {
            String id = plugin.getPluginId();
            Boolean oldState = LAST_ENABLED_STATES.get(id);
            Boolean newState = newStates.get(id);
            // On the first apply no old state exists, so every plugin is notified, disabled ones
            // with false.
            if (oldState != null && oldState.equals(newState)) continue; // 状态没变，跳过
            try {
                plugin.onEnabledChanged(Boolean.TRUE.equals(newState));
            } catch (Throwable t) {
                WatcherHUD.LOGGER.error("[WatcherHUD] Plugin '{}' onEnabledChanged threw: {}", id, t.getMessage(), t);
            }
        }

        // The snapshot is replaced wholesale, so plugins no longer in ALL drop out of it.
        LAST_ENABLED_STATES.clear();
        LAST_ENABLED_STATES.putAll(newStates);
        version++;
        WatcherHUD.LOGGER.info("[WatcherHUD] {} active plugin(s).", active);
    }


    public static List<WatcherHUDPlugin> getAllPlugins() {
        return new ArrayList<>(ALL.values());
    }

    public static WatcherHUDPlugin get(String id) { return ALL.get(id); }

    /**
     * Reads the config live with the same rule as applyPlugins, so it can differ from the state
     * recorded by the last apply until applyPlugins runs again.
     */
    public static boolean isEnabled(String id) {
        WatcherHUDPlugin plugin = ALL.get(id);
        if (plugin == null) return false;
        if (FAILED_PLUGINS.contains(id)) return false;
        if (listed(WatcherHUDPluginsConfig.CONFIG.disabled, id)) return false;
        return plugin.isEnabledByDefault() || listed(WatcherHUDPluginsConfig.CONFIG.enabled, id);
    }

    public static void setEnabled(String id, boolean enabled) {
        WatcherHUDPlugin plugin = ALL.get(id);
        if (plugin == null) return;
        // Example: enabling a default-on plugin removes it from both lists; enabling a default-off
        // one lists it in enabled only; disabling lists it in disabled and removes it from
        // enabled.
        setListed(WatcherHUDPluginsConfig.CONFIG.disabled, id, !enabled);
        setListed(WatcherHUDPluginsConfig.CONFIG.enabled, id, enabled && !plugin.isEnabledByDefault());
        WatcherHUD.saveClientConfig();
        applyPlugins(); //触发状态同步
    }

    /**
     * A listed key disables regardless of default; otherwise the declared default applies unless
     * the key was turned on, or true for an undeclared toggle id.
     */
    public static boolean isToggleEnabled(String pluginId, String toggleId) {
        WatcherHUDPlugin plugin = ALL.get(pluginId);
        if (plugin == null) return false;
        // Keys take the form pluginId:toggleId, so one pair of lists serves every plugin.
        String key = pluginId + ":" + toggleId;
        if (listed(WatcherHUDPluginsConfig.CONFIG.disabledToggles, key)) return false;
        return toggleDefault(plugin, toggleId) || listed(WatcherHUDPluginsConfig.CONFIG.enabledToggles, key);
    }

    public static void setToggleEnabled(String pluginId, String toggleId, boolean enabled) {
        WatcherHUDPlugin plugin = ALL.get(pluginId);
        if (plugin == null) return;
        String key = pluginId + ":" + toggleId;
        setListed(WatcherHUDPluginsConfig.CONFIG.disabledToggles, key, !enabled);
        setListed(WatcherHUDPluginsConfig.CONFIG.enabledToggles, key, enabled && !toggleDefault(plugin, toggleId));
        WatcherHUD.saveClientConfig();
        // The callback receives the requested value, and providers are not rebuilt here.
        try { plugin.onToggleChanged(toggleId, enabled); }
        catch (Throwable t) {
            WatcherHUD.LOGGER.error("[WatcherHUD] Plugin '{}' onToggleChanged threw: {}", pluginId, t.getMessage(), t);
        }
        version++;
    }

    /**
     * Clearing all four lists returns every plugin and toggle to its declared default before
     * reapplying.
     */
    public static void resetAll() {
        WatcherHUDPluginsConfig.CONFIG.disabled.set(new ArrayList<>());
        WatcherHUDPluginsConfig.CONFIG.disabledToggles.set(new ArrayList<>());
        WatcherHUDPluginsConfig.CONFIG.enabled.set(new ArrayList<>());
        WatcherHUDPluginsConfig.CONFIG.enabledToggles.set(new ArrayList<>());
        WatcherHUD.saveClientConfig();
        applyPlugins();
    }

    public static void shutdown() {
        for (WatcherHUDPlugin plugin : ALL.values()) {
            // Every plugin is told it is off, even ones already disabled, and a throw is swallowed
            // so the loop continues.
            try { plugin.onEnabledChanged(false); } catch (Throwable ignored) { }
        }
        ProviderRegistry.clearPluginProviders();
        ALL.clear();
        LAST_ENABLED_STATES.clear();
        REJECTED_IDS.clear();
        FAILED_PLUGINS.clear();
        NOTIFIED_FAILURES.clear();
        // Resetting the guards lets the next collectPlugins post the event and run onRegistered
        // again.
        collected = false;
        registeredHooksCalled = false;
        version++;
    }

    /** Whether a config list holds the key; entries that are not strings are ignored. */
    private static boolean listed(ConfigValue<List<? extends String>> value, String key) {
        // The list is read as plain objects, so non-string entries are passed over.
        for (Object o : value.get()) if (o instanceof String s && s.equals(key)) return true;
        return false;
    }

    /**
     * Adds the key to a config list, or takes it out. Removing before re-adding keeps one entry
     * when the same key is listed repeatedly.
     */
    private static void setListed(ConfigValue<List<? extends String>> value, String key, boolean listed) {
        List<String> current = new ArrayList<>();
        for (Object o : value.get()) if (o instanceof String s) current.add(s);
        current.remove(key);
        if (listed) current.add(key);
        value.set(current);
    }

    /** The declared default of the first toggle with the id, or true for an undeclared one. */
    private static boolean toggleDefault(WatcherHUDPlugin plugin, String toggleId) {
        for (PluginToggle t : plugin.getToggles())
            if (t.id().equals(toggleId)) return t.defaultValue();
        return true;
    }

    private static void notifyFailure(WatcherHUDPlugin plugin, String reasonKey) {
        String id = plugin.getPluginId();
        // Set.add returns false when this plugin was already notified, so later failures stay
        // silent.
        if (!NOTIFIED_FAILURES.add(id)) return;
        WatcherHUDNotifications.notify(Component.m_237110_(reasonKey, plugin.getDisplayName()));
    }
}
