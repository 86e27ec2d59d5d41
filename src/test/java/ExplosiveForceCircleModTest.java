/*
 * Checks that constructing the mod registers its COMMON spec, that TOML values reach the config,
 * and how a Detonate run through ExplosionExample.explode hurts, pushes and records entities.
 * ModConfig.SPEC is shared static state: configure swaps in parsed TOML, and restoreDefaults swaps
 * in an empty config after every test, so each test starts from defaults whatever the run order.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.explosive_force_circle_mod_1786242572.ExplosiveForceCircleMod;
import cn.lanvovik.explosive_force_circle_mod_1786242572.config.ModConfig;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.util.List;
import java.util.Set;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoadingContext;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ExplosiveForceCircleModTest {

    @AfterEach
    void restoreDefaults() {
        // An empty config makes every value read back its default.
        ModConfig.SPEC.acceptConfig(Config.inMemory());
    }

    private static void configure(String toml) {
        ModConfig.SPEC.acceptConfig(new TomlParser().parse(toml));
    }

    private static LivingEntity zombie(double x) {
        // 100 health keeps any explosion damage measurable without reaching zero.
        return new LivingEntity(x, 0.0D, 0.0D, 0.6F, 1.95F, 100.0F);
    }

    private static List<Entity> explode(boolean clientSide, Explosion explosion, Entity... entities) throws Exception {
        Level level = new Level(clientSide);
        level.entities.addAll(List.of(entities));
        return ExplosionExample.explode(level, explosion);
    }

    private static void assertUntouched(LivingEntity entity) {
        // Untouched means full health and no x motion; the other motion axes are not checked.
        assertEquals(100.0F, entity.m_21223_());
        assertEquals(0.0D, entity.m_20184_().f_82479_);
    }

    @Test
    void loadingRegistersTheSpecThatTheConfigFileFills() {
        new ExplosiveForceCircleMod();
        assertEquals(ModConfig.SPEC, ModLoadingContext.get().configs.get(net.minecraftforge.fml.config.ModConfig.Type.COMMON));
        configure("[general]\nenabled = false\n[multiplier]\nradiusMultiplier = 2.5\n[falloff]\nedgeFalloff = 0.25\n[sampling]\nsampleStep = 1.5");
        ModConfig.Common config = ModConfig.COMMON;
        // damageMultiplier is absent from the TOML, so it reads its default of 1.0.
        assertEquals(List.of(false, 2.5D, 0.25D, 1.5D, 1.0D), List.of(config.enabled.get(), config.radiusMultiplier.get(),
            config.edgeFalloff.get(), config.sampleStep.get(), config.damageMultiplier.get()));
    }

    @Test
    void detonationHurtsAndPushesWhatIsInTheCircle() throws Exception {
        configure("[multiplier]\ndamageMultiplier = 0.5");
        LivingEntity zombie = zombie(2.0D);
        LivingEntity acrossEdge = zombie(7.9D);
        LivingEntity outOfReach = zombie(8.1D);
        LivingEntity ignoring = new LivingEntity(1.0D, 0.0D, 0.0D, 0.6F, 1.95F, 100.0F) {
            @Override
            public boolean m_6128_() {
                return true;
            }
        };
        Player player = new Player(0.0D, 0.0D, -6.0D);
        player.creative = true;
        Player spectator = new Player(0.0D, 0.0D, 2.0D);
        spectator.spectator = true;
        Player flyer = new Player(-2.0D, 0.0D, 0.0D);
        flyer.creative = true;
        flyer.m_150110_().f_35935_ = true;
        Explosion explosion = ExplosionExample.explosion(4.0F, "explosion");

        // The mod empties the affected list, even of the entities it leaves unharmed.
        assertTrue(explode(false, explosion, zombie, acrossEdge, outOfReach, ignoring, player, spectator, flyer).isEmpty());
        // (14 × 4 + 1) × 0.5 × falloff (1 - 0.5 × distance / 8) × share inside
        assertEquals(100.0F - 57.0F * 0.5F * 0.875F, zombie.m_21223_(), 1.0E-4F);
        assertEquals(20.0F - 57.0F * 0.5F * 0.625F, player.m_21223_(), 1.0E-4F);
        // Across the edge, the share inside keeps damage below the full 14.43 for distance 7.9,
        // yet some is still taken.
        assertTrue(acrossEdge.m_21223_() > 100.0F - 57.0F * 0.5F * (1.0F - 0.5F * 7.9F / 8.0F) && acrossEdge.m_21223_() < 100.0F);
        assertUntouched(outOfReach);
        assertUntouched(ignoring);
        assertTrue(zombie.m_20184_().f_82479_ > 0.0D && spectator.m_20184_().f_82481_ > 0.0D && flyer.m_20184_().f_82479_ < 0.0D);
        // Only the creative player is recorded; the spectator and the flyer get motion but no
        // entry.
        assertEquals(Set.of(player), explosion.m_46078_().keySet());
    }

    @Test
    void nothingChangesWhenTheCircleDoesNotApply() throws Exception {
        // Four cases: disabled, a client-side level (i == 1), the fireworks damage type and a zero
        // radius multiplier; each should leave the zombie listed and unharmed.
        String[] configs = {"[general]\nenabled = false", "", "", "[multiplier]\nradiusMultiplier = 0.0"};
        String[] types = {"explosion", "explosion", "fireworks", "explosion"};
        for (int i = 0; i < configs.length; i++) {
            // Each configure replaces the whole config, so one case's setting does not carry into
            // the next.
            configure(configs[i]);
            LivingEntity zombie = zombie(1.0D);
            assertEquals(List.of(zombie), explode(i == 1, ExplosionExample.explosion(4.0F, types[i]), zombie));
            assertUntouched(zombie);
        }
    }
}
