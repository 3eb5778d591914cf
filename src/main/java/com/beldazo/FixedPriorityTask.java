/*
 * Keyed element whose base constructor always receives the fixed value 3.
 */
package com.beldazo;

public class FixedPriorityTask extends KeyedElementBase {
    public FixedPriorityTask() {
        super(3);
    }
}
