package com.beldazo;

/** Another name of {@link EventArgs}: a lifecycle owner (BaseFragment). */
public interface LifecycleHolder extends EventArgs {
}
