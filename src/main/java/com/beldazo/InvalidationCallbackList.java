/*
 * Room's remote callback list for the multi-instance invalidation service. RemoteCallbackList
 * calls onCallbackDied after the process behind a registered callback dies, and the entry for that
 * client's id is then removed from the service's client names.
 */
package com.beldazo;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

public final class InvalidationCallbackList extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public InvalidationCallbackList(MultiInstanceInvalidationService multiInstanceInvalidationService) {
        this.service = multiInstanceInvalidationService;
    }

    @Override // android.os.RemoteCallbackList
    public final void onCallbackDied(IInterface callback, Object cookie) {
        // the cookie is the client id the callback was registered with
        this.service.getClientNames$room_runtime_release().remove((Integer) cookie);
    }
}
