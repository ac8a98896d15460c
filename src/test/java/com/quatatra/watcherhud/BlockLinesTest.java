/*
 * Places one block per test through TestGame, fills it or sets its state, aims at it with
 * TestGame.lookAt and checks the panel lines that block kind's provider adds. Each test uses its
 * own position near the player. The AfterEach hook runs TestGame.clearPlaced, so a block from one
 * test can't show up on a later test's panel.
 */
package com.quatatra.watcherhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.CommandBlockEntity;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The lines of the blocks with their own provider. */
class BlockLinesTest {


    @AfterEach
    void clearBlocks() {
        // Runs after every test, including failed ones, so leftovers from one test can't appear in
        // the next test's lines.
        TestGame.clearPlaced();
    }

    @Test
    void furnaceShowsInputFuelAndOutput() {
        BlockPos pos = new BlockPos(-3, 65, 0);
        Container furnace = (Container) TestGame.place(pos, Blocks.FURNACE.m_49966_());
        furnace.m_6836_(0, new ItemStack(Items.RAW_IRON, 8));
        furnace.m_6836_(1, new ItemStack(Items.COAL, 3));
        furnace.m_6836_(2, new ItemStack(Items.IRON_INGOT, 2));
        List<String> lines = TestGame.lookAt(pos);
        // indexOf finds where the furnace lines start, and i > 0 requires at least one line, the
        // name, before them. The subList then checks input, fuel and output in that order. Each
        // label with its padding is 8 characters wide, so the item names line up in one column.
        int i = lines.indexOf("Input:  Raw Iron");
        assertTrue(i > 0, lines.toString());
        assertEquals(List.of("Input:  Raw Iron", "Fuel:   Coal", "Output: Iron Ingot"), lines.subList(i, i + 3));
    }

    @Test
    void brewingStandShowsFuelAndTheThreeBottleSlots() {
        BlockPos pos = new BlockPos(0, 65, -3);
        Container stand = (Container) TestGame.place(pos, Blocks.BREWING_STAND.m_49966_());
        stand.m_6836_(0, new ItemStack(Items.POTION).setHoverName(Component.m_237113_("Potion of Swiftness")));
        stand.m_6836_(2, new ItemStack(Items.POTION));
        stand.m_6836_(3, new ItemStack(Items.DIAMOND));
        stand.m_6836_(4, new ItemStack(Items.BLAZE_POWDER, 3));
        List<String> lines = TestGame.lookAt(pos);
        // The fuel line gives a count, 3, rather than an item name. The two lines after it are the
        // filled bottle slots in order: a renamed potion shows its custom name and the plain one
        // shows "Potion". The empty slot between them adds no line.
        int i = lines.indexOf("Fuel: 3");
        assertTrue(i > 0, lines.toString());
        assertEquals(List.of("Fuel: 3", "Potion of Swiftness", "Potion"), lines.subList(i, i + 3));
        // Slot 3 holds the ingredient, not a potion.
        assertFalse(lines.contains("Diamond"), lines.toString());
    }

    @Test
    void jukeboxShowsItsDiscOrEmpty() {
        BlockPos pos = new BlockPos(3, 66, 0);
        JukeboxBlockEntity jukebox = (JukeboxBlockEntity) TestGame.place(pos, Blocks.JUKEBOX.m_49966_());
        jukebox.setRecord(new ItemStack(Items.MUSIC_DISC_CAT));
        // List.contains needs an exact match, so the disc line must be exactly "Music Disc". After
        // the record is set to the empty stack, the same block must show "Empty".
        assertTrue(TestGame.lookAt(pos).contains("Music Disc"));
        jukebox.setRecord(ItemStack.f_41583_);
        assertTrue(TestGame.lookAt(pos).contains("Empty"));
    }

    @Test
    void noteBlockShowsItsNote() {
        BlockPos pos = new BlockPos(-2, 66, -2);
        TestGame.place(pos, Blocks.NOTE_BLOCK.m_49966_().m_61124_(BlockStateProperties.f_61424_, 12));
        // A state value of 12 must read as "Note: 12/24".
        assertTrue(TestGame.lookAt(pos).contains("Note: 12/24"));
    }

    @Test
    void commandBlockCutsALongCommandAndNamesAnEmptyOne() {
        BlockPos pos = new BlockPos(2, 65, 2);
        CommandBlockEntity cb = (CommandBlockEntity) TestGame.place(pos, Blocks.COMMAND_BLOCK.m_49966_());
        String cmd = "tellraw @a {\"text\":\"Hello from the command block\"}";
        cb.m_59141_().setCommand(cmd);
        List<String> lines = TestGame.lookAt(pos);
        // Worked example: the command is 50 characters long, so the panel keeps the first 40 and
        // appends "...". The full command must not appear as a line.
        assertTrue(lines.contains(cmd.substring(0, 40) + "..."), lines.toString());
        assertFalse(lines.contains(cmd), lines.toString());

        cb.m_59141_().setCommand("");
        // An empty command yields "No command" rather than a blank line.
        assertTrue(TestGame.lookAt(pos).contains("No command"));
    }

    @Test
    void spawnerShowsTheTypeItSpawns() {
        BlockPos pos = new BlockPos(-2, 64, 2);
        ((SpawnerBlockEntity) TestGame.place(pos, Blocks.SPAWNER.m_49966_())).m_59801_().setEntityId(EntityType.ZOMBIE);
        // The spawned type appears as its registry id, not its display name.
        assertTrue(TestGame.lookAt(pos).contains("Spawns: minecraft:zombie"));
    }
}
