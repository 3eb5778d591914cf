/*
 * Click handler that shows a ModListDialog for the activity held by an ArchiveListHeader. It
 * searches the dialogs open for that activity and shows the first ModListDialog it finds. If none
 * is found, it builds a new one by reflection through its (Activity, ResourceContext) constructor.
 * Any failure in the search or the construction, including checked reflection exceptions,
 * propagates out of onClick.
 */
package com.beldazo;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Iterator;

/**
 * Both kinds do the same thing: show the mod menu (ModListDialog) for the header's activity, reusing
 * an open one when present.
 */
public final class DialogClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick: 0 takes the first branch and every other value takes
     * the default branch, which runs the same steps.
     */
    public final int kind;
    /**
     * Supplies the activity and resources for the dialog; it is checked for null on every click.
     */
    public final ArchiveListHeader state;

    public DialogClickListener(ArchiveListHeader archiveListHeader, int kind) {
        this.kind = kind;
        this.state = archiveListHeader;
    }

    @Override
    public final void onClick(View view) {
        try {
            int kind = this.kind;
            ArchiveListHeader archiveListHeader = this.state;
            switch (kind) {
                case 0:
                    RuntimeSupport.checkNotNullParameter(archiveListHeader, "$this_apply");
                    Activity activity = (Activity) archiveListHeader.activity;
                    ResourceContext res = (ResourceContext) archiveListHeader.res;
                    Context context = AppGlobals.baseContext;
                    // Takes the first ModListDialog whose activity equals this one. Other dialogs are
                    // skipped, so repeated clicks reuse one dialog.
                    Iterator it = DialogRegistry.openDialogs(activity);
                    Object found = null;
                    while (it.hasNext()) {
                        Object next = it.next();
                        BaseDialog candidate = (BaseDialog) next;
                        if (RuntimeSupport.areEqual(candidate.getActivity(), activity) && candidate instanceof ModListDialog) {
                            found = next;
                            break;
                        }
                    }
                    // found is either null or a ModListDialog at this point, so the cast cannot
                    // fail. Null means no matching dialog was open.
                    BaseDialog dialog = (ModListDialog) (found instanceof ModListDialog ? found : null);
                    if (dialog == null) {
                        // getConstructor needs a public constructor with exactly these parameter
                        // types. Otherwise it raises NoSuchMethodException, which is rethrown
                        // below.
                        Object instance = ModListDialog.class.getConstructor(Activity.class, ResourceContext.class).newInstance(activity, res);
                        RuntimeSupport.checkNotNullExpressionValue(instance, "T::class.java.getConstru\u2026ewInstance(activity, res)");
                        dialog = (BaseDialog) instance;
                    }
                    ((ModListDialog) dialog).show();
                    return;
                default:
                    RuntimeSupport.checkNotNullParameter(archiveListHeader, "$this_apply");
                    Activity activity2 = (Activity) archiveListHeader.activity;
                    ResourceContext res2 = (ResourceContext) archiveListHeader.res;
                    Context context2 = AppGlobals.baseContext;
                    Iterator it2 = DialogRegistry.openDialogs(activity2);
                    Object found2 = null;
                    while (it2.hasNext()) {
                        Object next2 = it2.next();
                        BaseDialog candidate2 = (BaseDialog) next2;
                        if (RuntimeSupport.areEqual(candidate2.getActivity(), activity2) && candidate2 instanceof ModListDialog) {
                            found2 = next2;
                            break;
                        }
                    }
                    BaseDialog dialog2 = (ModListDialog) (found2 instanceof ModListDialog ? found2 : null);
                    if (dialog2 == null) {
                        Object instance2 = ModListDialog.class.getConstructor(Activity.class, ResourceContext.class).newInstance(activity2, res2);
                        RuntimeSupport.checkNotNullExpressionValue(instance2, "T::class.java.getConstru\u2026ewInstance(activity, res)");
                        dialog2 = (BaseDialog) instance2;
                    }
                    ((ModListDialog) dialog2).show();
                    return;
            }
        } catch (Throwable thrown) {
            // rethrow never returns normally; the throw keyword only tells the compiler that the
            // method ends here.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked reflection exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
