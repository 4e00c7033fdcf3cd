package com.example.makora.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The COMMON config, registered by MakoraMod.
 */
public class MakoraConfig {
    /**
     * COMMON must define its values on BUILDER before build() runs, so these three fields must
     * stay in this order.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final Common COMMON = new Common(BUILDER);
    public static final ForgeConfigSpec COMMON_SPEC = BUILDER.build();

    public static class Common {
        // Default of the keepadaptation game rule.
        public final ForgeConfigSpec.BooleanValue keepAdaptationDefault;
        // Environment ids ("fire", "liquid", ...) that never adapt away.
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> excludedEnvironments;
        // Effect registry ids ("minecraft:poison", ...) that are never denied.
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> excludedEffects;

        Common(ForgeConfigSpec.Builder builder) {
            keepAdaptationDefault = builder.define("keepAdaptationDefault", false);
            // Every element must be a String. The empty default excludes nothing.
            excludedEnvironments = builder.defineList("excludedEnvironments", List.of(), o -> o instanceof String);
            excludedEffects = builder.defineList("excludedEffects", List.of(), o -> o instanceof String);
        }
    }
}
