/*
 * Runs each mode's own program on the simulated device from initDevTest and checks the commands it
 * sends. The run helper restarts a mode at a chosen gear and 300 s, then calls onCountDown once
 * per simulated second with a do-nothing task, so the tests step time themselves. Recorded
 * commands are parsed back into direction/gear and temperature strings for comparison. The device
 * record and recorder are shared by every test, so each test ends by stopping and waiting for the
 * timers still running.
 */
package com.elvemex.cofarcooking.device.sdk;

import static com.elvemex.cofarcooking.device.sdk.Recorder.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvemex.cofarcooking.device.sdk.devmode.airfryer.AfSpecialDiyMode;
import com.elvemex.cofarcooking.device.sdk.devmode.core.AutoClean;
import com.elvemex.cofarcooking.device.sdk.devmode.core.AutoClean053;
import com.elvemex.cofarcooking.device.sdk.devmode.core.BaseDevMode;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Brown;
import com.elvemex.cofarcooking.device.sdk.devmode.core.CitrusJuicer;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Dicing;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Ferment;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Ferment010D;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Knead;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Knead011;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Knead063;
import com.elvemex.cofarcooking.device.sdk.devmode.core.PotatoPeeler;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Roast;
import com.elvemex.cofarcooking.device.sdk.devmode.core.SlowCooking;
import com.elvemex.cofarcooking.device.sdk.devmode.core.SlowCooking010D;
import com.elvemex.cofarcooking.device.sdk.devmode.core.SlowCooking033F;
import com.elvemex.cofarcooking.device.sdk.devmode.core.SovsVide;
import com.elvemex.cofarcooking.device.sdk.devmode.core.SpecialDiyMode;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Steam;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Turbo;
import com.elvemex.cofarcooking.device.sdk.devmode.standmixer.SmBeater;
import com.elvemex.cofarcooking.device.sdk.devmode.standmixer.SmKnead;
import com.elvemex.cofarcooking.device.sdk.eventbus.core.DevInfo;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.CfgHeatCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.CfgMotorCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.JogCmd;
import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;

import java.util.Arrays;
import java.util.List;
import java.util.TimerTask;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The modes' own programs on the SDK's simulated device. Each second's tick is called as
 * the countdown timer calls it.
 */
public class ModeProgramTest {

    /**
     * onCountDown takes a TimerTask; this one does nothing, so calling a tick has no timer side
     * effects from the test.
     */
    private static final TimerTask TIMER = new TimerTask() {
        @Override
        public void run() {
        }
    };

    private static Recorder recorder;

    @BeforeClass
    public static void testMode() {
        CofarSDK.initDevTest();
        recorder = Recorder.register();
    }

    @After
    public void stopAndLetTheTimersEnd() {
        // stop(false) and a 2.5 s wait keep timers from one test from sending into the next.
        CofarSDK.stop(false);
        Recorder.sleep(2500);
    }

    private static DevInfo info() {
        return CofarSDK.devInfo();
    }

    /**
     * Cover 0, 1 and 2 pick SOUP, AIR_FRYER and STAND_MIXER focus; the cover type and focus are
     * set together.
     */
    private static void appliance(int cover) {
        info().setPotCloverType((byte) cover);
        CofarSDK.changeDevModeFocus(new String[]{"SOUP", "AIR_FRYER", "STAND_MIXER"}[cover]);
    }

    /** stops what runs, changes to the mode at this gear and 300 s, starts it and ticks n seconds */
    private static void run(BaseDevMode mode, int gear, int seconds) {
        // Stopping first lets changeMode act, as it is ignored while running.
        CofarSDK.stop(false);
        CofarSDK.changeMode("p", mode);
        CofarSDK.cfgMotorGear((byte) gear);
        CofarSDK.cfgTime(300);
        // Clearing after the settings keeps only the frames from start and the ticks.
        recorder.clear();
        CofarSDK.start("p");
        assertEquals(1, info().getStatus());
        for (int i = 0; i < seconds; i++) {
            mode.onCountDown(TIMER);
        }
    }

    /** direction/gear of each motor command */
    private static List<String> motors() {
        // Each recorded command is read back through the BaseBody constructor to get its direction
        // and gear as hex, e.g. 01 and 03 give "1/3".
        return recorder.commands.stream().filter(c -> c instanceof CfgMotorCmd).map(c -> {
            CfgMotorCmd motor = new CfgMotorCmd((BaseBody) c);
            return Converter.hexToInt(motor.getDirection()) + "/" + Converter.hexToInt(motor.getGear());
        }).collect(Collectors.toList());
    }

    private static List<String> gears() {
        // substring(2) drops the one-digit direction and slash, so "1/10" gives "10".
        return motors().stream().map(m -> m.substring(2)).collect(Collectors.toList());
    }

