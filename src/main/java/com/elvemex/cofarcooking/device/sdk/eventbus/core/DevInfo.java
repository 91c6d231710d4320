package com.elvemex.cofarcooking.device.sdk.eventbus.core;

import com.elvemex.cofarcooking.device.sdk.devmode.core.AdaptedCooking;
import com.elvemex.cofarcooking.device.sdk.devmode.core.BaseDevMode;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Device record: the MCU's latest report, the SDK's state and the pending buffers. Every buffer
 * holds -1 when nothing is pending, and the mode starts as AdaptedCooking.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DevInfo {
    /** 0 stopped, 1 running, 2 paused */
    private int status;
    private int targetTime;
    private int remainTime;
    @Builder.Default
    private int targetTimeBuffer = -1;
    private int waterGear;
    @Builder.Default
    private int waterGearBuffer = -1;

    private short temp;
    /** raw temperature of the last heartbeat */
    private short realTemp;
    private short targetTemp;
    @Builder.Default
    private short targetTempBuffer = -1;
    private short weight;
    private short manufacturer;
    private short haradware;
    private short software;

    private byte runningStatus;
    private byte motorDirection;
    private byte motorGear;
    @Builder.Default
    private byte motorGearBuffer = -1;
    @Builder.Default
    private byte motorDirectionBuffer = -1;
    private byte autoGear;
    private byte heatMode;
    private byte potStatus;
    private byte lastPotStatus;
    private byte potCloverStatus;
    private byte potCloverEleStatus;
    /** 0 soup, 1 air fryer, 2 stand mixer */
    private byte potCloverType;
    private byte resetZero;
    private byte errCode;
    private byte weightAlignStatus;
    private byte weightPol;
    private byte protocol;
    private byte devType;
    private byte waterSprayGear;
    private byte supportWaterSpray;

    private boolean weightStatus;
    private boolean arrive37Temp;
    private boolean initStatus;
    private boolean speedType;

    /** SOUP, AIR_FRYER or STAND_MIXER */
    private String devMode;
    private String currentScene;
    private String runningRecipeId;
    private String runningRecipeExt;
    private String runningInstId;
    private String settingInstId;

    @Builder.Default
    private BaseDevMode mode = new AdaptedCooking();
}
