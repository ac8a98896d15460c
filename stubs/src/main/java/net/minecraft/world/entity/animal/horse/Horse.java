// Stand-in for Minecraft's horse (the host game; see STAND-IN.md).
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Horse extends AbstractHorse {

    public Horse(EntityType<Horse> type, Level level) { super(type, level); }
}
