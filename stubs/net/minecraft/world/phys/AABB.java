// Stand-in for Minecraft's AABB.
package net.minecraft.world.phys;

public class AABB {
    public final double f_82288_;
    public final double f_82289_;
    public final double f_82290_;
    private final double maxX;
    private final double maxY;
    private final double maxZ;

    /**
     * Corners are kept as given; Minecraft's AABB sorts each axis.
     */
    public AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        f_82288_ = minX;
        f_82289_ = minY;
        f_82290_ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public double m_82362_() {
        return maxX - f_82288_;
    }

    public double m_82376_() {
        return maxY - f_82289_;
    }

    public double m_82385_() {
        return maxZ - f_82290_;
    }
}
