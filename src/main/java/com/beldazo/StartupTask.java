/*
 * A Runnable whose kind selects one of two startup jobs. Kind 0 loads emoji data inside a trace
 * section when a loader instance exists. Any other kind writes the system xdpi into the
 * DisplayMetrics of the system Resources and of the app's Resources. The first run of that second
 * job scans the Resources class chain by reflection for DisplayMetrics fields and caches them in
 * AppContext.displayMetricsFields, and later runs only walk that cached list.
 */
package com.beldazo;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;
import java.util.ArrayList;

public final class StartupTask implements Runnable {
    public final int kind;

    public StartupTask(int mode) {
        this.kind = mode;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0: {
                try {
                    int i = TraceSupport.level;
                    TraceSection.begin("EmojiCompat.EmojiCompatInitializer.run");
                    if(EmojiLoader.instance != null) {
                        EmojiLoader.get().load();
                    }
                }
                finally {
                    // The finally block closes the trace section even when loading throws, which
                    // keeps begin and end paired.
                    TraceSection.end();
                }

                return;
            }
            default: {
                // Copies the system xdpi into every DisplayMetrics field of the system Resources.
                Resources system = Resources.getSystem();
                float f = Resources.getSystem().getDisplayMetrics().xdpi;
                system.getDisplayMetrics().xdpi = f;
                AppContext.getContext().getResources().getDisplayMetrics().xdpi = f;
                if(AppContext.displayMetricsFields == null) {
                    AppContext.displayMetricsFields = new ArrayList();
                    Class cls = system.getClass();
                    do {
                        Field[] fields = cls.getDeclaredFields();
                        // A class with no declared fields stops the walk, so its superclasses are
                        // not scanned.
                        if(fields == null || fields.length <= 0) {
                            break;
                        }

                        for(int i1 = 0; i1 < fields.length; ++i1) {
                            Field field = fields[i1];
                            // isAssignableFrom also matches fields whose type is a supertype such
                            // as Object. A value that is not a DisplayMetrics then fails the cast,
                            // is caught and skipped, and only non-null DisplayMetrics fields are
                            // cached.
                            if(field.getType().isAssignableFrom(DisplayMetrics.class)) {
                                field.setAccessible(true);
                                DisplayMetrics displayMetrics = null;
                                try {
                                    displayMetrics = (DisplayMetrics) field.get(system);
                                }
                                catch (Exception ignored) {
                                }

                                if(displayMetrics != null) {
                                    AppContext.displayMetricsFields.add(field);
                                    displayMetrics.xdpi = f;
                                }
                            }
                        }
                        cls = cls.getSuperclass();
                    } while (cls != null);
                    // The first run ends here; the cached-list branch handles every later run.
                    return;
                }
                else {
                    // Each cached field is read again on every run, so whatever object it holds
                    // now gets the value. Null values are skipped, and read failures are printed
                    // without stopping the loop.
                    for(Object field1 : AppContext.displayMetricsFields) {
                        try {
                            DisplayMetrics displayMetrics = (DisplayMetrics) ((Field) field1).get(system);
                            if(displayMetrics != null) {
                                displayMetrics.xdpi = f;
                            }
                        }
                        catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
