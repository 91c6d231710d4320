/*
 * Checks that start, startWithConfig and resume test the current devInfo record and post a prompt
 * instead of a StartCmd when it rules the run out. Before each test a fresh record holds Chop at
 * gear 6 for 10 s, and a new Recorder is registered. refused runs one start and expects exactly
 * one prompt and no StartCmd frame. Each case changes one field and then restores it, so only one
 * condition fails at a time. Confirm callbacks are called more than once to show that they check
 * the record again.
 */
package com.elvemex.cofarcooking.device.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvemex.cofarcooking.device.sdk.devmode.core.Chop;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Turbo;
import com.elvemex.cofarcooking.device.sdk.eventbus.core.DevInfo;
import com.elvemex.cofarcooking.device.sdk.eventbus.event.DevPromptEvent;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.StartCmd;
import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

/**
 * Start and resume check the record the device reported before anything is sent.
 */
public class StartTest {

    /**
     * Built once and compared with the frames the recorder sees.
     */
    private static final String START = new StartCmd().escapeBytesStr();

    private Recorder recorder;

    private DevInfo info;

    @Before
    public void reported() {
        // a fresh record, as a heartbeat would hand in: soup pot, lid closed, Chop at gear 6
        CofarSDK.updateDevInfo(new DevInfo());
        // Sets the mode without sending settings, so the test controls gear and time directly on
        // the record.
        CofarSDK.changeModeWithoutCfg("a", new Chop());
        info = CofarSDK.devInfo();
        info.setMotorGear((byte) 6);
        info.setTargetTime(10);
        recorder = Recorder.register();
    }

    private void refused(String prompt) {
        CofarSDK.startWithConfig("a", Collections.singletonMap("stopTips", (Object) false));
        // Exactly this one prompt, with stopTips off so no other prompt can join it.
        assertEquals(Collections.singletonList(prompt), recorder.messages());
        assertFalse(recorder.frames.contains(START));
        recorder.clear();
    }

    @Test
    public void startIsRefusedWithItsPrompt() {
        info.setErrCode((byte) 5);
        refused("gan_sao_yi_chan");
        info.setErrCode((byte) 0);

        info.setMotorGear((byte) 0);
        refused("unset_param_tips");
        // A refused start leaves startConfig empty, even though a config was passed in.
        assertTrue(CofarSDK.startConfig.isEmpty());
        info.setMotorGear((byte) 6);

        // With count-up off, a target time of 0 is refused.
        info.getMode().setSupportCountUp(false);
        info.setTargetTime(0);
        refused("unset_target_time");
        info.setTargetTime(10);

        info.setPotCloverStatus((byte) 1);
        refused("pot_clover_not_clost_tips");
        info.setPotCloverStatus((byte) 0);

        CofarSDK.changeModeWithoutCfg("a", new Turbo());
        info.setTemp((short) 60);
        // Turbo at 60 degrees is refused with its own prompt.
        refused("hight_temp_turbo_tips");
    }

    @Test
    public void startIsIgnoredWhenThePotDoesNotMatchTheApplianceMode() {
        // A pot type of 1 does not match the record's appliance mode, so start does nothing at
        // all: no prompt and no frame.
        info.setPotCloverType((byte) 1);
        CofarSDK.start("a");
        assertTrue(recorder.prompts.isEmpty());
        assertTrue(recorder.frames.isEmpty());

        info.setPotCloverType((byte) 0);
        CofarSDK.start("a");
        assertEquals(START, recorder.frames.get(0));
        // A successful start also records "a" as the running instance.
        assertEquals("a", info.getRunningInstId());
    }

    @Test
    public void hotAndFastStartsOnlyOnceConfirmed() {
        // 60 degrees with gear 6 asks for confirmation before anything is sent.
        info.setTemp((short) 60);
        CofarSDK.start("a");
        DevPromptEvent prompt = recorder.prompt("hight_temp_warning_tips");
        assertTrue(prompt.isShowConfirmBtn());
        assertTrue(recorder.frames.isEmpty());

        // the lid opened before the user confirms
        info.setPotCloverStatus((byte) 1);
        // The confirm checks the record again and finds the lid open, so the second message is the
        // lid prompt and nothing is sent.
        prompt.getConfirm().callback();
        assertEquals("pot_clover_not_clost_tips", recorder.messages().get(1));
        assertTrue(recorder.frames.isEmpty());

        info.setPotCloverStatus((byte) 0);
        // The same confirm called again, now with the lid closed, sends the StartCmd.
        prompt.getConfirm().callback();
        assertEquals(START, recorder.frames.get(0));
    }

    @Test
    public void resumeChecksTheLid() {
        info.setPotCloverStatus((byte) 1);
        CofarSDK.resume();
        assertEquals(Collections.singletonList("pot_clover_not_clost_tips"), recorder.messages());
        assertTrue(recorder.frames.isEmpty());

        // hot and fast: confirmed with the lid still open
        info.setTemp((short) 60);
        CofarSDK.resume();
        // Confirming still sends nothing while the lid stays open.
        recorder.prompt("hight_temp_warning_tips").getConfirm().callback();
        assertTrue(recorder.frames.isEmpty());
        info.setTemp((short) 0);

        info.setPotCloverStatus((byte) 0);
        // With the lid closed and the temperature back to 0, resume sends the StartCmd directly.
        CofarSDK.resume();
        assertEquals(START, recorder.frames.get(0));
    }
}
