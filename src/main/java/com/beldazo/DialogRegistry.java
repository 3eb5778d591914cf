package com.beldazo;

import android.app.Activity;

import java.util.Iterator;

/** The dialogs of an Activity, as {@link DialogManager#dialogsFor} lists them. */
public final class DialogRegistry {

    public static Iterator openDialogs(Activity activity) {
        return AppGlobals.getDialogManager().dialogsFor(activity).iterator();
    }
}
