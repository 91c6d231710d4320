/*
 * Runs a timed kneading mode that drives the motor from a once-per-tick callback, with a default
 * gear of 3 instead of 1. Time ranges from 2 to 4 minutes (default 3), gear from 1 to 3 and
 * temperature up to 37. start takes the device's current gear as the starting gear, locks the
 * settings and starts the device. Each tick counts the remaining time down and, by the currentSec
 * count, cuts the motor and restarts it in another direction at fixed marks. The pasue and stop
 * flags, set by pause and stop, decide whether a tick acts or ends the timer.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

import com.elvemex.cofarcooking.device.sdk.eventbus.core.DevInfo;
import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;

import java.util.TimerTask;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class Knead011 extends BaseDevMode {
  /**
   * A value other than -1 overrides the default gear, but only for instances constructed after it
   * is set.
   */
  public static int DEFAULT_MOTOR_GEAR = -1;
  private Long currentSec = 0L;
  private Thread thread;
  private boolean pasue = false;
  private boolean autoPasue = false;
  private boolean stop = false;
  private int initMotorGear = 0;

  public Knead011() {
    setMode("KNEAD");

    setMinTime(2 * 60);
    setMaxTime(4 * 60);
    setDefaultTime(3 * 60);
    setTimeChange(true);


    setDefaultMotorGear(3);
    setMinMotorGear(1);
    setMaxMotorGear(3);
    setMotorGearChange(true);
    setMotorDirectionChange(false);
    if (DEFAULT_MOTOR_GEAR != -1) {
      setDefaultMotorGear(DEFAULT_MOTOR_GEAR);
    }

    setMinTemp(0);
    setMaxTemp(37);
    setTempChange(true);
    setDiyCountDown(true);
  }

  @Override
  public void start() {
    DevInfo devInfo = CofarSDK.devInfo();
    // The device's present gear, rather than the configured default, becomes the starting gear.
    initMotorGear = devInfo.getMotorGear();

    // Starting the count from zero puts the motor schedule back at its first mark.
    currentSec = 0L;

    setTempChange(false);
    setTimeChange(false);
    setMotorGearChange(false);

    CofarSDK.startNative();
    CofarSDK.cfgMotorGearNative((byte) initMotorGear);
    setIsStartMotorGear(initMotorGear);
    stop = false;
  }

  @Override
  public void onCountDown(TimerTask timer) {
    // With device status 2 the tick returns early, unless pasue or autoPasue is set; a set pasue
    // still returns at the next check.
    if (!pasue && 2 == CofarSDK.devInfo().getStatus() && !autoPasue) {
      return;
    }

    if (pasue) {
      return;
    }


    DevInfo devInfo = CofarSDK.devInfo();
    initMotorGear = getIsStartMotorGear();
    int nextMotorGear = 1;
    // From the 60-tick mark the gear becomes 2 if the starting gear was above 1, else 1; for
    // example, a start at gear 1 stays at 1.
    if (initMotorGear > 1) {
      nextMotorGear = 2;
    }


    // Only count-down modes end here, and only when no stop has been requested; a requested stop
    // ends through the branch below on a later tick.
    if (devInfo.getRemainTime() <= 0 && devInfo.getMode().isCountDown() && !stop) {
      stop();
      timer.cancel();

      return;
    }

    if (stop) {
      stop(false);
      timer.cancel();
      return;
    }

    // every 30 seconds the motor direction switches; the motor is halted 3 seconds before each switch
    devInfo.setRemainTime(devInfo.getRemainTime() - 1);
    // With 30 ticks between marks ((2 * 60) / 4), cuts fall at 27, 57, 87 and 117 and restarts at
    // 30, 60, 90 and 120; past 120 the motor is left as it is.
    if (currentSec == (2 * 60) / 4 - 3) {
      CofarSDK.cfgMotorGearNative((byte) 0);
    }

    if (currentSec == (2 * 60) / 4) {
      // The direction argument goes 1, 0, 1, 0 over the four restarts.
      CofarSDK.cfgMotorNative((byte) getIsStartMotorGear(), (byte) 1, (byte) 1);
    }

    if (currentSec == ((2 * 60) / 4) * 2 - 3) {
      CofarSDK.cfgMotorGearNative((byte) 0);

    }

    if (currentSec == ((2 * 60) / 4) * 2) {
      // Storing the new gear means later ticks recompute the same nextMotorGear from it.
      setIsStartMotorGear(nextMotorGear);
      CofarSDK.cfgMotorNative((byte) nextMotorGear, (byte) 0, (byte) 1);
    }

    if (currentSec == ((2 * 60) / 4) * 3 - 3) {
      CofarSDK.cfgMotorGearNative((byte) 0);
    }

    if (currentSec == ((2 * 60) / 4) * 3) {
      CofarSDK.cfgMotorNative((byte) nextMotorGear, (byte) 1, (byte) 1);
    }

    if (currentSec == ((2 * 60) / 4) * 4 - 3) {
      CofarSDK.cfgMotorGearNative((byte) 0);
    }

    if (currentSec == ((2 * 60) / 4) * 4) {
      CofarSDK.cfgMotorNative((byte) nextMotorGear, (byte) 0, (byte) 1);
    }

    currentSec++;

  }

  @Override
  public void pause() {
    pasue = true;
    CofarSDK.pauseNatvie();
  }

  @Override
  public void resume() {
    pasue = false;
    CofarSDK.resumeNavtive();

  }

  @Override
  public void stop() {
    stop = true;
    pasue = false;
    setTempChange(true);
    setTimeChange(true);
    setMotorGearChange(true);
    setMotorDirection(0x0);
    CofarSDK.stopNative();
    CofarSDK.cfgMotorGearNative((byte) getDefaultMotorGear());
    super.stop();
  }

  @Override
  public void stop(boolean tips) {
    stop = true;
    pasue = false;
    setTempChange(true);
    setTimeChange(true);
    setMotorGearChange(true);
    setMotorDirection(0x0);
    CofarSDK.cfgMotorGearNative((byte) getDefaultMotorGear());
    super.stop(tips);
  }

  public static void main(String[] args) {
  }

}