    private static List<String> heats() {
        return recorder.commands.stream().filter(c -> c instanceof CfgHeatCmd)
                .map(c -> String.valueOf(Converter.hexToShort(new CfgHeatCmd((BaseBody) c).getTemp())))
                .collect(Collectors.toList());
    }

    private static List<String> names() {
        return recorder.commands.stream().map(c -> c.getClass().getSimpleName()).collect(Collectors.toList());
    }

    @Test
    public void motorPrograms() {
        // knead: halt 3 s before each 30 s mark, reverse, and drop to gear 2 from 60 s
        for (BaseDevMode knead : new BaseDevMode[]{new Knead(), new Knead011(), new Knead063()}) {
            // In 121 ticks knead stops 3 s before each 30 s mark, reverses and drops from gear 3
            // to 2 after 60 s, for nine motor commands.
            run(knead, 3, 121);
            assertEquals(knead.getClass().getSimpleName(),
                    Arrays.asList("0/3", "0/0", "1/3", "1/0", "0/2", "0/0", "1/2", "1/0", "0/2"), motors());
        }
        // intermittent stirring: 5 s on, then off for the rest of a 30 s (Roast: 35 s) cycle
        for (BaseDevMode stir : new BaseDevMode[]{new Brown(), new SlowCooking010D(), new Roast()}) {
            // 31 ticks (36 for Roast) cover one cycle and the start of the next; Roast runs at
            // gear 1 though 2 was set.
            run(stir, 2, stir instanceof Roast ? 36 : 31);
            String gear = stir instanceof Roast ? "1" : "2";
            assertEquals(stir.getClass().getSimpleName(), Arrays.asList(gear, "0", gear), gears());
        }
        // SlowCooking033F follows the same cycle at gear 1.
        run(new SlowCooking033F(), 1, 31);
        assertEquals(Arrays.asList("1", "0", "1"), gears());

        // cleaning: 45 degrees at gear 3, then no heat at gear 6 from the 60th second
        for (BaseDevMode clean : new BaseDevMode[]{new AutoClean(), new AutoClean053()}) {
            // 61 ticks reach the 60th-second switch: heat 45 and gear 3, then heat 0 and gear 6.
            run(clean, 3, 61);
            assertEquals(Arrays.asList("45", "0"), heats());
            assertEquals(Arrays.asList("3", "6"), gears());
        }

        // citrus juicer: five seconds on, a pause, then the other direction
        info().setResetZero((byte) 1);
        // resetZero is set to 1 before the run; 13 ticks give start, pause, a direction change,
        // and so on, going 1/2 then 0/2.
        run(new CitrusJuicer(), 2, 13);
        assertEquals(Arrays.asList("StartCmd", "PauseCmd", "CfgMotorCmd", "StartCmd", "PauseCmd", "CfgMotorCmd", "StartCmd"),
                names());
        assertEquals(Arrays.asList("1/2", "0/2"), motors());

        // stand mixer ramps: gear 1 first, then the chosen gear (SmKnead through gear 2)
        appliance(2);
        // Gear 10 is reached through gear 1 in 31 ticks; SmKnead goes 1, 2, then 4 in 61.
        run(new SmBeater(), 10, 31);
        assertEquals(Arrays.asList("1", "10"), gears());
        run(new SmKnead(), 4, 61);
        assertEquals(Arrays.asList("1", "2", "4"), gears());
        // Back to the soup focus, so later tests run on cover 0.
        appliance(0);
    }

    @Test
    public void ferment010dStages() {
        Ferment010D ferment = new Ferment010D();
        // While heating the time counts up from 0.
        run(ferment, 0, 1);
        // heating: time counts up until the pot reaches 100
        assertEquals(1, info().getRemainTime());
        // Reaching 100 moves to status 2; the next tick still shows 1 s.
        info().setTemp((short) 100);
        ferment.onCountDown(TIMER);
        assertEquals(2, info().getStatus());
        ferment.onCountDown(TIMER);
        assertEquals(1, info().getRemainTime());

        // Confirming the stage prompt starts the 300 s countdown at status 1.
        recorder.prompt("frement_010d_stage_first_finish").getConfirm().callback();
        assertEquals(1, info().getStatus());
        assertEquals(300, info().getRemainTime());
        ferment.onCountDown(TIMER);
        assertEquals(299, info().getRemainTime());

        // Remaining time 0 ends the stage: target 5 and 480 minutes, less the tick just counted.
        info().setRemainTime(0);
        ferment.onCountDown(TIMER);
        assertEquals(5, info().getTargetTemp());
        assertEquals(480 * 60 - 1, info().getRemainTime());

        // The last stage's end stops the device, sends common event 7 and puts target 100 back.
        info().setRemainTime(0);
        ferment.onCountDown(TIMER);
        assertEquals(0, info().getStatus());
        assertTrue(recorder.commons.contains(7));
        assertEquals(100, info().getTargetTemp());
    }

