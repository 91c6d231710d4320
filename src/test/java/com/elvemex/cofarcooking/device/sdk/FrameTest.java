/*
 * Checks the frame codec both ways. Encoding wraps content in 7E, a length of content plus 4, and
 * a checksum that is the low byte of the length plus every content byte, computed before 7E and 7D
 * in the content are escaped. Decoding undoes the escape, picks the reply or report class by the
 * first two content bytes and parses fields by offset. Frames with a wrong start, end, checksum or
 * length are refused with a RuntimeException, and a 126-byte content whose length byte reads as
 * -126 when signed still decodes.
 */
package com.elvemex.cofarcooking.device.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseEncoder;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.CfgHeatCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.CfgMotorCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.HeartbeatCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.WeightDataCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.resp.CfgBeepResp;
import com.elvemex.cofarcooking.device.sdk.protocol.core.resp.CfgHeatResp;
import com.elvemex.cofarcooking.device.sdk.protocol.core.resp.CfgTimeResp;
import com.elvemex.cofarcooking.device.sdk.protocol.core.resp.WeightStopResp;

import org.apache.commons.lang3.StringUtils;
import org.junit.Test;

/**
 * Command frames out, MCU frames in.
 */
public class FrameTest {

    @Test
    public void encodesLengthChecksumAndEscaping() {
        // 7e, length (content + 4), content, low byte of length + content, 7e
        assertEquals("7E090004000601147E", new CfgMotorCmd((byte) 0, (byte) 6, (byte) 1).escapeBytesStr());
        // temperatures 0x7e and 0x7d are escaped in the content only; the checksum keeps the low byte
        assertEquals("7E090003007D02008A7E", new CfgHeatCmd((short) 126, (byte) 0).escapeBytesStr());
        // 7D becomes 7D01; the checksum still adds the raw byte: 09+03+7D = 89.
        assertEquals("7E090003007D0100897E", new CfgHeatCmd((short) 125, (byte) 0).escapeBytesStr());
        // FA and 0A need no escape; 09+03+FA+0A = 0x110, whose low byte 10 is kept.
        assertEquals("7E09000300FA0A107E", new BaseEncoder("000300FA0A").escapeBytesStr());
        // bytesStr is the same frame before escaping, with the raw 7E inside.
        assertEquals("7E090003007E008A7E", new CfgHeatCmd((short) 126, (byte) 0).bytesStr());
    }

    @Test
    public void decodesFramesAndPicksTheClassByCode() {
        // Lowercase text is read as well; the content comes back with 7D02 turned back into 7E.
        BaseDecoder heat = new BaseDecoder("7e090003007d02008a7e");
        assertEquals("0003", heat.getProtocol());
        assertEquals(CfgHeatResp.class, heat.getObjClass());
        assertArrayEquals(new byte[]{0, 3, 0, 0x7e, 0}, heat.getBaseBody().getContent());

        // WeightDataCmd splits the content after the code into weight 01F4 and type 01.
        BaseDecoder weight = new BaseDecoder(new BaseBody("000C01F401").escapeBytesStr());
        assertEquals(WeightDataCmd.class, weight.getObjClass());
        assertEquals("01F4", ((WeightDataCmd) weight.getObj()).getWeight());
        assertEquals("01", ((WeightDataCmd) weight.getObj()).getType());

        assertEquals(WeightStopResp.class, new BaseDecoder(new BaseBody("000D00").escapeBytesStr()).getObjClass());
        assertEquals(CfgBeepResp.class, new BaseDecoder(new BaseBody("001100").escapeBytesStr()).getObjClass());
        // Codes 000D, 0011 and 0005 pick their classes even with a one-byte body.
        assertEquals(CfgTimeResp.class, new BaseDecoder(new BaseBody("000500").escapeBytesStr()).getObjClass());
        // 126 content bytes: the length byte 130 reads as -126 when signed
        assertEquals(WeightStopResp.class,
                new BaseDecoder(new BaseBody("000D" + StringUtils.repeat("00", 124)).escapeBytesStr()).getObjClass());

        // heat mode 2 at offset 5, zero 1 at offset 6
        HeartbeatCmd heartbeat = (HeartbeatCmd) new BaseDecoder(new BaseBody(
                "0002" + "000600" + "0201" + "002D0064" + "00000000" + "000000010100" + "000000").escapeBytesStr()).getObj();
        // Heat mode and zero sit at content offsets 5 and 6, the temperature 002D at 7-8.
        assertEquals("02", heartbeat.getHeatMode());
        assertEquals("01", heartbeat.getZero());
        assertEquals("002D", heartbeat.getTemp());
        assertEquals("00", heartbeat.getPotCoverType());
    }

    @Test
    public void rejectsBadEndsChecksumAndLength() {
        // Starts with 7F; ends with 7F; checksum 0E where 07+06 gives 0D; length 08 over two
        // content bytes, though its checksum 08+06 = 0E fits.
        for (String bad : new String[]{"7F0700060007AA7E", "7E07000600077F", "7E070006000E7E", "7E0800060E7E"}) {
            try {
                // Only a RuntimeException counts; fail throws AssertionError, an Error, which the
                // catch lets through.
                new BaseDecoder(bad);
                fail("accepted " + bad);
            } catch (RuntimeException expected) {
                // bad start, bad end, bad checksum, bad length
            }
        }
    }
}
