/*
 * Takes over the entity side of explosions. The Detonate handler runs at lowest priority, reads
 * the config on every call and can limit itself to explosions whose damage source matches one of
 * three listed damage types. It then empties the event's affected-entity list and runs its own
 * pass over nearby entities. Each entity's damage is a base value times the configured multiplier,
 * a linear center-to-edge falloff and the share of its bounding box inside the circle from
 * sampleExposure. After the hurt call, the same distance and exposure go to applyKnockback.
 */
package cn.lanvovik.explosive_force_circle_mod_1786242572.event;

import cn.lanvovik.explosive_force_circle_mod_1786242572.ExplosiveForceCircleMod;
import cn.lanvovik.explosive_force_circle_mod_1786242572.config.ModConfig;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.ProtectionEnchantment;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = ExplosiveForceCircleMod.MOD_ID)
public class ModExplosionEvents {

    /**
     * Three damage-type keys; an explosion counts as vanilla when its damage source matches any of
     * them.
     */
    private static final List<ResourceKey<DamageType>> VANILLA_EXPLOSION_TYPES = List.of(
        DamageTypes.f_268565_,
        DamageTypes.f_268448_,
        DamageTypes.f_268650_
    );

    /**
     * Lowest priority lets other handlers run first; clearing the list below discards whatever
     * entities they left in it.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onExplosionDetonate(ExplosionEvent.Detonate event) {
        ModConfig.Common config = ModConfig.COMMON;
        if (!config.enabled.get()) {
            return;
        }

        Level level = event.getLevel();
        if (level.f_46443_) {
            return;
        }

        Explosion explosion = event.getExplosion();
        float radius = explosion.f_46017_;

        // 有效半径 = 2 × radius × multiplier（2× 为原版实体伤害距离）
        double effectiveRadius = radius * 2.0D * config.radiusMultiplier.get();
        // Example: radius 4 with radiusMultiplier 1.0 gives an effective radius of 8. A multiplier
        // of 0 gives 0 and, with skipWhenRadiusZero on, ends the handler here before the affected
        // list is cleared.
        if (config.skipWhenRadiusZero.get() && effectiveRadius <= 0.0D) {
            return;
        }

        // Explosions that fail this check also return before the clear, leaving the event's
        // affected-entity list untouched.
        if (config.vanillaOnly.get() && !isVanillaExplosion(explosion)) {
            return;
        }

        Vec3 center = explosion.getPosition();
        // 伤害 = (14r+1) × damageMultiplier × 中心/边缘 系数 × 包围盒在圈内的比例
        double damageMultiplier = config.damageMultiplier.get();
        double centerF = config.centerFalloff.get();
        double edgeF = config.edgeFalloff.get();
        double stepLen = config.sampleStep.get();
        boolean skipZeroDamage = config.skipWhenDamageZero.get();

        event.getAffectedEntities().clear();

        // The cube extends one block past the effective radius, and candidates are then filtered
        // by exact distance, so entities in the cube's corners take nothing.
        double boxHalf = effectiveRadius + 1.0D;
        AABB searchBox = new AABB(
            center.f_82479_ - boxHalf, center.f_82480_ - boxHalf, center.f_82481_ - boxHalf,
            center.f_82479_ + boxHalf, center.f_82480_ + boxHalf, center.f_82481_ + boxHalf
        );

        List<Entity> candidates = level.m_45933_(explosion.getExploder(), searchBox);

        // Base damage grows linearly with the unscaled radius: radius 4 gives 14 × 4 + 1 = 57.
        float baseDamage = (float) (14.0D * radius + 1.0D);

        for (Entity entity : candidates) {
            if (entity.m_6128_()) {
                continue;
            }

            double distance = Math.sqrt(entity.m_20238_(center));
            if (distance > effectiveRadius) {
                continue;
            }

            // 中心到边缘线性衰减
            double t = effectiveRadius > 0.0D ? distance / effectiveRadius : 0.0D;
            // With defaults 1.0 and 0.5, an entity 4 blocks out in an 8-block circle gets t = 0.5
            // and falloff 0.75. t falls back to 0 for a zero radius so no 0/0 is formed. A falloff
            // of zero or below skips both damage and knockback.
            double falloff = centerF + (edgeF - centerF) * t;
            if (falloff <= 0.0D) {
                continue;
            }

            // 离散步长采样：统计实体包围盒网格点中落在有效半径内的比例，
            // 替代原版的整体 raycast 判定
            double exposure = sampleExposure(entity, center, effectiveRadius, stepLen);
            // An entity with no sampled point inside the circle gets neither damage nor knockback.
            if (exposure <= 0.0D) {
                continue;
            }
            // 按圈内覆盖比例折减伤害
            float finalDamage = (float) (baseDamage * damageMultiplier * falloff * exposure);

            // Continuing the example with multiplier 1.0 and full exposure: 57 × 1.0 × 0.75 × 1.0
            // = 42.75. With skipWhenDamageZero off, a zero result skips the hurt call but still
            // reaches applyKnockback.
            if (skipZeroDamage && finalDamage <= 0.0F) {
                continue;
            }

            if (finalDamage > 0.0F) {
                // Uses the explosion's own damage source, the same one isVanillaExplosion tests.
                entity.m_6469_(explosion.m_46077_(), finalDamage);
            }
            applyKnockback(entity, center, distance, effectiveRadius, exposure, explosion);
        }
    }

    /**
     * Walks the key list in order and returns true at the first key the explosion's damage source
     * matches.
     */
    private static boolean isVanillaExplosion(Explosion explosion) {
        DamageSource source = explosion.m_46077_();
        for (ResourceKey<DamageType> vanilla : VANILLA_EXPLOSION_TYPES) {
            if (source.m_276093_(vanilla)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the fraction of a regular grid of points in the entity's box that lie within radius
     * of center, from 0 to 1. A box with no positive extent on some axis counts as fully exposed.
     */
    private static double sampleExposure(Entity entity, Vec3 center, double radius, double step) {
        // 使用实体包围盒，实体类型可变但检测逻辑统一
        AABB bb = entity.m_20191_();
        if (bb.m_82362_() <= 0.0D || bb.m_82376_() <= 0.0D || bb.m_82385_() <= 0.0D) {
            return 1.0D;
        }

        // The 0.01 floor guards the divisions below. Each axis gets at least one sample: a 0.6 ×
        // 1.8 × 0.6 box with step 0.5 gives 2 × 4 × 2 = 16 points.
        double safeStep = Math.max(step, 0.01D);
        int nx = Math.max(1, (int) Math.ceil(bb.m_82362_() / safeStep));
        int ny = Math.max(1, (int) Math.ceil(bb.m_82376_() / safeStep));
        int nz = Math.max(1, (int) Math.ceil(bb.m_82385_() / safeStep));

        double r2 = radius * radius;
        int total = 0;
        int inside = 0;

        for (int ix = 0; ix < nx; ix++) {
            // Points sit at the centers of equal cells, so they never touch the box faces; for
            // width 0.6 and nx 2 the offsets are 0.15 and 0.45.
            double x = bb.f_82288_ + (ix + 0.5D) * bb.m_82362_() / nx;
            for (int iy = 0; iy < ny; iy++) {
                double y = bb.f_82289_ + (iy + 0.5D) * bb.m_82376_() / ny;
                for (int iz = 0; iz < nz; iz++) {
                    double z = bb.f_82290_ + (iz + 0.5D) * bb.m_82385_() / nz;
                    total++;
                    double dx = x - center.f_82479_;
                    double dy = y - center.f_82480_;
                    double dz = z - center.f_82481_;
                    // Comparing squared distances avoids a square root for each point.
                    if (dx * dx + dy * dy + dz * dz <= r2) {
                        inside++;
                    }
                }
            }
        }
        return total == 0 ? 1.0D : (double) inside / total;
    }

    /**
     * Pushes the entity along the unit vector from the center to its position. PrimedTnt uses
     * m_20186_ for the vertical coordinate and every other entity uses m_20188_.
     */
    private static void applyKnockback(Entity entity, Vec3 center, double distance, double maxDistance, double exposure, Explosion explosion) {
        double dX = entity.m_20185_() - center.f_82479_;
        double dY = (entity instanceof PrimedTnt ? entity.m_20186_() : entity.m_20188_()) - center.f_82480_;
        double dZ = entity.m_20189_() - center.f_82481_;
        double len = Math.sqrt(dX * dX + dY * dY + dZ * dZ);
        // An entity exactly at the center has no direction, so it gets no push and the
        // normalization never divides by zero.
        if (len == 0.0D) {
            return;
        }

        dX /= len;
        dY /= len;
        dZ /= len;

        // Strength falls linearly from the exposure value at the center to 0 at the edge; halfway
        // out with full exposure it is 0.5. Living entities pass it through
        // ProtectionEnchantment.m_45135_ first.
        double strength = (1.0D - distance / maxDistance) * exposure;
        double knockback;
        if (entity instanceof LivingEntity livingEntity) {
            knockback = ProtectionEnchantment.m_45135_(livingEntity, strength);
        } else {
            knockback = strength;
        }

        Vec3 motion = new Vec3(dX * knockback, dY * knockback, dZ * knockback);
        // The push is added to the entity's current motion rather than replacing it.
        entity.m_20256_(entity.m_20184_().m_82549_(motion));

        // Players are recorded in the explosion's m_46078_ map with the same motion vector unless
        // m_5833_ is true, or m_7500_ and the f_35935_ flag of m_150110_ are both true.
        if (entity instanceof Player player) {
            if (!player.m_5833_() && !(player.m_7500_() && player.m_150110_().f_35935_)) {
                explosion.m_46078_().put(player, motion);
            }
        }
    }
}
