package com.beldazo.stubs;

import com.beldazo.core.pluginnative.PluginNativeBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's native library, which implements PluginNativeBridge.sendMessage in the
 * real game. It receives each message that the plug-in sends, prints it and keeps it.
 */
@Implements(PluginNativeBridge.class)
public class NativeLibraryShadow {
    public static final List<String> messages = new ArrayList<>();

    @Implementation
    protected boolean sendMessage(String message) {
        synchronized (messages) {
            messages.add(message);
        }
        System.out.println("[native] sendMessage " + message);
        return true;
    }
}
