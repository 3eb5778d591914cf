/*
 * Looks up three AutoCompleteTextView methods by name through reflection and keeps them in public
 * fields for callers to invoke. The no-argument constructor checks the platform level first. It
 * then resolves each method in its own try block, so a method that cannot be found leaves only its
 * own field null. The three-argument constructor stores methods that are already resolved, as
 * given.
 */
package com.beldazo;

import android.os.Build;
import android.widget.AutoCompleteTextView;

import java.lang.reflect.Method;

public final class AutoCompleteHooks {
    public Method beforeTextChangedMethod;
    public Method afterTextChangedMethod;
    public Method ensureImeVisibleMethod;

    public AutoCompleteHooks() {
        this.beforeTextChangedMethod = null;
        this.afterTextChangedMethod = null;
        this.ensureImeVisibleMethod = null;
        // This check runs before any lookup, so on API 29 or later construction fails with
        // UnsupportedClassVersionError and no method is resolved.
        invokeIfBelowApi29();
        try {
            this.beforeTextChangedMethod = AutoCompleteTextView.class.getDeclaredMethod("doBeforeTextChanged", new Class[0]);
            this.beforeTextChangedMethod.setAccessible(true);
        } catch (NoSuchMethodException ignored) {
        }
        try {
            this.afterTextChangedMethod = AutoCompleteTextView.class.getDeclaredMethod("doAfterTextChanged", new Class[0]);
            this.afterTextChangedMethod.setAccessible(true);
        } catch (NoSuchMethodException ignored) {
        }
        try {
            // getMethod, unlike the getDeclaredMethod calls above, finds only public methods,
            // including inherited ones. The single parameter is a primitive boolean.
            this.ensureImeVisibleMethod = AutoCompleteTextView.class.getMethod("ensureImeVisible", Boolean.TYPE);
            this.ensureImeVisibleMethod.setAccessible(true);
        } catch (NoSuchMethodException ignored) {
        }
    }

    public static void invokeIfBelowApi29() {
        if (Build.VERSION.SDK_INT >= 29) {
            throw new UnsupportedClassVersionError("This function can only be used for API Level < 29.");
        }
    }

    public AutoCompleteHooks(Method beforeTextChangedMethod, Method afterTextChangedMethod, Method ensureImeVisibleMethod) {
        this.beforeTextChangedMethod = beforeTextChangedMethod;
        this.afterTextChangedMethod = afterTextChangedMethod;
        this.ensureImeVisibleMethod = ensureImeVisibleMethod;
    }
}
