package com.elvemex.cofarcooking.device.sdk.devmode.core;

/**
 * Cook rice for brand 011: the same mode as CookRice.
 */
public class CookRice011 extends CookRice {
}
