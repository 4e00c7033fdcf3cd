/*
 * Tracks how far each entity has adapted, and turns that into damage multipliers and yes/no checks
 * for the mod's handlers. Each public start method builds a string key, such as
 * "environment:fire", "defense:<attacker UUID>:<damage id>", "attack:<target UUID>" or
 * "effect:<registry id>", and passes it to start. The query methods read the same key back through
 * stage. tick must run once per server tick for any stage to grow, so a start with no later ticks
 * leaves the stage unchanged. Exclusion lists are read from MakoraConfig.COMMON on every call, so
 * a config change applies at once.
 */
package com.example.makora.adaptation;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.example.makora.config.MakoraConfig;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

/**
 * Per entity UUID, a stage from 0 to MAX_STAGE for each key (an environment, an effect, a defense
 * against an attacker and damage type, an attack against a target), kept in memory on the server.
 * Each start call marks its key as adapting for ADAPTING_TICKS server ticks, and tick() raises
 * every adapting key by one stage.
 */
public final class AdaptationManager {
    public static final int MAX_STAGE = 100;
    public static final int ADAPTING_TICKS = 20;

    public enum EnvironmentType {
        FIRE("fire"), LIQUID("liquid"), HUNGER("hunger"), COBWEB("cobweb"), POWDER_SNOW("powder_snow"),
        SWEET_BERRY("sweet_berry");

        private final String id;

        EnvironmentType(String id) {
            this.id = id;
        }

        public String id() {
            return id;
        }
    }

    /**
     * COBWEB has no entry here, so it adapts only through the EnvironmentType overload of
     * startEnvironmentAdaptation. A null damage id makes get throw NullPointerException, because
     * Map.of rejects null lookups.
     */
    private static final Map<String, EnvironmentType> ENVIRONMENT_BY_DAMAGE_TYPE = Map.of(
            "inFire", EnvironmentType.FIRE, "onFire", EnvironmentType.FIRE, "lava", EnvironmentType.FIRE,
            "hotFloor", EnvironmentType.FIRE, "drown", EnvironmentType.LIQUID, "starve", EnvironmentType.HUNGER,
            "freeze", EnvironmentType.POWDER_SNOW, "sweetBerryBush", EnvironmentType.SWEET_BERRY);

    /**
     * One per key: stage is the level reached, and ticksLeft is how many more server ticks will
     * each add one stage.
     */
    private static final class Progress {
        int stage;
        int ticksLeft;
    }

    /**
     * The outer map is keyed by entity UUID and the inner one by key; entries leave only through
     * resetAdaptation.
     */
    private static final Map<UUID, Map<String, Progress>> PROGRESS = new HashMap<>();
    private static final Map<UUID, DamageSource> LAST_DAMAGE_SOURCE = new HashMap<>();

    private AdaptationManager() {
    }

    private static void start(UUID uuid, String key) {
        // Creates both map levels on first use, so a new key starts at stage 0.
        Progress progress = PROGRESS.computeIfAbsent(uuid, u -> new HashMap<>()).computeIfAbsent(key, k -> new Progress());
        // This sets rather than adds: a second start inside a running window only refills it to 20
        // ticks, so hits faster than one per 20 ticks gain no extra stages. A key already at
        // MAX_STAGE stays idle.
        if (progress.stage < MAX_STAGE) progress.ticksLeft = ADAPTING_TICKS;
    }

    private static int stage(UUID uuid, String key) {
        Progress progress = PROGRESS.getOrDefault(uuid, Map.of()).get(key);
        // An unknown entity or key reads as stage 0.
        return progress == null ? 0 : progress.stage;
    }

    public static void tick() {
        for (Map<String, Progress> keys : PROGRESS.values()) {
            for (Progress progress : keys.values()) {
                if (progress.ticksLeft > 0) {
                    progress.ticksLeft--;
                    // Adds one stage per tick while the window lasts, so a full window adds 20
                    // stages and five windows reach MAX_STAGE; min caps the stage at 100.
                    progress.stage = Math.min(MAX_STAGE, progress.stage + 1);
                }
            }
        }
    }

    /** Drops every stage of the entity, as when a player dies without keepadaptation. */
    public static void resetAdaptation(UUID uuid) {
        // Removes any running windows too, so nothing resumes for that entity.
        PROGRESS.remove(uuid);
    }

    public static void setLastDamageSource(UUID uuid, DamageSource src) {
        LAST_DAMAGE_SOURCE.put(uuid, src);
    }

    public static String getDamageType(DamageSource src) {
        return src.m_19385_();
    }

    // Environments

    public static EnvironmentType getEnvironmentType(DamageSource src) {
        // Ids missing from the table give null, which means the source is not an environment.
        return ENVIRONMENT_BY_DAMAGE_TYPE.get(getDamageType(src));
    }

