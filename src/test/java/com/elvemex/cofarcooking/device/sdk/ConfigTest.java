/*
 * Checks how mode changes and settings turn into heat and motor frames and into the shared device
 * record, with no MCU reports in between. Each test starts from a new record in Chop mode and
 * compares the recorded frames with frames built by the same command classes. Settings are sent at
 * once when stopped, clamped to the mode's limits; while running they wait in buffers until
 * confirm or are dropped by cancel. Later tests check the rounding and clamping rules on their
 * own.
 */
package com.elvemex.cofarcooking.device.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvemex.cofarcooking.device.sdk.devmode.core.Beat;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Chop;
import com.elvemex.cofarcooking.device.sdk.devmode.core.SovsVide;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Steam;
import com.elvemex.cofarcooking.device.sdk.eventbus.core.DevInfo;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.CfgHeatCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.CfgMotorCmd;
import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/**
 * Changing the mode and its settings, with no device reports in between.
 */
public class ConfigTest {

    /**
     * Created in stopped() after the mode change, so the setup's own sends never appear in its
     * records.
     */
    private Recorder recorder;

    /**
     * Builds the expected frame with the SDK's own command class, so only the value under test can
     * differ.
     */
    private static String heat(int temp) {
        return new CfgHeatCmd((short) temp, (byte) 0).escapeBytesStr();
    }

    /**
     * The last byte is always 1 here, unlike the frame cfgMotor(3, 1, 0) sends later, which ends
     * in 0.
     */
    private static String motor(int direction, int gear) {
        return new CfgMotorCmd((byte) direction, (byte) gear, (byte) 1).escapeBytesStr();
    }

    @Before
    public void stopped() {
        // a new record, as a device report would hand in
        CofarSDK.updateDevInfo(new DevInfo());
        // Sets Chop without sending its defaults; the tests lean on Chop's limits, such as top
        // gear 12 and minimum time 10.
        CofarSDK.changeModeWithoutCfg("a", new Chop());
        recorder = Recorder.register();
    }

    @Test
    public void changeModeSendsTheDefaultsAndMovesTheIds() {
        CofarSDK.changeMode("b", new Steam());
        // The change first sends heat 0 and motor 0/0, then Steam's default target 100; the record
        // gets Steam's 1200 s and both ids.
        assertEquals(Arrays.asList(heat(0), motor(0, 0), heat(100)), recorder.frames);
        DevInfo info = CofarSDK.devInfo();
        assertEquals("STEAM", info.getMode().getMode());
        assertEquals(1200, info.getTargetTime());
        assertEquals("b", info.getRunningInstId());
        assertEquals("b", info.getSettingInstId());

        // changeMode(mode) is ignored while running; changeModeWithoutCfg sends nothing
        info.setStatus(1);
        // Status 1 reads as running: the one-argument changeMode leaves the mode as it was and
        // sends nothing.
        CofarSDK.changeMode(new Chop());
        assertEquals("STEAM", info.getMode().getMode());
        info.setStatus(0);
        CofarSDK.changeModeWithoutCfg("c", new Beat());
        assertEquals("BEAT", info.getMode().getMode());
        assertEquals("c", info.getRunningInstId());
        // Still only the three frames from the Steam change, as changeModeWithoutCfg sends none.
        assertEquals(3, recorder.frames.size());
    }

    @Test
    public void settingsAreSentWhenStoppedAndClamped() {
        // 62 goes out as 60, rounded as parseTemp does; gear 20 goes out as Chop's top gear 12.
        CofarSDK.cfgHeat((short) 62, (byte) 0);
        CofarSDK.cfgMotorGear((byte) 20);
        // Arrives as a motor command with direction 1, gear 3 and last byte 0, so the first two
        // arguments are swapped in the frame.
        CofarSDK.cfgMotor((byte) 3, (byte) 1, (byte) 0);
        // Time and water gear send no frame; time 5 is raised to Chop's floor 10.
        CofarSDK.cfgTime(5);
        CofarSDK.cfgWaterBear(5);
        assertEquals(Arrays.asList(heat(60), motor(0, 12), new CfgMotorCmd((byte) 1, (byte) 3, (byte) 0).escapeBytesStr()),
                recorder.frames);
        assertEquals(10, CofarSDK.devInfo().getTargetTime());
        // a maximum past a short's range
        CofarSDK.changeModeWithoutCfg("a", new SovsVide());
        // 50000 is past a short's 32767, and the mode's cap 43200 comes back; the water gear 5 set
        // under Chop reads 2.
        CofarSDK.cfgTime(50000);
        assertEquals(43200, CofarSDK.devInfo().getTargetTime());
        assertEquals(2, CofarSDK.devInfo().getWaterGear());
        CofarSDK.cfgWaterBear(0);
        assertEquals(0, CofarSDK.devInfo().getWaterGear());
    }

