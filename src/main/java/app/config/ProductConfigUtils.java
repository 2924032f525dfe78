/*
 * Loads the product configuration JSON for a vid, uid and pid and parses it with a lenient Gson
 * into a ProductMessage. The text is read from shared preferences under buildCacheKey; when
 * nothing is stored, the same asset file is read for every vid, uid and pid and its text is cached
 * under that key. Each getter calls getProductMessage again, so every lookup re-reads preferences
 * and re-parses, and nothing is kept in memory between calls. The LED, key and mode helpers choose
 * a list from the device section by an int type, and the name helpers scan that list with
 * findTitleByValue. A null context, missing config, missing device section or unknown type returns
 * null.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.device.ui.AppUtils;

import com.google.gson.GsonBuilder;
import com.jieli.bluetooth.utils.PreferencesHelper;
import com.jieli.jl_http.bean.KeySettingsBean;
import com.jieli.jl_http.bean.LedSettingsBean;
import com.jieli.jl_http.bean.ProductMessage;
import com.jieli.jl_http.bean.ValueBean;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/***
 * 产品配置工具类
 *
 */
public class ProductConfigUtils {

    /**
     * 获取指定条目所要显示的语言
     *
     * @param bean 条目属性
     * @return 所要显示的文本
     */
    public static String getLocalizedTitle(ValueBean bean) {
        if (bean != null) {
            // A Chinese locale selects the zh title and any other locale selects the en title;
            // getTitle() must not be null.
            return AppUtils.isChineseLocale() ? bean.getTitle().getZh() : bean.getTitle().getEn();
        }
        return null;
    }

    /***
     * 获取产品配置，优先读取缓存，缓存为空时从assets读取并写入缓存
     * @param context 上下文
     * @param vid vid
     * @param uid uid
     * @param pid pid
     * @return 产品配置，读取或解析失败时为null
     */

    public static ProductMessage getProductMessage(Context context, int vid, int uid, int pid) {
        String jsonStr = null;
        if (context != null) {
            SharedPreferences sp = PreferencesHelper.getSharedPreferences(context);
            // Cached text takes priority: once an entry exists under this key, the asset is not
            // read again for these ids until the preference is cleared.
            jsonStr = sp.getString(buildCacheKey(vid, uid, pid), null);
            if (TextUtils.isEmpty(jsonStr)) {
                InputStream in = null;
                try {
                    in = context.getAssets().open("ac697x_headset_json.txt");
                    byte[] bytes = new byte[in.available()];
                    in.read(bytes);
                    jsonStr = new String(bytes, StandardCharsets.UTF_8);
                } catch (IOException e) {
                    e.printStackTrace();
                    // On a read failure jsonStr stays null, so nothing is cached and the method
                    // returns null.
                    jsonStr = null;
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Only non-empty text is cached, so an empty asset is read again on the next call.
                if (!TextUtils.isEmpty(jsonStr) && !TextUtils.isEmpty(jsonStr)) {
                    PreferencesHelper.putStringValue(context, buildCacheKey(vid, uid, pid), jsonStr);
                }
            }
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    // Lenient mode accepts slightly malformed JSON; any parse exception is logged
                    // and control falls through to return null.
                    return new GsonBuilder().setLenient().create().fromJson(jsonStr, ProductMessage.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            return null;

        }

        return null;
    }

    //存放配置的key
    public static String buildCacheKey(int vid, int uid, int pid) {
        // Example: vid 2, uid 5, pid 7 give the key JL_2_5_7; reads and writes of the cache use
        // the same key.
        return new StringBuilder().append("JL_").append(vid).append("_").append(uid).append("_").append(pid).toString();
    }

    /**
     * Scans the whole list without stopping, so when several beans share the value the title of
     * the last match wins; a null list or no match returns null.
     */
    public static String findTitleByValue(List<ValueBean> beans, int value) {
        String selectTitle = null;
        if (beans != null) {
            for (ValueBean bean : beans) {
                if (value == bean.getValue()) {
                    selectTitle = getLocalizedTitle(bean);
                }
            }
        }
        return selectTitle;
    }

    /***
     *
     * 获取产品的灯光设置
     * @param context 上下文
     * @param vid vid
     * @param uid uid
     * @param pid pid
     * @return  灯光设置
     */
    public static LedSettingsBean getLedSettings(Context context, int vid, int uid, int pid) {
        ProductMessage productMessage = getProductMessage(context, vid, uid, pid);
        if (productMessage != null && productMessage.getDevice() != null) {
            return productMessage.getDevice().getLedSettings();
        }
        return null;
    }

    //返回灯光条目的名称，controlType：1-场景 2-效果
    public static String getLedItemName(Context context, int vid, int uid, int pid, int controlType, int value) {
        LedSettingsBean ledSettingsBean = getLedSettings(context, vid, uid, pid);
        if (ledSettingsBean != null) {
            // Any controlType other than 1 or 2 falls through to null, as does a missing LED
            // section.
            if (controlType == 1) {
                return findTitleByValue(ledSettingsBean.getScenes(), value);
            } else if (controlType == 2) {
                return findTitleByValue(ledSettingsBean.getEffects(), value);
            }
        }

        return null;
    }

    //获取产品的触摸设置
    public static KeySettingsBean getKeySettings(Context context, int vid, int uid, int pid) {
        ProductMessage productMessage = getProductMessage(context, vid, uid, pid);
        if (productMessage != null && productMessage.getDevice() != null) {
            return productMessage.getDevice().getKeySettings();
        }
        return null;
    }

    /***
     *
     * 提供一个通用的方法，查找 KeySettingsBean 的指定的key所对应的值的text
     * @param context 上下文
     * @param vid vid
     * @param uid uid
     * @param pid pid
     * @param controlType 控制类型，指定要查哪个条目：1-触控数量 2-触控动作 3-触控功能
     * @param value   比如长按...
     * @return 语言
     */
    public static String getKeyItemName(Context context, int vid, int uid, int pid, int controlType, int value) {
        KeySettingsBean keySettingsBean = getKeySettings(context, vid, uid, pid);
        if (keySettingsBean != null) {
            // Any controlType other than 1, 2 or 3 falls through to null, as does a missing key
            // section.
            if (controlType == 1) {//1：触控数量功能
                return findTitleByValue(keySettingsBean.getKeyNums(), value);
            } else if (controlType == 2) {//2：触控动作功能
                return findTitleByValue(keySettingsBean.getKeyActions(), value);
            } else if (controlType == 3) {//3：触控功能
                return findTitleByValue(keySettingsBean.getKeyFunctions(), value);
            }
        }

        return null;
    }

    //listType：4-麦克风通道 5-工作模式
    public static List<ValueBean> getModeList(Context context, int vid, int uid, int pid, int listType) {
        ProductMessage productMessage = getProductMessage(context, vid, uid, pid);
        if (productMessage != null && productMessage.getDevice() != null) {
            // Any listType other than 4 or 5 returns null, as does a missing config or device
            // section.
            if (listType == 4)
                return productMessage.getDevice().getMicChannels();
            if (listType == 5)
                return productMessage.getDevice().getWorkModes();
        }

        return null;
    }


}
