package com.elvemex.cofarcooking.device.example;

import com.elvemex.cofarcooking.device.mcu.McuStandIn;
import com.elvemex.cofarcooking.device.sdk.devmode.core.BaseDevMode;
import com.elvemex.cofarcooking.device.sdk.eventbus.core.DevInfo;
import com.elvemex.cofarcooking.device.sdk.eventbus.event.Dev2McuDataEvent;
import com.elvemex.cofarcooking.device.sdk.eventbus.event.DevCommonEvent;
import com.elvemex.cofarcooking.device.sdk.eventbus.event.DevPromptEvent;
import com.elvemex.cofarcooking.device.sdk.eventbus.event.DevStatusEvent;
import com.elvemex.cofarcooking.device.sdk.eventbus.event.Mcu2DevEvent;
import com.elvemex.cofarcooking.device.sdk.eventbus.listener.Mcu2DevEventListener;
import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

/**
 * The host app's part, with the MCU stand-in on the other end of the bus: prints the frames and
 * what the SDK tells the app, confirms every prompt that asks to, and runs one job from its
 * arguments, mode, seconds, temperature, gear and pot cover type (e.g. CHOP 10 0 6 0; a sixth
 * argument "open" leaves the lid open). Then it weighs once and exits.
 */
public class HostAppExample {

    private final CountDownLatch ended = new CountDownLatch(1);

    private String lastStatus = "";

    public static void main(String[] args) throws InterruptedException {
        String name = args.length > 0 ? args[0] : "CHOP";
        int seconds = args.length > 1 ? Integer.parseInt(args[1]) : 10;
        short temp = args.length > 2 ? Short.parseShort(args[2]) : 0;
        byte gear = args.length > 3 ? Byte.parseByte(args[3]) : 6;
        byte cover = args.length > 4 ? Byte.parseByte(args[4]) : 0;

        HostAppExample app = new HostAppExample();
        CofarSDK.register(new Mcu2DevEventListener());
        CofarSDK.register(app);
        McuStandIn mcu = new McuStandIn();
        mcu.setPotCoverType(cover);
        mcu.setLidOpen(args.length > 5 && "open".equals(args[5]));
        mcu.setWeightOnScale(500);
        mcu.start();
        // The first heartbeat tells the SDK which appliance is fitted.
        Thread.sleep(1500);

        BaseDevMode mode = CofarSDK.devMode(name);
        CofarSDK.changeMode("1", mode);
        CofarSDK.cfgTime(seconds);
        CofarSDK.cfgHeat(temp, mode.getDefaultHeatMode());
        CofarSDK.cfgMotorGear(gear);
        // start checks what the next heartbeat reports.
        Thread.sleep(1500);
        CofarSDK.start("1");
        if (!app.ended.await(mode.getMaxTime() + 60, TimeUnit.SECONDS)) {
            System.out.println("the run did not end");
        }

        CofarSDK.startWeight();
        Thread.sleep(1500);
        System.out.println("weight: " + CofarSDK.devInfo().getWeight() + " g");
        CofarSDK.stoptWeight();
        System.exit(0);
    }

    @Subscribe
    public void onFrameToMcu(Dev2McuDataEvent event) {
        System.out.println("-> " + event.getData());
    }

    @Subscribe
    public void onFrameFromMcu(Mcu2DevEvent event) {
        System.out.println("<- " + event.getData());
    }

    @Subscribe
    public void onStatus(DevStatusEvent event) {
        DevInfo info = event.getDevInfo();
        String status = info.getDevMode() + " " + info.getMode().getMode() + " status " + info.getStatus()
                + ", time " + info.getRemainTime() + "/" + info.getTargetTime()
                + ", temp " + info.getTemp() + "/" + info.getTargetTemp() + ", gear " + info.getMotorGear();
        if (!status.equals(lastStatus)) {
            System.out.println("status: " + status);
            lastStatus = status;
        }
    }

    @Subscribe
    public void onPrompt(DevPromptEvent event) {
        System.out.println("prompt: " + event.getMsg());
        if (event.getConfirm() != null) {
            System.out.println("confirm: " + event.getMsg());
            event.getConfirm().callback();
        } else if (CofarSDK.devInfo().getStatus() == 0) {
            ended.countDown();
        }
    }

    @Subscribe
    public void onCommon(DevCommonEvent event) {
        System.out.println("event: " + event.getType());
        if (event.getType() == 7) {
            ended.countDown();
        }
    }
}
