/*
 * Tests the rules behind the panel's server data: the rate limit and distance and loaded-area
 * checks on RequestBlockDataPacket, what ServerBlockData.extract puts in a reply, how long
 * ClientDataCache keeps entries and spaces out requests, and how a client config value out of
 * range is reset. Requests go over WatcherHUDNetwork.CHANNEL, and a client tick lets the reply
 * land in ClientDataCache, which is where the checks look. After each test the placed blocks and
 * the rate limits are cleared, so no test sees another's chests or falls inside its 100 ms window.
 */
package com.quatatra.watcherhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quatatra.watcherhud.client.ClientDataCache;
import com.quatatra.watcherhud.common.network.BlockDataResponsePacket;
import com.quatatra.watcherhud.common.network.RequestBlockDataPacket;
import com.quatatra.watcherhud.common.network.ServerBlockData;
import com.quatatra.watcherhud.common.network.WatcherHUDNetwork;
import com.quatatra.watcherhud.config.WatcherHUDConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The rules behind the panel: the server's request limits and data, the client cache, config ranges. */
class ServerDataRulesTest {

    /**
     * The client, its player and its server player are shared by every test class, so anything
     * moved here is put back.
     */
    private final Minecraft mc = TestGame.mc();

    @AfterEach
    void clearBlocksAndLimits() {
        TestGame.clearPlaced();
        // The next test's first request must not fall within 100 ms of these.
        RequestBlockDataPacket.clearRateLimits();
    }

    /**
     * The two diamonds in slot 0 give extract something to send;
     * nothingIsSentWhenThereIsNothingToShow shows that an empty chest gets null.
     */
    private BlockPos chestWithItems(BlockPos pos) {
        ((Container) TestGame.place(pos, Blocks.CHEST.m_49966_())).m_6836_(0, new ItemStack(Items.DIAMOND, 2));
        return pos;
    }

    /**
     * This only sends the request; the reply is not seen in ClientDataCache until the next
     * mc.tick().
     */
    private static void request(BlockPos pos) {
        WatcherHUDNetwork.CHANNEL.sendToServer(new RequestBlockDataPacket(pos));
    }

    /** Whether a lone request, with the rate limit emptied first, gets the chest's items back. */
    private boolean answered(BlockPos pos) {
        // Clearing the limits first leaves only the distance, loaded-area and content rules to
        // decide whether the request is answered.
        RequestBlockDataPacket.clearRateLimits();
        request(pos);
        mc.tick();
        return ClientDataCache.get(pos) != null;
    }

    @Test
    void aSecondRequestWithin100msIsDroppedUntilTheLimitsAreCleared() {
        BlockPos a = chestWithItems(new BlockPos(-3, 64, 3));
        BlockPos b = chestWithItems(new BlockPos(3, 64, 3));
        // a and b are different positions, yet b is dropped, so the 100 ms limit holds across
        // positions for the same player, not per block.
        RequestBlockDataPacket.clearRateLimits();
        request(a);
        request(b);
        mc.tick();
        assertNotNull(ClientDataCache.get(a));
        assertNull(ClientDataCache.get(b));
        // answered clears the limits before sending, so the same request for b now gets through.
        assertTrue(answered(b));
    }

    @Test
    void requestsBeyondReachOrOutsideTheLoadedAreaAreRefused() {
        // The eyes are at (0.5, 65.53, 0.5): these centres are 5.0001 and 6.0001 away; reach + 1 is 6.
        assertTrue(answered(chestWithItems(new BlockPos(5, 65, 0))));
        // Going from x 5 to x 6 moves the centre from just inside reach + 1 to just beyond it,
        // bracketing the limit.
        assertFalse(answered(chestWithItems(new BlockPos(6, 65, 0))));

        // With the player moved beside them, both chests are only about one block away, so
        // distance cannot refuse them. The expected results put the edge of the area the server
        // answers for between x 255 and x 256.
        mc.f_91074_.setPos(254.5, 64, 0.5);
        try {
            assertTrue(answered(chestWithItems(new BlockPos(255, 65, 0))));
            assertFalse(answered(chestWithItems(new BlockPos(256, 65, 0))));
        } finally {
            // The player is moved back to its spawn point and ticked so that later tests start
            // from (0.5, 64, 0.5).
            mc.f_91074_.setPos(0.5, 64, 0.5);
            mc.tick();
        }
    }

    /** A container block entity bigger than a double chest. */
    static class BigContainer extends BaseContainerBlockEntity {
        /**
         * The 60 slots exceed the 54 of a double chest, so the cut in extract can be seen.
         */
        BigContainer(BlockPos pos, BlockState state) { super(pos, state, 60); }
    }

