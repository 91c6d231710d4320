/*
 * Holds the appliance's state in static fields and turns calls from the app side into command
 * bodies posted on the default EventBus. Outside dev mode those bodies go out as escaped byte
 * strings; in dev mode they go out raw, and a local listener plays the device. Configuration
 * setters take one of three paths. While settingInstId differs from runningInstId, values are
 * staged in settingDevInfo. While the run status is 1 or 2, they wait in devInfo's buffer fields,
 * where -1 means empty. Otherwise they are sent at once. confirmConfig flushes the buffers, and
 * startRunning applies the staged record. updateDevInfo takes in device state, replaces devInfo
 * and publishes status and warning events, while countDown's one-second Timer counts the run time
 * and ends runs.
 */
package com.elvemex.cofarcooking.device.sdk.util.core;

import com.elvemex.cofarcooking.device.sdk.constant.core.BaseConfig;
import com.elvemex.cofarcooking.device.sdk.devmode.airfryer.AfAirFryer;
import com.elvemex.cofarcooking.device.sdk.devmode.airfryer.AfBake;
import com.elvemex.cofarcooking.device.sdk.devmode.airfryer.AfChickenWing;
import com.elvemex.cofarcooking.device.sdk.devmode.airfryer.AfDehydrate;
import com.elvemex.cofarcooking.device.sdk.devmode.airfryer.AfDiy;
import com.elvemex.cofarcooking.device.sdk.devmode.airfryer.AfDrumsticks;
import com.elvemex.cofarcooking.device.sdk.devmode.airfryer.AfEggTart;
import com.elvemex.cofarcooking.device.sdk.devmode.airfryer.AfMuttonChop;
import com.elvemex.cofarcooking.device.sdk.devmode.airfryer.AfPizza;
import com.elvemex.cofarcooking.device.sdk.devmode.airfryer.AfReheat;
import com.elvemex.cofarcooking.device.sdk.devmode.airfryer.AfSeaFood;
import com.elvemex.cofarcooking.device.sdk.devmode.airfryer.AfSpecialDiyMode;
import com.elvemex.cofarcooking.device.sdk.devmode.airfryer.AfSteak;
import com.elvemex.cofarcooking.device.sdk.devmode.airfryer.AfVegctable;
import com.elvemex.cofarcooking.device.sdk.devmode.core.AdaptedCooking;
import com.elvemex.cofarcooking.device.sdk.devmode.core.AdaptedCooking063;
import com.elvemex.cofarcooking.device.sdk.devmode.core.AutoClean;
import com.elvemex.cofarcooking.device.sdk.devmode.core.AutoClean011;
import com.elvemex.cofarcooking.device.sdk.devmode.core.AutoClean053;
import com.elvemex.cofarcooking.device.sdk.devmode.core.BaseDevMode;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Beat;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Brown;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Chop;
import com.elvemex.cofarcooking.device.sdk.devmode.core.CitrusJuicer;
import com.elvemex.cofarcooking.device.sdk.devmode.core.CitrusJuicer011;
import com.elvemex.cofarcooking.device.sdk.devmode.core.CitrusJuicer053;
import com.elvemex.cofarcooking.device.sdk.devmode.core.CookEggs;
import com.elvemex.cofarcooking.device.sdk.devmode.core.CookRice;
import com.elvemex.cofarcooking.device.sdk.devmode.core.CookRice011;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Dicing;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Dicing011;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Dicing053;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Ferment;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Ferment010D;
import com.elvemex.cofarcooking.device.sdk.devmode.core.FoodProcessor;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Grind;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Kettle;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Kettle011;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Knead;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Knead011;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Knead063;
import com.elvemex.cofarcooking.device.sdk.devmode.core.LifeCitrusJuicer;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Mulsify;
import com.elvemex.cofarcooking.device.sdk.devmode.core.PotatoPeeler;
import com.elvemex.cofarcooking.device.sdk.devmode.core.PotatoPeeler011;
import com.elvemex.cofarcooking.device.sdk.devmode.core.PotatoPeeler053;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Puree;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Roast;
import com.elvemex.cofarcooking.device.sdk.devmode.core.SlowCooking;
import com.elvemex.cofarcooking.device.sdk.devmode.core.SlowCooking010D;
import com.elvemex.cofarcooking.device.sdk.devmode.core.SlowCooking033F;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Smoothie;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Smoothie011;
import com.elvemex.cofarcooking.device.sdk.devmode.core.SovsVide;
import com.elvemex.cofarcooking.device.sdk.devmode.core.SpecialDiyMode;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Steam;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Turbo;
import com.elvemex.cofarcooking.device.sdk.devmode.core.Weight;
import com.elvemex.cofarcooking.device.sdk.devmode.standmixer.SmBeater;
import com.elvemex.cofarcooking.device.sdk.devmode.standmixer.SmBlender;
import com.elvemex.cofarcooking.device.sdk.devmode.standmixer.SmDiy;
import com.elvemex.cofarcooking.device.sdk.devmode.standmixer.SmKnead;
import com.elvemex.cofarcooking.device.sdk.devmode.standmixer.SmMeatGrubder;
import com.elvemex.cofarcooking.device.sdk.devmode.standmixer.SmPastaMaker;
import com.elvemex.cofarcooking.device.sdk.devmode.standmixer.SmShredder;
import com.elvemex.cofarcooking.device.sdk.devmode.standmixer.SmWhisk;
import com.elvemex.cofarcooking.device.sdk.eventbus.core.DevInfo;
import com.elvemex.cofarcooking.device.sdk.eventbus.event.Dev2McuDataDevEvent;
import com.elvemex.cofarcooking.device.sdk.eventbus.event.Dev2McuDataEvent;
import com.elvemex.cofarcooking.device.sdk.eventbus.event.DevCommonEvent;
import com.elvemex.cofarcooking.device.sdk.eventbus.event.DevPromptEvent;
import com.elvemex.cofarcooking.device.sdk.eventbus.event.DevStatusEvent;
import com.elvemex.cofarcooking.device.sdk.eventbus.event.Mcu2DevEvent;
import com.elvemex.cofarcooking.device.sdk.eventbus.listener.Dev2McuDevEventListener;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.CfgBeepCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.CfgHeatCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.CfgMotorCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.CfgTimeCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.JogCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.PauseCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.StartCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.StopCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.VersionQueryCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.WeightAlignStartCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.WeightAlignStopCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.WeightClearCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.WeightStartCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.WeightStopCmd;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Every field is static, so the Lombok-generated equals, hashCode and toString compare and print
 * no state; the private constructor at the end leaves only static use.
 */
@EqualsAndHashCode
@ToString
public class CofarSDK {

    /**
     * Set by the init methods. "011" turns on timer-based status posting and turns off the posts
     * in updateDevInfo, and devMode(name) passes a non-empty value on as the brand.
     */
    private static String BRAND_NUM = "";

    public static String DEVICE_NUM = "";

    public static String MODEL = "";

    /**
     * The live record. Setters mutate it in place, and updateDevInfo replaces the reference with
     * whatever record it accepts.
     */
    private static DevInfo devInfo = DevInfo.builder().build();

    /**
     * One bus carries commands to the device, device state to the app, and every prompt and common
     * event.
     */
    private static EventBus eventBus = EventBus.getDefault();

    private static boolean init = false;


    /**
     * Once initDevTest sets it, post2Mcu posts raw bodies for the local simulator instead of
     * escaped byte strings.
     */
    private static boolean dev = false;

