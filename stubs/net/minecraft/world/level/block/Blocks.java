// Stand-in of the host API, not the host; see README.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50033_ = new WebBlock("minecraft:cobweb");
}
