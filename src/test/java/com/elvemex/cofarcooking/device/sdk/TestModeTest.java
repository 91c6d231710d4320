/*
 * Drives the SDK in its dev-test mode, where command objects change the shared DevInfo directly
 * instead of going to a device. The first test follows heat, motor, run state and weighing through
 * that DevInfo. The second records settings under one mode and checks they come back only when the
 * same mode is entered again with the restore flag.
 */
package com.elvemex.cofarcooking.device.sdk;

import static com.elvemex.cofarcooking.device.sdk.Recorder.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elvemex.cofarcooking.device.sdk.devmode.core.AdaptedCooking;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Chop;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Grind;
import com.elvemex.cofarcooking.device.sdk.eventbus.core.DevInfo;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.CfgHeatCmd;
import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;

import org.junit.Test;

/**
 * The SDK's own simulated device, and settings recorded and restored on it.
 */
public class TestModeTest {

    @Test
    public void simulatedDeviceActsOnTheCommandObjects() {
        // Each test calls initDevTest first so that state left by the other test does not carry
        // over.
        CofarSDK.initDevTest();
        Recorder recorder = Recorder.register();
        DevInfo info = CofarSDK.devInfo();

        CofarSDK.changeMode("t", new Grind());
        CofarSDK.cfgHeat((short) 50, (byte) 0);
        // No frames are written in this mode; the command object itself is captured instead.
        assertTrue(recorder.frames.isEmpty());
        assertTrue(recorder.commands.get(0) instanceof CfgHeatCmd);
        assertEquals(50, info.getTargetTemp());
        assertEquals(49, info.getTemp());
        assertEquals(10, info.getMotorGear());

        CofarSDK.start("t");
        assertEquals(1, info.getStatus());
        CofarSDK.pause();
        assertEquals(2, info.getStatus());
        CofarSDK.stop(false);
        assertEquals(0, info.getStatus());

        CofarSDK.startWeight();
        assertTrue(info.isWeightStatus());
        int published = recorder.statuses.size();
        // Waits up to 2500 ms for at least two more status publications, which shows the record
        // keeps being republished while weighing.
        await("the record republished", 2500, () -> recorder.statuses.size() > published + 1);
        CofarSDK.stoptWeight();
        assertFalse(info.isWeightStatus());
    }

    @Test
    public void recordedSettingsAreRestoredForTheirMode() {
        CofarSDK.initDevTest();
        CofarSDK.changeMode("a", new AdaptedCooking());
        CofarSDK.cfgHeat((short) 80, (byte) 0);
        CofarSDK.cfgMotorGear((byte) 3);
        CofarSDK.cfgMotorDirection((byte) 1);
        CofarSDK.cfgTime(600);
        CofarSDK.recordConfig();

        CofarSDK.changeMode("b", new Chop());
        // Entering Chop without the restore flag applies that mode's own gear of 6, not the
        // recorded 3.
        assertEquals(6, CofarSDK.devInfo().getMotorGear());

        // The true flag restores what recordConfig stored for ADAPTED_COOKING and returns it, and
        // the new run id "c" is still applied.
        DevInfo restored = CofarSDK.changeMode("c", new AdaptedCooking(), true);
        assertEquals(3, restored.getMotorGear());
        DevInfo info = CofarSDK.devInfo();
        assertEquals("ADAPTED_COOKING", info.getMode().getMode());
        assertEquals(3, info.getMotorGear());
        assertEquals(1, info.getMotorDirection());
        assertEquals(80, info.getTargetTemp());
        assertEquals(600, info.getTargetTime());
        assertEquals("c", info.getRunningInstId());

        // Nothing was recorded for Grind, so null comes back and the target time is 30.
        assertNull(CofarSDK.changeMode("d", new Grind(), true));
        assertEquals(30, CofarSDK.devInfo().getTargetTime());
    }
}
