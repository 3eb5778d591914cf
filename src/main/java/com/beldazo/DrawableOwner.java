package com.beldazo;

import android.graphics.drawable.Drawable;

/** A drawable whose invalidation and scheduling a DrawableCallbackAdapter in mode 1 drives. */
public abstract class DrawableOwner extends Drawable {
}
