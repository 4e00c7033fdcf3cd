// Stand-in of the host API, not the host; see README.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.effect.MobEffect;

public class BuiltInRegistries {
    public static final Registry<MobEffect> f_256974_ = new Registry<>();
}
