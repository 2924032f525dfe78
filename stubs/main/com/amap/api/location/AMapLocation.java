/*
 * Stand-in for AMap's com.amap.api.location.AMapLocation (AMap location SDK, served by no registry
 * reached here); only the members the app calls. A fix from Android's LocationManager with the
 * address that Android's Geocoder gives for it.
 */
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {
    /** 0 success, 12 no location permission, 4 no fix. */
    public int errorCode;
    public String errorInfo = "success";
    public Address address;

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** 1 satellite fix, 6 network fix. */
    public int getLocationType() {
        return "gps".equals(getProvider()) ? 1 : 6;
    }

    public String getAddress() {
        return address == null ? "" : address.getAddressLine(0);
    }

    public String getCountry() {
        return address == null ? "" : address.getCountryName();
    }

    public String getProvince() {
        return address == null ? "" : address.getAdminArea();
    }

    public String getCity() {
        return address == null ? "" : address.getLocality();
    }

    public String getDistrict() {
        return address == null ? "" : address.getSubLocality();
    }

    public String getStreet() {
        return address == null ? "" : address.getThoroughfare();
    }

    public String getStreetNum() {
        return address == null ? "" : address.getSubThoroughfare();
    }

    /**
     * Always empty in this stub, whereas AMap's class gives the city code of the fix.
     */
    public String getCityCode() {
        return "";
    }

    /**
     * This stub returns the postal code, whereas AMap's class returns the administrative area
     * code.
     */
    public String getAdCode() {
        return address == null ? "" : address.getPostalCode();
    }

    public String getAoiName() {
        return address == null ? "" : address.getFeatureName();
    }

    public String getBuildingId() {
        return "";
    }

    public String getFloor() {
        return "";
    }

    /** 1 good satellite signal, 0 otherwise. */
    public int getGpsAccuracyStatus() {
        return "gps".equals(getProvider()) ? 1 : 0;
    }
}
