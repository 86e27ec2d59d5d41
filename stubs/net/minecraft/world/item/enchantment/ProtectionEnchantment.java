// Stand-in for Minecraft's ProtectionEnchantment: no armour here, so nothing is taken off.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.LivingEntity;

public class ProtectionEnchantment {
    public static double m_45135_(LivingEntity entity, double knockback) {
        return knockback;
    }
}
