package com.elvemex.cofarcooking.device.sdk.devmode.core;

/**
 * Kettle for brands 011 and 058: the same mode as Kettle.
 */
public class Kettle011 extends Kettle {
}