    @Test
    void atMost54SlotsAreSent() {
        BlockPos left = new BlockPos(-3, 64, -3);
        BlockState state = Blocks.CHEST.m_49966_().m_61124_(ChestBlock.f_51478_, Direction.NORTH);
        BlockState leftState = state.m_61124_(ChestBlock.f_51479_, ChestType.LEFT);
        // The right half is found from the left one's state, so the two halves form one double
        // chest.
        BlockPos right = ChestBlock.otherHalf(left, leftState);
        Container leftHalf = (Container) TestGame.place(left, leftState);
        Container rightHalf = (Container) TestGame.place(right, state.m_61124_(ChestBlock.f_51479_, ChestType.RIGHT));
        for (int i = 0; i < 27; i++) {
            leftHalf.m_6836_(i, new ItemStack(Items.DIAMOND));
            rightHalf.m_6836_(i, new ItemStack(Items.COAL));
        }
        // 27 diamonds plus 27 coal gives 54 slots, so extract on the left half reads both halves.
        assertEquals(54, ServerBlockData.extract((BlockEntity) leftHalf, left, mc.serverPlayer()).items.size());

        BlockPos pos = new BlockPos(-3, 64, -4);
        // entity(BigContainer::new) gives this ad hoc block a BigContainer as its block entity.
        BlockEntity big = TestGame.place(pos, new Block(1f, null).entity(BigContainer::new).m_49966_());
        for (int i = 0; i < 60; i++) {
            ((Container) big).m_6836_(i, new ItemStack(Items.DIAMOND, i + 1));
        }
        List<ItemStack> items = ServerBlockData.extract(big, pos, mc.serverPlayer()).items;
        assertEquals(54, items.size());
        // Item 53's m_41613_() is 54, matching slot 53, so the first 54 slots are kept in slot
        // order and slots 54 to 59 are dropped.
        assertEquals(54, items.get(53).m_41613_());
    }

    @Test
    void nothingIsSentWhenThereIsNothingToShow() {
        BlockPos chest = new BlockPos(4, 64, -4);
        // An empty chest and an ender chest each give null rather than an empty item list.
        assertNull(ServerBlockData.extract(TestGame.place(chest, Blocks.CHEST.m_49966_()), chest, mc.serverPlayer()));
        BlockPos ender = new BlockPos(4, 64, -5);
        assertNull(ServerBlockData.extract(TestGame.place(ender, Blocks.ENDER_CHEST.m_49966_()), ender, mc.serverPlayer()));
        // Honey alone does not count.
        BlockPos hive = new BlockPos(4, 64, -6);
        // The state is set to 5 through BlockStateProperties.f_61421_, and no bees are added.
        BlockEntity be = TestGame.place(hive, Blocks.BEEHIVE.m_49966_().m_61124_(BlockStateProperties.f_61421_, 5));
        assertNull(ServerBlockData.extract(be, hive, mc.serverPlayer()));
    }

    @Test
    void cacheEntriesExpireAfter2sAndRequestsWait500ms() throws InterruptedException {
        BlockPos cached = new BlockPos(100, 10, 100);
        BlockPos asked = new BlockPos(101, 10, 100);
        // The first call for a position answers true and starts its 500 ms wait, so an immediate
        // second call is false.
        assertTrue(ClientDataCache.shouldRequest(asked));
        assertFalse(ClientDataCache.shouldRequest(asked));
        // put marks cached as having data, so no request is wanted for it while the entry lives.
        ClientDataCache.put(new BlockDataResponsePacket(cached, List.of(new ItemStack(Items.DIAMOND)), 0, 0));
        assertFalse(ClientDataCache.shouldRequest(cached));

        // At 600 ms the 500 ms wait for asked is over, while cached, under its 2 s, is still held.
        // After 1500 ms more, 2100 ms in total, it is gone.
        Thread.sleep(600);
        assertTrue(ClientDataCache.shouldRequest(asked));
        assertNotNull(ClientDataCache.get(cached));
        Thread.sleep(1500);
        assertNull(ClientDataCache.get(cached));
    }

    @Test
    void aConfigValueOutOfRangeIsSetBackToItsDefault() throws Exception {
        Path file = TestGame.GAME_DIR.resolve("config").resolve("watcherhud-client.toml");
        String original = Files.readString(file);
        try {
            // The pattern replaces whatever digits the file holds, so the test works whatever
            // scalePercent was saved.
            Files.writeString(file, original.replaceAll("scalePercent = \\d+", "scalePercent = 999"));
            ModLoader.reloadConfig("watcherhud-client.toml");
            // 999 is out of range, so the reload sets the value back to 100, both in memory and in
            // the file on disk.
            assertEquals(100, WatcherHUDConfig.CLIENT.overlayScalePercent.get());
            assertTrue(TestGame.readConfig("watcherhud-client.toml").contains("scalePercent = 100"));
        } finally {
            // The original file is written back and reloaded in finally, so later tests read the
            // saved settings even if an assertion fails.
            Files.writeString(file, original);
            ModLoader.reloadConfig("watcherhud-client.toml");
        }
    }
}
