/*
 * Forwards each Dev2McuDataDevEvent that the greenrobot EventBus delivers to this registered
 * subscriber straight to the Callback given at construction, with nothing changed.
 */
package com.elvemex.cofarcooking.device.sdk.eventbus.listener;

import com.elvemex.cofarcooking.device.sdk.eventbus.event.Dev2McuDataDevEvent;

import org.greenrobot.eventbus.Subscribe;

public class Dev2McuDevEventListener {

    @Subscribe
    public void onDev2McuEvent(Dev2McuDataDevEvent event) {
        callback.onDev2McuEvent(event);
    }

    private final Callback callback;

    public Dev2McuDevEventListener(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onDev2McuEvent(Dev2McuDataDevEvent event);
    }

}
