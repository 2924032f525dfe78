/*
 * Reads and writes the stored free-flow order data: chosen mobile type, token, party id, order
 * status, IMSI, phone number, proxy server and the date of the last status update. Each getter
 * checks whether it runs in the main process. If it does, it reads shared preferences directly.
 * Otherwise it queries FreeFlowReadSPContentProvider by value type and key name. Every save and
 * remove writes shared preferences in the calling process, with no process check. One instance is
 * created lazily through getInstance and reused after that.
 */
package com.ximalaya.ting.android.opensdk.httputil.util.freeflow;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ximalaya.ting.android.opensdk.util.BaseUtil;
import com.ximalaya.ting.android.opensdk.util.SharedPreferencesUtil;

import java.util.Calendar;

/**
 * 在主进程某些地方需要流量订购的信息，存在多进程读取不同步的问题，写的问题直接在主进程进行。
 */
public class FreeFlowDataUtil {

    /**
     * Set by the first getInstance call and returned from then on; the contexts passed in later
     * calls are ignored.
     */
    public static FreeFlowDataUtil instance;
    public Context mContext;

    public FreeFlowDataUtil(Context context) {
        // The application context is kept rather than the one passed in, so the shared instance
        // does not hold on to a shorter-lived context such as an activity.
        this.mContext = context.getApplicationContext();
    }

