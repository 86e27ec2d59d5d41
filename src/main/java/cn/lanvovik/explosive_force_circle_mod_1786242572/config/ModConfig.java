/*
 * Defines the mod's common settings: a static initializer builds the Common value holder and its
 * ForgeConfigSpec together, and register() hands that spec to Forge from the mod constructor. The
 * explosion handler reads every setting through COMMON's fields with get() on each explosion, so
 * the holder and the spec must stay the pair produced together here. Keys are grouped into
 * general, multiplier, falloff and sampling sections.
 */
package cn.lanvovik.explosive_force_circle_mod_1786242572.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;

import org.apache.commons.lang3.tuple.Pair;

public class ModConfig {

    /**
     * Assigned once in the static initializer; the spec carries the ranges declared in Common.
     */
    public static final ForgeConfigSpec SPEC;
    public static final Common COMMON;

    static {
        // configure runs the Common constructor against a fresh builder and returns the filled
        // holder on the left and the finished spec on the right.
        final Pair<Common, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder().configure(Common::new);
        COMMON = specPair.getLeft();
        SPEC = specPair.getRight();
    }

    public static void register() {
        // The Forge type is fully qualified because this class's own simple name is also
        // ModConfig.
        ModLoadingContext.get().registerConfig(net.minecraftforge.fml.config.ModConfig.Type.COMMON, SPEC);
    }

    public static class Common {
        public final ForgeConfigSpec.BooleanValue enabled;
        public final ForgeConfigSpec.BooleanValue vanillaOnly;

        public final ForgeConfigSpec.DoubleValue damageMultiplier;
        public final ForgeConfigSpec.DoubleValue radiusMultiplier;

        public final ForgeConfigSpec.DoubleValue centerFalloff;
        public final ForgeConfigSpec.DoubleValue edgeFalloff;

        public final ForgeConfigSpec.DoubleValue sampleStep;
        public final ForgeConfigSpec.BooleanValue skipWhenDamageZero;
        public final ForgeConfigSpec.BooleanValue skipWhenRadiusZero;

        /**
         * Each push opens a named section and must be matched by a pop before the next push, or
         * later keys would nest inside the previous section. The two multipliers and the two
         * falloff factors accept 0 to 10, and the step accepts 0.05 to 8.
         */
        public Common(ForgeConfigSpec.Builder builder) {
            builder.push("general");
            enabled = builder
                .comment("Master switch for the forced damage circle.",
                    "总开关：是否启用强制伤害圈。")
                .define("enabled", true);
            vanillaOnly = builder
                .comment("Only affect vanilla explosions (TNT / creeper / bed / respawn anchor).",
                    "仅对原版爆炸生效，不修改原版爆炸类（通过 ExplosionEvent 事件机制接管伤害结算）。")
                .define("vanillaOnly", true);
            builder.pop();

            builder.push("multiplier");
            damageMultiplier = builder
                .comment("Damage multiplier (1.0 = vanilla damage). Capped at 10.0 for balance.",
                    "伤害倍率：1.0 倍 = 原版伤害；上限 10 倍，避免失衡。")
                .defineInRange("damageMultiplier", 1.0D, 0.0D, 10.0D);
            // The event handler doubles the raw explosion radius before applying this multiplier,
            // so 1.0 with radius 4 reaches 8 blocks.
            radiusMultiplier = builder
                .comment("Radius multiplier (1.0 = vanilla entity-damage reach, i.e. 2x the block radius). Capped at 10.0 for balance.",
                    "半径倍率：1.0 倍 = 原版实体伤害距离（2× 方块破坏半径）；上限 10 倍，避免失衡。")
                .defineInRange("radiusMultiplier", 1.0D, 0.0D, 10.0D);
            builder.pop();

            builder.push("falloff");
            // Damage is interpolated linearly from centerFalloff at distance 0 to edgeFalloff at
            // the effective radius; an edge value above the center value is allowed and makes
            // damage rise outward.
            centerFalloff = builder
                .comment("Damage factor at the circle center (center full).",
                    "圆心伤害系数（中心全额），默认 1.0。")
                .defineInRange("centerFalloff", 1.0D, 0.0D, 10.0D);
            edgeFalloff = builder
                .comment("Damage factor at the circle edge (edge half).",
                    "边缘伤害系数（边缘半额），默认 0.5。")
                .defineInRange("edgeFalloff", 0.5D, 0.0D, 10.0D);
            builder.pop();

            builder.push("sampling");
            // A smaller step gives more sample points per entity in the event handler: halving it
            // roughly multiplies the point count by eight for a large box.
            sampleStep = builder
                .comment("Discrete sampling step in blocks (replaces vanilla ray-casting).",
                    "离散步长（格）：用离散步长采样替代原版射线检测，默认 0.5。")
                .defineInRange("sampleStep", 0.5D, 0.05D, 8.0D);
            skipWhenDamageZero = builder
                .comment("Skip entities whose computed damage would be zero.",
                    "计算伤害为零时跳过该实体。")
                .define("skipWhenDamageZero", true);
            skipWhenRadiusZero = builder
                .comment("Skip the whole circle when the effective radius is zero.",
                    "有效半径为零时跳过整个伤害圈。")
                .define("skipWhenRadiusZero", true);
            builder.pop();
        }
    }
}
