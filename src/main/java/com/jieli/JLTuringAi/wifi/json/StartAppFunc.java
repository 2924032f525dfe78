package com.jieli.JLTuringAi.wifi.json;

/**
 * Start-app payload. The handler only turns the domain into instruction 73, so no field of it is
 * mapped.
 */
public class StartAppFunc {
}
