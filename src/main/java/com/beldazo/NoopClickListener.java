/*
 * A click listener that does nothing when a view is clicked.
 */
package com.beldazo;

import android.view.View;

public final class NoopClickListener implements View.OnClickListener {
   public NoopClickListener(int i) {
   }

   @Override
   public final void onClick(View view) {
   }
}