    public static FreeFlowDataUtil getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new FreeFlowDataUtil(context);
        }
        return instance;
    }

    /**
     * 通过内容提供者，获取int值
     */
    @Nullable
    private int getIntValueByContentProvider(String name) {
        // Passes "int" and the key name as selection arguments and reads column cursor_value from
        // the first row. A missing resolver, an empty cursor or any exception all return 0, so a
        // caller cannot tell a stored 0 from an absent key.
        ContentResolver contentResolver = mContext.getContentResolver();
        if (contentResolver != null) {
            Cursor cursor = null;
            try {
                cursor = contentResolver.query(FreeFlowReadSPContentProvider.freeFlowUri, null, "type=?&name=?", new String[] { "int", name }, null);
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getInt(cursor.getColumnIndex("cursor_value"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs after the early return from the first row as well, so the cursor is closed
                // on every path.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return 0;
    }

    /**
     * 通过内容提供者，读取String值
     */
    @Nullable
    private String getStringValueByContentProvider(String name) {
        // Works like the int lookup but passes "string" as the type, and returns null when no row
        // is found or the query throws.
        ContentResolver contentResolver = mContext.getContentResolver();
        if (contentResolver != null) {
            Cursor cursor = null;
            try {
                cursor = contentResolver.query(FreeFlowReadSPContentProvider.freeFlowUri, null, "type=?&name=?", new String[]{"string", name}, null);
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndex("cursor_value"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    public int getChooseMobileType() {
        // The defaults differ by process: a missing key reads as 3 in the main process, but reads
        // as 0 through the provider when the lookup finds nothing or fails.
        if (BaseUtil.isMainProcess(mContext)) {
            return SharedPreferencesUtil.getInstance(mContext).getInt("choose_mobile_type", 3);
        } else {
            return getIntValueByContentProvider("choose_mobile_type");
        }
    }

    public String getFreeFlowToken() {
        // In a non-main process a failed or empty provider lookup gives null.
        if (BaseUtil.isMainProcess(mContext)) {
            return SharedPreferencesUtil.getInstance(mContext).getString("token");
        } else {
            return getStringValueByContentProvider("token");
        }
    }

    public String getFreePartyId() {
        if (BaseUtil.isMainProcess(mContext)) {
            return SharedPreferencesUtil.getInstance(mContext).getString("partyId");
        } else {
            return getStringValueByContentProvider("partyId");
        }
    }

    public int getOrderStatus() {
        // A missing key gives -1 in the main process but 0 through the provider path, so callers
        // in different processes can see different values for "no status".
        if (BaseUtil.isMainProcess(mContext)) {
            return SharedPreferencesUtil.getInstance(mContext).getInt("order_status", -1);
        } else {
            return getIntValueByContentProvider("order_status");
        }
    }

    public String getSavedIMSI() {
        if (BaseUtil.isMainProcess(mContext)) {
            return SharedPreferencesUtil.getInstance(mContext).getString("phone_imsi");
        } else {
            return getStringValueByContentProvider("phone_imsi");
        }
    }

    public String getSavedPhoneNumber() {
        if (BaseUtil.isMainProcess(mContext)) {
            return SharedPreferencesUtil.getInstance(mContext).getString("phone_number");
        } else {
            return getStringValueByContentProvider("phone_number");
        }
    }

    public String getSavedProxyServer() {
        if (BaseUtil.isMainProcess(mContext)) {
            return SharedPreferencesUtil.getInstance(mContext).getString("proxy_server");
        } else {
            return getStringValueByContentProvider("proxy_server");
        }
    }

    public String getSavedUpdateOrderStatusDate() {
        if (BaseUtil.isMainProcess(mContext)) {
            return SharedPreferencesUtil.getInstance(mContext).getString("update_order_status");
        } else {
            return getStringValueByContentProvider("update_order_status");
        }
    }

    /**
     * All remove methods act on the calling process's preferences, without the main-process check
     * the getters make.
     */
    public void removeChooseMobileType() {
        SharedPreferencesUtil.getInstance(mContext).removeByKey("choose_mobile_type");
    }

    public void removeOrderStatus() {
        SharedPreferencesUtil.getInstance(mContext).removeByKey("order_status");
    }

    public void removeSavedIMSI() {
        SharedPreferencesUtil.getInstance(mContext).removeByKey("phone_imsi");
    }

    public void removeSavedPhoneNumber() {
        SharedPreferencesUtil.getInstance(mContext).removeByKey("phone_number");
    }

    public void removeToken() {
        // Token and party id are cleared together, even though they are saved by separate methods.
        SharedPreferencesUtil.getInstance(mContext).removeByKey("token");
        SharedPreferencesUtil.getInstance(mContext).removeByKey("partyId");
    }

    public void removeUpdateOrderStatusDate() {
        SharedPreferencesUtil.getInstance(mContext).removeByKey("update_order_status");
    }

    public void saveChooseMobileType(int mobileType) {
        SharedPreferencesUtil.getInstance(mContext).saveInt("choose_mobile_type", mobileType);
    }

    public void saveIMSI(String imsi) {
        // Null or empty input is ignored, so a save never clears a stored value; clearing goes
        // through the remove methods.
        if (TextUtils.isEmpty(imsi))
            return;
        SharedPreferencesUtil.getInstance(mContext).saveString("phone_imsi", imsi);
    }

    public void savePartyId(String partyId) {
        if (TextUtils.isEmpty(partyId))
            return;
        SharedPreferencesUtil.getInstance(mContext).saveString("partyId", partyId);
    }

    public void savePhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone))
            return;
        SharedPreferencesUtil.getInstance(mContext).saveString("phone_number", phone);
    }

    public void saveProxyServer(String relayIp) {
        if (TextUtils.isEmpty(relayIp))
            return;
        SharedPreferencesUtil.getInstance(mContext).saveString("proxy_server", relayIp);
    }

    public void saveToken(String token) {
        if (TextUtils.isEmpty(token))
            return;
        SharedPreferencesUtil.getInstance(mContext).saveString("token", token);
    }

    public void saveUpdateOrderStatusDate() {
        // The value is the current year, month and day of month joined as plain digits with no
        // padding or separators. Calendar months start at 0, so month index 2 with day 5 appends
        // "3" and then "5".
        Calendar calendar = Calendar.getInstance();
        StringBuilder builder = new StringBuilder();
        builder.append("");
        builder.append(calendar.get(Calendar.YEAR));
        builder.append(calendar.get(Calendar.MONTH) + 1);
        builder.append(calendar.get(Calendar.DAY_OF_MONTH));
        SharedPreferencesUtil.getInstance(mContext).saveString("update_order_status", builder.toString());
    }

    public void updateOrderStatus(int status) {
        // Writes the key that getOrderStatus reads; it does not touch the update date, which
        // saveUpdateOrderStatusDate stores separately.
        SharedPreferencesUtil.getInstance(mContext).saveInt("order_status", status);
    }
}
