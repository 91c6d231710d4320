/*
 * Sets up a grinding mode with no heating: time from 0 to 180 seconds with a default of 30, motor
 * gear from 0 to 12 with a default of 10, and direction fixed at 0.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

public class Grind extends BaseDevMode {
  private boolean startCount = false;

  public Grind() {
    setMode("GRIND");

    setMinTime(0);
    setMaxTime(180);
    setDefaultTime(30);
    setTimeChange(true);



    setDefaultMotorGear(10);
    setMinMotorGear(0);
    setMaxMotorGear(12);
    setMotorGearChange(true);
    setMotorDirectionChange(false);
    setMotorDirection(0);


    setDefaultTemp(0);
    setMinTemp(0);
    setMaxTemp(0);
    setTempChange(false);
  }
}
