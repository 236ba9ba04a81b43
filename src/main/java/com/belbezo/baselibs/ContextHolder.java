package com.belbezo.baselibs;

/**
 * The same application context holder as {@link AppContext}, under the name some callers use.
 */
public class ContextHolder extends AppContext {
}
