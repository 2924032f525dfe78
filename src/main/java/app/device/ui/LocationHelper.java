/*
 * Makes a one-shot, high-accuracy location request through AMap's location client. On success it
 * keeps the result in lastLocation and saves the province under a key in AppUtils' preferences
 * file. A lazily created shared instance holds the client, its options and the last result.
 * startLocation builds a new client and new options on each call and registers locationListener,
 * which the client calls back with the result. Failed or null results are only logged, and they
 * leave lastLocation and the saved province unchanged.
 */
package app.device.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.quavidex.cvoice2.CVoiceApplication;

import io.reactivex.ObservableOnSubscribe;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("StaticFieldLeak")
public class LocationHelper {
    public Context context; // The context 
    public AMapLocationClient locationClient = null; 
    public AMapLocationClientOption locationOption = null; 
    public AMapLocation lastLocation; 
    public static LocationHelper instance; 
    public ObservableOnSubscribe  subscription;

    /**
     * Created on the first call, with no locking.
     */
    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    
    public void startLocation() {
        // Uses the application context, so the client does not hold on to an activity.
        context = CVoiceApplication.getInstance().getApplicationContext();
        // Each call replaces locationClient with a newly built client.
        locationClient = new AMapLocationClient(context);
        // locationListener is a field initializer and so already exists by construction, even
        // though it is declared lower in the file. It is registered before startLocation so the
        // first result reaches it.
        locationClient.setLocationListener(locationListener);
        locationOption = new AMapLocationClientOption();
        // Set the positioning mode to high accuracy
        locationOption.setLocationMode(
                AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // setOnceLocation Optional, set a single positioning
        locationOption.setOnceLocation(true);
        // Wait for the Wi-Fi list refresh for the single positioning
        locationOption.setOnceLocationLatest(true);

        
        locationOption.setInterval(2000);
        // Return address information
        locationOption.setNeedAddress(true);
        // Do not allow mock locations
        locationOption.setMockEnable(false);
        // Set positioning parameters 
        locationClient.setLocationOption(locationOption);
        // Start the positioning of the locationClient
        locationClient.startLocation();
    }

    // Positioning monitoring
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                // An error code of 0 means success, and only that path stores anything.
                if (aMapLocation.getErrorCode() == 0) {
                    // Locate successfully, the positioning result can be obtained 
                    
                    aMapLocation.getLocationType();
                    aMapLocation.getLatitude();
                    aMapLocation.getLongitude();
                    aMapLocation.getAccuracy();
                    aMapLocation.getAddress();
                    aMapLocation.getCountry();
                    aMapLocation.getProvince();
                    aMapLocation.getCity();
                    aMapLocation.getDistrict();
                    aMapLocation.getStreet();
                    aMapLocation.getStreetNum();
                    aMapLocation.getCityCode();
                    aMapLocation.getAdCode();
                    aMapLocation.getAoiName();
                    aMapLocation.getBuildingId();
                    aMapLocation.getFloor();
                    aMapLocation.getGpsAccuracyStatus();
                    // Get the time of positioning 
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(aMapLocation.getTime());
                    df.format(date);
                    // Save the location information
                    lastLocation = aMapLocation;
                    Log.e("c.d.a.c.i.f", "aMapLocation success");
                    String saveLocationProvinceName = aMapLocation.getProvince();
                    // The province goes under "cvoice2.0share.savelocation.provincename" in the
                    // shared preferences file. commit writes synchronously on the callback thread,
                    // unlike the apply used by AppUtils.setPlayMode.
                    SharedPreferences.Editor editor = AppUtils.getEditor().
                            putString("cvoice2.0share.savelocation.provincename", saveLocationProvinceName);
                    editor.commit();

                    ObservableOnSubscribe currentSubscription = subscription;
                    logMessage("getProvince==" + aMapLocation.getProvince());
                } else {
                    // Failure to locate, log the error code and info
                    logMessage("aMapLocation: location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());

                }
            } else {
                // A null result is logged the same way as a failure.
                logMessage("aMapLocation: location Error, location is null");

            }
        }
    };

    /**
     * Logs at error level under the tag "f", whether or not the message describes an error.
     */
    public void logMessage(String msg) {
        Log.e("f", msg);
    }

}
