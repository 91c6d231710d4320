package com.elvemex.cofarcooking.device.sdk.devmode.core;

/**
 * Smoothie for brand 011: the same mode as Smoothie.
 */
public class Smoothie011 extends Smoothie {
}
