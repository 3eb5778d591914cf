/*
 * Static wrappers that set a TextView's text locales and parse a comma-separated tag string; for
 * example, "en-US,fr" gives a two-locale LocaleList.
 */
package com.beldazo;

import android.os.LocaleList;
import android.widget.TextView;

public abstract class LocaleHelper {

    public static void setLocales(TextView textView, LocaleList localeList) {
        textView.setTextLocales(localeList);
    }

    public static LocaleList parseLocaleTags(String languageTags) {
        return LocaleList.forLanguageTags(languageTags);
    }
}
