// Stand-in of the host API, not the host; see README.
package org.spongepowered.asm.mixin;

public @interface Mixin {
    /**
     * Required here; Mixin gives value an empty default and adds targets.
     */
    Class<?>[] value();
}
