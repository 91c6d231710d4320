package com.elvemex.cofarcooking.device.sdk.eventbus.event;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;

import lombok.Builder;
import lombok.Data;

/**
 * A command object for the simulated device of CofarSDK.initDevTest.
 */
@Data
@Builder
public class Dev2McuDataDevEvent {
    private BaseBody baseBody;
}
