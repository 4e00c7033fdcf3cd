// Stand-in of the host API, not the host; see README.
package org.spongepowered.asm.mixin.injection;

public @interface Constant {
    float floatValue() default 0.0F;
}
