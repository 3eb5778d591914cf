/*
 * Full-screen overlay dialog that shows the mod list. Its toolbar view is built lazily on first
 * use. onCreateContent wires the close, minimize and settings buttons, installs a settings adapter
 * on the list, and launches a coroutine in the dialog's scope. The list's instance state is saved
 * on dismiss and restored on the next show, so reopening keeps the list where it was.
 */
package com.beldazo;

import android.app.Activity;
import android.os.Parcelable;
import android.widget.ListView;

public final class ModListDialog extends OverlayDialogBase {
    public final ModListState modListState;
    /**
     * A synchronized lazy holder, so the view is created once even if it is first read from
     * several threads; every use below goes through getValue.
     */
    public final SynchronizedLazy toolbarViewLazy;
    public ModSettingsAdapter adapter;
    /**
     * Null until the first dismiss; after that it holds the list state saved there.
     */
    public Parcelable savedListState;
    /** The dialog that opens the sub menus of the list's rows: this one. */
    public final DialogHelper dialogHelper = this;

    public ModListDialog(Activity activity, ResourceContext pluginResource) {
        super(activity, pluginResource);
        this.toolbarViewLazy = new SynchronizedLazy(new ViewInitializer(activity, pluginResource, 1));
        // scope comes from the superclass constructor, which has already run at this point.
        this.modListState = new ModListState(this.scope);
    }

    @Override
    public final boolean isFullscreen() {
        return true;
    }

    @Override
    public final OverlayLayoutBase getContentLayout() {
        return (ModToolbarView) this.toolbarViewLazy.getValue();
    }

    @Override
    public final void onCreateContent() {
        final ModToolbarView modToolbarView = (ModToolbarView) this.toolbarViewLazy.getValue();
        setContentLayout(modToolbarView.contentView);
        modToolbarView.closeButton.setOnClickListener(new ToolbarClickListener(modToolbarView, 0));
        modToolbarView.minimizeIcon.setOnClickListener(new ToolbarClickListener(modToolbarView, 1));
        // Applies a touch padding of 8 dp, converted by the toolbar's scaler, to the minimize
        // icon; the settings icon gets the same below.
        KotlinChecks.applyTouchPadding(modToolbarView.minimizeIcon, (int) modToolbarView.scaler.dp(8.0f));
        modToolbarView.settingsIcon.setOnClickListener(new SettingsClickListener(modToolbarView, 0, this));
        KotlinChecks.applyTouchPadding(modToolbarView.settingsIcon, (int) modToolbarView.scaler.dp(8.0f));
        this.adapter = new ModSettingsAdapter(modToolbarView.activity, modToolbarView.scaler, false, new ModItemListener(this, modToolbarView));
        ListView listView = modToolbarView.listView;
        listView.setAdapter(this.adapter);
        // A null divider removes the lines between rows.
        listView.setDivider(null);
        KotlinChecks.launch(this.scope, new FloatWindowStarter(this, modToolbarView));
    }

    @Override
    public final void show() {
        // The list state is restored only after super.show, and only when a state was saved
        // earlier.
        super.show();
        Parcelable parcelable = this.savedListState;
        if (parcelable != null) {
            ((ModToolbarView) this.toolbarViewLazy.getValue()).listView.onRestoreInstanceState(parcelable);
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // The state is saved after super.dismiss, ready for the next show.
        this.savedListState = ((ModToolbarView) this.toolbarViewLazy.getValue()).listView.onSaveInstanceState();
    }
}
