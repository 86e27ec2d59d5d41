/*
 * Declares the mod entry class, whose constructor registers the common configuration spec while
 * the mod is being constructed.
 */
package cn.lanvovik.explosive_force_circle_mod_1786242572;

import cn.lanvovik.explosive_force_circle_mod_1786242572.config.ModConfig;

import net.minecraftforge.fml.common.Mod;

@Mod(ExplosiveForceCircleMod.MOD_ID)
public class ExplosiveForceCircleMod {

    public static final String MOD_ID = "explosive_force_circle_mod_1786242572";

    public ExplosiveForceCircleMod() {
        ModConfig.register();
    }
}
