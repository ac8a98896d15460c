/*
 * Owns the single Forge channel that carries the block-data request and response messages. Both
 * sides must report the same protocol string or the connection is refused. register binds each
 * packet class to an id, a direction, its encoder and decoder, and its handler. It must run before
 * any packet is sent, and the static flag makes repeated calls harmless.
 */
package com.quatatra.watcherhud.common.network;

import com.quatatra.watcherhud.WatcherHUD;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Point central de la couche réseau Watcher HUD.
 * <p>
 * Canal : {@code watcherhud:main} – version protocole "1".
 * <p>
 * Messages enregistrés :
 * <ul>
 *   <li>id=0 : {@link RequestBlockDataPacket}  — C2S (client → serveur)</li>
 *   <li>id=1 : {@link BlockDataResponsePacket} — S2C (serveur → client)</li>
 * </ul>
 */
public final class WatcherHUDNetwork {

    private WatcherHUDNetwork() {}

    // ── Canal ──────────────────────────────────────────────────────────────────
    private static final String PROTOCOL = "1";

    /**
     * Both version checks accept only the exact string "1", so changing PROTOCOL makes this build
     * incompatible with peers using the old value.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.ChannelBuilder
            .named(ResourceLocation.fromNamespaceAndPath("watcherhud", "main"))
            .clientAcceptedVersions(v -> PROTOCOL.equals(v))
            .serverAcceptedVersions(v -> PROTOCOL.equals(v))
            .networkProtocolVersion(() -> PROTOCOL)
            .simpleChannel();

    // ── IDs ───────────────────────────────────────────────────────────────────
    private static int id = 0;
    /**
     * Guards register so the two messages are never added twice, which would also push the ids
     * past 0 and 1.
     */
    private static boolean registered = false;

    // ── Enregistrement ────────────────────────────────────────────────────────

    public static void register() {
        // A second call returns here without touching the channel or the id counter.
        if (registered) return;
        registered = true;

        // id=0 — C2S : Client → Serveur
        CHANNEL.messageBuilder(RequestBlockDataPacket.class, id++,
                        NetworkDirection.PLAY_TO_SERVER)
                .encoder(RequestBlockDataPacket::encode)
                .decoder(RequestBlockDataPacket::new)
                .consumerMainThread(RequestBlockDataPacket::handle)
                .add();

        // id=1 — S2C : Serveur → Client
        CHANNEL.messageBuilder(BlockDataResponsePacket.class, id++,
                        NetworkDirection.PLAY_TO_CLIENT)
                .encoder(BlockDataResponsePacket::encode)
                .decoder(BlockDataResponsePacket::new)
                .consumerMainThread(BlockDataResponsePacket::handle)
                .add();

        // After both registrations id is 2, which equals the number of registered messages.
        WatcherHUD.LOGGER.info("[WatcherHUD] Network channel prêt ({} entrées).", id);
    }
}
