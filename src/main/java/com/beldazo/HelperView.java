package com.beldazo;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintHelper;

/** ConstraintLayout's helper view (the base of MarginLayout). */
public abstract class HelperView extends ConstraintHelper {
    public HelperView(Context context) {
        super(context);
    }
}
