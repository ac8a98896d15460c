/*
 * Spawns entities at one fixed spot, aims at the middle of each with TestGame.lookAt and compares
 * the panel lines. panel removes the entity in a finally block, so each one is gone before the
 * next spawn at the same place, even when lookAt fails.
 */
package com.quatatra.watcherhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** The entity panel: common lines of living entities, then the lines of particular kinds. */
class EntityPanelTest {

    private final Minecraft mc = TestGame.mc();

    private <E extends Entity> E spawn(EntityType<E> type) {
        // Every entity uses this same spot, which only works because panel removes each one after
        // reading it.
        return TestGame.spawn(type, -2.5, 64, 0.5);
    }

    /** Aims at the middle of the entity, returns the panel and removes the entity. */
    private List<String> panel(Entity e) {
        try {
            // Adds half the entity's height to its feet position, so the aim hits the middle of
            // its box whatever its size.
            return TestGame.lookAt(e.position().m_82549_(new Vec3(0, e.m_20206_() / 2, 0)));
        } finally {
            mc.f_91073_.removeEntity(e);
        }
    }

    @Test
    void livingEntityShowsNameHealthArmourEffectsAndBabyTimer() {
        Cow cow = spawn(EntityType.COW);
        cow.setHealth(17.5f, 20f);
        cow.setArmor(4);
        cow.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 1250));
        cow.setAge(-2400);
        // Worked example: at 20 ticks per second, the 1250-tick effect lasts 62.5 s, shown as
        // 1:02. Age -2400 ticks is 120 s until grown. The lines must come in exactly this order.
        assertEquals(List.of("Cow", "minecraft:cow", "HP: 17.5 / 20.0", "Armor: 4", "Speed 1:02", "Baby: 120s"),
                panel(cow));
    }

    @Test
    void animalsShowHorseStatsStrengthOwnerAndEggTime() {
        Horse horse = spawn(EntityType.HORSE);
        horse.setAttribute(Attributes.f_22288_, 0.85);
        horse.setAttribute(Attributes.f_22279_, 0.225);
        List<String> lines = panel(horse);
        // The attribute values must appear as set, 0.85 and 0.225.
        assertTrue(lines.containsAll(List.of("Jump: 0.85", "Speed: 0.225")), lines.toString());

        Llama llama = spawn(EntityType.LLAMA);
        llama.setStrength(3);
        lines = panel(llama);
        assertTrue(lines.contains("Strength: 3"), lines.toString());

        Wolf wolf = spawn(EntityType.WOLF);
        wolf.tame(mc.f_91074_);
        lines = panel(wolf);
        // Taming by the client player, named Tester, makes that name the owner line.
        assertTrue(lines.contains("Owner: Tester"), lines.toString());

        Chicken chicken = spawn(EntityType.CHICKEN);
        chicken.f_28231_ = 139;
        lines = panel(chicken);
        // Worked example: 139 ticks is 6.95 s, shown as 6s, so the seconds are cut rather than
        // rounded.
        assertTrue(lines.contains("Egg in: 6s"), lines.toString());
    }

    @Test
    void villagerItemFrameAndArmourStandShowWhatTheyHold() {
        Villager villager = spawn(EntityType.VILLAGER);
        villager.setVillagerData(new VillagerData(new VillagerProfession("farmer"), 2));
        List<String> lines = panel(villager);
        // The profession name is followed by level 2 in parentheses.
        assertTrue(lines.contains("Job: farmer (2)"), lines.toString());

        ItemFrame frame = spawn(EntityType.ITEM_FRAME);
        frame.setItem(new ItemStack(Items.DIAMOND));
        // An item frame gets only name, id and its item, with none of the living-entity lines.
        assertEquals(List.of("Item Frame", "minecraft:item_frame", "Contains: Diamond"), panel(frame));

        ArmorStand stand = spawn(EntityType.ARMOR_STAND);
        stand.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
        stand.setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.IRON_BOOTS));
        lines = panel(stand);
        int i = lines.indexOf("Head: Iron Helmet");
        assertTrue(i > 0, lines.toString());
        // The feet line must come right after the head line, so the empty chest and leg slots add
        // no lines between them.
        assertEquals("Feet: Iron Boots", lines.get(i + 1));
    }
}
