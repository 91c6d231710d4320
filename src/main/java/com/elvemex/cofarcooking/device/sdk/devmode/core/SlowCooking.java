/*
 * Slow-cooking mode allowing 37 to 95 degrees (default 90) and a time of 0 to 28800 (default
 * 14400). Its countdown is held until the device temperature first reaches the target.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;

public class SlowCooking extends BaseDevMode {

	/**
	 * Latch for the countdown. start, pause and stop clear it, so the temperature check runs again
	 * after each of them.
	 */
	private boolean startCount = false;

	public SlowCooking() {
		setMode("SLOW_COOKING");
		setMinTime(0);
		setMaxTime(60 * 60 * 8);
		setDefaultTime(60 * 60 * 4);
		setTimeChange(true);
		setDefaultMotorGear(1);
		setMaxMotorGear(1);
		setMaxMotorGear(1);
		setMotorGearChange(false);
		setMotorDirectionChange(true);
		setMotorDirection(1);

		setDefaultTemp(90);
		setMinTemp(37);
		setMaxTemp(95);
	}

	@Override
	public void start() {
		startCount = false;
		super.start();
	}

	@Override
	public void pause() {
		startCount = false;
		super.pause();
	}

	@Override
	public void stop() {
		startCount = false;
		super.stop();
	}

	/**
	 * 达到设定温度后才开始计时，之后一直计时
	 */
	@Override
	public boolean startCountTime() {


		// Once latched, counting goes on even if the temperature later drops below target.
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
