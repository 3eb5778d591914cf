/*
 * Base insets implementation that returns its wrapped insets for the system and stable queries,
 * and fixed defaults for the others. The defaults are no gesture or tappable insets, no cutout,
 * not round and not consumed. Its setters and applyToView do nothing. Equality and the hash
 * compare only the default-valued properties, not the wrapped insets.
 */
package com.beldazo;

import android.view.View;

public class WindowInsetsHolder {
    /**
     * Shared insets value built once in the static block and returned by inset.
     */
    public static final WindowInsetsData CONSUMED;
    public final WindowInsetsData insets;

    static {
        try {
            // The value held by a VariantHolder created with 11 is cast to InsetsBuilderImpl and
            // built, and the stable insets are then reached through a chain of accessors.
            CONSUMED = ((InsetsBuilderImpl) new VariantHolder(11).value).build().impl.getInsets().impl.getSystemInsets().impl.getStableInsets();
        } catch (Throwable thrown) {
            // The original throwable is rethrown without wrapping, so class initialization fails
            // with it.
            throw sneakyThrow(thrown);
        }
    }

    public WindowInsetsData getInsets() {
        return this.insets;
    }

    public WindowInsetsHolder(WindowInsetsData insets) {
        this.insets = insets;
    }

    public WindowInsetsData inset(int left, int top, int right, int bottom) {
        // Ignores all four amounts and returns the shared CONSUMED value.
        return CONSUMED;
    }

    public WindowInsetsData getSystemInsets() {
        return this.insets;
    }

    public WindowInsetsData getStableInsets() {
        return this.insets;
    }

    public InsetsValue getMandatorySystemGestureInsets() {
        return InsetsValue.NONE;
    }

    public boolean isRound() {
        return false;
    }

    public boolean isConsumed() {
        return false;
    }

    public void setOverriddenInsets(InsetsValue[] insetsArray) {
    }

    public void setRootWindowInsets(WindowInsetsData rootWindowInsets) {
    }

    public void setStableInsets(InsetsValue stableInsets) {
    }

    public CutoutInfo getCutoutInsets() {
        return null;
    }

    public InsetsValue getTappableElementInsets() {
        return InsetsValue.NONE;
    }

    public void applyToView(View host) {
    }

    @Override
    public boolean equals(Object o2) {
        if (this == o2) {
            return true;
        }
        if (!(o2 instanceof WindowInsetsHolder)) {
            return false;
        }
        WindowInsetsHolder other = (WindowInsetsHolder) o2;
        if (isRound() == other.isRound() && isConsumed() == other.isConsumed() && ObjectUtils.equalsSafe(getMandatorySystemGestureInsets(), other.getMandatorySystemGestureInsets()) && ObjectUtils.equalsSafe(getTappableElementInsets(), other.getTappableElementInsets()) && ObjectUtils.equalsSafe(getCutoutInsets(), other.getCutoutInsets())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hashAll(Boolean.valueOf(isConsumed()), Boolean.valueOf(isRound()), getMandatorySystemGestureInsets(), getTappableElementInsets(), getCutoutInsets());
    }

    /**
     * The generic cast to T lets the compiler treat the throw as unchecked, so checked exceptions
     * pass without a throws clause. The RuntimeException return type lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
