package com.belbezo.zumaz.module.home.floatad;

/**
 * Controller of the floating ad. The feed screen declares one but never creates or calls it, so it
 * holds nothing.
 */
public class FloatAdController {
}
