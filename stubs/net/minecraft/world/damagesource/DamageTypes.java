// Stand-in for Minecraft's DamageTypes.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;

public class DamageTypes {
    public static final ResourceKey<DamageType> f_268565_ = new ResourceKey<>("minecraft:explosion");
    public static final ResourceKey<DamageType> f_268448_ = new ResourceKey<>("minecraft:player_explosion");
    public static final ResourceKey<DamageType> f_268650_ = new ResourceKey<>("minecraft:bad_respawn_point");
}
