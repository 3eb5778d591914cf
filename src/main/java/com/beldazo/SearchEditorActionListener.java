/*
 * An editor-action listener that submits its SearchView's query for any action id or key event and
 * always reports the action as handled.
 */
package com.beldazo;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
   public final SearchView searchView;

   public SearchEditorActionListener(SearchView view) {
      this.searchView = view;
   }

   @Override
   public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
      this.searchView.onSubmitQuery();
      return true;
   }
}
