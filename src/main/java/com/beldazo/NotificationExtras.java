/*
 * Attaches a Bundle of extras to a notification builder and returns that builder for chaining.
 */
package com.beldazo;

import android.app.Notification;
import android.os.Bundle;

public abstract class NotificationExtras {
   public static Notification.Builder setExtras(Notification.Builder builder, Bundle extras) {
      return builder.setExtras(extras);
   }
}
