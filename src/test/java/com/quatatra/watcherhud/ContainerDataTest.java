/*
 * Places containers and other block entities, fills them on the server side, aims at them and
 * checks the panel lines built from data the server sends back. The item grid draws stack counts
 * as text lines, so a count shows which stacks were displayed. ClientDataCache is read directly to
 * confirm that both halves of a double chest resolve to one entry. One test waits out the cache's
 * expiry with real sleeps.
 */
package com.quatatra.watcherhud;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quatatra.watcherhud.client.ClientDataCache;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.ChestType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Container contents fetched from the server and shown on the panel. */
class ContainerDataTest {

    private final Minecraft mc = TestGame.mc();

    @AfterEach
    void clearBlocks() {
        TestGame.clearPlaced();
    }

    @Test
    void bothHalvesOfADoubleChestShareOneEntry() {
        BlockPos left = new BlockPos(1, 64, -3);
        BlockState state = Blocks.CHEST.m_49966_().m_61124_(ChestBlock.f_51478_, Direction.NORTH);
        BlockState leftState = state.m_61124_(ChestBlock.f_51479_, ChestType.LEFT);
        // otherHalf gives the position of the right half for this facing, so the two placed blocks
        // form one double chest.
        BlockPos right = ChestBlock.otherHalf(left, leftState);
        ((Container) TestGame.place(left, leftState)).m_6836_(0, new ItemStack(Items.DIAMOND, 5));
        ((Container) TestGame.place(right, state.m_61124_(ChestBlock.f_51479_, ChestType.RIGHT)))
                .m_6836_(0, new ItemStack(Items.IRON_INGOT, 12));

        // The grid draws the count of each stack of more than one.
        List<String> lines = TestGame.lookAt(left);
        assertTrue(lines.containsAll(List.of("5", "12")), lines.toString());
        lines = TestGame.lookAt(right);
        // Aiming at either half must show both halves' stacks: 5 diamonds and 12 iron ingots.
        assertTrue(lines.containsAll(List.of("5", "12")), lines.toString());
        assertNotNull(ClientDataCache.get(left));
        // assertSame requires the very same object, so both positions must map to one cached
        // entry.
        assertSame(ClientDataCache.get(left), ClientDataCache.get(right));
    }

    @Test
    void enderChestShowsTheAimingPlayersOwnItems() {
        BlockPos pos = new BlockPos(-2, 65, 2);
        TestGame.place(pos, Blocks.ENDER_CHEST.m_49966_());
        // The server copy and the client copy get different stacks, 7 diamonds and 3 coal, so the
        // panel shows which side the data came from.
        Container server = mc.serverPlayer().m_36327_();
        Container client = mc.f_91074_.m_36327_();
        server.m_6836_(0, new ItemStack(Items.DIAMOND, 7));
        client.m_6836_(0, new ItemStack(Items.COAL, 3));
        try {
            List<String> lines = TestGame.lookAt(pos);
            // Seeing 7 and not 3 shows the lines come from the server player's copy.
            assertTrue(lines.contains("7"), lines.toString());
            assertFalse(lines.contains("3"), lines.toString());
        } finally {
            // Both slots are cleared in finally so these items don't leak into later tests.
            server.m_6836_(0, ItemStack.f_41583_);
            client.m_6836_(0, ItemStack.f_41583_);
        }
    }

    @Test
    void chestEmptiedWhileAimedAtShowsEmptyAndNoGrid() throws InterruptedException {
        BlockPos pos = new BlockPos(3, 65, -1);
        Container chest = (Container) TestGame.place(pos, Blocks.CHEST.m_49966_());
        chest.m_6836_(0, new ItemStack(Items.DIAMOND, 5));
        // The first look caches the 5 diamonds, and then the chest is emptied on the server-side
        // entity.
        assertTrue(TestGame.lookAt(pos).contains("5"));
        chest.m_6836_(0, ItemStack.f_41583_);
        // The cached contents expire after 2 s; the next refresh asks again, the one after shows it.
        Thread.sleep(2100);
        // A tick, a frame and a second tick follow the expiry, then 250 ms more, giving the
        // refreshed reply time to arrive before the final frame is read.
        mc.tick();
        mc.renderFrame(0, 0);
        mc.tick();
        Thread.sleep(250);
        List<String> lines = TestGame.frame();
        // The emptied chest must show "Empty" with no leftover count. RequestBlockDataPacket
        // answers an empty container instead of staying silent.
        assertTrue(lines.contains("Empty") && !lines.contains("5"), lines.toString());
    }

    @Test
    void beehiveShowsItsBeesAndHoney() {
        BlockPos pos = new BlockPos(-1, 66, 3);
        BeehiveBlockEntity hive = (BeehiveBlockEntity) TestGame.place(pos,
                Blocks.BEEHIVE.m_49966_().m_61124_(BlockStateProperties.f_61421_, 3));
        hive.addOccupant();
        hive.addOccupant();
        List<String> lines = TestGame.lookAt(pos);
        // Two occupants give "Bees: 2", and the state value 3 is shown out of 5.
        assertTrue(lines.containsAll(List.of("Bees: 2", "Honey: 3/5")), lines.toString());
    }
}
