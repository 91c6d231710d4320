/*
 * Feeds MCU reports into the SDK through post2Dev, the way the host's serial layer would, and
 * checks the reply frame, the fields written into the shared device record and the statuses
 * published. The listener registered once for the class handles the reports; each test starts with
 * cleared records after a pause. A frame with a wrong length byte must change nothing, send no
 * reply and publish nothing.
 */
package com.elvemex.cofarcooking.device.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvemex.cofarcooking.device.sdk.eventbus.core.DevInfo;
import com.elvemex.cofarcooking.device.sdk.eventbus.listener.Mcu2DevEventListener;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The MCU's reports, posted as the host app's serial layer posts them.
 */
public class McuReportTest {

    /**
     * Static because it is registered once for the whole class and cleared before each test.
     */
    private static Recorder recorder;

    @BeforeClass
    public static void register() {
        CofarSDK.register(new Mcu2DevEventListener());
        recorder = Recorder.register();
    }

    @Before
    public void clear() {
        // past the 400 ms status throttle of the previous test's records
        Recorder.sleep(450);
        // The 450 ms pause outlasts the 400 ms status throttle, so statuses from the previous test
        // do not arrive after the clear.
        recorder.clear();
    }

    private static void report(String content) {
        CofarSDK.post2Dev(new BaseBody(content));
    }

    /** direction 1, gear 6, heat mode 2, zero 1, the temperature, target 100, resetZero 1, running */
    private static String heartbeat(String temp, String running) {
        // 24 content bytes, so the length byte is 24+4 = 28 = 1C; the test that corrupts it relies
        // on this.
        return "0002" + "010600" + "0201" + temp + "0064" + "00000000" + "0000" + "00" + "01" + running + "00" + "010000";
    }

    @Test
    public void heartbeatIsAnsweredRecordedAndPublished() {
        report(heartbeat("002D", "01"));

        // The heartbeat is answered with code 0002 and a 00 byte: length 07, checksum 07+02 = 09.
        assertEquals("7E07000200097E", recorder.frames.get(0));
        DevInfo info = CofarSDK.devInfo();
        assertEquals(1, info.getMotorDirection());
        assertEquals(6, info.getMotorGear());
        assertEquals(2, info.getHeatMode());
        assertEquals(1, info.getResetZero());
        // 002D gives 45 and 0064 gives 100; the running byte 01 sets status 1.
        assertEquals(45, info.getTemp());
        assertEquals(100, info.getTargetTemp());
        assertEquals(1, info.getStatus());
        assertEquals(1, info.getPotCloverEleStatus());
        assertEquals(1, info.getPotCloverType());
        // The pot cover type 1 reads back as the AIR_FRYER device mode.
        assertEquals("AIR_FRYER", info.getDevMode());
        assertEquals(1, recorder.statuses.size());
    }

    @Test
    public void temperaturesBelow37ShowAsZeroUntil37IsReached() {
        // Until 37 has been reached a reading of 30 shows as 0, with the raw value kept in
        // realTemp.
        CofarSDK.devInfo().setArrive37Temp(false);
        report(heartbeat("001E", "00"));
        assertEquals(0, CofarSDK.devInfo().getTemp());
        assertEquals(30, CofarSDK.devInfo().getRealTemp());
        report(heartbeat("003F", "00"));
        assertEquals(65, CofarSDK.devInfo().getTemp());
        // 3F (63) shows rounded to 65; after that, 30 shows as 37.
        report(heartbeat("001E", "00"));
        assertEquals(37, CofarSDK.devInfo().getTemp());
    }

    @Test
    public void handshakeVersionWeightAndCalibrationReports() {
        report("0001" + "0001" + "0100" + "0203" + "01" + "02");
        // The handshake is answered with code 0001: length 07, checksum 07+01 = 08.
        assertEquals("7E07000100087E", recorder.frames.get(0));
        assertEquals(1, CofarSDK.devInfo().getManufacturer());
        assertEquals(0x100, CofarSDK.devInfo().getHaradware());
        assertEquals(0x203, CofarSDK.devInfo().getSoftware());
        assertEquals(2, CofarSDK.devInfo().getDevType());

        report("0013" + "00" + "0003" + "0104" + "0305" + "02" + "01");
        assertEquals(3, CofarSDK.devInfo().getManufacturer());
        assertEquals(0x305, CofarSDK.devInfo().getSoftware());
        assertEquals(2, CofarSDK.devInfo().getProtocol());

        report("000C" + "01F4" + "00");
        assertEquals(500, CofarSDK.devInfo().getWeight());
        // type 1 is negative, and the weight is capped at 32767
        report("000C" + "9C40" + "01");
        // 9C40 is 40000; type 1 makes it negative and the cap gives -32767.
        assertEquals(-32767, CofarSDK.devInfo().getWeight());

        report("000F" + "01" + "02");
        assertEquals(1, CofarSDK.devInfo().getWeightAlignStatus());
        assertEquals(2, CofarSDK.devInfo().getWeightPol());
        // One status for each of the five reports above.
        assertEquals(5, recorder.statuses.size());
    }

    @Test
    public void badFrameIsDroppedWithoutReply() {
        CofarSDK.devInfo().setMotorGear((byte) 0);
        CofarSDK.post2Dev(new BaseBody(heartbeat("002D", "01")) {
            @Override
            public String escapeBytesStr() {
                // 1C becomes 1D, so the length no longer fits the content and the decoder refuses
                // the frame.
                return super.escapeBytesStr().replace("7E1C", "7E1D");
            }
        });
        assertTrue(recorder.frames.isEmpty());
        assertEquals(0, CofarSDK.devInfo().getMotorGear());
        assertTrue(recorder.statuses.isEmpty());
    }
}
