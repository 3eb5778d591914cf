package com.beldazo;

/** What a CursorRequeryObserver of kind 1 tells of a change to its Uri. */
public interface ContentChangeListener {
    void onContentChanged();
}
