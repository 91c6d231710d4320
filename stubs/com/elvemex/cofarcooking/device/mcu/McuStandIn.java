package com.elvemex.cofarcooking.device.mcu;

import com.elvemex.cofarcooking.device.sdk.eventbus.listener.Dev2McuEventListener;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.CfgHeatCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.CfgMotorCmd;
import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Stand-in for the robot's MCU (the device), for the README example and the tests; it is not the
 * real board's firmware. It takes the SDK's frames from Dev2McuDataEvent, keeps the few values a
 * heartbeat reports, answers each command with its reply frame and sends a heartbeat every second
 * and at once after a start, pause or stop, all as Mcu2DevEvent frames. The setters stand for what
 * a person does to the appliance.
 */
public class McuStandIn {

    private static final short ROOM_TEMP = 25;

    /** manufacturer, hardware, software, protocol, device type */
    private static final String VERSION = "0001" + "0100" + "0203" + "01" + "01";

    private volatile byte potCoverType;

    private volatile boolean lidOpen;

    private volatile int weightOnScale;

    private byte direction;

    private byte gear;

    private byte heatMode;

    private byte running;

    private short temp = ROOM_TEMP;

    private short targetTemp;

    private boolean weighing;

    private int tare;

    /** 0 soup, 1 air fryer, 2 stand mixer */
    public void setPotCoverType(byte potCoverType) {
        this.potCoverType = potCoverType;
    }

    public void setLidOpen(boolean lidOpen) {
        this.lidOpen = lidOpen;
    }

    /** grams */
    public void setWeightOnScale(int weightOnScale) {
        this.weightOnScale = weightOnScale;
    }

    /**
     * Listens on the SDK's bus, sends the handshake, then a heartbeat every second.
     */
    public void start() {
        CofarSDK.register(new Dev2McuEventListener(event -> onFrame(event.getData())));
        send("0001" + VERSION);
        new Timer(true).schedule(new TimerTask() {
            @Override
            public void run() {
                tick();
            }
        }, 1000, 1000);
    }

    private synchronized void onFrame(String frame) {
        BaseBody body = new CommandDecoder(frame).getBaseBody();
        String code = Converter.bytesToHexString(body.getContent(), 2);
        switch (code) {
            case "0001":
            case "0002":
                // the SDK's replies to the handshake and the heartbeat
                return;
            case "0003":
                CfgHeatCmd heat = new CfgHeatCmd(body);
                targetTemp = Converter.hexToShort(heat.getTemp());
                heatMode = Converter.hexToByte(heat.getMode());
                break;
            case "0004":
                CfgMotorCmd motor = new CfgMotorCmd(body);
                direction = Converter.hexToByte(motor.getDirection());
                gear = Converter.hexToByte(motor.getGear());
                send("000400" + motor.getDirection() + motor.getGear() + motor.getHighSpeed());
                return;
            case "0006":
            case "0007":
            case "0008":
            case "0009":
                // start, pause, stop and super stop: the new running state is reported at once
                running = (byte) ("0006".equals(code) ? 1 : "0007".equals(code) ? 2 : 0);
                send(code + "00");
                heartbeat();
                return;
            case "000A":
                weighing = true;
                break;
            case "000B":
                tare = weightOnScale;
                break;
            case "000D":
                weighing = false;
                break;
            case "000E":
            case "0010":
                send(code + "00");
                // align status 1 while calibrating
                send("000F" + hex("000E".equals(code) ? 1 : 0, 1) + "00");
                return;
            case "0013":
                send("001300" + VERSION);
                return;
            default:
                break;
        }
        send(code + "00");
    }

    /**
     * One second: the temperature moves 10 degrees toward the target while running, otherwise
     * toward room temperature; then the heartbeat and, while weighing, the weight.
     */
    private synchronized void tick() {
        short goal = running == 1 && targetTemp > ROOM_TEMP ? targetTemp : ROOM_TEMP;
        temp += Math.max(-10, Math.min(10, goal - temp));
        heartbeat();
        if (weighing) {
            int weight = weightOnScale - tare;
            send("000C" + hex(Math.abs(weight), 2) + hex(weight < 0 ? 1 : 0, 1));
        }
    }

    private void heartbeat() {
        send("0002" + hex(direction, 1) + hex(gear, 1) + "00" + hex(heatMode, 1) + "01"
                + hex(temp, 2) + hex(targetTemp, 2) + "0000" + "0000"
                + "00" + hex(lidOpen ? 1 : 0, 1) + "00" + "01" + hex(running, 1) + hex(running == 1 ? 1 : 0, 1)
                + hex(potCoverType, 1) + "00" + "00");
    }

    /** the low one or two bytes of the value in hex, high byte first */
    private static String hex(int value, int bytes) {
        String pair = Converter.bytesToHexString(Converter.shortToByteArray((short) value), 2);
        return pair.substring(4 - bytes * 2);
    }

    private static void send(String content) {
        CofarSDK.post2Dev(new BaseBody(content));
    }

    /**
     * BaseDecoder checks the frame's ends, checksum and length before it reads the body as the
     * MCU's reply to that code; a command is shorter than its reply, so only that last step may
     * fail here, once the body is read.
     */
    private static class CommandDecoder extends BaseDecoder {

        CommandDecoder(String data) {
            super(data);
        }

        @Override
        public void init() {
            try {
                super.init();
            } catch (RuntimeException e) {
                if (getBaseBody() == null) {
                    throw e;
                }
            }
        }
    }
}
