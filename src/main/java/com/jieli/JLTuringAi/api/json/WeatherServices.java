package com.jieli.JLTuringAi.api.json;

/**
 * One entry of Weather.weatherServices (living indexes). No caller reads an entry's fields, so
 * none are mapped.
 */
public class WeatherServices {
}
