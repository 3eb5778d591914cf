package com.beldazo.stubs;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.beldazo.ActionHolder;
import com.beldazo.SubMenuDialog;
import com.beldazo.AppGlobals;
import com.beldazo.FloatingIconDialog;
import com.beldazo.ItemHolder;
import com.beldazo.ModListDialog;
import com.beldazo.ModSettingsAdapter;
import com.beldazo.ModToolbar;
import com.beldazo.ModToolbarView;
import com.beldazo.SaveLoadPanel;
import com.beldazo.SeekBarItemView;
import com.beldazo.SubMenuHolder;
import com.beldazo.SwitchHolder;
import com.beldazo.ButtonHolder;
import com.beldazo.StateLabelHolder;
import com.beldazo.core.config.MenuItem;
import com.beldazo.core.config.ModUiConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the player at the game's screen: finds the plug-in's windows over the game's
 * Activity, taps and drags their views, and reads what they show.
 */
public final class Player {

    public static <T> T shown(Activity activity, Class<T> kind) {
        for (Object dialog : AppGlobals.getDialogManager().dialogsFor(activity)) {
            if (kind.isInstance(dialog) && ((android.app.Dialog) dialog).isShowing()) {
                return kind.cast(dialog);
            }
        }
        return null;
    }

    public static ModToolbarView menu(Activity activity) {
        ModListDialog menu = shown(activity, ModListDialog.class);
        return menu == null ? null : (ModToolbarView) menu.toolbarViewLazy.getValue();
    }

    public static ModToolbar subMenu(Activity activity) {
        SubMenuDialog subMenu = shown(activity, SubMenuDialog.class);
        return subMenu == null ? null : subMenu.getContentLayout();
    }

    /** The list of the menu or sub menu that is shown. */
    public static ListView list(Activity activity) {
        ModToolbar subMenu = subMenu(activity);
        if (subMenu != null) {
            return subMenu.listView;
        }
        ModToolbarView menu = menu(activity);
        return menu == null ? null : menu.listView;
    }

    /** The row whose title is name, scrolled into sight. */
    public static ItemHolder row(Activity activity, String name) {
        ListView list = list(activity);
        for (int position = 0; position < list.getCount(); position++) {
            if (nameOf(list.getAdapter().getItem(position)).equals(name)) {
                list.setSelection(position);
                GameLoop.run(30);
            }
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            ItemHolder row = (ItemHolder) list.getChildAt(i).getTag();
            if (row.getTitle().getText().toString().equals(name)) {
                return row;
            }
        }
        throw new IllegalStateException("no row " + name + " on the screen");
    }

    /** A finger down and up on the middle of the view. */
    public static void tap(View view) {
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** A finger down and up at x, y of the view. */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        GameLoop.run(50);
    }

    /** A finger down on the view, moved by dx, dy in steps, then up. */
    public static void drag(View view, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (int step = 1; step <= 4; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, dx * step / 4, dy * step / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, dx, dy, 0));
        GameLoop.run(50);
    }

    /** What the player sees of the plug-in, one line a window or row. */
    public static String screen(Activity activity) {
        List<String> lines = new ArrayList<>();
        FloatingIconDialog icon = shown(activity, FloatingIconDialog.class);
        if (icon != null) {
            WindowManager.LayoutParams lp = icon.getWindow().getAttributes();
            lines.add("floating icon at (" + lp.x + ", " + lp.y + ")");
        }
        ModToolbarView menu = menu(activity);
        if (menu != null) {
            lines.add("mod menu \"" + menu.titleText.getText() + "\"");
        }
        ModToolbar subMenu = subMenu(activity);
        if (subMenu != null) {
            lines.add("sub menu \"" + subMenu.titleView.getText() + "\"");
        }
        ListView list = list(activity);
        if (list != null) {
            // Every row, scrolled into sight in turn; the list is left where it was.
            int first = list.getFirstVisiblePosition();
            ModSettingsAdapter adapter = (ModSettingsAdapter) list.getAdapter();
            for (int position = 0; position < adapter.getCount(); position++) {
                list.setSelection(position);
                GameLoop.run(20);
                ItemHolder row = (ItemHolder) list.getChildAt(position - list.getFirstVisiblePosition()).getTag();
                lines.add("  " + row.getTitle().getText() + ": " + describe(row, adapter.getItem(position)));
            }
            list.setSelection(first);
            GameLoop.run(20);
        }
        return lines.isEmpty() ? "(nothing of the plug-in is shown)" : String.join("\n", lines);
    }

    public static String nameOf(Object item) {
        try {
            return (String) item.getClass().getField("name").get(item);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String describe(ItemHolder row, MenuItem item) {
        if (row instanceof SwitchHolder) {
            return "switch " + (((ModUiConfig.SwitchItem) item).state ? "on" : "off");
        }
        if (row instanceof SeekBarItemView) {
            SeekBarItemView seek = (SeekBarItemView) row;
            return "seek bar [" + seek.valueRow.getText().getText() + "] value " + seek.label.getText()
                    + (seek.seekBarLayout.getVisibility() == View.VISIBLE ? ", slider at " + seek.seekBar.getProgress() + "/" + seek.seekBar.getMax() : "");
        }
        if (row instanceof SaveLoadPanel) {
            SaveLoadPanel save = (SaveLoadPanel) row;
            return "[" + save.saveButton.getText().getText() + "] [" + save.loadButton.getText().getText() + "]";
        }
        if (row instanceof ButtonHolder) {
            return "button [" + pill(((ButtonHolder) row).row) + "]";
        }
        if (row instanceof SubMenuHolder) {
            return "sub menu [" + pill(((SubMenuHolder) row).row) + "]";
        }
        if (row instanceof StateLabelHolder) {
            return "label [" + ((StateLabelHolder) row).textRow.getText().getText() + "]";
        }
        return row.getClass().getSimpleName();
    }

    private static String pill(ActionHolder pill) {
        return pill.getText().getVisibility() == View.VISIBLE ? pill.getText().getText().toString() : "+ icon";
    }
}
