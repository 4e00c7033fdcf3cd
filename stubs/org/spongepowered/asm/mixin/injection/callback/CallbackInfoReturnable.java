// Stand-in of the host API, not the host; see README.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> extends CallbackInfo {
    private R returnValue;

    /**
     * Mixin's version also cancels, and throws if not cancellable; this only stores.
     */
    public void setReturnValue(R returnValue) {
        this.returnValue = returnValue;
    }
}
