package com.elvemex.cofarcooking.device.sdk.devmode.core;

/**
 * Automatic cleaning for brands without their own class: the same 120 s two-phase program as
 * AutoClean011 and AutoClean053.
 */
public class AutoClean extends AutoClean011 {
}
