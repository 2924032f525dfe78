/*
 * Gson type token that records the generic type List<LedBean>, so flashlight scene JSON can be
 * parsed into a typed list.
 */
package app.ui.listener;

import com.quavidex.cvoice2.functionsetting.activity.JLFlashLightSettingActivity;
import com.quavidex.cvoice2.functionsetting.bean.LedBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * @desc: led scene list bean
 */
public class LedBeanListToken extends TypeToken<List<LedBean>> {
    public LedBeanListToken(JLFlashLightSettingActivity activity) {

    }
}
