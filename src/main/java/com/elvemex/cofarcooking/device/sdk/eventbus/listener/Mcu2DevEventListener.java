/*
 * Decodes each raw frame posted as an Mcu2DevEvent and acts on the protocol code that BaseDecoder
 * extracts. Handshake ("0001") and heartbeat ("0002") frames get an immediate reply through
 * CofarSDK.post2Mcu. Heartbeat, weight, weight-align, handshake and version-query frames then
 * write their decoded fields into state held by CofarSDK, either the shared DevInfo or the
 * updateWeightData, updateWeightAlignData and updateVersionInfo calls. The protocol checks are
 * independent ifs, so a "0001" frame passes two blocks: the reply block first, the version block
 * later. Any exception from decoding or processing is printed and swallowed, so a bad frame
 * changes nothing and the subscriber keeps receiving.
 */
package com.elvemex.cofarcooking.device.sdk.eventbus.listener;

import static com.elvemex.cofarcooking.device.sdk.util.core.Converter.hexToByte;
import static com.elvemex.cofarcooking.device.sdk.util.core.Converter.hexToInt;
import static com.elvemex.cofarcooking.device.sdk.util.core.Converter.hexToShort;

import com.elvemex.cofarcooking.device.sdk.eventbus.core.DevInfo;
import com.elvemex.cofarcooking.device.sdk.eventbus.event.DevStatusEvent;
import com.elvemex.cofarcooking.device.sdk.eventbus.event.Mcu2DevEvent;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.HeartbeatCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.ShakeHandsCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.WeightAlignDataCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.WeightDataCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.resp.HeartbeatResp;
import com.elvemex.cofarcooking.device.sdk.protocol.core.resp.ShakeHandsResp;
import com.elvemex.cofarcooking.device.sdk.protocol.core.resp.VersionQueryResp;
import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;

public class Mcu2DevEventListener {

    @Subscribe
    public void onDevStatusEvent(DevStatusEvent event) {

    }

