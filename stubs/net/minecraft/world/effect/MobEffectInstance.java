// Stand-in of the host API, not the host; see README.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;

    public MobEffectInstance(MobEffect effect) {
        this.effect = effect;
    }

    public MobEffect m_19544_() {
        return effect;
    }
}
