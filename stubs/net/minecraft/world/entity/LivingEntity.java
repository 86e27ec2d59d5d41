// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;

public class LivingEntity extends Entity {
    private float health;

    public LivingEntity(double x, double y, double z, float width, float height, float health) {
        super(x, y, z, width, height);
        this.health = health;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Full amount each call; the game applies armour and cooldown.
        health = Math.max(0.0F, health - amount);
        return true;
    }

    public float m_21223_() {
        return health;
    }
}
