// Stand-in for Minecraft's Explosion.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    public final float f_46017_;
    private final Entity exploder;
    private final DamageSource source;
    private final Vec3 position;
    /**
     * Nothing in this stub fills this map, unlike the game's explode step.
     */
    private final Map<Player, Vec3> hitPlayers = new HashMap<>();

    public Explosion(Entity exploder, DamageSource source, Vec3 position, float radius) {
        this.exploder = exploder;
        this.source = source;
        this.position = position;
        f_46017_ = radius;
    }

    public Vec3 getPosition() {
        return position;
    }

    public Entity getExploder() {
        return exploder;
    }

    public DamageSource m_46077_() {
        return source;
    }

    public Map<Player, Vec3> m_46078_() {
        return hitPlayers;
    }
}
