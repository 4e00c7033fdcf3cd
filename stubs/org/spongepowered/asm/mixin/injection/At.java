// Stand-in of the host API, not the host; see README.
package org.spongepowered.asm.mixin.injection;

public @interface At {
    String value();

    String target() default "";
}
