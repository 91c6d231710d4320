/*
 * Adjustable mode with temperature 0 to 130, gear up to 12 and time up to 5400. Its countdown
 * waits until the device temperature first reaches the target and then keeps running.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;

public class SpecialDiyMode extends BaseDevMode {

	/**
	 * Latch cleared only by start and stop, so a pause leaves it set.
	 */
	private boolean startCount = false;

	public SpecialDiyMode() {
		setMode("SLOW_COOKING");
		setMinTime(0);
		setMaxTime(90 * 60);
		setDefaultTime(0);
		setTimeChange(true);
		setDefaultMotorGear(0);
		setMaxMotorGear(1);
		setMaxMotorGear(12);
		setMotorGearChange(true);
		setMotorDirectionChange(true);
		setMotorDirection(0);



		setDefaultTemp(0);
		setMinTemp(0);
		setMaxTemp(130);
	}

	@Override
	public void start() {
		startCount = false;
		super.start();
	}

	@Override
	public void stop() {
		startCount = false;
		super.stop();
	}

	// 控制达到设定温度后才会开始计时
	@Override
	public boolean startCountTime() {

		if (startCount) {
			return startCount;
		}

		if (CofarSDK.devInfo().getTemp() >= CofarSDK.devInfo().getTargetTemp()) {
			startCount = true;
			return startCountTime();
		}

		return false;
	}
}
