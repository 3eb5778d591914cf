package com.beldazo;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * The plug-in's dialogs per Activity, so that one of a kind is found again instead of opened twice.
 */
public final class DialogManager {
    private final WeakHashMap<Activity, List<Object>> dialogs = new WeakHashMap<>();

    public synchronized void register(Activity activity, Object dialog) {
        List<Object> list = dialogs.get(activity);
        if (list == null) {
            list = new ArrayList<>();
            dialogs.put(activity, list);
        }
        if (!list.contains(dialog)) {
            list.add(dialog);
        }
    }

    public synchronized void unregister(Activity activity, Object dialog) {
        List<Object> list = dialogs.get(activity);
        if (list != null) {
            list.remove(dialog);
        }
    }

    /** A copy, so a caller may open or close dialogs while it walks the list. */
    public synchronized List<Object> dialogsFor(Activity activity) {
        List<Object> list = dialogs.get(activity);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
