/*
 * Row view that adds two outlined action buttons, labelled 读档 and 存档, to the inherited container,
 * with the second button placed just before the first at the end edge. Both buttons get the same
 * 28-unit height, 12-unit side padding and 16-unit end margin, converted through res.toPixels. The
 * container, now holding both buttons plus the inherited titleView and divider, is stored as
 * rootLayout and returned by getContainer.
 */
package com.beldazo;

import android.app.Activity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SaveLoadPanel extends ItemRowView {

    public final RelativeLayout rootLayout;

    public final ActionHolder loadButton;

    public final ActionHolder saveButton;

    public SaveLoadPanel(Activity activity, ResourceContext res) {
        super(activity, res);
        BridgeUtilsKt.checkNotNullParameter(activity, "activity");
        BridgeUtilsKt.checkNotNullParameter(res, "res");
        ActionHolder loadHolder = new ActionHolder(activity, res);
        ((RelativeLayout) loadHolder.root).setId(nextViewId());
        // Width wraps the label text; only the height is fixed.
        RelativeLayout.LayoutParams loadParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                (int) res.toPixels(28f)
        );
        loadParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // ALIGN_PARENT_END follows layout direction, so in right-to-left layouts the button sits
        // at the left edge.
        loadParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        loadParams.setMarginEnd((int) res.toPixels(16f));
        ((RelativeLayout) loadHolder.root).setLayoutParams(loadParams);
        ((RelativeLayout) loadHolder.root).setPadding(
                (int) res.toPixels(12f),
                0,
                (int) res.toPixels(12f),
                0
        );
        loadHolder.styleOutlined();
        ((TextView) loadHolder.label).setText("读档");
        // Assigned before the save button is built, because its START_OF rule reads loadButton.
        this.loadButton = loadHolder;

        ActionHolder saveHolder = new ActionHolder(activity, res);
        ((RelativeLayout) saveHolder.root).setId(nextViewId());
        RelativeLayout.LayoutParams saveParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                (int) res.toPixels(28f)
        );
        saveParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Places the save button on the start side of the load button, so the pair sits side by
        // side at the end edge with a 16-unit gap.
        saveParams.addRule(RelativeLayout.START_OF, ((RelativeLayout) loadButton.root).getId());
        saveParams.setMarginEnd((int) res.toPixels(16f));
        ((RelativeLayout) saveHolder.root).setLayoutParams(saveParams);
        ((RelativeLayout) saveHolder.root).setPadding(
                (int) res.toPixels(12f),
                0,
                (int) res.toPixels(12f),
                0
        );
        saveHolder.styleOutlined();
        ((TextView) saveHolder.label).setText("存档");
        this.saveButton = saveHolder;

        // Buttons are added before titleView and divider; in a RelativeLayout later children draw
        // on top where views overlap.
        RelativeLayout container = this.container;
        container.addView((RelativeLayout) loadButton.root);
        container.addView((RelativeLayout) saveButton.root);
        container.addView(titleView);
        container.addView(divider);
        this.rootLayout = container;
    }

    @Override
    public final RelativeLayout getContainer() {
        return this.rootLayout;
    }
}
