/*
 * Checks that SDK command calls leave through the device-to-MCU event as whole frames, which the
 * listener copies into a list in send order. Each frame is 7E, length, content, checksum, 7E; the
 * version query's content 00 13 gets length 06 and checksum 06+00+13 = 19.
 */
package com.elvemex.cofarcooking.device.sdk;

import static org.junit.Assert.assertEquals;

import com.elvemex.cofarcooking.device.sdk.eventbus.listener.Dev2McuEventListener;
import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;

/**
 * Commands leave as hex frames that the host's serial layer picks up.
 */
public class CommandTest {

    /**
     * CopyOnWriteArrayList lets the event callback append while the test reads, whatever thread
     * delivers the event.
     */
    private final List<String> serial = new CopyOnWriteArrayList<>();

    @Before
    public void registerSerialLayer() {
        CofarSDK.register(new Dev2McuEventListener(event -> serial.add(event.getData())));
    }

    @Test
    public void commandsReachTheSerialLayerAsEscapedHexFrames() {
        CofarSDK.versionQuery();
        CofarSDK.startWeight();
        // Temperature 126 is the byte 7E, so this frame shows the content escape 7D02.
        CofarSDK.cfgHeatNativeNoParse((short) 126, (byte) 0);
        assertEquals("7E060013197E", serial.get(0));
        assertEquals("7E06000A107E", serial.get(1));
        assertEquals("7E090003007D02008A7E", serial.get(2));
    }

    @Test
    public void beepAndJog() {
        CofarSDK.cfgBeep((byte) 1, (byte) 3);
        CofarSDK.jog();
        // Checksum 08+11+01+03 = 1D; the content is code 0011, then type and count in the order
        // given.
        assertEquals("7E08001101031D7E", serial.get(0));
        assertEquals("7E060012187E", serial.get(1));
    }
}
