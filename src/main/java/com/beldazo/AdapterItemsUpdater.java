package com.beldazo;

import java.util.List;

/**
 * 更新列表
 *
 */
public final class AdapterItemsUpdater extends z10 implements wi {
    /** 列表适配器 */
    public final ModSettingsAdapter adapter;
    /** 新列表数据 */
    public final List items;

    /**
     * @param adapter 列表适配器
     * @param items 新列表数据
     */
    public AdapterItemsUpdater(ModSettingsAdapter adapter, List items, kb completion) {
        super(2, completion);
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public final Object h(Object o, Object o1) {
        AdapterItemsUpdater function2 = (AdapterItemsUpdater) d((wb) o, (kb) o1);
        k40 unit = k40.a;
        // The result of i is dropped; the caller always receives the unit value.
        function2.i(unit);
        return unit;
    }

    @Override
    public final Object i(Object obj) {
        hc.l0(obj);
        // Contents are replaced in place, so the adapter keeps its own list instance. A full
        // data-set change notice follows because no diff is computed.
        this.adapter.items.clear();
        this.adapter.items.addAll(this.items);
        this.adapter.notifyDataSetChanged();
        return k40.a;
    }

    @Override
    public final kb d(Object obj, kb completion) {
        return new AdapterItemsUpdater(this.adapter, this.items, completion);
    }
}
