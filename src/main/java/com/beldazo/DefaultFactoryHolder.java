package com.beldazo;

/** Marker of an owner of a default view-model factory (BaseFragment). */
public interface DefaultFactoryHolder {
}
