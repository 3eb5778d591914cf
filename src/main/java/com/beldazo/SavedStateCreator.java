/*
 * Rebuilds SearchViewSavedState objects from parcels for Android's Parcelable machinery; both
 * createFromParcel forms share the state's constructor, and the form without a class loader passes
 * null.
 */
package com.beldazo;

import android.os.Parcel;
import android.os.Parcelable;

/** The parcel creator of a saved state; kind 0 (the one used) makes SearchViewSavedState. */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<SearchViewSavedState> {
    /**
     * Stored only: no method here reads it, so every kind builds the same state.
     */
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public SearchViewSavedState createFromParcel(Parcel parcel, ClassLoader loader) {
        return new SearchViewSavedState(parcel, loader);
    }

    @Override
    public SearchViewSavedState createFromParcel(Parcel parcel) {
        return new SearchViewSavedState(parcel, null);
    }

    @Override
    public SearchViewSavedState[] newArray(int size) {
        return new SearchViewSavedState[size];
    }
}
