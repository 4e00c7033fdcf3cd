// Stand-in of the host API, not the host; see README.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String id;
    public final BlockState state = new BlockState(this);

    public Block(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "Block{" + id + "}";
    }
}
