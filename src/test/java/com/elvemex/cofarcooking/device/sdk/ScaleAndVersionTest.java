/*
 * Drives the weighing, calibration and version calls of CofarSDK against a shared McuStandIn whose
 * scale load each test sets. connect registers the listener and the Recorder and starts the MCU
 * once for the class. Weights and prompts are polled with await because they arrive on later
 * reports, while the calibration status and the version values are read right after their calls.
 */
package com.elvemex.cofarcooking.device.sdk;

import static com.elvemex.cofarcooking.device.sdk.Recorder.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.elvemex.cofarcooking.device.mcu.McuStandIn;
import com.elvemex.cofarcooking.device.sdk.eventbus.event.DevPromptEvent;
import com.elvemex.cofarcooking.device.sdk.eventbus.listener.Mcu2DevEventListener;
import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The scale, its calibration and the MCU's version, through the MCU stand-in.
 */
public class ScaleAndVersionTest {

    private static Recorder recorder;

    /**
     * Static and kept in a field, so tests can change the load on its scale while it runs.
     */
    private static final McuStandIn MCU = new McuStandIn();

    @BeforeClass
    public static void connect() {
        CofarSDK.register(new Mcu2DevEventListener());
        recorder = Recorder.register();
        MCU.start();
    }

    private static void awaitWeight(int grams) {
        // Polls until devInfo reports exactly this weight, for up to 3 s.
        await(grams + " g", 3000, () -> CofarSDK.devInfo().getWeight() == grams);
    }

    @Test
    public void weighingTareAndOverload() {
        MCU.setWeightOnScale(700);
        CofarSDK.startWeight();
        awaitWeight(700);
        // Tares at 700 g, so every later reading is the load minus 700.
        CofarSDK.clearWeight();
        awaitWeight(0);

        MCU.setWeightOnScale(6000);
        // 6000 g on the scale less the 700 g tare reads 5300.
        awaitWeight(5300);
        await("the overload prompt", 3000, () -> recorder.prompt("weight_overload_tips") != null);
        MCU.setWeightOnScale(1000);
        // 1000 less 700 reads 300, and the overload prompt is then hidden with a "hide" action.
        awaitWeight(300);
        await("the overload prompt hidden", 3000,
                () -> recorder.prompts.stream().map(DevPromptEvent::getAction).anyMatch("hide"::equals));

        CofarSDK.stoptWeight();
        // After stoptWeight, the weight status is off and the weight no longer updates: 2000 g on
        // the scale still reads the last 300 after 1.5 s.
        assertFalse(CofarSDK.devInfo().isWeightStatus());
        MCU.setWeightOnScale(2000);
        Recorder.sleep(1500);
        assertEquals(300, CofarSDK.devInfo().getWeight());
    }

    @Test
    public void calibrationStartsAndStops() {
        CofarSDK.startWeightAlign();
        // The calibration status is checked right after each call, with no wait.
        assertEquals(1, CofarSDK.devInfo().getWeightAlignStatus());
        CofarSDK.stoptWeightAlign();
        assertEquals(0, CofarSDK.devInfo().getWeightAlignStatus());
    }

    @Test
    public void versionComesWithTheHandshakeAndOnQuery() {
        // The software version is already present from the handshake, before any query.
        assertEquals(0x0203, CofarSDK.devInfo().getSoftware());
        // Cleared first, so the check below shows that versionQuery filled it again.
        CofarSDK.devInfo().setSoftware((short) 0);
        CofarSDK.versionQuery();
        assertEquals(1, CofarSDK.devInfo().getManufacturer());
        assertEquals(0x0100, CofarSDK.devInfo().getHaradware());
        assertEquals(0x0203, CofarSDK.devInfo().getSoftware());
        assertEquals(1, CofarSDK.devInfo().getDevType());
    }
}
