// Stand-in of the host API, not the host; see README.
package net.minecraft.world.level.block;

public class WebBlock extends Block {
    public WebBlock(String id) {
        super(id);
    }
}
