// Stand-in of the host API, not the host; see README.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    // No config file here: every value keeps its default until set.
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
    }
}