    @Subscribe
    public void onMcu2DevEvent(Mcu2DevEvent event) {
        try {
            // The constructor validates delimiters, checksum and length and throws on failure; the
            // catch below absorbs that, so no reply is sent for a rejected frame.
            BaseDecoder baseDecoder = new BaseDecoder(event.getData());

            // Only the handshake reply is sent here; the version fields carried by the same frame
            // are recorded by the second "0001" block further down.
            if ("0001".equals(baseDecoder.getProtocol())) {
                ShakeHandsResp shakeHandsResp = new ShakeHandsResp();
                CofarSDK.post2Mcu(shakeHandsResp);
            }

            // The reply goes out before any field is decoded, so it is sent even if a later
            // conversion throws and DevInfo is left unchanged.
            if ("0002".equals(baseDecoder.getProtocol())) {
                HeartbeatResp heartbeatResp = new HeartbeatResp();
                CofarSDK.post2Mcu(heartbeatResp);

                HeartbeatCmd heartbeatCmd = new HeartbeatCmd(baseDecoder);
                DevInfo devInfo = CofarSDK.devInfo();
                devInfo.setMotorDirection(hexToByte(heartbeatCmd.getMotorDirection()));
                devInfo.setMotorGear(hexToByte(heartbeatCmd.getMotorGear()));
                devInfo.setAutoGear(hexToByte(heartbeatCmd.getAutoGear()));
                devInfo.setHeatMode(hexToByte(heartbeatCmd.getHeatMode()));

                // Display temperature is latched at 37: below 37 it shows 0 until a reading of 37
                // or more has been seen, then it shows 37. For example, raw 30 shows 0 before the
                // latch and 37 after a reading of 40, while realTemp keeps the raw 30.
                short temp = hexToShort(heartbeatCmd.getTemp());
                if(temp < 37 && !devInfo.isArrive37Temp()){
                    temp = 0;
                } else if (temp < 37 && devInfo.isArrive37Temp()) {
                    temp = 37;
                }
                if(temp >= 37){
                    devInfo.setArrive37Temp(true);
                }
                devInfo.setTemp(CofarSDK.parseTemp(temp));
                devInfo.setRealTemp(hexToShort(heartbeatCmd.getTemp()));

                //设置温度
                if(devInfo.getMode().isResetTempSetting()) {
                    //可设置温度，由指令获取
                    devInfo.setTargetTemp(CofarSDK.parseTemp(hexToShort(heartbeatCmd.getTargetTemp())));
                } else {
                    //不可设置温度，由预设决定
                    devInfo.setTargetTemp((short) devInfo.getMode().getResetTargetTemp());
                }

                // Pot status 1 clears the 37-degree latch. This runs after this frame's
                // temperature was already computed with the old latch, so the reset only affects
                // later heartbeats.
                devInfo.setPotStatus(hexToByte(heartbeatCmd.getPotStatus()));
                if (1 == devInfo.getPotStatus()) {
                    //锅状态为1时重置到达37度标记
                    devInfo.setArrive37Temp(false);
                }

                devInfo.setPotCloverStatus(hexToByte(heartbeatCmd.getPotCloverStatus()));
                devInfo.setErrCode(hexToByte(heartbeatCmd.getErrCode()));
                devInfo.setResetZero(hexToByte(heartbeatCmd.getZero()));
                devInfo.setRunningStatus(hexToByte(heartbeatCmd.getRunningStatus()));

                // Running status 0 and 2 set the electric status to 0, and 1 sets it to 1; any
                // other value leaves the previous electric status in place.
                if (devInfo.getRunningStatus() == 0) {
                    devInfo.setPotCloverEleStatus((byte) 0);
                }
                if (devInfo.getRunningStatus() == 1) {
                    devInfo.setPotCloverEleStatus((byte) 1);
                }
                if (devInfo.getRunningStatus() == 2) {
                    devInfo.setPotCloverEleStatus((byte) 0);
                }

                // These three fields may be absent from a heartbeat; when the decoded string is
                // null or empty, the previous DevInfo value is kept.
                if (StringUtils.isNotEmpty(heartbeatCmd.getPotCoverType())) {
                    devInfo.setPotCloverType(hexToByte(heartbeatCmd.getPotCoverType()));
                }

                if (StringUtils.isNotEmpty(heartbeatCmd.getWaterSprayGear())) {
                    devInfo.setWaterSprayGear(hexToByte(heartbeatCmd.getWaterSprayGear()));
                }

                if (StringUtils.isNotEmpty(heartbeatCmd.getSupportWaterSpray())) {
                    devInfo.setSupportWaterSpray(hexToByte(heartbeatCmd.getSupportWaterSpray()));
                }

                // Pushes the DevInfo only after every field is set, so this call sees one
                // heartbeat's values together.
                CofarSDK.updateDevInfo(devInfo);
            }

            if ("000C".equals(baseDecoder.getProtocol())) {
                WeightDataCmd cmd = new WeightDataCmd(baseDecoder);
                // The parsed weight is capped at 32767 so that the short cast cannot wrap; type 0
                // keeps the sign and any other type negates it. For example, a parsed 40000 with
                // type 1 becomes -32767.
                int weight = CofarSDK.parseWeight(hexToInt(cmd.getWeight()));
                if (weight > 32767) {
                    weight = 32767;
                }
                byte type = hexToByte(cmd.getType());
                CofarSDK.updateWeightData(type == 0 ? (short) weight : (short) -weight);
            }

            if ("000F".equals(baseDecoder.getProtocol())) {
                WeightAlignDataCmd cmd = new WeightAlignDataCmd(baseDecoder);
                CofarSDK.updateWeightAlignData(hexToByte(cmd.getAlignStatus()), hexToByte(cmd.getAlignPoint()));
            }

            // The second pass over a handshake frame: manufacturer, hardware, software, protocol
            // and device type are stored through the same call used for version-query replies.
            if ("0001".equals(baseDecoder.getProtocol())) {
                ShakeHandsCmd cmd = new ShakeHandsCmd(baseDecoder);
                CofarSDK.updateVersionInfo(hexToShort(cmd.getManufacturer()), hexToShort(cmd.getHaradware()), hexToShort(cmd.getSoftware()), hexToByte(cmd.getProtocol()), hexToByte(cmd.getDevType()));
            }

            // A version-query response carries the same five fields as the handshake and feeds the
            // same update.
            if ("0013".equals(baseDecoder.getProtocol())) {
                VersionQueryResp cmd = new VersionQueryResp(baseDecoder);
                CofarSDK.updateVersionInfo(hexToShort(cmd.getManufacturer()), hexToShort(cmd.getHaradware()), hexToShort(cmd.getSoftware()), hexToByte(cmd.getProtocol()), hexToByte(cmd.getDevType()));
            }

        } catch (Exception e) {
            // Errors are only printed; the caller gets no signal and DevInfo keeps whatever fields
            // were already set before the failure.
            e.printStackTrace();
        }
    }

}
