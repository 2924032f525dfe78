package com.jieli.JLTuringAi.api.json;

/**
 * One entry of Weather.weatherDetails. The spoken forecast comes as the reply's TTS text and no
 * caller reads an entry's fields, so none are mapped.
 */
public class WeatherDetails {
}
