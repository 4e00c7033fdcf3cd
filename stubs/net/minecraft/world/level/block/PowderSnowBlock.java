// Stand-in of the host API, not the host; see README.
package net.minecraft.world.level.block;

public class PowderSnowBlock extends Block {
    public PowderSnowBlock(String id) {
        super(id);
    }
}
