/*
 * Links one config slider to its label and presenter. Each progress change rewrites the label at
 * once. A new item is sent to the presenter's callback only when a touch drag ends on a value
 * different from the one it started at.
 */
package com.beldazo;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.beldazo.core.config.ModUiConfig;

public final class SeekBarController implements SeekBar.OnSeekBarChangeListener {
    public final SliderRowView binding;
    public final ModUiConfigAdapter presenter;
    public final ModUiConfig.SeekBarItem item;
    public int lastProgress;

    public SeekBarController(ModUiConfig.SeekBarItem seekBarItem, ModUiConfigAdapter presenter, SliderRowView binding) {
        this.binding = binding;
        this.presenter = presenter;
        this.item = seekBarItem;
        // Seeded from the slider so that the comparison has a baseline before any touch starts.
        this.lastProgress = binding.slider.getProgress();
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        TextView textView = this.binding.label;
        ModUiConfig.SeekBarItem seekBarItem = this.item;
        // Runs for every change, including changes made from code, since fromUser is ignored; only
        // the label changes here.
        textView.setText(ModUiConfigAdapter.formatSeekBarText(seekBarItem, progress));
        TextView textView2 = this.binding.label;
        CharSequence text = textView2.getText();
        // The label is hidden whenever the formatted text is empty.
        textView2.setVisibility(text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Records the value at the start of the drag as the baseline for onStopTrackingTouch.
        this.lastProgress = seekBar.getProgress();
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // A drag that returns to where it started sends nothing; for example, starting at 30,
        // moving to 45 and ending back at 30 leaves the config untouched.
        if (this.lastProgress != progress) {
            this.presenter.callback.create(ModUiConfig.SeekBarItem.withProgress(this.item, progress));
        }
    }
}
