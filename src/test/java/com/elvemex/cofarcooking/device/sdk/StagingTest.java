/*
 * Shows that mode changes made while an instance runs go to a staged record instead of the running
 * one, and that startRunning then swaps the staged record in. Instance "a" runs Chop on the SDK's
 * simulated device while "b" is set up as Grind with gear, direction and time. The published
 * status exposes the staged record with both instance ids, and starting "b" sends its motor
 * settings followed by a StartCmd.
 */
package com.elvemex.cofarcooking.device.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvemex.cofarcooking.device.sdk.devmode.core.Chop;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Grind;
import com.elvemex.cofarcooking.device.sdk.eventbus.core.DevInfo;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.CfgMotorCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.StartCmd;
import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;

import org.junit.Test;

/**
 * Another instance is staged while one runs, then started in its place; the SDK's simulated
 * device plays the MCU.
 */
public class StagingTest {

    @Test
    public void stagedInstanceIsPublishedThenStarted() {
        CofarSDK.initDevTest();
        Recorder recorder = Recorder.register();
        CofarSDK.changeMode("a", new Chop());
        CofarSDK.start("a");
        // Status 1: instance "a" is running.
        assertEquals(1, CofarSDK.devInfo().getStatus());

        CofarSDK.changeMode("b", new Grind());
        CofarSDK.cfgMotorGear((byte) 8);
        CofarSDK.cfgMotorDirection((byte) 1);
        // the running instance keeps its settings
        assertEquals("CHOP", CofarSDK.devInfo().getMode().getMode());
        // -1 shows that no gear change is pending for the running instance.
        assertEquals(-1, CofarSDK.devInfo().getMotorGearBuffer());

        // Waits past the 400 ms throttle on status events, so cfgTime below publishes a status at
        // once.
        Recorder.sleep(450);
        recorder.clear();
        CofarSDK.cfgTime(40);
        // The first status after the clear carries the staged record for "b", not the running one.
        DevInfo staged = recorder.statuses.get(0).getDevInfo();
        assertEquals("GRIND", staged.getMode().getMode());
        assertEquals("b", staged.getSettingInstId());
        assertEquals("a", staged.getRunningInstId());
        assertEquals(8, staged.getMotorGear());
        assertEquals(1, staged.getMotorDirection());
        // 40 is the time cfgTime just set, so the staged record also picks up settings made after
        // the mode change.
        assertEquals(40, staged.getTargetTime());

        recorder.clear();
        CofarSDK.startRunning("b");
        // Starting "b" sends a CfgMotorCmd built from the bytes 1, 8 and 1.
        assertTrue(recorder.sent().contains(new CfgMotorCmd((byte) 1, (byte) 8, (byte) 1).escapeBytesStr()));
        // The StartCmd comes last, after the staged settings have been sent.
        assertEquals(new StartCmd().escapeBytesStr(), recorder.sent().get(recorder.sent().size() - 1));
        assertEquals("GRIND", CofarSDK.devInfo().getMode().getMode());
        assertEquals(40, CofarSDK.devInfo().getTargetTime());
        assertEquals("b", CofarSDK.devInfo().getRunningInstId());
        // The devInfo record is now the staged one: GRIND, 40 s, running instance "b", status 1.
        assertEquals(1, CofarSDK.devInfo().getStatus());
    }
}
