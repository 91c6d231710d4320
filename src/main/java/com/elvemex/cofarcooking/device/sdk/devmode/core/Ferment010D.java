/*
 * Runs a three-stage ferment program from a once-per-tick countdown callback, keeping the current
 * stage in a string field. reset returns the program to FIRST and pushes time 0 and heat 100 with
 * mode 0x2 to the device. FIRST counts elapsed ticks until the device reports a temperature of
 * 100, then shows a prompt; confirming it moves to SECOND with 300 seconds at heat 100. When
 * SECOND runs out, THIRD sets heat 5 for 480 * 60 seconds and stops at zero. The time and
 * temperature getters answer per stage, so the limits follow the stage.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

import com.elvemex.cofarcooking.device.sdk.eventbus.core.DevInfo;
import com.elvemex.cofarcooking.device.sdk.eventbus.event.DevPromptEvent;
import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;

import java.util.TimerTask;

public class Ferment010D extends BaseDevMode {
  /**
   * Only "FIRST", "SECOND" and "THIRD" are ever assigned here; every getter override and each
   * block of onCountDown branches on it.
   */
  private String stage = "FIRST";

  public Ferment010D() {
    setMode("FERMENT");
    reset();
  }

  /**
   * Besides the stored limits, reset also reconfigures the device natively, so calling it mid-run
   * changes the live time and heat.
   */
  public void reset() {
    stage = "FIRST";
    setMinTime(0);
    setMaxTime(0);
    setDefaultTime(0);
    setTimeChange(false);
    CofarSDK.cfgTimeNatvie(0);

    setDefaultMotorGear(0);
    setMaxMotorGear(0);
    setMinMotorGear(0);
    setMotorGearChange(false);
    setMotorDirectionChange(false);
    setMotorDirection(0);

    setDefaultTemp(100);
    setMinTemp(0);
    setMaxTemp(100);
    setTimeChange(false);

    setDefaultHeatMode((byte) 0x2);

    CofarSDK.cfgHeatNative((short) 100, (byte) 0x2);
    setDiyCountDown(true);
  }

  @Override
  public void stop(boolean tips) {
    // Reset runs before the base stop so that the next run starts again from FIRST.
    reset();
    super.stop(tips);
  }

  @Override
  public void start() {
    super.start();


  }

  @Override
  public boolean isTempChange() {

    if (stage.equals("FIRST")) {
      return false;
    }

    if (stage.equals("SECOND")) {
      return false;
    }

    if (stage.equals("THIRD")) {
      return true;
    }

    return isTempChange();
  }

  @Override
  public int getMaxTime() {
    if (stage.equals("FIRST")) {
      return 0;
    }

    if (stage.equals("SECOND")) {
      return 300;
    }

    if (stage.equals("THIRD")) {
      // 600 * 60 = 36000 seconds.
      return 600 * 60;
    }


    return getMaxTime();
  }

  @Override
  public boolean isTimeChange() {
    if (stage.equals("FIRST")) {
      return false;
    }

    if (stage.equals("SECOND")) {
      return false;
    }

    if (stage.equals("THIRD")) {
      return true;
    }

    return super.isTimeChange();
  }

  @Override
  public int getMinTime() {
    if (stage.equals("FIRST")) {
      return 0;
    }

    if (stage.equals("SECOND")) {
      return 300;
    }

    if (stage.equals("THIRD")) {
      // 480 * 60 = 28800 seconds, the same time that THIRD configures when it is entered.
      return 480 * 60;
    }

    return getMaxTime();
  }

  @Override
  public void onCountDown(TimerTask timer) {
    DevInfo devInfo = CofarSDK.devInfo();

    if (isPauseFlag()) {
      return;
    }

    // A tick also does nothing while the device status is 2.
    if (!isPauseFlag() && 2 == CofarSDK.devInfo().getStatus()) {
      return;
    }

    // The stage blocks are separate ifs rather than else-ifs, so a stage set during this tick is
    // handled by the following block in the same tick.
    if (stage.equals("FIRST")) {


      // first stage heats up to 100 and counts time upwards until then
      if (devInfo.getTemp() >= 100) {
        if (devInfo.getStatus() == 1) {
          pause();
        }

        // Runs only when the prompt's confirm button is pressed; it clears the pause flag before
        // restarting the device for the 300-second SECOND stage.
        DevPromptEvent.Callback confirm = () -> {
          stage = "SECOND";
          setPauseFlag(false);
          CofarSDK.cfgTimeNatvie(300);
          CofarSDK.cfgHeatNative((short) 100, (byte) 0x00);
          CofarSDK.startNative();
        };

        CofarSDK.
          promptUp(
            DevPromptEvent.
              builder().
              msg("frement_010d_stage_first_finish").showCancelBtn(false).showConfirmBtn(true).confirm(confirm)
              .build()
          );
      } else {
        // Below 100 the remaining-time field serves as an elapsed counter, growing by one each
        // tick.
        devInfo.setRemainTime(devInfo.getRemainTime() + 1);
      }
    }

    if (stage.equals("SECOND")) {
      if (devInfo.getRemainTime() > 0) {
        devInfo.setRemainTime(devInfo.getRemainTime() - 1);
      } else {
        stage = "THIRD";
        CofarSDK.cfgHeatNative((short) 5, (byte) 0x00);
        CofarSDK.cfgTimeNatvie(480 * 60);
        CofarSDK.startNative();
      }
    }

    if (stage.equals("THIRD")) {
      if (devInfo.getRemainTime() > 0) {
        devInfo.setRemainTime(devInfo.getRemainTime() - 1);
      } else {
        // Remaining time has reached zero in the last stage, so the program ends here.
        stop();
      }
    }
  }
}
