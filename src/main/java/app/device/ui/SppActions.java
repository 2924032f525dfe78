/*
 * Builds intent action names for device events by adding fixed suffixes to the app's package name,
 * so the actions are unique to this package. All values are computed once, when the class
 * initializes, so CVoiceApplication.getInstance() must already return the running application by
 * then. The class also holds a mutable extra key, a default index and a shared RelativeLayout
 * reference.
 */
package app.device.ui;

import android.widget.RelativeLayout;

import com.quavidex.cvoice2.CVoiceApplication;

public class SppActions {
    /**
     * This must stay the first static field. Static initializers run in textual order, so any
     * action declared above it would read null and become "null_action_...".
     */
    public static final String packageName = CVoiceApplication.getInstance().getPackageName();

    static {
        String ledColorAction = packageName + "_action_sppledcolor";
    }

    public static String intentTypeExtraKey = "intent_type_first";
    public static int defaultIndex = 0;

    /**
     * For example, package "com.example.app" gives "com.example.app_action_spp_reset".
     */
    public static final String resetAction = packageName + "_action_spp_reset";
    public static final String batteryPowerAction = packageName + "_action_spp_battery_power";

    public static final String versionAction = packageName + "_action_spp_version";
    public static final String twsStatusAction = packageName + "_action_spp_tws_status";
    public static final String twsChannelAction = packageName + "_action_spp_tws_channel";
    public static final String playStatusAction = packageName + "_action_spp_play_status";
    public static final String playLanguageAction = packageName + "_action_spp_play_language";
    public static final String readEqAction = packageName + "_action_spp_play_read_eq";
    public static final String supportWorkAction = packageName + "_action_support_work";
    public static final String fmAction = packageName + "_action_sppfm";

    public static final String modifyDeviceNameAction = packageName + "_action_spp_modify_device_name";
    public static final String modifyNameAction = packageName + "_action_spp_modify_name";
    public static final String fmPointAction = packageName + "_action_spp_fm_piont";
    public static final String promptIdProgressAction = packageName + "_action_spp_bt_promptid_progess";

    public static final String readNoiseControlAction =  packageName + "_action_spp_read_noise_control";
    public static final String autoOtaAction =  packageName + "_action_spp_auto_ota";

    static {
        String usbTfAction = packageName + "_action_spp_usb_tf";
    }

    public static final String workModeAction = packageName + "_action_spp_work_mode";
    public static final String sourceAction = packageName + "_action_spp_source";

    public static RelativeLayout rightLayout;

}
