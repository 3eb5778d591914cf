/*
 * Five lifecycle states; their declaration order fixes the ordinals, from DESTROYED at 0 to
 * RESUMED at 4.
 */
package com.beldazo;

public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
