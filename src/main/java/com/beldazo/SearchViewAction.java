package com.beldazo;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SuggestionsAdapter;
import androidx.cursoradapter.widget.CursorAdapter;

public final class SearchViewAction implements Runnable {
    public final int kind;
    public final SearchView searchView;

    public SearchViewAction(SearchView searchView2, int i) {
        this.kind = i;
        this.searchView = searchView2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        SearchView searchView2 = this.searchView;
        // Kind 0 calls updateFocusedState(). Any other kind clears the adapter with changeCursor(null),
        // but only when it is a SuggestionsAdapter; other adapters are left alone.
        switch (i) {
            case 0:
                searchView2.updateFocusedState();
                return;
            default:
                CursorAdapter adapter = searchView2.mSuggestionsAdapter;
                if (adapter instanceof SuggestionsAdapter) {
                    adapter.changeCursor(null);
                    return;
                }
                return;
        }
    }
}
