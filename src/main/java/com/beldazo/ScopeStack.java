package com.beldazo;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

public final class ScopeStack {
    public final ScopeRegistry registry;

    // Entries whose values are published to the registry map once the stack empties successfully.
    public final ArrayList entries = new ArrayList();

    // Entries in push order; used for popping and for describing the chain in exceptions.
    public final ArrayDeque stack = new ArrayDeque();

    // Exceptions are decorated with the stack only once.
    public boolean decorated;

    public ScopeStack(ScopeRegistry registry) {
        this.registry = registry;
    }

    /**
     * Only the pop that empties the stack clears the thread-local. Only that pop publishes
     * entries, and only when isHasAttrValue is true.
     */
    public final void popScope(boolean isHasAttrValue) {
        stack.removeLast();
        if (!stack.isEmpty()) {
            // not done yet
            return;
        }

        registry.threadLocal.remove();
        if (isHasAttrValue) {
            synchronized (registry.map) {
                int entryCount = entries.size();
                for(int i = 0; i < entryCount; i++) {
                    ScopeEntry entry = (ScopeEntry) entries.get(i);
                    // When a key already has a value, the earlier value wins. It is put back into
                    // the map and copied into the entry, so both agree.
                    ConfigAdapter previous = (ConfigAdapter) registry.map.put(entry.key, entry.value);
                    if (previous != null) {
                        entry.value = previous;
                        registry.map.put(entry.key, entry.value);
                    }
                }
            }
        }
    }

    public final IllegalArgumentException decorate(IllegalArgumentException e) {
        if (decorated) {
            return e; // Already decorated
        }
        decorated = true;

        int stackFrameCount = stack.size();
        // A single scope with no detail adds nothing to the message, so the original exception is
        // returned unwrapped.
        if(stackFrameCount == 1 && ((ScopeEntry) stack.getFirst()).detail == null) {
            // when there is one scope stack frame and no detail, don't modify the exception
            return e;
        }
        StringBuilder sb = new StringBuilder(e.getMessage());
        // Walks innermost scope first. Pushing A then B gives "msg\nfor B\nfor A".
        Iterator iter = stack.descendingIterator();
        while(iter.hasNext()) {
            ScopeEntry entry = (ScopeEntry) iter.next();
            sb.append("\nfor ");
            sb.append(entry.name);
            if(entry.detail != null) {
                sb.append(' ');
                sb.append(entry.detail);
            }
        }
        return new IllegalArgumentException(sb.toString(), e);
    }
}
