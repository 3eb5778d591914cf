package com.beldazo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/** A view's saved state read back from a parcel, with the state of its super class (superState). */
public abstract class BaseSavedState extends AbsSavedState {
    public final Parcelable superState;

    protected BaseSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        this.superState = getSuperState();
    }
}
