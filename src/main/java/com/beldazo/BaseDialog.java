package com.beldazo;

import android.app.Activity;

/** A dialog of the plug-in over an Activity: what OverlayDialogBase is to the handlers. */
public interface BaseDialog {
    Activity getActivity();
}
