/*
 * Coroutine body that swaps a ModSettingsAdapter's backing list for a new one and redraws it.
 * invoke builds a fresh copy through create and runs it at once, so each run replaces the
 * adapter's items with the same captured list.
 */
package com.beldazo;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * 更新列表
 *
 */
public final class AdapterItemsUpdater extends SuspendLambda implements Function2 {
    /** 列表适配器 */
    public final ModSettingsAdapter adapter;
    /** 新列表数据 */
    public final List items;

    /**
     * @param adapter 列表适配器
     * @param items 新列表数据
     */
    public AdapterItemsUpdater(ModSettingsAdapter adapter, List items, Continuation completion) {
        super(2, completion);
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        AdapterItemsUpdater function2 = (AdapterItemsUpdater) create((CoroutineScope) o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped; the caller always receives the unit value.
        function2.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, so the list is left untouched in
        // that case.
        ResultKt.throwOnFailure(obj);
        // Clearing before addAll makes the adapter hold exactly the new items: with 5 old and 3
        // new items, 3 remain.
        this.adapter.items.clear();
        this.adapter.items.addAll(this.items);
        this.adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new AdapterItemsUpdater(this.adapter, this.items, completion);
    }
}
