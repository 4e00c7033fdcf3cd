// Stand-in of the host API, not the host; see README.
package net.minecraft.world.effect;

public class MobEffect {
}
