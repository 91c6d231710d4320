/*
 * Checks that the brand and device codes given to init and initDevice choose which mode class the
 * SDK hands out and the temperature limits of some modes. For brand 011 it also checks that
 * statuses reach listeners on a timer rather than straight from updateDevInfo. The calls run in
 * sequence and each changes shared SDK state the next assertion reads.
 */
package com.elvemex.cofarcooking.device.sdk;

import static com.elvemex.cofarcooking.device.sdk.Recorder.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvemex.cofarcooking.device.sdk.devmode.core.Dicing;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Dicing053;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Knead011;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Knead063;
import com.elvemex.cofarcooking.device.sdk.devmode.core.PotatoPeeler;
import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;

import org.junit.Test;

/**
 * Brand, device and model setup, and the brand 011 status timer.
 */
public class InitTest {

    @Test
    public void brandDeviceAndModelSetup() {
        CofarSDK.init("011");
        assertEquals(Knead011.class, CofarSDK.devMode("KNEAD").getClass());
        Recorder recorder = Recorder.register();
        // The sleep keeps earlier records out, so an empty list right after updateDevInfo shows
        // the update was not published at once.
        Recorder.sleep(450);
        CofarSDK.updateDevInfo(CofarSDK.devInfo());
        assertTrue(recorder.statuses.isEmpty());
        // The timer then publishes a status within 1.5 s.
        await("the brand 011 timer", 1500, () -> !recorder.statuses.isEmpty());

        CofarSDK.devInfo().setMotorGear((byte) 1);
        assertEquals(130, new Dicing().getMaxTemp());
        // At motor gear 1 Dicing allows 130 until device 053 with 033G is set up; then Dicing053
        // is handed out and the plain Dicing allows 0.
        CofarSDK.initDevice("053", "033G");
        assertEquals(Dicing053.class, CofarSDK.devMode("DICING").getClass());
        assertEquals(0, new Dicing().getMaxTemp());

        CofarSDK.initDevice("063", "");
        assertEquals(130, new PotatoPeeler().getMaxTemp());
        // Brand 063 with 3015 changes the KNEAD_TOUGH class and brings PotatoPeeler's limit from
        // 130 to 0.
        CofarSDK.init("063", "3015");
        assertEquals(Knead063.class, CofarSDK.devMode("KNEAD_TOUGH").getClass());
        assertEquals(0, new PotatoPeeler().getMaxTemp());
    }
}
