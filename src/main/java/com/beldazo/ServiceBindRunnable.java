/*
 * Runnable for an InvalidationClient. Mode 0 registers the client's callback with the service and
 * adds the observer to the tracker. Any other mode removes that observer. Both modes call
 * throwUninitializedProperty when observer is null, but mode 0 checks it only when a service is
 * present.
 */
package com.beldazo;

import android.os.RemoteException;

public final class ServiceBindRunnable implements Runnable {
    public final int mode;
    public final InvalidationClient owner;

    public ServiceBindRunnable(InvalidationClient client, int mode) {
        this.mode = mode;
        this.owner = client;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                InvalidationClient client = this.owner;
                RuntimeSupport.checkNotNullParameter(client, "this$0");
                try {
                    InvalidationService service = client.service;
                    // With no service bound, nothing is registered and the observer is not added.
                    if (service != null) {
                        // The id that the service returns is stored on the client.
                        client.clientId = service.registerCallback(client.callback, client.name);
                        TableTracker tracker = client.tracker;
                        TableObserver observer = client.observer;
                        if (observer == null) {
                            RuntimeSupport.throwUninitializedProperty("observer");
                            throw null;
                        }
                        tracker.addObserver(observer);
                    }
                } catch (RemoteException ignored) {
                }
                return;
            default:
                InvalidationClient closingClient = this.owner;
                RuntimeSupport.checkNotNullParameter(closingClient, "this$0");
                TableTracker closingTracker = closingClient.tracker;
                TableObserver closingObserver = closingClient.observer;
                if (closingObserver != null) {
                    closingTracker.removeObserver(closingObserver);
                } else {
                    RuntimeSupport.throwUninitializedProperty("observer");
                    throw null;
                }
        }
    }
}
