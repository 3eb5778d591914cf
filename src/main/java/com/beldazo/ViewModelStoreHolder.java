package com.beldazo;

/** Marker of an owner of a view-model store (BaseFragment). */
public interface ViewModelStoreHolder {
}
