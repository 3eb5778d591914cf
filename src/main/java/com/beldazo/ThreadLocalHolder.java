package com.beldazo;

/** Another name of {@link ColorStateListCache}, under which ModPanelView reads its cache. */
public abstract class ThreadLocalHolder extends ColorStateListCache {
}
