/*
 * Stand-in for AMap's com.amap.api.location.AMapLocationClient (AMap location SDK, served by no
 * registry reached here); only the members the app calls. It hands on to Android's LocationManager
 * (GPS and network providers) and, when the option asks for an address, to Android's Geocoder on a
 * worker thread; the listener is called on the main thread.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    public Context context;
    public AMapLocationListener listener;
    public AMapLocationClientOption option = new AMapLocationClientOption();
    public LocationManager locationManager;
    public Handler handler = new Handler(Looper.getMainLooper());

    public LocationListener updateListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.onceLocation) {
                locationManager.removeUpdates(this);
            }
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        try {
            Location best = null;
            // Only the platform's GPS and network providers are read in this stub, whereas AMap's
            // SDK also locates through its own network service; with no provider enabled the
            // listener gets the newest cached fix or error 4.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            List<String> providers = locationManager.getProviders(true);
            if (providers.isEmpty()) {
                if (best != null) {
                    deliver(best);
                } else {
                    fail(4, "no location provider enabled");
                }
                return;
            }
            // A single fix that must be the latest waits for a fresh one instead of the cached fix.
            if (best != null && !(option.onceLocation && option.onceLocationLatest)) {
                deliver(best);
                if (option.onceLocation) {
                    return;
                }
            }
            for (String provider : providers) {
                locationManager.requestLocationUpdates(provider, option.interval, 0, updateListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            fail(12, "no location permission");
        }
    }

    public void fail(int code, String info) {
        AMapLocation location = new AMapLocation(code, info);
        handler.post(() -> {
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        });
    }

    public void deliver(Location fix) {
        AMapLocation location = new AMapLocation(fix);
        if (!option.needAddress || !Geocoder.isPresent()) {
            handler.post(() -> {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            });
            return;
        }
        new Thread(() -> {
            try {
                List<Address> addresses = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    location.address = addresses.get(0);
                }
            } catch (Exception e) {
                // No address: the fix is still delivered.
            }
            handler.post(() -> {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            });
        }).start();
    }
}
