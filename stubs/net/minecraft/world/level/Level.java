// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class Level {
    public final boolean f_46443_;
    public final List<Entity> entities = new ArrayList<>();

    public Level(boolean clientSide) {
        f_46443_ = clientSide;
    }

    public List<Entity> m_45933_(Entity except, AABB box) {
        // Filters one flat list, where the game searches entity sections.
        List<Entity> found = new ArrayList<>(entities);
        found.removeIf(entity -> {
            AABB b = entity.m_20191_();
            return entity == except || b.f_82288_ >= box.f_82288_ + box.m_82362_() || box.f_82288_ >= b.f_82288_ + b.m_82362_()
                || b.f_82289_ >= box.f_82289_ + box.m_82376_() || box.f_82289_ >= b.f_82289_ + b.m_82376_()
                || b.f_82290_ >= box.f_82290_ + box.m_82385_() || box.f_82290_ >= b.f_82290_ + b.m_82385_();
        });
        return found;
    }
}
