// Stand-in of the host API, not the host; see README.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public int f_20916_;
    public float speed = 0.1F;

    public LivingEntity(Level level) {
        super(level);
    }

    public float m_6113_() {
        return speed;
    }
}
