package com.elvemex.cofarcooking.device.sdk.eventbus.event;

import lombok.Builder;
import lombok.Data;

/**
 * A frame in hex from the MCU, posted by the host app's serial layer.
 */
@Data
@Builder
public class Mcu2DevEvent {
    private String data;
}
