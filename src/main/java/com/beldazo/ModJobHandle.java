/*
 * Job state for the inactive case. isActive reports false, and getHandlerList hands out the list
 * given at construction, which ModJobBase.dispose unlinks nodes from.
 */
package com.beldazo;

/**
 * 未激活状态下持有节点列表的任务状态。
 */
public final class ModJobHandle implements Source {
    public final HandlerList list;

    public ModJobHandle(HandlerList list) {
        this.list = list;
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final HandlerList getHandlerList() {
        return list;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
