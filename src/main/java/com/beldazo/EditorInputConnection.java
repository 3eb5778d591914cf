/*
 * Wraps an InputConnection for one EditText so that deleting text around the cursor goes first to
 * UninitializedMarker.deleteText, applied to the editor's current Editable. The constructor may
 * also hand the EditorInfo to the hook of an existing InputTracker.
 */
package com.beldazo;

import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Lets the helper handle surrounding-text deletions on the editor's editable before
 * falling back to the wrapped connection.
 */
public final class EditorInputConnection extends InputConnectionWrapper {
    public final TextView editor;
    public final UninitializedMarker inputHelper;

    public EditorInputConnection(EditText editor, InputConnection target, EditorInfo editorInfo) {
        super(target, false);
        this.editor = editor;
        this.inputHelper = new UninitializedMarker(9);
        // The hook runs only when InputTracker.instance is set, getMode() returns 1 and editorInfo
        // is non-null. An empty Bundle is put into extras first, so extras is non-null when
        // attachInfo runs.
        if (InputTracker.instance != null) {
            InputTracker tracker = InputTracker.getInstance();
            if (tracker.getMode() == 1 && editorInfo != null) {
                if (editorInfo.extras == null) editorInfo.extras = new Bundle();
                tracker.hook.attachInfo(editorInfo);
            }
        }
    }

    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        Editable editable = editor.getEditableText();
        // Short-circuit: super.deleteSurroundingText runs only when deleteText returns false. The
        // false flag here, and true in the code-point method below, is the only difference between
        // the two overrides.
        return UninitializedMarker.deleteText(this, editable, beforeLength, afterLength, false)
                || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        Editable editable = editor.getEditableText();
        return UninitializedMarker.deleteText(this, editable, beforeLength, afterLength, true)
                || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