    /**
     * Simulates the device inside the process. A timer republishes devInfo every second, and a
     * listener answers each raw command body by editing devInfo as the device would. Call it
     * before sending commands, since post2Mcu checks the dev flag on every post.
     */
    public static void initDevTest() {
        dev = true;
        // No reference to this Timer is kept, so the one-second republish of the current record
        // runs for the life of the process; each call also refreshes updateDevInfo's acceptance
        // window.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                updateDevInfo(CofarSDK.devInfo());
            }
        }, 0, 1000);
        // Each if below matches one command class and mirrors its effect into devInfo, then
        // republishes through updateDevInfo just as a real status report would.
        register(new Dev2McuDevEventListener(event -> {
            try {
                // Both status and runningStatus are set because updateDevInfo derives status from
                // runningStatus (0, 1 or 2); setting status alone would be overwritten on the next
                // republish.
                if (event.getBaseBody() instanceof StartCmd) {
                    devInfo().setStatus(1);
                    devInfo().setRunningStatus((byte) 1);
                    updateDevInfo(devInfo());
                }


                if (event.getBaseBody() instanceof PauseCmd) {
                    devInfo().setStatus(2);
                    devInfo().setRunningStatus((byte) 2);
                    updateDevInfo(devInfo());
                }

                if (event.getBaseBody() instanceof StopCmd) {
                    devInfo().setStatus(0);
                    devInfo().setRunningStatus((byte) 0);
                    updateDevInfo(devInfo());
                }


                // The temperature hex field is decoded from the body. When the mode's
                // isResetTempSetting is true, the commanded value becomes the target; otherwise
                // the mode's reset target temperature does.
                if (event.getBaseBody() instanceof CfgHeatCmd) {
                    CfgHeatCmd cfgHeatCmd = new CfgHeatCmd(event.getBaseBody());
                    if (devInfo.getMode().isResetTempSetting()) {
                        devInfo().setTargetTemp(Converter.hexToShort(cfgHeatCmd.getTemp()));
                    } else {
                        devInfo().setTargetTemp((short) devInfo.getMode().getResetTargetTemp());
                    }

                    // The simulated reading sits one degree under the target, so a target of 100
                    // reads 99.
                    devInfo().setTemp((short) (devInfo().getTargetTemp() - 1));
                    updateDevInfo(devInfo);
                }


                // Direction and gear are decoded from the body's hex fields, which is how
                // cfgMotorNative packs them.
                if (event.getBaseBody() instanceof CfgMotorCmd) {
                    CfgMotorCmd cfgMotorCmd = new CfgMotorCmd(event.getBaseBody());
                    devInfo().setMotorDirection(Converter.hexToByte(cfgMotorCmd.getDirection()));
                    devInfo().setMotorGear(Converter.hexToByte(cfgMotorCmd.getGear()));
                    updateDevInfo(devInfo);
                }


                if (event.getBaseBody() instanceof CfgTimeCmd) {
                    CfgTimeCmd cfgTimeCmd = new CfgTimeCmd(event.getBaseBody());
                    devInfo().setTargetTime(Converter.hexToShort(cfgTimeCmd.getTime()));
                    updateDevInfo(devInfo);
                }


                // Starts a timer that writes a random weight from 0 to 4999 each second. It
                // cancels itself on the first tick after weightStatus turns false, which the
                // WeightStopCmd branch below does.
                if (event.getBaseBody() instanceof WeightStartCmd) {
                    devInfo().setWeightStatus(true);
                    Timer weightTimer = new Timer();
                    weightTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            devInfo().setWeight((short) (Math.random() * 5000));
                            updateDevInfo(devInfo());
                            if (!devInfo().isWeightStatus()) {
                                weightTimer.cancel();
                            }
                        }
                    }, 0, 1000);
                    updateDevInfo(devInfo());
                }


                if (event.getBaseBody() instanceof WeightStopCmd) {
                    devInfo().setWeightStatus(false);
                    updateDevInfo(devInfo());
                }
            } catch (Exception e) {
                // Exceptions are printed and swallowed, so a body that fails to decode leaves
                // devInfo as far as the handler had got.
                e.printStackTrace();
            }
        }));
    }

    /**
     * For brand "011", status events come from this timer once a second, after a one-second delay,
     * because updateDevInfo skips its own posts for that brand. Each init call with "011" starts
     * another such timer.
     */
    private static void postDevInfo011() {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                eventBus.post(DevStatusEvent.builder().devInfo(devInfo()).build());
            }
        }, 1000, 1000);
    }

    /**
     * Beep and jog commands go straight to the device, with no staging or buffering.
     */
    public static void cfgBeep(byte type, byte count) {
        CfgBeepCmd cmd = new CfgBeepCmd(type, count);
        post2Mcu(cmd);
    }

    public static void jog() {
        JogCmd cmd = new JogCmd();
        post2Mcu(cmd);
    }

    /**
     * Instance ids. While they are equal, setters act on the running configuration; when they
     * differ, another instance is being set up and setters write to settingDevInfo. Both start
     * empty, so they start equal.
     */
    private static String runningInstId = "";

    private static String settingInstId = "";


    /**
     * The single countdown timer; countDown cancels the previous one before replacing it.
     */
    private static Timer timer;

    /**
     * The time of the last accepted update. A gap of more than 1000 ms makes updateDevInfo set
     * recDevInfo again.
     */
    private static Long lastDevInfoTime = 0L;

    /**
     * startNative and resumeNavtive clear this flag. Until more than a second passes since the
     * last accepted update, updates with a nonzero error code are then dropped, while error-free
     * updates are still taken.
     */
    private static boolean recDevInfo = true;

    /**
     * Changes the mode without sending any configuration.
     */
    public static void changeModeWithoutCfg(String id, BaseDevMode mode) {
        // While a run is active, the mode goes into settingDevInfo under the new id and
        // runningInstId keeps the old one, so later setters stage there. When idle, both ids
        // become id and the mode goes straight into devInfo.
        if (0 != devInfo().getStatus()) {
            settingInstId = id;
            settingDevInfo.setMode(mode);
            updateDevInfo(devInfo);
            return;
        } else {
            settingInstId = id;
            runningInstId = id;
            devInfo().setMode(mode);
            updateDevInfo(devInfo);
        }

    }

    /**
     * Changes the mode and sends that mode's default heat, motor and time settings.
     */
    public static void changeMode(String id, BaseDevMode mode) {
        // Updates with a nonzero error code arriving within a second after this are dropped by
        // updateDevInfo.
        lockTime = new Date().getTime();
        // While running, the settings below pass through the setters' own checks. If the new id
        // differs from runningInstId they are staged in settingDevInfo; if it matches, they land
        // in the buffers. In both branches heat is first set to 0 and then to the default, so for
        // staging and buffering the default is the value that stays.
        if (0 != devInfo().getStatus()) {
            settingInstId = id;
            settingDevInfo.setMode(mode);
            cfgHeat((short) 0, mode.getDefaultHeatMode());
            cfgMotor((byte) mode.getDefaultMotorGear(), (byte) mode.getMotorDirection(), (byte) 1);
            cfgHeat((short) mode.getDefaultTemp(), mode.getDefaultHeatMode());
            cfgTime(mode.getDefaultTime());
            return;
        } else {
            // Idle and with equal ids, every setter below takes the direct path and sends its
            // command at once.
            settingInstId = id;
            runningInstId = id;
            devInfo().setMode(mode);
            cfgHeat((short) 0, mode.getDefaultHeatMode());
            cfgMotor((byte) mode.getDefaultMotorGear(), (byte) mode.getMotorDirection(), (byte) 1);
            cfgHeat((short) mode.getDefaultTemp(), mode.getDefaultHeatMode());
            cfgTime(mode.getDefaultTime());
        }
    }

    /**
     * With restore set and a saved record for this mode class, the mode is switched and the saved
     * gear, direction, temperature and time are applied and returned. Otherwise the defaults are
     * applied and null is returned.
     */
    public static DevInfo changeMode(String id, BaseDevMode mode, boolean restore) {
        // Records are keyed by class name, so every instance of one mode class shares one saved
        // entry, written by recordConfig.
        if (restore && configRecord.containsKey(mode.getClass().getName())) {
            changeModeWithoutCfg(id, mode);
            DevInfo param = configRecord.get(mode.getClass().getName());
            // The saved values go through the normal setters, so staging and buffering still
            // apply; the heat mode comes from the mode's default, since records do not store it.
            cfgMotor(param.getMotorGear(), param.getMotorDirection(), (byte) 1);
            cfgHeat(param.getTargetTemp(), mode.getDefaultHeatMode());
            cfgTime((short) param.getTargetTime());
            updateDevInfo(devInfo);
            return param;
        } else {
            // Without a saved record, the method falls back to the defaults of changeMode(id,
            // mode) and returns null.
            changeMode(id, mode);
            return null;
        }
    }

    /**
     * updateDevInfo compares the incoming record's lastPotStatus with its potStatus. When the same
     * record is passed back, clearing it here lets the next potStatus of 1 show the pot prompt
     * again.
     */
    public static void resetLastPotStatus() {
        devInfo.setLastPotStatus((byte) 0);
    }

    /**
     * Applies a mode and its defaults only when idle; it does nothing while status is nonzero and
     * leaves both instance ids as they are.
     */
    public static void changeMode(BaseDevMode mode) {
        if (0 != devInfo().getStatus()) {
            return;
        }
        devInfo().setMode(mode);
        cfgHeat((short) 0, mode.getDefaultHeatMode());
        cfgMotor((byte) mode.getDefaultMotorGear(), (byte) mode.getMotorDirection(), (byte) 1);
        cfgHeat((short) mode.getDefaultTemp(), mode.getDefaultHeatMode());
        cfgTime(mode.getDefaultTime());
    }

    /**
     * Sets the target temperature on whichever path the instance ids and run status choose.
     */
    public static void cfgHeat(short temp, byte mode) {
        // The value is rounded before any path, so 93 is staged, buffered or sent as 95.
        temp = parseTemp(temp);
            if (!settingInstId.equals(runningInstId)) {
                settingDevInfo.setTargetTemp(temp);
                settingDevInfo.setHeatMode(mode);
                updateDevInfo(devInfo);
                return;
            }
            // While running or paused, only the temperature is buffered and the heat mode argument
            // is dropped; confirmConfig later sends the buffered value with devInfo's current heat
            // mode.
            if ((1 == devInfo().getStatus() || 2 == devInfo().getStatus())) {
                devInfo().setTargetTempBuffer(temp);
                return;
            }
            cfgHeatNative(temp, mode);
    }

    /**
     * parseTemp gives the same result when applied to its own output (37 rounds to 35 and maps
     * back to 37), so the second parse after cfgHeat changes nothing.
     */
    public static void cfgHeatNative(short temp, byte mode) {
        temp = parseTemp(temp);
        CfgHeatCmd cmd = new CfgHeatCmd(temp, mode);
        post2Mcu(cmd);
    }

    /**
     * Sends the value as given, so 93 goes out as 93 rather than 95.
     */
    public static void cfgHeatNativeNoParse(short temp, byte mode) {
        CfgHeatCmd cmd = new CfgHeatCmd(temp, mode);
        post2Mcu(cmd);
    }

    /**
     * Also set by every update that gets past updateDevInfo's first check. An update with a
     * nonzero error code is therefore dropped if it comes within a second of any accepted update
     * or of changeMode(id, mode).
     */
    private static long lockTime = 0;

    /**
     * Baseline for the 600 s cap on high-gear count-up runs; confirmConfig sets it and stopNative
     * resets it to 0.
     */
    private static int lastRemainTime = 0;

    /**
     * highSpeed reaches the device only on the direct path; buffered and staged changes later go
     * out with 1 from confirmConfig or startRunning.
     */
    public static void cfgMotor(byte gear, byte direction, byte highSpeed) {
            // No gear clamping happens on any path here, unlike cfgMotorGear, which passes the
            // gear through the mode's checkMotorGear.
            if (!settingInstId.equals(runningInstId)) {
                settingDevInfo.setMotorGear(gear);
                settingDevInfo.setMotorDirection(direction);
                updateDevInfo(devInfo);
                return;
            }
            // Buffered values are neither sent nor published until confirmConfig.
            if ((1 == devInfo().getStatus() || 2 == devInfo().getStatus())) {
                devInfo().setMotorGearBuffer(gear);
                devInfo().setMotorDirectionBuffer(direction);
                return;
            }
            cfgMotorNative(gear, direction, highSpeed);
    }

    /**
     * CfgMotorCmd takes direction first and gear second, the reverse of this method's parameter
     * order.
     */
    public static void cfgMotorNative(byte gear, byte direction, byte highSpeed) {
        CfgMotorCmd cmd = new CfgMotorCmd(direction, gear, highSpeed);
        post2Mcu(cmd);
    }

    /**
     * The gear is clamped by the checkMotorGear of the mode that owns the path: settingDevInfo's
     * mode when staging, devInfo's mode otherwise.
     */
    public static void cfgMotorGear(byte gear) {
            if (!settingInstId.equals(runningInstId)) {
                settingDevInfo.setMotorGear((byte) settingDevInfo.getMode().checkMotorGear(gear));
                updateDevInfo(devInfo);
                return;
            }
            if ((1 == devInfo().getStatus() || 2 == devInfo().getStatus())) {
                devInfo().setMotorGearBuffer((byte) devInfo().getMode().checkMotorGear(gear));
                return;
            }
            cfgMotorGearNative((byte) (devInfo().getMode().checkMotorGear(gear)));
    }

    public static void cfgMotorGearNative(byte gear) {
        // A pending direction wins over the current one. confirmConfig sends the buffered
        // direction before the gear and clears the buffers only afterwards, so the gear command
        // carries the new direction too.
        CfgMotorCmd cmd = new CfgMotorCmd(devInfo.getMotorDirectionBuffer() != -1 ? devInfo.getMotorDirectionBuffer() : devInfo().getMotorDirection(), gear, (byte) 1);
        post2Mcu(cmd);
    }

    /**
     * A staged direction goes into settingDevInfo's direction, as cfgMotor stages it. Unlike the
     * other setters, a buffered direction also republishes the record at once.
     */
    public static void cfgMotorDirection(byte direction) {
            if (!settingInstId.equals(runningInstId)) {
                settingDevInfo.setMotorDirection(direction);
                updateDevInfo(devInfo);
                return;
            }
            if (1 == devInfo().getStatus() || 2 == devInfo().getStatus()) {
                devInfo().setMotorDirectionBuffer(direction);
                updateDevInfo(devInfo);
                return;
            }
            cfgMotorDirectionNative(direction);
    }

    /**
     * The direction is paired with devInfo's current gear, not a buffered one, so during
     * confirmConfig the gear command that follows supplies the new gear.
     */
    public static void cfgMotorDirectionNative(byte direction) {
        CfgMotorCmd cmd = new CfgMotorCmd(direction, devInfo().getMotorGear(), (byte) 1);
        post2Mcu(cmd);
    }

    /**
     * The time is clamped by the mode's checkTime on every path.
     */
    public static void cfgTime(int time) {
        if (!settingInstId.equals(runningInstId)) {
            settingDevInfo.setTargetTime(settingDevInfo.getMode().checkTime(time));
            updateDevInfo(devInfo);
            return;
        }
        // The mode is read before the status check so that the buffered and direct paths clamp
        // with the running mode.
        BaseDevMode mode = devInfo().getMode();
        if ((1 == devInfo().getStatus() || 2 == devInfo().getStatus())) {
            devInfo().setTargetTimeBuffer(mode.checkTime(time));
            return;
        }
        // cfgTimeNatvie sends no command. Target time lives only in devInfo, and countDown counts
        // it locally.
        cfgTimeNatvie(mode.checkTime(time));
    }

    /**
     * The water gear is stored locally and no command is sent for it. While another instance is
     * being configured it is staged in settingDevInfo, clamped by the staged mode.
     */
    public static void cfgWaterBear(int waterBear) {
        if (!settingInstId.equals(runningInstId)) {
            settingDevInfo.setWaterGear(settingDevInfo.getMode().checkWaterGear(waterBear));
            updateDevInfo(devInfo);
            return;
        }
        BaseDevMode mode = devInfo().getMode();
        // The buffered water gear is applied by confirmConfig and dropped by cancel or stopNative.
        if ((1 == devInfo().getStatus() || 2 == devInfo().getStatus())) {
            devInfo().setWaterGearBuffer(mode.checkWaterGear(waterBear));
            return;
        }
        devInfo().setWaterGear(devInfo().getMode().checkWaterGear(waterBear));
        updateDevInfo(devInfo());
    }

    /**
     * Only stores and publishes the target time; the device receives nothing for it.
     */
    public static void cfgTimeNatvie(int time) {
        devInfo().setTargetTime(time);
        updateDevInfo(devInfo());
    }

    /**
     * Restarts counting from the full target: a target of 300 reads 299 after the first tick while
     * status is 1.
     */
    public static void startCountDown() {
        devInfo().setRemainTime(devInfo().getTargetTime());
        countDown();
    }

    /**
     * Replaces the tick timer with a new one that first fires one second later and then every
     * second.
     */
    private static void countDown() {
        // Cancelling first keeps only one tick task in this field, so a restart never counts twice
        // per second.
        if (null != timer) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // In modes with their own countdown, each tick is handed to the mode together with
                // this TimerTask, so the mode can cancel it. If status has dropped to 0, the run
                // is stopped without tips instead, except in Turbo and Knead.
                if (devInfo().getMode().isDiyCountDown()) {
                    if (0 == devInfo().getStatus() && !(devInfo().getMode() instanceof Turbo) && !(devInfo().getMode() instanceof Knead)) {
                        stop(false);
                        cancel();
                        return;
                    }
                    devInfo().getMode().onCountDown(this);
                } else {
                    // Ticks on which the mode has not begun counting return early and leave the
                    // remaining time unchanged.
                    if (!devInfo().getMode().startCountTime()) {
                        return;
                    }
                    // A mode that reports it can stop ends the run with tips shown, before any
                    // time checks.
                    if (devInfo().getMode().canStop()) {
                        stop();
                        cancel();
                        return;
                    }
                    // Ends the run when a countdown with a nonzero target reaches 0, or when
                    // remaining time exceeds the mode's maximum. Stop tips show only when
                    // runningRecipeId is null, that is outside a recipe.
                    if (((devInfo().getRemainTime() <= 0) && (devInfo().getTargetTime() != 0) && devInfo().getMode().isCountDown()) || devInfo().getRemainTime() > devInfo().getMode().getMaxTime()) {
                        stop(null == devInfo().getRunningRecipeId());
                        cancel();
                        return;
                    }
                    // At gear 7 or higher without a countdown target, the run is capped at 600 s
                    // past lastRemainTime. With lastRemainTime 0 it stops on the tick where
                    // remaining time passes 600; confirmConfig raises lastRemainTime to the
                    // remaining time at confirm.
                    if (devInfo.getMotorGear() >= 7 && (!devInfo.getMode().isCountDown() || devInfo().getTargetTime() == 0)) {
                        if (devInfo().getRemainTime() > 600 + lastRemainTime) {
                            stop(null == devInfo().getRunningRecipeId());
                            cancel();
                            return;
                        }
                    }

                    // A status of 0 from the device ends the tick loop with a silent stop.
                    if (0 == devInfo().getStatus()) {
                        stop(false);
                        cancel();
                        return;
                    } else {
                        // Only status 1 moves the time; while paused (2), it holds. For a
                        // countdown target of 5 the ticks read 4, 3, 2, 1, 0, and the sixth tick
                        // sees 0 and stops. Without a target, the time counts up from its start
                        // value.
                        if (1 == devInfo().getStatus()) {
                            if (devInfo().getMode().isCountDown() && devInfo().getTargetTime() != 0) {
                                devInfo().setRemainTime(devInfo().getRemainTime() - 1);
                            } else {
                                devInfo().setRemainTime(devInfo().getRemainTime() + 1);
                            }
                        }
                    }
                }
            }
        }, 1000, 1000);
    }

    /**
     * Applies buffered changes in the order time, direction, gear, temperature, water gear, then
     * clears every buffer.
     */
    public static void confirmConfig() {
        // This is taken before a new target replaces it. With 120 s remaining and 300 buffered,
        // lastRemainTime becomes 120 and the remaining time restarts at 300.
        lastRemainTime = devInfo().getRemainTime();
        if (devInfo().getTargetTimeBuffer() != -1) {
            cfgTimeNatvie(devInfo().getTargetTimeBuffer());
            devInfo().setRemainTime(devInfo().getTargetTimeBuffer());
        }
        if (devInfo().getMotorDirectionBuffer() != -1) {
            cfgMotorDirectionNative(devInfo().getMotorDirectionBuffer());
        }
        if (devInfo().getMotorGearBuffer() != -1) {
            cfgMotorGearNative(devInfo().getMotorGearBuffer());
        }
        // The temperature is sent with devInfo's current heat mode, since the heat mode is never
        // buffered.
        if (devInfo().getTargetTempBuffer() != -1) {
            cfgHeatNative(devInfo().getTargetTempBuffer(), devInfo().getHeatMode());
        }
        if (devInfo().getWaterGearBuffer() != -1) {
            devInfo().setWaterGear(devInfo().getWaterGearBuffer());
        }
        // Clearing comes last because cfgMotorGearNative reads the direction buffer while the gear
        // is sent.
        devInfo().setTargetTempBuffer((short) -1);
        devInfo().setMotorGearBuffer((byte) -1);
        devInfo().setMotorDirectionBuffer((byte) -1);
        devInfo().setTargetTimeBuffer(-1);
        devInfo().setWaterGearBuffer(-1);
    }

    /**
     * Same as confirmConfig.
     */
    public static void confirm() {
        confirmConfig();
    }

    /**
     * Drops pending temperature, gear, direction, time and water gear without sending anything;
     * -1 marks an empty buffer.
     */
    public static void cancel() {
        devInfo().setTargetTempBuffer((short) -1);
        devInfo().setMotorGearBuffer((byte) -1);
        devInfo().setMotorDirectionBuffer((byte) -1);
        devInfo().setTargetTimeBuffer(-1);
        devInfo().setWaterGearBuffer(-1);
    }

    /**
     * A non-null recipe id makes the automatic stops in countDown's time checks run without tips;
     * the ext string defaults to empty.
     */
    public static void startRecipe(String recipeId, String ext) {
        devInfo().setRunningRecipeId(recipeId);
        devInfo().setRunningRecipeExt(ext);
    }

    public static void startRecipe(String recipeId) {
        devInfo().setRunningRecipeId(recipeId);
        devInfo().setRunningRecipeExt("");
    }

    /**
     * With the id back to null, automatic stops show tips again.
     */
    public static void stopRecipe() {
        devInfo().setRunningRecipeId(null);
        devInfo().setRunningRecipeExt("");
    }

    /**
     * Promotes the staged instance to the running one and starts it.
     */
    public static void startRunning(String id) {
        // Equal ids mean nothing is staged, so the call does nothing, not even start.
        if (settingInstId.equals(runningInstId)) {
            return;
        }

        // The ids are made equal first so that every setter reached from changeMode below takes
        // the direct path instead of staging again.
        runningInstId = settingInstId;
        // The current mode is stopped and status forced to 0 because changeMode(mode) does nothing
        // while status is nonzero.
        devInfo().getMode().stop(false);
        devInfo().setStatus(0);
        changeMode(settingDevInfo.getMode());
        // The staged values are sent after changeMode's defaults, so they are the ones that stay;
        // the motor goes out with highSpeed 1.
        cfgMotorNative(settingDevInfo.getMotorGear(), settingDevInfo.getMotorDirection(), (byte) 1);
        cfgHeatNative(settingDevInfo.getTargetTemp(), settingDevInfo.getHeatMode());
        cfgTimeNatvie(settingDevInfo.getTargetTime());
        devInfo().setWaterGear(settingDevInfo.getWaterGear());
        start(id);
    }

    /**
     * Per-start options. stop reads a Boolean under "stopTips" from it. start replaces the map on
     * each refused path, but a successful start keeps it, so the override stays for later stops
     * until a refusal or startWithConfig replaces it.
     */
    public static Map<String, Object> startConfig = new HashMap<>();

    /**
     * Stores the options before start runs its checks.
     */
    public static void startWithConfig(String id, Map<String, Object> config) {
        startConfig = config;
        start(id);
    }

    /**
     * The last error code prompted without focus, or -1; it suppresses repeats of the same code
     * from updateDevInfo.
     */
    private static int lastErrorTips = -1;

    /**
     * Checks preconditions and either prompts and refuses, or sets the running instance id and
     * starts the mode.
     */
    public static void start(String id) {
        // With focus true the error prompt shows even if this code was already shown, and any
        // nonzero code ends the start.
        postErrorTips(devInfo.getErrCode(), true);
        if (devInfo().getErrCode() != 0) {
            return;
        }

        // The app-side device mode must match the lid type: SOUP with 0, AIR_FRYER with 1,
        // STAND_MIXER with 2. On a mismatch no prompt is shown and only startConfig is replaced.
        if (("SOUP".equals(devInfo().getDevMode()) && devInfo().getPotCloverType() == 0) || ("AIR_FRYER".equals(devInfo().getDevMode()) && devInfo().getPotCloverType() == 1) || ("STAND_MIXER".equals(devInfo().getDevMode()) && devInfo().getPotCloverType() == 2)) {
            // Target temperature 0 with gear 0 counts as nothing set, except in Turbo. Unlike the
            // other refusals here, this prompt is posted on the bus directly, which has the same
            // effect as promptUp.
            if (0 == devInfo().getTargetTemp() && 0 == devInfo().getMotorGear() && !(devInfo.getMode() instanceof Turbo)) {
                DevPromptEvent devPromptEvent = DevPromptEvent.builder()
                        .showCancelBtn(false)
                        .msg("unset_param_tips").build();
                eventBus.post(devPromptEvent);
                startConfig = new HashMap<>();
                return;
            }
            // Turbo is refused once the reading is at or above BaseConfig.TEMP_OF_LIMIT_MOTOR.
            if (devInfo.getMode() instanceof Turbo && devInfo().getTemp() >= BaseConfig.TEMP_OF_LIMIT_MOTOR) {
                DevPromptEvent devPromptEvent = DevPromptEvent.builder()
                        .showCancelBtn(false)
                        .msg("hight_temp_turbo_tips").build();
                promptUp(devPromptEvent);
                startConfig = new HashMap<>();
                return;
            }
            // Modes that cannot count up need a positive target time.
            if (!devInfo.getMode().isSupportCountUp() && 0 >= devInfo().getTargetTime()) {
                DevPromptEvent devPromptEvent = DevPromptEvent.builder()
                        .showCancelBtn(false)
                        .msg("unset_target_time").build();
                promptUp(devPromptEvent);
                startConfig = new HashMap<>();
                return;
            }

            // The confirm action checks the pot lid again, as it stands when the user confirms,
            // and sets the running instance id before mode.start().
            if (devInfo().getTemp() >= BaseConfig.TEMP_OF_LIMIT_MOTOR && devInfo().getMotorGear() > 3) {
                DevPromptEvent devPromptEvent = DevPromptEvent.builder()
                        .msg("hight_temp_warning_tips")
                        .showCancelBtn(true)
                        .showConfirmBtn(true)
                        .confirmButtonText("yes")
                        .cancelBtnText("no")
                        .confirm(() -> {
                            if (devInfo().getPotCloverStatus() == 1) {
                                eventBus.post(DevPromptEvent.builder()
                                        .msg("pot_clover_not_clost_tips")
                                        .showCancelBtn(false).build());
                                return;
                            }
                            devInfo().setRunningInstId(id);
                            devInfo().getMode().start();
                        }).build();
                eventBus.post(devPromptEvent);
                startConfig = new HashMap<>();
                return;
            }

            // A lid status of 1 refuses the start with the lid prompt.
            if (devInfo().getPotCloverStatus() == 1) {
                DevPromptEvent devPromptEvent = DevPromptEvent.builder()
                        .msg("pot_clover_not_clost_tips")
                        .showCancelBtn(false).build();
                eventBus.post(devPromptEvent);
                startConfig = new HashMap<>();
                return;
            }
            // Resetting this lets the next error from updateDevInfo prompt even if it has the same
            // code as before.
            lastErrorTips = -1;
            devInfo().setRunningInstId(id);
            devInfo().getMode().start();
            return;
        }
        startConfig = new HashMap<>();
    }

    /**
     * Sends the start command, marks the run active and schedules the countdown.
     */
    public static void startNative() {

        // Steam targets are snapped: below 110 the target becomes 100, from 110 to 119 it becomes
        // 110, and 120 or more is left as is.
        if (devInfo().getMode() instanceof Steam) {
            if (devInfo().getTargetTemp() < 110) {
                cfgHeat((short) 100, devInfo().getMode().getDefaultHeatMode());
            }
            if (devInfo().getTargetTemp() >= 110 && devInfo().getTargetTemp() < 120) {
                cfgHeat((short) 110, devInfo().getMode().getDefaultHeatMode());
            }
        }
        // Until more than a second passes after the last accepted update, status reports carrying
        // an error code are ignored.
        recDevInfo = false;
        // The count starts from the full target.
        devInfo().setRemainTime(devInfo().getTargetTime());
        StartCmd cmd = new StartCmd();
        post2Mcu(cmd);
        // Status 1 is set and published locally at once, without waiting for the device to report
        // it.
        devInfo().setStatus(1);
        updateDevInfo(devInfo());
        // The one-shot executor still runs its delayed task after shutdown, so countDown is
        // scheduled a second later and its first tick lands about two seconds after the start.
        ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
        executorService.schedule(CofarSDK::countDown, 1, TimeUnit.SECONDS);
        executorService.shutdown();
    }

    /**
     * Runs the same checks as start, but keeps startConfig and the instance ids unchanged.
     */
    public static void resume() {
        // On a lid-type mismatch the resume is dropped without a prompt.
        if (("SOUP".equals(devInfo().getDevMode()) && devInfo().getPotCloverType() == 0) || ("AIR_FRYER".equals(devInfo().getDevMode()) && devInfo().getPotCloverType() == 1) || ("STAND_MIXER".equals(devInfo().getDevMode()) && devInfo().getPotCloverType() == 2)) {
            if (0 == devInfo().getTargetTemp() && 0 == devInfo().getMotorGear() && !(devInfo.getMode() instanceof Turbo)) {
                DevPromptEvent devPromptEvent = DevPromptEvent.builder()
                        .showCancelBtn(false)
                        .msg("unset_param_tips").build();
                eventBus.post(devPromptEvent);
                return;
            }
            if (devInfo.getMode() instanceof Turbo && devInfo().getTemp() >= BaseConfig.TEMP_OF_LIMIT_MOTOR) {
                DevPromptEvent devPromptEvent = DevPromptEvent.builder()
                        .showCancelBtn(false)
                        .msg("hight_temp_turbo_tips").build();
                promptUp(devPromptEvent);
                return;
            }

            if (!devInfo.getMode().isSupportCountUp() && 0 >= devInfo().getTargetTime()) {
                DevPromptEvent devPromptEvent = DevPromptEvent.builder()
                        .showCancelBtn(false)
                        .msg("unset_target_time").build();
                promptUp(devPromptEvent);
                return;
            }

            // Above the temperature limit with gear over 3, the user confirms first, and the lid
            // is checked again when they confirm.
            if (devInfo().getTemp() >= BaseConfig.TEMP_OF_LIMIT_MOTOR && devInfo().getMotorGear() > 3) {
                DevPromptEvent devPromptEvent = DevPromptEvent.builder()
                        .msg("hight_temp_warning_tips")
                        .confirmButtonText("yes")
                        .cancelBtnText("no")
                        .showCancelBtn(true)
                        .showConfirmBtn(true)
                        .confirm(() -> {
                            if (devInfo().getPotCloverStatus() == 1) {
                                eventBus.post(DevPromptEvent.builder()
                                        .msg("pot_clover_not_clost_tips")
                                        .showCancelBtn(false).build());
                                return;
                            }
                            devInfo().getMode().resume();
                        }).build();
                eventBus.post(devPromptEvent);
            } else {
                // Unlike start, the error-code check runs only on the path without the
                // high-temperature confirmation.
                postErrorTips(devInfo.getErrCode(), true);
                if (devInfo().getErrCode() != 0) {
                    return;
                }

                if (devInfo().getPotCloverStatus() == 1) {
                    DevPromptEvent devPromptEvent = DevPromptEvent.builder()
                            .msg("pot_clover_not_clost_tips")
                            .showCancelBtn(false).build();
                    eventBus.post(devPromptEvent);
                    return;
                }

                devInfo().getMode().resume();
            }
        }
    }

    /**
     * Unlike startNative, the remaining time is kept, so counting continues from the paused value.
     */
    public static void resumeNavtive() {
        recDevInfo = false;
        StartCmd cmd = new StartCmd();
        post2Mcu(cmd);
        devInfo().setStatus(1);
        updateDevInfo(devInfo());
        // countDown is restarted at once, so the first tick after resuming comes one second later.
        countDown();
    }

    /**
     * The mode decides how to pause.
     */
    public static void pause() {
        devInfo().getMode().pause();
    }

    public static void pauseNatvie() {
        // In modes with their own countdown, the tick keeps running so the mode can react to
        // status 2.
        if (null != timer && !devInfo().getMode().isDiyCountDown()) {
            timer.cancel();
        }
        // Status 2 is set and published before the pause command is sent.
        devInfo.setStatus(2);
        updateDevInfo(devInfo());
        PauseCmd cmd = new PauseCmd();
        post2Mcu(cmd);
    }

    /**
     * The default stop shows tips.
     */
    public static void stop() {
        stop(true);
    }

    /**
     * A Boolean stored under "stopTips" in startConfig overrides the tips argument.
     */
    public static void stop(boolean tips) {
        if (null != startConfig && startConfig.containsKey("stopTips")) {
            tips = (Boolean) startConfig.get("stopTips");
        }
        devInfo().getMode().stop(tips);
    }

    /**
     * Count-up modes show the target time again after a stop; countdown modes show 0.
     * lastRemainTime is reset so the next run's 600 s cap starts from 0. The tick timer ends here,
     * so no later tick stops the run again, except in Turbo, whose own tick ends its burst.
     */
    public static void stopNative() {
        lastRemainTime = 0;
        if (null != timer && !(devInfo().getMode() instanceof Turbo)) {
            timer.cancel();
        }
        StopCmd cmd = new StopCmd();
        post2Mcu(cmd);
        devInfo().setStatus(0);
        if (!devInfo().getMode().isCountDown()) {
            devInfo().setRemainTime(devInfo().getTargetTime());
        } else {
            devInfo().setRemainTime(0);
        }
        // Pending buffered changes from the stopped run are dropped so a later confirmConfig does
        // not send them.
        devInfo.setMotorGearBuffer((byte) -1);
        devInfo.setMotorDirectionBuffer((byte) -1);
        devInfo.setTargetTimeBuffer(-1);
        devInfo.setTargetTempBuffer((short) -1);
        devInfo.setWaterGearBuffer(-1);
        // This flag is cleared with each stop and is not set anywhere in this class.
        devInfo().setArrive37Temp(false);
        updateDevInfo(devInfo());
    }

    /**
     * Same as stop().
     */
    public static void superStop() {
        stop();
    }

    /**
     * base ARM utils
     */

    public static void versionQuery() {
        // Weight, calibration and version commands below are sent directly, never staged or
        // buffered.
        VersionQueryCmd cmd = new VersionQueryCmd();
        post2Mcu(cmd);
    }

    public static void startWeightAlign() {
        WeightAlignStartCmd cmd = new WeightAlignStartCmd();
        post2Mcu(cmd);
    }

    public static void stoptWeightAlign() {
        WeightAlignStopCmd cmd = new WeightAlignStopCmd();
        post2Mcu(cmd);
    }

    /**
     * weightStatus is set locally after sending, which also ends the dev simulator's weight timer
     * once it is set false.
     */
    public static void startWeight() {
        WeightStartCmd cmd = new WeightStartCmd();
        post2Mcu(cmd);
        devInfo().setWeightStatus(true);
    }

    public static void clearWeight() {
        WeightClearCmd cmd = new WeightClearCmd();
        post2Mcu(cmd);
    }


    public static void stoptWeight() {
        WeightStopCmd cmd = new WeightStopCmd();
        post2Mcu(cmd);
        devInfo().setWeightStatus(false);
    }


    /**
     * utils for event bus
     */

    public static void post2Mcu(BaseBody baseBody) {
        // Both kinds of post go on the same bus; only the event type and payload form differ.
        if (dev) {
            eventBus.post(Dev2McuDataDevEvent.builder().baseBody(baseBody).build());
        } else {
            // Outside dev mode the body travels as its escaped byte string.
            eventBus.post(Dev2McuDataEvent.builder().data(baseBody.escapeBytesStr()).build());
        }
    }

    /**
     * Posts a body in the device-to-app direction, always as an escaped byte string and whatever
     * the dev flag.
     */
    public static void post2Dev(BaseBody baseBody) {
        eventBus.post(Mcu2DevEvent.builder().data(baseBody.escapeBytesStr()).build());
    }

    public static void register(Object subscriber) {
        eventBus.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        eventBus.unregister(subscriber);
    }


    /**
     * Posts a prompt for a nonzero error code. Code 5 without focus prompts once and sets
     * lastErrorTips to 5; repeated updates with 5 are then silent. A focused call from start
     * prompts again and resets it to -1, so the next update with 5 prompts again.
     */
    private static int postErrorTips(int errorCode, boolean focus) {
        System.out.println("postErrorTips:" + errorCode + ",lastErrorTips:" + lastErrorTips + ",focus" + focus);
        // A code of 0 never prompts and leaves lastErrorTips unchanged.
        if (errorCode == 0) {
            return errorCode;
        }

        if (lastErrorTips == errorCode && !focus) {
            return errorCode;
        }

        // Focused calls reset the memory to -1 rather than recording the code.
        lastErrorTips = focus ? -1 : errorCode;

        if (errorCode == 1) {
            eventBus.post(DevPromptEvent.builder().showCancelBtn(false).msg("zhuan_su_fan_kui_yi_chan").focus(focus).build());
        }
        if (errorCode == 2) {
            eventBus.post(DevPromptEvent.builder().showCancelBtn(false).msg("dian_zi_cheng_tong_xin_yi_chan").focus(focus).build());
        }
        if (errorCode == 5) {
            eventBus.post(DevPromptEvent.builder().showCancelBtn(false).msg("gan_sao_yi_chan").focus(focus).build());
        }
        if (errorCode == 6) {
            eventBus.post(DevPromptEvent.builder().showCancelBtn(false).focus(focus).msg("ntc_yi_chan").build());
        }
        // Codes 3 and 4 post nothing. Codes above 6 use a built key, so 9 gives "e9_errCode".
        if (errorCode > 6) {
            eventBus.post(DevPromptEvent.builder().showCancelBtn(false).focus(focus).msg("e" + errorCode + "_errCode").build());
        }
        return errorCode;
    }

    /**
     * Status posts from updateDevInfo go out only after more than 400 ms since the last one;
     * updates inside the window are published by no post at all.
     */
    private static Long lastDevStatusTime = 0L;

    /**
     * The mode name of the last accepted record, used for the mode-specific fixes below.
     */
    private static String runningMode = "";

    /**
     * The staged configuration for the instance being set up; startRunning applies it.
     */
    private static DevInfo settingDevInfo = DevInfo.builder().build();

    /**
     * Takes in a device status record, accepts or drops it, normalises some fields and publishes
     * status, prompts and warning events.
     */
    public static void updateDevInfo(DevInfo info) {
        int errorCode = info.getErrCode();

        System.out.println("----errorCode-----:" + errorCode);

        // The error prompt is raised before any acceptance check, so even a dropped update can
        // show it.
        postErrorTips(errorCode, false);
        // An errored update within a second of the lock time is dropped whole.
        if (System.currentTimeMillis() - lockTime < 1000 && errorCode != 0) {
            return;
        }
        // Every update past the check moves the lock time, spacing out accepted errored updates.
        lockTime = System.currentTimeMillis();
        // A gap of more than a second since the last accepted update reopens acceptance of errored
        // updates.
        if (System.currentTimeMillis() - lastDevInfoTime > 1000) {
            recDevInfo = true;
        }
        if (recDevInfo || errorCode == 0) {
            lastDevInfoTime = System.currentTimeMillis();
            // The caller's object becomes the live record, so later setters mutate it directly.
            devInfo = info;
            runningMode = devInfo.getMode().getMode();

            // Status follows runningStatus for 0, 1 and 2; any other value leaves status as it
            // was.
            if (info.getRunningStatus() == 0) {
                devInfo().setStatus(0);
            }
            if (info.getRunningStatus() == 1) {
                devInfo().setStatus(1);
            }
            if (info.getRunningStatus() == 2) {
                devInfo().setStatus(2);
            }

            // For these modes a reported gear of 0 is replaced with the mode's start gear and
            // speedType set false; any nonzero gear sets speedType true.
            if ("KNEAD".equals(runningMode) || "KNEAD_TOUGH".equals(runningMode) || "SLOW_COOKING".equals(runningMode) || "SLOW_COOK".equals(runningMode) || "ROAST".equals(runningMode) || "BROWN".equals(runningMode)) {
                if (devInfo.getMotorGear() == 0) {
                    devInfo.setMotorGear((byte) devInfo.getMode().getIsStartMotorGear());
                    devInfo.setSpeedType(false);
                } else {
                    devInfo.setSpeedType(true);
                }
            }
            // Readings and targets of 2 or below show as 0 in these modes.
            if ("KNEAD".equals(runningMode) || "KNEAD_TOUGH".equals(runningMode) || "ROAST".equals(runningMode) || "BROWN".equals(runningMode)) {
                if (devInfo.getTemp() <= 2) {
                    devInfo.setTemp((short) 0);
                }
                if (devInfo.getTargetTemp() <= 2) {
                    devInfo.setTargetTemp((short) 0);
                }
            }

            // While another instance is being configured, the published record mixes live readings
            // from devInfo with staged values from settingDevInfo: gear, direction, target
            // temperature, target time and mode come from settingDevInfo, status and remaining
            // time are 0, and both instance ids are this class's own.
            if (!settingInstId.equals(runningInstId)) {
                DevInfo staged = new DevInfo();
                staged.setMotorDirectionBuffer((byte) -1);
                staged.setMotorGearBuffer((byte) -1);
                staged.setAutoGear(devInfo.getAutoGear());
                staged.setHeatMode(devInfo.getHeatMode());
                staged.setTemp(devInfo.getTemp());
                staged.setTargetTimeBuffer(-1);
                staged.setPotStatus(devInfo.getPotStatus());
                staged.setPotCloverStatus(devInfo.getPotCloverStatus());
                staged.setErrCode(devInfo.getErrCode());
                staged.setResetZero(devInfo.getResetZero());
                staged.setRunningStatus(devInfo.getRunningStatus());
                staged.setPotCloverEleStatus(devInfo.getPotCloverEleStatus());
                staged.setWeightAlignStatus(devInfo.getWeightAlignStatus());
                staged.setWeight(devInfo.getWeight());
                staged.setWeightPol(devInfo.getWeightPol());
                staged.setManufacturer(devInfo.getManufacturer());
                staged.setHaradware(devInfo.getHaradware());
                staged.setSoftware(devInfo.getSoftware());
                staged.setProtocol(devInfo.getProtocol());
                staged.setDevType(devInfo.getDevType());
                staged.setRunningRecipeExt(devInfo.getRunningRecipeExt());
                staged.setStatus(0);
                staged.setTargetTime(settingDevInfo.getTargetTime());
                staged.setRemainTime(0);
                staged.setMotorGear(settingDevInfo.getMotorGear());
                staged.setMotorDirection(settingDevInfo.getMotorDirection());
                staged.setTargetTemp(settingDevInfo.getTargetTemp());
                staged.setRunningInstId(runningInstId);
                staged.setSettingInstId(settingInstId);

                staged.setMode(settingDevInfo.getMode());
                // Brand "011" gets status events from postDevInfo011 instead.
                if (!"011".equals(BRAND_NUM) && System.currentTimeMillis() - lastDevStatusTime > 400) {
                    eventBus.post(DevStatusEvent.builder().devInfo(staged).build());
                    lastDevStatusTime = System.currentTimeMillis();
                }
            } else {
                devInfo.setRunningInstId(runningInstId);
                devInfo.setSettingInstId(settingInstId);
                if (!"011".equals(BRAND_NUM) && System.currentTimeMillis() - lastDevStatusTime > 400) {
                    eventBus.post(DevStatusEvent.builder().devInfo(devInfo).build());
                    lastDevStatusTime = System.currentTimeMillis();
                }
            }


            // At 5300 or more the overload prompt is posted on every accepted update. Once the
            // weight falls below that, a single hide is posted.
            if (devInfo.getWeight() >= 5300) {
                weightOverLoad = true;
                eventBus.post(DevPromptEvent.builder().showCancelBtn(false).msg("weight_overload_tips").build());
            } else {
                if (weightOverLoad) {
                    eventBus.post(DevPromptEvent.builder().action("hide").showCancelBtn(false).msg("weight_overload_tips").build());
                }
                weightOverLoad = false;
            }

            // Type 2 fires when a current or buffered target temperature is above the limit and a
            // current or buffered gear is above the mode's maximum for that temperature. Empty
            // buffers hold -1, so they never trigger it.
            if ((devInfo().getTargetTemp() > BaseConfig.TEMP_OF_LIMIT_MOTOR || devInfo().getTargetTempBuffer() > BaseConfig.TEMP_OF_LIMIT_MOTOR) &&
                    (devInfo().getMotorGear() > devInfo().getMode().getMaxMotorWithTemp() || devInfo().getMotorGearBuffer() > devInfo().getMode().getMaxMotorWithTemp())) {
                eventBus.post(DevCommonEvent.builder().type(2).build());
            }

            // Type 3 follows the same rule, but with a fixed gear limit of 4.
            if ((devInfo().getTargetTemp() > BaseConfig.TEMP_OF_LIMIT_MOTOR || devInfo().getTargetTempBuffer() > BaseConfig.TEMP_OF_LIMIT_MOTOR) &&
                    (devInfo().getMotorGear() > 4 || devInfo().getMotorGearBuffer() > 4)) {
                eventBus.post(DevCommonEvent.builder().type(3).build());
            }

            // Type 1 needs gear 7 or more and a time over 600, with the buffered time winning when
            // set: a target of 900 with a buffer of 300 fires nothing.
            if ((devInfo().getMotorGear() >= 7 || devInfo().getMotorGearBuffer() >= 7) && ((devInfo().getTargetTime() > 600 && devInfo().getTargetTimeBuffer() == -1) || devInfo().getTargetTimeBuffer() > 600)) {
                eventBus.post(DevCommonEvent.builder().type(1).build());
            }

            // Type 4 needs direction 1 and gear over 3, with the buffered gear winning when set.
            if ((1 == devInfo().getMotorDirection() || 1 == devInfo().getMotorDirectionBuffer()) && ((devInfo().getMotorGear() > 3 && devInfo().getMotorGearBuffer() == -1) || devInfo().getMotorGearBuffer() > 3)) {
                eventBus.post(DevCommonEvent.builder().type(4).build());
            }

            // The device mode follows the lid type only while the record's initStatus is false and
            // resetZero is 0 or 1; the end of this method sets initStatus true on the accepted
            // record.
            if (!devInfo().isInitStatus() && ((devInfo().getResetZero() == 0) || (devInfo().getResetZero() == 1))) {
                if (devInfo().getPotCloverType() == 0) {
                    devInfo.setDevMode("SOUP");
                }
                if (devInfo().getPotCloverType() == 1) {
                    devInfo.setDevMode("AIR_FRYER");
                }

                if (devInfo().getPotCloverType() == 2) {
                    devInfo.setDevMode("STAND_MIXER");
                }
            }

            // The comparison uses the incoming record's own last pot status, so the prompt posts
            // on the change to 1.
            if (1 == info.getPotStatus() && info.getLastPotStatus() != info.getPotStatus()) {
                devInfo.setLastPotStatus(info.getPotStatus());
                eventBus.post(DevPromptEvent.builder().showCancelBtn(false)
                        .msg("mei_fang_guo_yi_chan")
                        .focus(true).build());
            }

            // Stores the current pot status, so passing the same record again does not repeat the
            // prompt.
            devInfo.setLastPotStatus(info.getPotStatus());

            if (!devInfo.isInitStatus()) {
                devInfo().setInitStatus(true);
            }
        }
    }

    /**
     * Saved temperature, time, gear and direction per mode class name.
     */
    private static Map<String, DevInfo> configRecord = new HashMap<>();

    /**
     * Records whether the overload prompt is showing, so that the hide is posted once.
     */
    public static boolean weightOverLoad = false;

    /**
     * Returns the current reference; a caller holding it keeps the old object after updateDevInfo
     * replaces it.
     */
    public static DevInfo devInfo() {
        return devInfo;
    }

    public static short getTempInterval() {
        return 5;
    }

    /**
     * Rounds to the nearest multiple of 5, with remainders 3 and 4 rounding up: 92 gives 90 and 93
     * gives 95. Division truncates toward zero, so -8 gives -5.
     */
    public static short parseTempNative(short temp) {
        int intervals = temp / getTempInterval();
        int remainder = temp % getTempInterval();
        if (remainder > 2) {
            intervals++;
        }
        return (short) (intervals * getTempInterval());
    }

    /**
     * Any input from 33 to 37 rounds to 35 and comes out as 37.
     */
    public static short parseTemp(short temp) {
        short t = parseTempNative(temp);
        return t == (short) 35 ? (short) 37 : t;
    }

    /**
     * Brand "011" also starts the one-second status timer.
     */
    public static void init(String brandNum) {
        BRAND_NUM = brandNum;
        if ("011".equals(BRAND_NUM)) {
            postDevInfo011();
        }
    }

    /**
     * Also stores the device number; "011" starts the status timer as in init.
     */
    public static void initDevice(String brandNum, String deviceNum) {
        BRAND_NUM = brandNum;
        DEVICE_NUM = deviceNum;
        if ("011".equals(BRAND_NUM)) {
            postDevInfo011();
        }
    }


    /**
     * Also stores the model; "011" starts the status timer as in init.
     */
    public static void init(String brandNum, String model) {
        BRAND_NUM = brandNum;
        MODEL = model;
        if ("011".equals(BRAND_NUM)) {
            postDevInfo011();
        }
    }


    public static int parseWeight(int weight) {
        return weight;
    }

    /**
     * 推送跟称重事件相关的数据到APP
     *
     * @param weight :重量
     */
    public static void updateWeightData(short weight) {
        // Posted at once, outside updateDevInfo's 400 ms spacing and brand check, so brand "011"
        // also gets these posts; the same holds for the scene, calibration and version updates
        // below.
        devInfo().setWeight(weight);
        eventBus.post(DevStatusEvent.builder().devInfo(devInfo).build());
    }

    /**
     * Stores the scene and posts the record at once.
     */
    public static void updateScene(String scene) {
        devInfo().setCurrentScene(scene);
        eventBus.post(DevStatusEvent.builder().devInfo(devInfo).build());
    }

    /**
     * 推送跟称重事件校准相关的数据到APP
     */
    public static void updateWeightAlignData(byte weightAlignStatus, byte weightPol) {
        // Stores the calibration status and polarity, then posts the record.
        devInfo().setWeightAlignStatus(weightAlignStatus);
        devInfo().setWeightPol(weightPol);
        eventBus.post(DevStatusEvent.builder().devInfo(devInfo).build());
    }

    /**
     * 推送版本响应信息到APP
     */
    public static void updateVersionInfo(short manufacturer, short haradware, short software, byte protocol, byte devType) {
        // Stores the version fields and posts the record.
        devInfo().setManufacturer(manufacturer);
        devInfo().setHaradware(haradware);
        devInfo().setSoftware(software);
        devInfo().setProtocol(protocol);
        devInfo().setDevType(devType);
        eventBus.post(DevStatusEvent.builder().devInfo(devInfo).build());
    }

    /**
     * 程序运行结束
     */
    public static void postEndOfRunEvent() {
        // Common event types used here: 1 to 4 are gear, time, temperature and direction warnings
        // from updateDevInfo, 5 is this confirm-stop event, 6 a device mode change, and 7 the end
        // of a run.
        eventBus.post(DevCommonEvent.builder().type(7).build());
    }

    /**
     * Posts common event type 5.
     */
    public static void postTheConfrimStopEvent() {
        eventBus.post(DevCommonEvent.builder().type(5).build());
    }

    /**
     * Posts the prompt as given.
     */
    public static void promptUp(DevPromptEvent event) {
        eventBus.post(event);
    }

    /**
     * Brand-specific classes are checked first; any other name or brand falls through to
     * baseDevMode. Brands "058" and "077" reuse the 011 classes for the names listed, and "063"
     * uses Knead063 for both knead names.
     */
    public static BaseDevMode devMode(String name, String brandNum) {
        // Brands "010" and "083" share the same ferment and slow-cooking classes.
        if ("010".equals(brandNum) || "083".equals(brandNum)) {
            if ("FERMENT".equals(name)) {
                return new Ferment010D();
            }
            if ("SLOW_COOKING".equals(name) || "SLOW_COOK".equals(name)) {
                return new SlowCooking010D();
            }
        }

        // Brand "058" overrides only the kettle names.
        if ("058".equals(brandNum)) {
            if ("KETTLE".equals(name) || "BOIL_WATER".equals(name)) {
                return new Kettle011();
            }
        }

        if ("011".equals(brandNum)) {
            if ("KNEAD".equals(name) || "KNEAD_TOUGH".equals(name)) {
                return new Knead011();
            }
            if ("KETTLE".equals(name) || "BOIL_WATER".equals(name)) {
                return new Kettle011();
            }
            if ("COOK_RICE".equals(name)) {
                return new CookRice011();
            }
            if ("AUTO_CLEAN".equals(name)) {
                return new AutoClean011();
            }
            if ("SMOOTHIE".equals(name)) {
                return new Smoothie011();
            }
            if ("CITRUS_JUICER".equals(name)) {
                return new CitrusJuicer011();
            }
            if ("DICING".equals(name)) {
                return new Dicing011();
            }

            if ("POTATO_PEELER".equals(name)) {
                return new PotatoPeeler011();
            }
        }

        // Brand "077" overrides only three names; everything else falls through.
        if ("077".equals(brandNum)) {
            if ("CITRUS_JUICER".equals(name)) {
                return new CitrusJuicer011();
            }
            if ("DICING".equals(name)) {
                return new Dicing011();
            }

            if ("POTATO_PEELER".equals(name)) {
                return new PotatoPeeler011();
            }
        }

        // Brand "053" overrides four names with its own classes.
        if ("053".equals(brandNum)) {
            if ("AUTO_CLEAN".equals(name)) {
                return new AutoClean053();
            }
            if ("CITRUS_JUICER".equals(name)) {
                return new CitrusJuicer053();
            }
            if ("DICING".equals(name)) {
                return new Dicing053();
            }

            if ("POTATO_PEELER".equals(name)) {
                return new PotatoPeeler053();
            }
        }

        if ("033".equals(brandNum)) {
            if ("SLOW_COOKING".equals(name) || "SLOW_COOK".equals(name)) {
                return new SlowCooking033F();
            }
        }

        // A brand check and a name check combined into one condition.
        if ("063".equals(brandNum) && ("KNEAD".equals(name) || "KNEAD_TOUGH".equals(name))) {
            return new Knead063();
        }
        return baseDevMode(name);
    }

    /**
     * Without a brand number set, only the base mapping is used.
     */
    public static BaseDevMode devMode(String name) {
        if (StringUtils.isNotEmpty(BRAND_NUM)) {
            return devMode(name, BRAND_NUM);
        }
        return baseDevMode(name);
    }

    /**
     * Each call returns a new instance. Pairs such as KNEAD and KNEAD_TOUGH, or SLOW_COOKING and
     * SLOW_COOK, map to the same class.
     */
    public static BaseDevMode baseDevMode(String name) {
        if ("ADAPTED_COOKING".equals(name)) {
            return new AdaptedCooking();
        }
        if ("ADAPTED_COOKING_HEAT".equals(name)) {
            return new AdaptedCooking063();
        }

        if ("KETTLE".equals(name) || "BOIL_WATER".equals(name)) {
            return new Kettle();
        }
        if ("FERMENT".equals(name)) {
            return new Ferment();
        }
        if ("CHOP".equals(name)) {
            return new Chop();
        }
        if ("TURBO".equals(name)) {
            return new Turbo();
        }
        if ("FOOD_PROCESSOR".equals(name)) {
            return new FoodProcessor();
        }
        if ("KNEAD".equals(name)) {
            return new Knead();
        }
        if ("KNEAD_TOUGH".equals(name)) {
            return new Knead();
        }
        if ("STEAM".equals(name)) {
            return new Steam();
        }
        if ("SLOW_COOKING".equals(name)) {
            return new SlowCooking();
        }
        if ("SLOW_COOK".equals(name)) {
            return new SlowCooking();
        }
        if ("COOK_EGGS".equals(name)) {
            return new CookEggs();
        }
        if ("COOK_RICE".equals(name)) {
            return new CookRice();
        }
        if ("BROWN".equals(name)) {
            return new Brown();
        }
        if ("SOVS_VIDE".equals(name)) {
            return new SovsVide();
        }
        if ("ROAST".equals(name)) {
            return new Roast();
        }
        if ("PUREE".equals(name)) {
            return new Puree();
        }
        if ("SMOOTHIE".equals(name)) {
            return new Smoothie();
        }
        if ("DICING".equals(name)) {
            return new Dicing();
        }

        if ("POTATO_PEELER".equals(name)) {
            return new PotatoPeeler();
        }

        if ("MULSIFY".equals(name)) {
            return new Mulsify();
        }
        if ("AUTO_CLEAN".equals(name)) {
            return new AutoClean();
        }
        if ("GRIND".equals(name)) {
            return new Grind();
        }

        if ("BEAT".equals(name)) {
            return new Beat();
        }

        if ("WEIGHT".equals(name)) {
            return new Weight();
        }

        if ("AF_DIY".equals(name)) {
            return new AfDiy();
        }
        if ("AF_AIR_FRYER".equals(name)) {
            return new AfAirFryer();
        }
        if ("AF_BAKE".equals(name)) {
            return new AfBake();
        }

        if ("AF_DRUMSTICKS".equals(name)) {
            return new AfDrumsticks();
        }

        if ("AF_EGG_TART".equals(name)) {
            return new AfEggTart();
        }

        if ("AF_PIZZA".equals(name)) {
            return new AfPizza();
        }

        if ("AF_DEHYDRATE".equals(name)) {
            return new AfDehydrate();
        }

        if ("AF_REHEAT".equals(name)) {
            return new AfReheat();
        }

        if ("AF_CHICKEN_WING".equals(name)) {
            return new AfChickenWing();
        }

        if ("AF_STEAK".equals(name)) {
            return new AfSteak();
        }

        if ("AF_SEA_FOOD".equals(name)) {
            return new AfSeaFood();
        }

        if ("AF_VEGETABLE".equals(name)) {
            return new AfVegctable();
        }

        if ("AF_MUTTON_CHOP".equals(name)) {
            return new AfMuttonChop();
        }

        if ("CITRUS_JUICER".equals(name)) {
            return new CitrusJuicer();
        }

        if ("LIFE_CITRUS_JUICER".equals(name)) {
            return new LifeCitrusJuicer();
        }


        if ("SPECIAL_DIY_MODE".equals(name)) {
            return new SpecialDiyMode();
        }


        if ("AF_SPECIAL_DIY_MODE".equals(name)) {
            return new AfSpecialDiyMode();
        }

        if ("SM_BEATER".equals(name)) {
            return new SmBeater();
        }

        if ("SM_BLENDER".equals(name)) {
            return new SmBlender();
        }

        if ("SM_DIY".equals(name)) {
            return new SmDiy();
        }

        if ("SM_KNEAD".equals(name)) {
            return new SmKnead();
        }

        if ("SM_MEAT_GRUBDER".equals(name)) {
            return new SmMeatGrubder();
        }

        if ("SM_PASTA_MAKER".equals(name)) {
            return new SmPastaMaker();
        }

        if ("SM_SHREDDER".equals(name)) {
            return new SmShredder();
        }

        if ("SM_WHISK".equals(name)) {
            return new SmWhisk();
        }


        // Unknown names fall back by device mode, so this method never returns null.
        if ("SOUP".equals(devInfo().getDevMode())) {
            return new AdaptedCooking();
        }

        // Any device mode other than SOUP falls back to the air-fryer DIY mode.
        return new AfDiy();
    }


    /**
     * Writes one character to the LED control file; failures are printed and ignored.
     */
    public static void switchRedLed(char c) {
        try {
            // FileOutputStream.write(int) writes the low byte, so the character '1' goes out as
            // byte 49.
            FileOutputStream outputStream = new FileOutputStream("/sys/devices/platform/codeing-key/led2d2_switch");
            outputStream.write(c);
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void switchWhiteLed(char c) {
        try {
            FileOutputStream outputStream = new FileOutputStream("/sys/devices/platform/codeing-key/led2d3_switch");
            outputStream.write(c);
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the red LED from its current file content.
     */
    public static void flashRedLed() {
        try {
            FileInputStream inputStream = new FileInputStream("/sys/devices/platform/codeing-key/led2d2_switch");
            int c = inputStream.read();
            FileOutputStream outputStream = new FileOutputStream("/sys/devices/platform/codeing-key/led2d2_switch");
            // 48 and 49 are the character codes of '0' and '1'. '0' becomes '1', and anything
            // else, including -1 from an empty file, becomes '0'.
            outputStream.write(c == 48 ? 49 : 48);
            outputStream.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads only the red file; red toggles, and white is set to red's old value, so the two LEDs
     * alternate.
     */
    public static void flashWhiteRedLed() {
        try {
            FileInputStream inputStream = new FileInputStream("/sys/devices/platform/codeing-key/led2d2_switch");
            int c = inputStream.read();
            FileOutputStream outputStream1 = new FileOutputStream("/sys/devices/platform/codeing-key/led2d2_switch");
            outputStream1.write(c == 48 ? 49 : 48);
            outputStream1.close();

            FileOutputStream outputStream2 = new FileOutputStream("/sys/devices/platform/codeing-key/led2d3_switch");
            // Red '0' turns red on and white off; red '1' turns red off and white on.
            outputStream2.write(c != 48 ? 49 : 48);
            outputStream2.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same toggle as flashRedLed, on the white LED file.
     */
    public static void flashWhiteLed() {
        try {
            FileInputStream inputStream = new FileInputStream("/sys/devices/platform/codeing-key/led2d3_switch");
            int c = inputStream.read();
            FileOutputStream outputStream1 = new FileOutputStream("/sys/devices/platform/codeing-key/led2d3_switch");
            outputStream1.write(c == 48 ? 49 : 48);
            outputStream1.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The brightness is written as decimal text, so 128 writes "128". The value is not
     * range-checked here.
     */
    public static void configBrightness(int num) {
        try {
            FileOutputStream outputStream = new FileOutputStream("/sys/class/backlight/rk28_bl/brightness");
            outputStream.write(String.valueOf(num).getBytes());
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the current temperature, time, gear and direction under the mode's class name for
     * changeMode(id, mode, true), replacing any earlier entry. Errors such as a missing mode are
     * printed and ignored.
     */
    public static void recordConfig() {
        try {
            DevInfo config = new DevInfo();
            config.setTargetTemp(devInfo.getTargetTemp());
            config.setTargetTime(devInfo.getTargetTime());
            config.setMotorGear(devInfo.getMotorGear());
            config.setMotorDirection(devInfo.getMotorDirection());
            configRecord.put(devInfo().getMode().getClass().getName(), config);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the device mode without asking and posts common event type 6.
     */
    public static void changeDevModeFocus(String devMode) {
        devInfo.setDevMode(devMode);
        eventBus.post(DevCommonEvent.builder().type(6).build());
    }

    /**
     * Asks first; the device mode changes and type 6 is posted only if the user confirms.
     */
    public static void changeDevMode(String devMode) {
        DevPromptEvent devPromptEvent = DevPromptEvent.builder()
                .msg("confirm_change_dev_mode")
                .confirmButtonText("yes")
                .cancelBtnText("no")
                .showCancelBtn(true)
                .showConfirmBtn(true)
                .confirm(() -> {
                    devInfo.setDevMode(devMode);
                    eventBus.post(DevCommonEvent.builder().type(6).build());
                }).build();
        eventBus.post(devPromptEvent);
    }

    /**
     * Prints a mode's class name and a constant; no SDK state is touched.
     */
    public static void main(String[] args) throws Exception {

        BaseDevMode dev = new AdaptedCooking();
        System.out.println(dev.getClass().getName());

        System.out.println(1);
    }

    /**
     * The private constructor leaves only static use.
     */
    private CofarSDK() {
    }
}
