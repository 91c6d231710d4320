/*
 * Checks what CofarSDK.updateDevInfo posts for each record handed in: throttled status events,
 * common events that follow temperature, gear, time and direction, error and missing-pot prompts,
 * and the appliance mode picked from the pot type. Each test begins with a fresh DevInfo that is
 * published once before the Recorder is registered, so that first publish is never recorded.
 * publish hands the same record in again after each change.
 */
package com.elvemex.cofarcooking.device.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvemex.cofarcooking.device.sdk.eventbus.core.DevInfo;
import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

/**
 * What updateDevInfo publishes from each record, and the appliance mode.
 */
public class StatusTest {

    private Recorder recorder;

    private DevInfo info;

    @Before
    public void freshRecord() {
        info = new DevInfo();
        // Published before the Recorder is registered, so its status event is not recorded and the
        // 400 ms throttle window starts here.
        CofarSDK.updateDevInfo(info);
        recorder = Recorder.register();
    }

    private void publish() {
        CofarSDK.updateDevInfo(info);
    }

    @Test
    public void statusEventsAreThrottledTo400Ms() {
        // Waits out the window opened in freshRecord. Of the next two publishes only the first
        // posts a status event.
        Recorder.sleep(450);
        publish();
        publish();
        assertEquals(1, recorder.statuses.size());
        assertEquals("SOUP", recorder.statuses.get(0).getDevInfo().getDevMode());
        Recorder.sleep(450);
        publish();
        // Another 450 ms opens a new window, so the third publish posts the second status event.
        assertEquals(2, recorder.statuses.size());
    }

    @Test
    public void warningsFollowTemperatureGearTimeAndDirection() {
        info.setTargetTemp((short) 80);
        info.setMotorGear((byte) 5);
        publish();
        // Target 80 at gear 5 gives common events 2 and 3 on a single publish, with no throttle
        // wait needed.
        assertEquals(Arrays.asList(2, 3), recorder.commons);

        recorder.clear();
        info.setTargetTemp((short) 60);
        info.setMotorGear((byte) 7);
        info.setTargetTime(900);
        publish();
        // Target 60 at gear 7 for 900 s gives only event 1.
        assertEquals(Collections.singletonList(1), recorder.commons);
        // a pending time of 300 replaces the 900
        recorder.clear();
        info.setTargetTimeBuffer(300);
        info.setMotorGear((byte) 3);
        info.setMotorGearBuffer((byte) 4);
        info.setMotorDirection((byte) 1);
        publish();
        // The time, gear and direction changes together give only event 4.
        assertEquals(Collections.singletonList(4), recorder.commons);
    }

    @Test
    public void errorTipsAndTheMissingPotPrompt() {
        info.setErrCode((byte) 9);
        publish();
        publish();
        info.setErrCode((byte) 3);
        publish();
        info.setErrCode((byte) 1);
        publish();
        // Four publishes give two prompts. The repeated code 9 prompts once, and of codes 3 and 1
        // only one posts a prompt.
        assertEquals(Arrays.asList("e9_errCode", "zhuan_su_fan_kui_yi_chan"), recorder.messages());

        recorder.clear();
        info.setErrCode((byte) 0);
        info.setPotStatus((byte) 1);
        publish();
        publish();
        info.setPotStatus((byte) 0);
        publish();
        info.setPotStatus((byte) 1);
        publish();
        // Pot status 1 prompts once while it stays 1, and prompts again only after going to 0 and
        // back to 1.
        assertEquals(Arrays.asList("mei_fang_guo_yi_chan", "mei_fang_guo_yi_chan"), recorder.messages());
        assertTrue(recorder.prompts.get(0).isFocus());
    }

    @Test
    public void applianceModeFromThePotThenSwitchedByTheApp() {
        DevInfo standMixer = new DevInfo();
        standMixer.setPotCloverType((byte) 2);
        CofarSDK.updateDevInfo(standMixer);
        // A record with pot type 2 sets the appliance mode to STAND_MIXER.
        assertEquals("STAND_MIXER", CofarSDK.devInfo().getDevMode());

        CofarSDK.changeDevMode("AIR_FRYER");
        // changeDevMode waits for the user: the mode stays STAND_MIXER until the confirm callback
        // runs.
        assertEquals("STAND_MIXER", CofarSDK.devInfo().getDevMode());
        recorder.prompt("confirm_change_dev_mode").getConfirm().callback();
        assertEquals("AIR_FRYER", CofarSDK.devInfo().getDevMode());

        CofarSDK.changeDevModeFocus("SOUP");
        assertEquals("SOUP", CofarSDK.devInfo().getDevMode());
        // Each of the two switches posts common event 6, the confirmed one and the immediate
        // changeDevModeFocus.
        assertEquals(Arrays.asList(6, 6), recorder.commons);
    }
}
