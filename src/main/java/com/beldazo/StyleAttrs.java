/*
 * Holds five constant arrays of attribute resource ids, grouped under the names given. The ids in
 * each array run in ascending order, and COLOR_ATTRS and BACKGROUND_ATTRS begin with the same id.
 * If an array is passed to obtainStyledAttributes, which expects ascending ids, any new entry must
 * keep that order.
 */
package com.beldazo;

public abstract class StyleAttrs {

    public static final int[] COLOR_ATTRS = new int[]{16843173,16843551,16844359,2130903083,2130903296};
    public static final int[] SIZE_ATTRS = {2130903262, 2130903263, 2130903264, 2130903265, 2130903266, 2130903267, 2130903268};
    public static final int[] TEXT_ATTRS = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903260, 2130903269, 2130903270, 2130903271, 2130903585};
    public static final int[] LAYOUT_ATTRS = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] BACKGROUND_ATTRS = new int[]{16843173, 16844052};

}
