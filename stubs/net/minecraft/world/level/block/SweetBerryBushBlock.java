// Stand-in of the host API, not the host; see README.
package net.minecraft.world.level.block;

public class SweetBerryBushBlock extends Block {
    public SweetBerryBushBlock(String id) {
        super(id);
    }
}
