package com.elvemex.cofarcooking.device.sdk.eventbus.event;

import com.elvemex.cofarcooking.device.sdk.eventbus.core.DevInfo;

import lombok.Builder;
import lombok.Data;

/**
 * The device record, published to the app.
 */
@Data
@Builder
public class DevStatusEvent {
    private DevInfo devInfo;
}
