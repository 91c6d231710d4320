/*
 * Runs modes end to end against McuStandIn, with an Mcu2DevEventListener and one shared Recorder
 * registered on the SDK, and checks the frames, common events and prompts that come back. connect
 * waits for the first heartbeat before any test, and each test starts with a cleared recorder.
 * configure sets up a run and waits until the gear is reported back, and awaitEnd waits for the
 * end-of-run event 7 and then the stopped status. Timing is real, so every wait has a timeout.
 */
package com.elvemex.cofarcooking.device.sdk;

import static com.elvemex.cofarcooking.device.sdk.Recorder.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elvemex.cofarcooking.device.mcu.McuStandIn;
import com.elvemex.cofarcooking.device.sdk.devmode.core.AdaptedCooking;
import com.elvemex.cofarcooking.device.sdk.devmode.core.BaseDevMode;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Grind;
import com.elvemex.cofarcooking.device.sdk.eventbus.listener.Mcu2DevEventListener;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.PauseCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.StartCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.StopCmd;
import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;

import java.util.Collections;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Timed runs against the MCU stand-in, as the host app joins them.
 */
public class RunTest {

    private static Recorder recorder;

    @BeforeClass
    public static void connect() {
        CofarSDK.register(new Mcu2DevEventListener());
        recorder = Recorder.register();
        new McuStandIn().start();
        // devMode reads "SOUP" once the first heartbeat has filled devInfo, so tests never start
        // against an empty record.
        await("the first heartbeat", 3000, () -> "SOUP".equals(CofarSDK.devInfo().getDevMode()));
    }

    @Before
    public void clear() {
        // Drops the events of earlier tests, so each test's assertions see only its own run.
        recorder.clear();
    }

    /** changeMode, then time and gear, and waits for the heartbeat that reports the gear */
    private static void configure(BaseDevMode mode, int time, int gear) {
        CofarSDK.changeMode("run", mode);
        CofarSDK.cfgTime(time);
        CofarSDK.cfgMotorGear((byte) gear);
        // Blocks until the reported record carries the configured gear, so start is called only
        // after the settings show up in devInfo.
        await("the gear report", 3000, () -> CofarSDK.devInfo().getMotorGear() == gear);
    }

    /** the end-of-run event, then the heartbeat that reports the device stopped */
    private static void awaitEnd() {
        // Both conditions are needed: event 7 can arrive before the heartbeat that reports status
        // 0.
        await("the end of the run", 8000, () -> recorder.commons.contains(7));
        await("the stop report", 3000, () -> CofarSDK.devInfo().getStatus() == 0);
    }

    @Test
    public void countdownEndsWithEventPromptAndConfirmEvent() {
        // Grind counts down 2 seconds at gear 5.
        configure(new Grind(), 2, 5);
        CofarSDK.start("run");
        awaitEnd();
        // Ending the countdown posts a StopCmd frame to the device.
        assertTrue(recorder.frames.contains(new StopCmd().escapeBytesStr()));

        recorder.prompt("dev_end_of_run_tips").getConfirm().callback();
        // Confirming the end-of-run prompt posts common event type 5, which must be the latest
        // common event.
        assertEquals(5, (int) recorder.commons.get(recorder.commons.size() - 1));
    }

    @Test
    public void countUpStopsPastTheModeMaximumWithTipsAsConfigured() {
        AdaptedCooking mode = new AdaptedCooking();
        // With a maximum of 1 s and a time of 0, the run counts up and has to stop once it passes
        // 1 s.
        mode.setMaxTime(1);
        configure(mode, 0, 2);
        // stopTips false suppresses the end-of-run prompt for this run only.
        CofarSDK.startWithConfig("run", Collections.singletonMap("stopTips", (Object) false));
        // A remaining time of 2 shows the count went past the mode's maximum of 1 before the end.
        await("counting up", 4000, () -> CofarSDK.devInfo().getRemainTime() == 2);
        awaitEnd();
        assertNull(recorder.prompt("dev_end_of_run_tips"));
    }

    @Test
    public void highGearWithoutTargetStopsPast600Seconds() {
        // Gear 7 with no target time counts up.
        configure(new AdaptedCooking(), 0, 7);
        CofarSDK.start("run");
        CofarSDK.devInfo().setRemainTime(599);
        // counting up from 599, the run would go on to the mode's 5400 s without the cap
        awaitEnd();
        assertTrue(recorder.messages().contains("dev_end_of_run_tips"));
    }

    @Test
    public void pauseHoldsTheTimeUntilResumeThenStopAndSuperStopEnd() {
        // 30 seconds leaves room to pause, wait and resume before the countdown ends.
        configure(new Grind(), 30, 5);
        CofarSDK.start("run");
        await("running", 3000, () -> CofarSDK.devInfo().getRemainTime() < 30);
        CofarSDK.pause();
        assertTrue(recorder.frames.contains(new PauseCmd().escapeBytesStr()));
        await("paused", 3000, () -> CofarSDK.devInfo().getStatus() == 2);
        // While paused the remaining time must not move across the 1.5 s sleep.
        int held = CofarSDK.devInfo().getRemainTime();
        Recorder.sleep(1500);
        assertEquals(held, CofarSDK.devInfo().getRemainTime());

        recorder.clear();
        CofarSDK.resume();
        // After the clear, the first frame resume sends is the StartCmd.
        assertEquals(new StartCmd().escapeBytesStr(), recorder.frames.get(0));
        await("counting again", 3000, () -> CofarSDK.devInfo().getRemainTime() < held);
        CofarSDK.stop();
        assertTrue(recorder.frames.contains(new StopCmd().escapeBytesStr()));
        // stop posts exactly one common event, 7, and the end-of-run prompt before the stopped
        // status is awaited.
        assertEquals(Collections.singletonList(7), recorder.commons);
        assertTrue(recorder.messages().contains("dev_end_of_run_tips"));
        awaitEnd();

        recorder.clear();
        CofarSDK.start("run");
        // superStop is called right after start, without waiting for the run to begin, and still
        // posts a StopCmd and event 7.
        CofarSDK.superStop();
        assertTrue(recorder.frames.contains(new StopCmd().escapeBytesStr()));
        assertTrue(recorder.commons.contains(7));
    }

    @Test
    public void recipeRunEndsWithoutTipsAndLaterRunsWithThem() {
        configure(new Grind(), 1, 5);
        // startRecipe is called before start, so this run counts as part of the recipe and ends
        // without the end-of-run prompt.
        CofarSDK.startRecipe("recipe-1");
        CofarSDK.start("run");
        awaitEnd();
        assertNull(recorder.prompt("dev_end_of_run_tips"));

        CofarSDK.stopRecipe();
        recorder.clear();
        // The second run is configured again with 1 s before it starts.
        CofarSDK.cfgTime(1);
        CofarSDK.start("run");
        awaitEnd();
        assertTrue(recorder.messages().contains("dev_end_of_run_tips"));
    }
}
