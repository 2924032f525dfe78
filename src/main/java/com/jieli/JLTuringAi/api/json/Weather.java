/*
 * Holds a weather report: current city, current temperature as text, a java.util.Date, an int pm25
 * value, and lists of WeatherDetails and WeatherServices. Setters store the given Date and list
 * references as they are, and getters hand those same references back. Changes a caller makes
 * through them therefore show up in this object.
 */
package com.jieli.JLTuringAi.api.json;

import java.util.Date;
import java.util.List;

public class Weather {

    public String currentCity;
    public String nowTemp;
    public Date date;
    /**
     * As an int this reads 0 when never set, so a missing value and a real 0 look the same.
     */
    public int pm25;
    public List<WeatherDetails> weatherDetails;
    public List<WeatherServices> weatherServices;

    public String getCurrentCity() {
        return currentCity;
    }

    public Date getDate() {
        return date;
    }

    public String getNowTemp() {
        return nowTemp;
    }

    public int getPm25() {
        return pm25;
    }

    public List<WeatherDetails> getWeatherDetails() {
        return weatherDetails;
    }

    public List<WeatherServices> getWeatherServices() {
        return weatherServices;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setNowTemp(String nowTemp) {
        this.nowTemp = nowTemp;
    }

    public void setPm25(int pm25) {
        this.pm25 = pm25;
    }

    public void setWeatherDetails(List<WeatherDetails> weatherDetails) {
        this.weatherDetails = weatherDetails;
    }

    public void setWeatherServices(List<WeatherServices> weatherServices) {
        this.weatherServices = weatherServices;
    }
}
