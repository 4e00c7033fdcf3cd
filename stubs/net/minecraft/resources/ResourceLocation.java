// Stand-in of the host API, not the host; see README.
package net.minecraft.resources;

/**
 * In this stub an id without a namespace stays as given, while Minecraft's adds "minecraft:".
 */
public record ResourceLocation(String id) {
    @Override
    public String toString() {
        return id;
    }
}
