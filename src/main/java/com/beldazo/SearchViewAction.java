package com.beldazo;

import androidx.appcompat.widget.SearchView;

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
        // Kind 0 calls t(). Any other kind clears the adapter with b(null), but only when it is an
        // xw0; other adapters are left alone.
        switch (i) {
            case 0:
                searchView2.t();
                return;
            default:
                CursorAdapterBase adapter = searchView2.V;
                if (adapter instanceof xw0) {
                    adapter.b(null);
                    return;
                }
                return;
        }
    }
}
