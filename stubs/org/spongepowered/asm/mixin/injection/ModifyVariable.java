// Stand-in of the host API, not the host; see README.
package org.spongepowered.asm.mixin.injection;

public @interface ModifyVariable {
    String[] method();

    At at();

    int ordinal() default -1;
}
