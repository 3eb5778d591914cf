package com.beldazo;

import java.util.List;

public final class ListProvider extends ValueProviderBase implements fu {

    public final List items;

    /**
     * Returns the same list given to the constructor.
     */
    @Override
    public final Object d(){

        return items;
    }

    public ListProvider(int type, List items) {
        super(0);
        this.type = type;
        this.items = items;
    }

    public final int type;

}