    public static boolean hasEnvironmentKey(DamageSource src) {
        return getEnvironmentType(src) != null;
    }

    private static String environmentKey(EnvironmentType type) {
        return "environment:" + type.id();
    }

    public static void startEnvironmentAdaptation(LivingEntity entity, DamageSource src) {
        EnvironmentType type = getEnvironmentType(src);
        if (type != null) startEnvironmentAdaptation(entity, type);
    }

    public static void startEnvironmentAdaptation(LivingEntity entity, EnvironmentType type) {
        start(entity.m_20148_(), environmentKey(type));
    }

    public static double getEnvironmentAdaptation(UUID uuid, EnvironmentType type) {
        return stage(uuid, environmentKey(type));
    }

    public static boolean isEnvironmentAdapted(LivingEntity entity, DamageSource src) {
        EnvironmentType type = getEnvironmentType(src);
        return type != null && getEnvironmentAdaptation(entity.m_20148_(), type) >= MAX_STAGE;
    }

    public static double modifyEnvironmentDamage(LivingEntity entity, DamageSource src, double damage) {
        EnvironmentType type = getEnvironmentType(src);
        if (type == null || isEnvironmentExcluded(entity.m_20148_(), type.id())) return damage;
        // The reduction is linear: stage 20 turns 10 damage into 10 × 0.8 = 8, and stage 100 turns
        // it into 0. The stage arrives as a double, so this is not integer division.
        return damage * (1.0 - getEnvironmentAdaptation(entity.m_20148_(), type) / MAX_STAGE);
    }

    public static boolean isEnvironmentExcluded(UUID uuid, String environmentId) {
        return MakoraConfig.COMMON.excludedEnvironments.get().contains(environmentId);
    }

    // Combat

    private static String defenseKey(LivingEntity attacker, DamageSource src) {
        // Keyed by attacker UUID and damage id, so each attacker and each damage type builds its
        // own defense stage.
        return "defense:" + attacker.m_20148_() + ":" + getDamageType(src);
    }

    private static String attackKey(LivingEntity target) {
        return "attack:" + target.m_20148_();
    }

    public static void startDefenseAdaptation(LivingEntity target, LivingEntity attacker, DamageSource src) {
        start(target.m_20148_(), defenseKey(attacker, src));
    }

    /** A full defense halves the damage. */
    public static double modifyIncomingDamage(LivingEntity target, LivingEntity attacker, DamageSource src, double damage) {
        // Stage 20 gives 10 × (1 − 20/200) = 9, and the 2.0 keeps the division in floating point.
        return damage * (1.0 - stage(target.m_20148_(), defenseKey(attacker, src)) / (2.0 * MAX_STAGE));
    }

    public static boolean isDefenseAdapted(LivingEntity target, LivingEntity attacker, DamageSource src) {
        return stage(target.m_20148_(), defenseKey(attacker, src)) >= MAX_STAGE;
    }

    public static void startAttackAdaptation(LivingEntity attacker, LivingEntity target) {
        start(attacker.m_20148_(), attackKey(target));
    }

    /** A full attack doubles the damage. */
    public static double modifyOutgoingDamage(LivingEntity attacker, LivingEntity target, double damage) {
        // The cast keeps the division fractional: stage 50 gives 10 × 1.5 = 15.
        return damage * (1.0 + (double) stage(attacker.m_20148_(), attackKey(target)) / MAX_STAGE);
    }

    public static boolean isAttackAdapted(LivingEntity attacker, LivingEntity target) {
        return stage(attacker.m_20148_(), attackKey(target)) >= MAX_STAGE;
    }

    /** A full defense holds unless the attacker has fully adapted to this target. */
    public static boolean isDefenseActive(LivingEntity target, LivingEntity attacker, DamageSource src) {
        // Both stages are read at call time, so a defense at 100 stops holding once the attacker's
        // stage for this target reaches 100.
        return isDefenseAdapted(target, attacker, src) && !isAttackAdapted(attacker, target);
    }

    // Effects

    private static String effectKey(ResourceLocation id) {
        return "effect:" + id;
    }

    public static void applyEffectAdaptation(LivingEntity entity, MobEffectInstance instance) {
        // If the id is null, as for an unregistered effect, no key is started.
        ResourceLocation id = BuiltInRegistries.f_256974_.m_7981_(instance.m_19544_());
        if (id != null) start(entity.m_20148_(), effectKey(id));
    }

    public static boolean isEffectFullyAdapted(UUID uuid, ResourceLocation id) {
        return stage(uuid, effectKey(id)) >= MAX_STAGE;
    }

    public static boolean isEffectExcluded(UUID uuid, ResourceLocation id) {
        // Matches the id's string form, such as "minecraft:poison", against the configured list.
        return MakoraConfig.COMMON.excludedEffects.get().contains(id.toString());
    }
}