    @Test
    public void ferment010dStoppedByTheAppStartsAgainAtFirst() {
        Ferment010D ferment = new Ferment010D();
        run(ferment, 0, 0);
        info().setTemp((short) 100);
        ferment.onCountDown(TIMER);
        recorder.prompt("frement_010d_stage_first_finish").getConfirm().callback();
        assertEquals(300, info().getRemainTime());

        // A stop and start from the app goes back to heating, counting up from 0 at target 100.
        CofarSDK.stop();
        CofarSDK.start("p");
        ferment.onCountDown(TIMER);
        // heating again, counting up from 0
        assertEquals(1, info().getRemainTime());
        assertEquals(100, info().getTargetTemp());
    }

    @Test
    public void slowCooking010dStoppedByTheAppResetsTheGear() {
        SlowCooking010D slow = new SlowCooking010D();
        // nine seconds in: the rest part of the stirring cycle, gear locked
        run(slow, 3, 9);
        // Nine ticks land in the rest part of the stirring cycle, where the gear is locked.
        recorder.clear();
        CofarSDK.stop();
        // Stopping sends StopCmd, motor 0/1, then StopCmd again, and unlocks the gear change.
        assertEquals(Arrays.asList("StopCmd", "CfgMotorCmd", "StopCmd"), names());
        assertEquals(Arrays.asList("0/1"), motors());
        assertTrue(slow.isMotorGearChange());
    }

    @Test
    public void turboJogBursts() {
        Turbo turbo = new Turbo();
        CofarSDK.changeMode("t", turbo);
        recorder.clear();
        // Each start press during a burst sends one JogCmd and sets 60 s.
        CofarSDK.start("t");
        CofarSDK.start("t");
        assertEquals(2, recorder.commands.stream().filter(c -> c instanceof JogCmd).count());
        assertEquals(60, info().getRemainTime());
        // no press for over a second ends the burst; the next press counts 60 s again
        await("the burst end", 4000, () -> info().getRemainTime() == 0);
        // More than a second without a press ends the burst; the next press starts a new one at 60
        // s.
        Recorder.sleep(1200);
        CofarSDK.start("t");
        assertEquals(60, info().getRemainTime());
        assertEquals(3, recorder.commands.stream().filter(c -> c instanceof JogCmd).count());
    }

    @Test
    public void temperatureRules() {
        // steam sends targets below 110 as 100 and 110 to 119 as 110
        for (int[] target : new int[][]{{105, 100}, {115, 110}}) {
            // Steam sends targets below 110 as 100, and 110 to 119 as 110.
            CofarSDK.stop(false);
            CofarSDK.changeMode("s", new Steam());
            CofarSDK.cfgHeat((short) target[0], (byte) 0);
            recorder.clear();
            CofarSDK.start("s");
            assertEquals(Arrays.asList(String.valueOf(target[1])), heats());
        }

        // time counts once the target is reached; only SovsVide stops counting when it drops again
        info().setTargetTemp((short) 60);
        // Counting starts once 60 is reached; for all but SovsVide it keeps counting after the
        // temperature drops to 55.
        for (BaseDevMode mode : new BaseDevMode[]{new Ferment(), new SlowCooking(), new SpecialDiyMode(),
                new AfSpecialDiyMode(), new SovsVide()}) {
            info().setTemp((short) 55);
            assertEquals(false, mode.startCountTime());
            info().setTemp((short) 60);
            assertEquals(true, mode.startCountTime());
            info().setTemp((short) 55);
            assertEquals(!(mode instanceof SovsVide), mode.startCountTime());
        }

        // dicing and peeling: gears 5 to 11 allow no heat, 4 and 12 up to 50, others up to 130
        for (BaseDevMode mode : new BaseDevMode[]{new Dicing(), new PotatoPeeler()}) {
            // Gear 6 allows no heat and no temperature change.
            info().setMotorGear((byte) 6);
            assertEquals(0, mode.getMaxTemp());
            assertEquals(false, mode.isTempChange());
            // The buffered gear 12 counts ahead of the current gear and allows up to 50; gear 1
            // allows 130.
            info().setMotorGearBuffer((byte) 12);
            assertEquals(50, mode.getMaxTemp());
            info().setMotorGearBuffer((byte) -1);
            info().setMotorGear((byte) 1);
            assertEquals(130, mode.getMaxTemp());
            assertEquals(true, mode.isTempChange());
        }
    }
}
