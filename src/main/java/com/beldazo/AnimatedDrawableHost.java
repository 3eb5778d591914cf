package com.beldazo;

/** Another name of {@link DrawableOwner} (DrawableCallbackWrapper, DrawableCallbackAdapter's twin). */
public abstract class AnimatedDrawableHost extends DrawableOwner {
}