    @Test
    public void settingsWaitWhileRunningUntilConfirmedOrCancelled() {
        DevInfo info = CofarSDK.devInfo();
        // With status and running status 1 every setting waits in a buffer, so nothing is sent and
        // the heat shows in targetTempBuffer.
        info.setStatus(1);
        info.setRunningStatus((byte) 1);
        info.setMotorGear((byte) 6);
        CofarSDK.cfgHeat((short) 70, (byte) 0);
        CofarSDK.cfgMotorGear((byte) 8);
        CofarSDK.cfgMotorDirection((byte) 1);
        CofarSDK.cfgTime(30);
        CofarSDK.cfgWaterBear(1);
        assertTrue(recorder.frames.isEmpty());
        assertEquals(70, info.getTargetTempBuffer());

        // Confirm sends the direction with the current gear 6, the new gear 8 with the new
        // direction, then heat 70, copies time and water gear, and resets each buffer to -1.
        CofarSDK.confirm();
        // the direction goes with the current gear, then the new gear with the new direction
        assertEquals(Arrays.asList(motor(1, 6), motor(1, 8), heat(70)), recorder.frames);
        assertEquals(30, info.getTargetTime());
        assertEquals(30, info.getRemainTime());
        assertEquals(1, info.getWaterGear());
        assertEquals(-1, info.getTargetTempBuffer());
        assertEquals(-1, info.getMotorGearBuffer());
        assertEquals(-1, info.getWaterGearBuffer());

        // Paused at status 2: cancel drops the new buffers, so confirmConfig sends nothing and
        // time and water keep the confirmed 30 and 1.
        info.setStatus(2);
        info.setRunningStatus((byte) 2);
        CofarSDK.cfgHeat((short) 90, (byte) 0);
        CofarSDK.cfgTime(60);
        CofarSDK.cfgWaterBear(2);
        CofarSDK.cancel();
        CofarSDK.confirmConfig();
        assertEquals(3, recorder.frames.size());
        assertEquals(30, info.getTargetTime());
        assertEquals(1, info.getWaterGear());
    }

    @Test
    public void temperaturesRoundToFiveWith35ShownAs37() {
        // Rounds to the nearest 5 (62 to 60, 63 to 65); 33 rounds to 35, which shows as 37; -3
        // gives 0.
        assertEquals(60, CofarSDK.parseTemp((short) 62));
        assertEquals(65, CofarSDK.parseTemp((short) 63));
        assertEquals(37, CofarSDK.parseTemp((short) 33));
        assertEquals(0, CofarSDK.parseTemp((short) -3));
    }

    @Test
    public void modesClampTimeGearAndTemperature() {
        // Beat clamps time to 60..300 s, gear to 3..4, temperature to 0 and water gear to 0..2.
        Beat beat = new Beat();
        assertEquals(60, beat.checkTime(30));
        assertEquals(300, beat.checkTime(400));
        assertEquals(180, beat.checkTime(180));
        assertEquals(3, beat.checkMotorGear((byte) 1));
        assertEquals(4, beat.checkMotorGear((byte) 9));
        assertEquals(0, beat.checkTemp((short) 80));
        assertEquals(2, beat.checkWaterGear(5));
        assertEquals(0, beat.checkWaterGear(-1));
    }

    @Test
    public void sceneTwoLiftsTheHotGearCapToFour() {
        DevInfo info = CofarSDK.devInfo();
        Chop chop = new Chop();
        // With target temperature 0 Chop's cap is 12; a target of 80 lowers it to 3.
        assertEquals(12, chop.getMaxMotorGear());
        info.setTargetTemp((short) 80);
        assertEquals(3, chop.getMaxMotorGear());
        // updateScene publishes a status whose record carries scene "2", and that scene lifts the
        // hot cap from 3 to 4.
        CofarSDK.updateScene("2");
        assertEquals("2", recorder.statuses.get(0).getDevInfo().getCurrentScene());
        assertEquals(4, chop.getMaxMotorGear());
        // direction 1 caps at 3 whatever the scene
        info.setTargetTemp((short) 0);
        info.setMotorDirectionBuffer((byte) 1);
        assertEquals(3, chop.getMaxMotorGear());
    }
}
