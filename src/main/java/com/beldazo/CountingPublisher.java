/*
 * A node that resolves once to an integer and then notifies each registered dependent. Its kind is
 * 2 for a PrimaryRun source and 3 for any other source.
 */
package com.beldazo;

import java.util.ArrayList;

public class CountingPublisher extends NodeBase {
    public int count;

    public CountingPublisher(LayoutRun source) {
        super(source);

        this.kind = (source instanceof PrimaryRun) ? 2 : 3;
    }

    @Override
    public final void complete(int value) {
        // Later calls return here, so the first value wins and dependents are updated at most
        // once.
        if (this.resolved) {
            return;
        }

        this.resolved = true;
        this.value = value;

        for (Dependent inner : (ArrayList<Dependent>) this.dependents) {
            inner.update(inner);
        }
    }
}
