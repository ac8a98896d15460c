// Stand-in for Minecraft's living entity (the host game; see STAND-IN.md).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** An entity with health, armour, effects, equipment and attributes. */
public class LivingEntity extends Entity {

    /** yBodyRot, yBodyRotO, yHeadRot, yHeadRotO */
    public float f_20883_, f_20884_, f_20885_, f_20886_;

    /**
     * Every entity starts at 20 of 20 health, whatever its type, unlike Minecraft, which takes
     * maximum health from the type's attributes.
     */
    private float health = 20f, maxHealth = 20f;
    private int armor;
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<Attribute, Double> attributes = new HashMap<>();

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    /** getHealth, getMaxHealth, getArmorValue */
    public float m_21223_() { return health; }
    public float m_21233_() { return maxHealth; }
    public int m_21230_() { return armor; }

    public void setHealth(float health, float maxHealth) {
        this.health = health;
        this.maxHealth = maxHealth;
    }

    public void setArmor(int armor) { this.armor = armor; }

    @Override
    public boolean m_6084_() { return super.m_6084_() && health > 0; }

    /** getActiveEffects */
    public Collection<MobEffectInstance> m_21220_() { return effects; }

    /**
     * Appends even when that effect is already active, unlike Minecraft, which merges with the
     * existing instance.
     */
    public void addEffect(MobEffectInstance effect) { effects.add(effect); }

    /** getItemBySlot */
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    /** getMainHandItem */
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }

    /** getAttributeValue */
    public double m_21133_(Attribute attribute) { return attributes.getOrDefault(attribute, attribute.defaultValue()); }

    /**
     * Attributes never set read as their default value, where Minecraft throws for an attribute
     * the entity lacks.
     */
    public void setAttribute(Attribute attribute, double value) { attributes.put(attribute, value); }

    /** isBaby */
    public boolean m_6162_() { return false; }
}
