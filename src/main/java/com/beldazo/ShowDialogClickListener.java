/*
 * On click, takes the ModToolbar's activity and ResourceContext and looks through
 * DialogRegistry.openDialogs(activity) for a dialog of the wanted class tied to that activity. It
 * shows that dialog, or creates one by reflection through its (Activity, ResourceContext)
 * constructor when none is found. The three switch branches differ only in the dialog class. Any
 * throwable, including checked reflection exceptions, is rethrown unchanged through sneakyThrow.
 */
package com.beldazo;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Iterator;

/**
 * Kinds 0 and 1 both show the mod menu (ModListDialog); every other kind shows the floating icon
 * (FloatingIconDialog). At most one of each is kept per activity.
 */
public final class ShowDialogClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and read on every click to pick the branch.
     */
    public final int kind;
    /**
     * Supplies the activity and res used both for the lookup and for the constructor call.
     */
    public final ModToolbar host;

    public ShowDialogClickListener(ModToolbar modPanelView, int kind) {
        this.kind = kind;
        this.host = modPanelView;
    }

    @Override
    public final void onClick(View v) {
        // The whole switch sits in this try so that exceptions from getConstructor and newInstance
        // reach the caller as they are.
        try {
            int kind = this.kind;
            // Null fallback for the cast below when no dialog was found.
            Object none = null;
            ModToolbar panel = this.host;
            // Reuse a dialog already open for this activity, otherwise create a new one.
            switch (kind) {
                case 0: {
                    KotlinChecks.checkNotNullParameter(panel, "$this_apply");
                    Activity activity = (Activity) panel.activity;
                    ResourceContext res = (ResourceContext) panel.res;
                    Context appContext = AppGlobals.context;
                    // Iterates the dialogs registered for this activity; any dialog whose activity
                    // differs is skipped by the loop condition.
                    Iterator iterator = DialogRegistry.openDialogs(activity);
                    Object found;
                    BaseDialog dialog;
                    // Stops at the first open dialog whose activity passes areEqual against this
                    // activity and that is of the wanted class. If none is found, found ends as
                    // null.
                    do {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        // Each element is cast to BaseDialog, so a registry entry of any other
                        // type would throw ClassCastException here.
                        found = iterator.next();
                        dialog = (BaseDialog) found;
                    } while (!(KotlinChecks.areEqual(dialog.getActivity(), activity) && dialog instanceof ModListDialog));
                    // Because the loop stops only on a match or with null, a non-null found is
                    // always a ModListDialog.
                    BaseDialog existing = (ModListDialog) (found instanceof ModListDialog ? found : none);
                    if (existing == null) {
                        // getConstructor finds only a public constructor taking exactly (Activity,
                        // ResourceContext); without one it throws NoSuchMethodException, which
                        // sneakyThrow passes on.
                        Object created = ModListDialog.class.getConstructor(Activity.class, ResourceContext.class).newInstance(activity, res);
                        // The string is only the label for the null check.
                        KotlinChecks.checkNotNullExpressionValue(created, "T::class.java.getConstru\u2026ewInstance(activity, res)");
                        existing = (BaseDialog) created;
                    }
                    ((ModListDialog) existing).show();
                    return;
                }
                // Same steps as kind 0, with ModListDialog as the wanted class.
                case 1: {
                    KotlinChecks.checkNotNullParameter(panel, "$this_apply");
                    Activity activity = (Activity) panel.activity;
                    ResourceContext res = (ResourceContext) panel.res;
                    Context appContext = AppGlobals.context;
                    Iterator iterator = DialogRegistry.openDialogs(activity);
                    Object found;
                    BaseDialog dialog;
                    do {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                        dialog = (BaseDialog) found;
                    } while (!(KotlinChecks.areEqual(dialog.getActivity(), activity) && dialog instanceof ModListDialog));
                    // As in case 0, a non-null found is always a ModListDialog.
                    BaseDialog existing = (ModListDialog) (found instanceof ModListDialog ? found : none);
                    if (existing == null) {
                        Object created = ModListDialog.class.getConstructor(Activity.class, ResourceContext.class).newInstance(activity, res);
                        KotlinChecks.checkNotNullExpressionValue(created, "T::class.java.getConstru\u2026ewInstance(activity, res)");
                        existing = (BaseDialog) created;
                    }
                    ((ModListDialog) existing).show();
                    return;
                }
                // Same lookup, but matching and creating FloatingIconDialog instead.
                default: {
                    KotlinChecks.checkNotNullParameter(panel, "$this_apply");
                    Activity activity = (Activity) panel.activity;
                    ResourceContext res = (ResourceContext) panel.res;
                    Context appContext = AppGlobals.context;
                    Iterator iterator = DialogRegistry.openDialogs(activity);
                    Object found;
                    BaseDialog dialog;
                    do {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                        dialog = (BaseDialog) found;
                    } while (!(KotlinChecks.areEqual(dialog.getActivity(), activity) && dialog instanceof FloatingIconDialog));
                    // A non-null found is always a FloatingIconDialog here.
                    BaseDialog existing = (FloatingIconDialog) (found instanceof FloatingIconDialog ? found : none);
                    if (existing == null) {
                        // Created the same way, through FloatingIconDialog's public (Activity,
                        // ResourceContext) constructor.
                        Object created = FloatingIconDialog.class.getConstructor(Activity.class, ResourceContext.class).newInstance(activity, res);
                        KotlinChecks.checkNotNullExpressionValue(created, "T::class.java.getConstru\u2026ewInstance(activity, res)");
                        existing = (BaseDialog) created;
                    }
                    ((FloatingIconDialog) existing).show();
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only lets the method end without a
            // return value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked or not, is thrown
        // as it is.
        throw (T) thrown;
    }
}
