/*
 * Static helpers that build a Typeface.Builder from a file descriptor and a notification channel
 * with default importance. The two no-op methods have empty bodies.
 */
package com.beldazo;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Typeface;

import java.io.FileDescriptor;

public abstract class NotificationTypefaceUtils {
  public static void noOpFirst() {}

  public static void noOpSecond() {}

  public static Typeface.Builder createTypefaceBuilder(FileDescriptor fileDescriptor) {
    return new Typeface.Builder(fileDescriptor);
  }

  public static NotificationChannel createNotificationChannel(String id, String name) {
    return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
  }
}
