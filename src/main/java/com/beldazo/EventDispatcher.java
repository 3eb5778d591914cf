/*
 * Extends BaseEvents with one method that sends EventArgs to an EventSink.
 */
package com.beldazo;

public interface EventDispatcher extends BaseEvents {

    void dispatch(EventArgs args, EventSink sink);
}
