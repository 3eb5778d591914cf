/*
 * Gives touch feedback on a view of an ArchiveListHeader by dimming it to 60% opacity while
 * pressed and restoring full opacity on release or cancel. On release it looks through the dialog
 * manager's dialogs for the header's activity to find a DownloadRecordDialog. If none is found it
 * builds one by reflection, then shows it. Every event is reported as consumed.
 */
package com.beldazo;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.Iterator;

// Press feedback; on release shows the activity's DownloadRecordDialog, creating it if needed.
public final class ArchiveTouchListener implements View.OnTouchListener {
    public final ArchiveListHeader header;

    public ArchiveTouchListener(ArchiveListHeader header) {
        this.header = header;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        try {
            ArchiveListHeader dialog = this.header;
            RuntimeChecks.checkNotNullParameter(dialog, "$this_apply");
            int action = event.getAction();
            // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. ACTION_MOVE and
            // other actions leave the alpha unchanged but still return true.
            if (action != 0) {
                if (action == 1) {
                    view.setAlpha(1.0F);
                    Activity activity = dialog.activity;
                    ResourceContext res = dialog.res;
                    Context context = AppGlobals.baseContext;
                    Iterator iterator = AppGlobals.getDialogManager().dialogsFor(activity).iterator();
                    Object found = null;
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        OverlayDialogBase tracked = (OverlayDialogBase) next;
                        // Each tracked dialog's activity is compared again, and the first
                        // DownloadRecordDialog that matches wins.
                        if (RuntimeChecks.areEqual(tracked.getActivity(), activity) && tracked instanceof DownloadRecordDialog) {
                            found = next;
                            break;
                        }
                    }
                    OverlayDialogBase recordDialog = (DownloadRecordDialog) found;
                    if (recordDialog == null) {
                        // Reflection needs a public constructor taking exactly (Activity,
                        // ResourceContext); its checked exceptions leave through sneakyThrow below.
                        Object created = DownloadRecordDialog.class.getConstructor(Activity.class, ResourceContext.class).newInstance(activity, res);
                        RuntimeChecks.checkNotNullExpressionValue(created, "T::class.java.getConstru\u2026ewInstance(activity, res)");
                        recordDialog = (OverlayDialogBase) created;
                    }
                    ((DownloadRecordDialog) recordDialog).show();
                    return true;
                }
                if (action == 3) {
                    view.setAlpha(1.0F);
                }
            } else {
                view.setAlpha(0.6F);
            }
            return true;
        } catch (Throwable thrown) {
            // Any throwable leaves unwrapped, including a ClassCastException if a tracked item is
            // not an OverlayDialogBase.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
