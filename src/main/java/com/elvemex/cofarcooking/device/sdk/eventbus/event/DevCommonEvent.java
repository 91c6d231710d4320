package com.elvemex.cofarcooking.device.sdk.eventbus.event;

import lombok.Builder;
import lombok.Data;

/**
 * 1-4 warnings, 5 stop confirmed, 6 appliance mode changed, 7 end of run.
 */
@Data
@Builder
public class DevCommonEvent {
    private int type;
}
