// Stand-in of the host API, not the host; see README.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public final UUID uuid = UUID.randomUUID();
    public final Level level;
    private final CompoundTag persistentData = new CompoundTag();
    public BlockPos pos = new BlockPos(0, 0, 0);
    public boolean inWater;
    public boolean inLava;
    public Vec3 motion = Vec3.f_82478_;
    public Vec3 stuckSpeedMultiplier = Vec3.f_82478_;
    public boolean inPowderSnow;
    public int ticksFrozen;
    public int f_19802_;

    public Entity(Level level) {
        this.level = level;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Level m_9236_() {
        return level;
    }

    public Level m_20193_() {
        return level;
    }

    public BlockPos m_20183_() {
        return pos;
    }

    public boolean m_20069_() {
        return inWater;
    }

    public boolean m_20077_() {
        return inLava;
    }

    public void m_20256_(Vec3 motion) {
        this.motion = motion;
    }

    /**
     * Here the block state is ignored and only the multiplier is stored, whereas Minecraft's
     * makeStuckInBlock also resets the fall distance.
     */
    public void m_7601_(BlockState state, Vec3 multiplier) {
        stuckSpeedMultiplier = multiplier;
    }

    public void m_146924_(boolean inPowderSnow) {
        this.inPowderSnow = inPowderSnow;
    }

    public void m_146917_(int ticksFrozen) {
        this.ticksFrozen = ticksFrozen;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public MinecraftServer m_20194_() {
        return level.server;
    }
}
