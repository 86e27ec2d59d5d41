// Plays the game: loads the mod and its config, sets off an explosion, prints what it did.
import cn.lanvovik.explosive_force_circle_mod_1786242572.ExplosiveForceCircleMod;
import cn.lanvovik.explosive_force_circle_mod_1786242572.event.ModExplosionEvents;

import com.electronwill.nightconfig.toml.TomlParser;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

public class ExplosionExample {

    /**
     * Arguments: radius, damage type name, then kind x y z groups, e.g. 4 explosion zombie 2 0 0.
     */
    public static void main(String[] args) throws Exception {
        // Registers the COMMON spec that the lookup below needs; before this, that lookup finds
        // nothing.
        new ExplosiveForceCircleMod();
        Path file = Path.of("config", ExplosiveForceCircleMod.MOD_ID + "-common.toml");
        // Without a file, every value reads back its default.
        if (Files.exists(file)) {
            ModLoadingContext.get().configs.get(ModConfig.Type.COMMON).acceptConfig(new TomlParser().parse(Files.readString(file)));
        }
        // Not client side; the test shows that a client-side level leaves entities untouched.
        Level level = new Level(false);
        // The bound drops a trailing incomplete group: with 7 arguments only args[2..5] are read.
        for (int i = 2; i + 3 < args.length; i += 4) {
            double x = Double.parseDouble(args[i + 1]);
            double y = Double.parseDouble(args[i + 2]);
            double z = Double.parseDouble(args[i + 3]);
            level.entities.add(switch (args[i]) {
                case "zombie" -> new LivingEntity(x, y, z, 0.6F, 1.95F, 20.0F);
                case "player" -> new Player(x, y, z);
                case "tnt" -> new PrimedTnt(x, y, z);
                // Unknown kinds become plain 0.25-block entities without health.
                default -> new Entity(x, y, z, 0.25F, 0.25F);
            });
        }
        Explosion explosion = explosion(Float.parseFloat(args[0]), args[1]);
        // Counts what the subscribers left in the shared list, which is zero once the mod has
        // handled everything in range.
        System.out.println(explode(level, explosion).size() + " entities left for the game's own damage");
        for (Entity entity : level.entities) {
            Vec3 motion = entity.m_20184_();
            // Recovers the argument group from list order: index 1 gives i = 6, which echoes
            // args[6..9].
            int i = 2 + 4 * level.entities.indexOf(entity);
            System.out.printf("%s:%s motion %.3f %.3f %.3f, hit player %b%n", String.join(" ", List.of(args).subList(i, i + 4)),
                entity instanceof LivingEntity living ? " health " + living.m_21223_() + "," : "",
                motion.f_82479_, motion.f_82480_, motion.f_82481_, explosion.m_46078_().containsKey(entity));
        }
    }

    /**
     * 'explosion' becomes minecraft:explosion, equal to DamageTypes.f_268565_; names like
     * fireworks match no listed key.
     */
    public static Explosion explosion(float radius, String damageType) {
        return new Explosion(null, new DamageSource(new ResourceKey<>("minecraft:" + damageType)), new Vec3(0.0D, 0.0D, 0.0D), radius);
    }

    // As the game does: fires Detonate with the entities in reach to the mod's subscribers.
    public static List<Entity> explode(Level level, Explosion explosion) throws Exception {
        // Radius 4 gives reach 9, a cube from -9 to 9 on each axis; the subscribers decide which
        // of these candidates are hit.
        double reach = explosion.f_46017_ * 2.0D + 1.0D;
        Vec3 c = explosion.getPosition();
        // A null exploder, as explosion() builds, excludes no entity.
        List<Entity> entities = level.m_45933_(explosion.getExploder(), new AABB(c.f_82479_ - reach, c.f_82480_ - reach, c.f_82481_ - reach,
            c.f_82479_ + reach, c.f_82480_ + reach, c.f_82481_ + reach));
        // The event and the result share one list, so anything a subscriber removes is gone from
        // the return value.
        ExplosionEvent.Detonate event = new ExplosionEvent.Detonate(level, explosion, entities);
        if (ModExplosionEvents.class.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
            for (Method method : ModExplosionEvents.class.getMethods()) {
                // Handlers must be public and static and take a parameter, since they are invoked
                // with a null receiver; priority is never read.
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(null, event);
                }
            }
        }
        return entities;
    }
}
