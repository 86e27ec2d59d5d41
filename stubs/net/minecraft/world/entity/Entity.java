// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final double x;
    private final double y;
    private final double z;
    private final AABB box;
    private Vec3 motion = new Vec3(0.0D, 0.0D, 0.0D);

    public Entity(double x, double y, double z, float width, float height) {
        this.x = x;
        this.y = y;
        this.z = z;
        box = new AABB(x - width / 2.0D, y, z - width / 2.0D, x + width / 2.0D, y + height, z + width / 2.0D);
    }

    public boolean m_6128_() {
        return false;
    }

    public double m_20238_(Vec3 point) {
        return (x - point.f_82479_) * (x - point.f_82479_) + (y - point.f_82480_) * (y - point.f_82480_) + (z - point.f_82481_) * (z - point.f_82481_);
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public AABB m_20191_() {
        return box;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public double m_20188_() {
        return y + box.m_82376_() * 0.85D;
    }

    public Vec3 m_20184_() {
        return motion;
    }

    public void m_20256_(Vec3 motion) {
        this.motion = motion;
    }
}
