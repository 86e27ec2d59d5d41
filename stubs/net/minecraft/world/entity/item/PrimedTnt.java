// Stand-in for Minecraft's PrimedTnt.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;

public class PrimedTnt extends Entity {
    public PrimedTnt(double x, double y, double z) {
        super(x, y, z, 0.98F, 0.98F);
    }
}
