package com.elvemex.cofarcooking.device.sdk.eventbus.event;

import lombok.Builder;
import lombok.Data;

/**
 * An escaped frame in hex, from the SDK to the MCU.
 */
@Data
@Builder
public class Dev2McuDataEvent {
    private String data;
}
