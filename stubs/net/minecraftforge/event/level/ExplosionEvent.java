// Stand-in for Forge's ExplosionEvent.
package net.minecraftforge.event.level;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;

public class ExplosionEvent {

    public static class Detonate extends ExplosionEvent {
        private final Level level;
        private final Explosion explosion;
        private final List<Entity> entities;

        public Detonate(Level level, Explosion explosion, List<Entity> entities) {
            this.level = level;
            this.explosion = explosion;
            this.entities = entities;
        }

        public Level getLevel() {
            return level;
        }

        public Explosion getExplosion() {
            return explosion;
        }

        public List<Entity> getAffectedEntities() {
            return entities;
        }
    }
}
