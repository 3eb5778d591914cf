/*
 * Coroutine body that opens a sub menu for one configured menu item. It first checks the current
 * ModUiConfig for a sub menu whose code equals the item's code. Only on a match does it look for a
 * SubMenuDialog already registered for the host activity, build one by reflection if there is
 * none, and open it at that code. invoke runs the body at once on a fresh copy made by create.
 */
package com.beldazo;

import android.app.Activity;

import com.beldazo.core.config.MenuItem;
import com.beldazo.core.config.ModUiConfig;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class OpenSubMenuCoroutine extends SuspendBlock implements TwoArgInvokable {
    public final ModListDialog controller;
    public final MenuItem subMenuItem;
    public final ModToolbarView host;

    /**
     * create ignores p1, so the TaskScope only has to pass the cast. The copy is bound to
     * completion p2, and its body runs synchronously with VoidValue as the resume result.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        ((OpenSubMenuCoroutine) create((TaskScope) p1, (Resumable) p2)).invokeSuspend(VoidValue.INSTANCE);
        return VoidValue.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultChecks.ensureSuccess(result);
            DialogHelper modListDialog = controller.dialogHelper;
            // Requires subMenuItem to be a ModUiConfig.SubMenuItem. Any other MenuItem throws
            // ClassCastException, which the catch below rethrows.
            ModUiConfig.SubMenuItem item = (ModUiConfig.SubMenuItem) subMenuItem;
            String code = item.code;
            modListDialog.getClass();
            KotlinChecks.checkParameter(code, "code");
            // With no config loaded, hasSubMenu stays false and the body returns without opening
            // anything.
            ModUiConfig config = (ModUiConfig) AppGlobals.getModUiConfig().configState.getValue();
            boolean hasSubMenu = false;
            if (config != null) {
                List<ModUiConfig.Menu> subMenus = config.subMenus;
                // An empty list skips the loop. The outcome is the same as iterating it, with no
                // match.
                if (!(subMenus instanceof Collection && subMenus.isEmpty())) {
                    Iterator iterator = subMenus.iterator();
                    while (iterator.hasNext()) {
                        // The search matches on code equality and stops at the first match. For
                        // example, code "x" against menus "a", "x" sets hasSubMenu on the second
                        // one.
                        if (KotlinChecks.areEqual(((ModUiConfig.Menu) iterator.next()).code, code)) {
                            hasSubMenu = true;
                            break;
                        }
                    }
                }
            }

            // When no configured sub menu has this code, no dialog is looked up or created.
            if (hasSubMenu) {
                Activity activityValue = host.activity;
                DialogManager dialogManager = AppGlobals.getDialogManager();
                Iterator dialogs = dialogManager.dialogsFor(activityValue).iterator();
                // Reuses an SubMenuDialog already registered for this activity rather than
                // opening a second one.
                Object menu = null;
                while (dialogs.hasNext()) {
                    OverlayDialogBase dialog = (OverlayDialogBase) dialogs.next();
                    if (KotlinChecks.areEqual(dialog.getActivity(), activityValue) && dialog instanceof SubMenuDialog) {
                        menu = dialog;
                        break;
                    }
                }
                if (menu == null) {
                    // Built by reflection with (Activity, ResourceContext). The constructor must
                    // keep exactly that signature, or this throws NoSuchMethodException.
                    Object created = SubMenuDialog.class.getConstructor(Activity.class, ResourceContext.class).newInstance(activityValue, host.scaler);
                    KotlinChecks.checkResult(created, "T::class.java.getConstru…ewInstance(activity, res)");
                    menu = created;
                }
                ((SubMenuDialog) menu).open(item.code);
            }
            return VoidValue.INSTANCE;
        } catch (Throwable thrown) {
            // Rethrows checked reflection exceptions unchanged.
            throw sneakyThrow(thrown);
        }

    }

    public OpenSubMenuCoroutine(ModListDialog toolbar, MenuItem item, ModToolbarView parent, Resumable completion) {
        super(2, completion);
        controller = toolbar;
        subMenuItem = item;
        host = parent;
    }

    /**
     * Ignores value. The copy shares the three captured references, and only the completion
     * differs.
     */
    @Override
    public final Resumable create(Object value, Resumable completion) {
        return new OpenSubMenuCoroutine(controller, subMenuItem, host, completion);
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, leave without a throws clause.
     * The RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
