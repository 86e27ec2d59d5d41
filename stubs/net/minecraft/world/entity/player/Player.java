// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;

public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    /**
     * Set directly here; the game derives it from game mode.
     */
    public boolean spectator;
    public boolean creative;

    public Player(double x, double y, double z) {
        super(x, y, z, 0.6F, 1.8F, 20.0F);
    }

    public boolean m_5833_() {
        return spectator;
    }

    public boolean m_7500_() {
        return creative;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public static class Abilities {
        public boolean f_35935_;
    }
}
