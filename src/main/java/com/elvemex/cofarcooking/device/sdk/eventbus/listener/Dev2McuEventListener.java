/*
 * Receives Dev2McuDataEvent posts from the greenrobot EventBus once registered and hands each one,
 * unchanged, to the Callback supplied at construction.
 */
package com.elvemex.cofarcooking.device.sdk.eventbus.listener;

import com.elvemex.cofarcooking.device.sdk.eventbus.event.Dev2McuDataEvent;

import org.greenrobot.eventbus.Subscribe;

public class Dev2McuEventListener {

    @Subscribe
    public void onDev2McuEvent(Dev2McuDataEvent event) {
        callback.onDev2McuEvent(event);
    }

    private final Callback callback;

    public Dev2McuEventListener(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onDev2McuEvent(Dev2McuDataEvent event);
    }

}
