/*
 * Parcelable saved state for a search view that adds an iconified flag after the superclass state.
 */
package com.beldazo;

import android.os.Parcel;
import android.os.Parcelable;

public final class SearchViewSavedState extends BaseSavedState {
  public boolean isIconified;
  public static final Parcelable.Creator<SearchViewSavedState> CREATOR = new SavedStateCreator(0);

  @Override
  public final String toString() {
    int identity = System.identityHashCode(this);
    return "SearchView.SavedState{" + Integer.toHexString(identity) + " isIconified=" + this.isIconified + "}";
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    parcel.writeParcelable(this.superState, flags);
    // The flag is written as a boxed value and read back with readValue in the parcel constructor,
    // so both sides must keep this order.
    parcel.writeValue(Boolean.valueOf(this.isIconified));
  }

  public SearchViewSavedState(Parcel parcel, ClassLoader loader) {
    super(parcel, loader);
    this.isIconified = (Boolean)parcel.readValue(null);
  }
}
