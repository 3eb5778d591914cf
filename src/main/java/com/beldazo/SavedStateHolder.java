package com.beldazo;

/** Marker of an owner of a saved-state registry (BaseFragment). */
public interface SavedStateHolder {
}
