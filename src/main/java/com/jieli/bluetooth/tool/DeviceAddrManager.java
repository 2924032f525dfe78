/*
 * Keeps the app's Bluetooth connection records in shared preferences and in one process-wide
 * manager object. The history of connected devices is loaded once from JSON in the constructor,
 * changed in memory, and written back whole through saveHistoryList after each change. Entries are
 * matched by address through BluetoothUtil.isMatchDevice. Besides the history, the same
 * preferences hold the last connected address, an sdk type per address, the phone virtual address,
 * and address pairs, each stored as two keys that name each other.
 */
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.bean.history.HistoryBtDeviceList;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.bluetooth.utils.PreferencesHelper;
import com.jieli.jl_lib_set.JL_Log;

import java.util.ArrayList;
import java.util.List;

public class DeviceAddrManager {
    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully built
     * manager.
     */
    public volatile static DeviceAddrManager instance;
    /**
     * Null when nothing was stored or the stored JSON failed to parse. Every reader checks for
     * null, and the writers create it on first use.
     */
    public HistoryBtDeviceList historyDeviceList;//历史连接记录
    /**
     * Starts at -1 and is only read and written through the accessors below; nothing here persists
     * it.
     */
    public int cacheBluetoothPriority = -1;
    /**
     * 获取DeviceAddrManager单例
     *
     * @return DeviceAddrManager对象
     */
    public static DeviceAddrManager getInstance() {
        // The first check skips the lock once the manager exists. The second check, under the
        // lock, stops two threads that both saw null from each building a manager.
        if (instance == null) {
            synchronized (DeviceAddrManager.class) {
                if (instance == null) {
                    instance = new DeviceAddrManager();
                }
            }
        }
        return instance;
    }
    public DeviceAddrManager() {
        // Reads the history JSON that saveHistoryList writes under the same key; an empty string
        // means there is no history yet.
        String content = PreferencesHelper.getSharedPreferences(CommonUtil.getMainContext()).getString("history_ble_device", "");
        HistoryBtDeviceList historyList = null;
        if (!TextUtils.isEmpty(content)) {
            try {
                historyList = new GsonBuilder().create().fromJson(content, HistoryBtDeviceList.class);
            } catch (Exception e) {
                // A parse failure is only printed, which leaves the history null as if nothing had
                // been stored.
                e.printStackTrace();
            }
        }
        historyDeviceList = historyList;
    }

    public void release() {
        // Clears the singleton reference, so the next getInstance builds a new manager and reloads
        // the history from preferences. A manager released before (finalized later) leaves the
        // current one in place.
        if (instance == this) instance = null;
    }

    @Override
    public void finalize() throws Throwable {
        release();
        super.finalize();
    }

    public int getCacheBluetoothPriority() {
        return cacheBluetoothPriority;
    }

    public void setCacheBluetoothPriority(int priority) {
        this.cacheBluetoothPriority = priority;
    }

    /**
     * Replaces the whole stored list with records and writes it out. A null list is ignored, so
     * this cannot clear the history; clearHistoryDeviceList does that.
     */
    public void syncHistoryBluetoothDeviceRecord(List<HistoryBluetoothDevice> records) {
        if (records != null) {
            if (historyDeviceList == null) {
                historyDeviceList = new HistoryBtDeviceList();
            }
            historyDeviceList.setList(records);
            saveHistoryList(historyDeviceList);
        }
    }

    /**
     * 是否包含设备
     *
     * @param list  列表
     * @param addr  设备地址
     * @return      设备在列表中索引，没有则返回 -1
     */
    public int isContains(List<HistoryBluetoothDevice> list, String addr) {
        // Returns -1 at once for a null or empty list, or for an address that fails the adapter's
        // format check, so the loop only runs for a well-formed address.
        if (null != list && list.size() > 0 && BluetoothAdapter.checkBluetoothAddress(addr)) {
            for (int i = 0; i < list.size(); i++) {
                HistoryBluetoothDevice device = list.get(i);
                // Null entries are skipped and the first match wins, so when there are duplicates
                // the lowest index is returned.
                if (device != null && BluetoothUtil.isMatchDevice(addr, device.getAddress())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 获取缓存的蓝牙设备地址
     *
     * @return 缓存的蓝牙设备地址
     */
    public String getCacheBleDeviceAddr() {
        // Returns "" when saveBleAddress has never run or removeCacheBluetoothDeviceAddr has
        // removed the key.
        return PreferencesHelper.getSharedPreferences(CommonUtil.getMainContext()).getString("cache_ble_device", "");
    }

    /**
     * 获取历史连接设备列表
     *
     * @return 历史连接设备列表
     */
    public List<HistoryBluetoothDevice> getCacheBleDeviceList() {
        // Returns the live list rather than a copy, so callers that change it change the history
        // in memory. Writing it out still needs syncHistoryBluetoothDeviceRecord or
        // saveHistoryList.
        if (historyDeviceList != null)
            return historyDeviceList.getList();
        return null;
    }

    /**
     * 移除缓存
     *
     * @param addr 需要移除的设备地址
     */
    public void removeDeviceAddr(String addr) {
        // Removes both halves of the pair written by putDeviceAddr: first the key named by the
        // mapped address, then the key named by addr. Example: after putDeviceAddr("C", "B"),
        // removeDeviceAddr("B") reads "C", removes key "C", then removes key "B".
        if (!TextUtils.isEmpty(addr)) {
            String cache = getDeviceAddr(addr);
            if (!TextUtils.isEmpty(cache)) {
                PreferencesHelper.remove(CommonUtil.getMainContext(), cache);
            }
            JL_Log.d("DeviceAddrManager", "removeDeviceAddr :: addr : " + addr + ", mapped : " + cache);
            PreferencesHelper.remove(CommonUtil.getMainContext(), addr);
        }
    }

    /**
     * 缓存最后一次连接设备
     *
     * @param addr 设备地址
     */
    public void saveBleAddress(String addr) {
        // Overwrites the single last-device slot that getCacheBleDeviceAddr reads.
        PreferencesHelper.putStringValue(CommonUtil.getMainContext(), "cache_ble_device", addr);
    }

    /**
     * 缓存设备信息（修改设备列表）
     *
     * @param device 已连接蓝牙设备
     */
    public void saveBluetoothDeviceAddr(BluetoothDevice device, int protocol) {
        if (device == null) {
            return;
        }
        // Builds a fresh record from the live device and the protocol. Chip type, vid and pid are
        // added below only when the device status manager holds a target info response for this
        // device.
        HistoryBluetoothDevice historyBluetoothDevice = new HistoryBluetoothDevice()
                .setName(device.getName())
                .setType(protocol)
                .setAddress(device.getAddress());

        TargetInfoResponse response = DeviceStatusManager.getInstance().getDeviceInfo(device);
        if (response != null) {
            historyBluetoothDevice.setChipType(response.getSdkType())
                    .setVid(response.getVid())
                    .setPid(response.getPid());
        }

        if (null == historyBluetoothDevice) {
            return;
        }
        // With no history yet, a new list with this one entry is made.
        if (historyDeviceList == null) {
            historyDeviceList = new HistoryBtDeviceList();
            List<HistoryBluetoothDevice> list = new ArrayList<>();
            list.add(historyBluetoothDevice);
            historyDeviceList.setList(list);
        } else {
            List<HistoryBluetoothDevice> list = historyDeviceList.getList();
            if (list == null) {
                list = new ArrayList<>();
                list.add(historyBluetoothDevice);
            } else {
                // A new address is added at the end, so the list runs from oldest to newest. When
                // the list holds exactly 10 entries, the oldest one at index 0 is dropped first;
                // with 10 stored, adding an eleventh address removes entry 0 and leaves 10.
                int index = isContains(list, historyBluetoothDevice.getAddress());
                if (index == -1) {
                    if (list.size() == 10)
                        list.remove(0);
                } else {
                    // A device already in the list is moved to the end. It keeps its stored uid,
                    // latitude, longitude and update time, and the new record replaces the rest.
                    HistoryBluetoothDevice tmp = list.remove(index);
                    if (tmp != null) {
                        historyBluetoothDevice.setLatitude(tmp.getLatitude())
                                .setLongitude(tmp.getLongitude())
                                .setUpdateTime(tmp.getUpdateTime())
                                .setUid(tmp.getUid());
                    }
                }
                list.add(historyBluetoothDevice);
            }
            // This is needed where a new list was made above; for an existing list it sets the
            // same object back.
            historyDeviceList.setList(list);
        }
        // Every path that reaches here writes the whole history back, so the stored JSON matches
        // the list in memory.
        saveHistoryList(historyDeviceList);
    }

    /**
     * 缓存设备信息
     *
     * @param device 已连接蓝牙设备
     */
    public void saveCacheBleDeviceAddr(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        String devAddr = device.getAddress();
        // For a device that is not LE-only, the address saved is the one paired with it by
        // putDeviceAddr, but only when that paired address names a device whose type is not
        // classic-only. Otherwise the device's own address is kept. A device with no pair passes
        // "" to BluetoothUtil.getRemoteDevice.
        if (device.getType() != BluetoothDevice.DEVICE_TYPE_LE) {
            String mac = getDeviceAddr(device.getAddress());
            BluetoothDevice remoteDevice = BluetoothUtil.getRemoteDevice(mac);
            if (null != remoteDevice && remoteDevice.getType() != BluetoothDevice.DEVICE_TYPE_CLASSIC) {
                devAddr = mac;
            }
        }
        saveBleAddress(devAddr);

        // The sdk type is stored under "<address>_sdk_type", using the address chosen above;
        // getCacheBtDeviceSdkType reads it back.
        TargetInfoResponse response = DeviceStatusManager.getInstance().getDeviceInfo(device);
        if (response != null) {
            int sdkType = response.getSdkType();
            String key = devAddr + "_sdk_type";
            PreferencesHelper.putIntValue(CommonUtil.getMainContext(), key, sdkType);
        }
    }

    public HistoryBluetoothDevice removeHistoryBluetoothDevice() {
        // Removes the history entry for the last saved device address. An empty or invalid cached
        // address finds nothing and returns null.
        return removeHistoryBluetoothDevice(getCacheBleDeviceAddr());
    }

    public HistoryBluetoothDevice findHistoryBluetoothDevice(BluetoothDevice device) {
        if(device == null) return null;
        return findHistoryBluetoothDevice(device.getAddress());
    }

    public HistoryBluetoothDevice findHistoryBluetoothDevice(String addr) {
        // An invalid address returns null before the list is scanned.
        if(!BluetoothAdapter.checkBluetoothAddress(addr)) return null;
        List<HistoryBluetoothDevice> list = getCacheBleDeviceList();
        if (list == null) return null;
        // The loop runs over a copy, so a change to the stored list during the loop cannot disturb
        // it.
        List<HistoryBluetoothDevice> temp = new ArrayList<>(list);
        for (HistoryBluetoothDevice history : temp) {
            if (history == null) continue;
            // Returns the shared entry itself, so the update methods below change the stored
            // record in place.
            if (BluetoothUtil.isMatchDevice(history.getAddress(), addr)) {
                return history;
            }
        }
        return null;
    }

    public HistoryBluetoothDevice removeHistoryBluetoothDevice(BluetoothDevice device) {
        if(device == null) return null;
        return removeHistoryBluetoothDevice(device.getAddress());
    }

    public HistoryBluetoothDevice removeHistoryBluetoothDevice(String addr) {
        HistoryBluetoothDevice device = findHistoryBluetoothDevice(addr);
        if (null == device) return null;
        List<HistoryBluetoothDevice> list = getCacheBleDeviceList();
        // The entry is removed from the live list, and the changed list is written back only if
        // the removal succeeded. The found entry is returned either way.
        if (list != null && list.remove(device)) {
            syncHistoryBluetoothDeviceRecord(list);
        }
        return device;
    }

    /**
     * 移除已缓存的蓝牙设备地址
     */
    public void removeCacheBluetoothDeviceAddr() {
        String addr = getCacheBleDeviceAddr();
        // Only a well-formed cached address has its keys and history entry removed; the cache slot
        // itself is removed in every case.
        if (BluetoothAdapter.checkBluetoothAddress(addr)) {
            PreferencesHelper.remove(CommonUtil.getMainContext(), addr);
            removeDeviceAddr(addr);
            // This must run before the cache key is removed below, because it reads that key to
            // know which entry to drop.
            removeHistoryBluetoothDevice();
        }
        PreferencesHelper.remove(CommonUtil.getMainContext(), "cache_ble_device");
    }

    /**
     * 获取设备映射地址
     *
     * @param addr 设备地址
     * @return 当前有效的address
     */
    public String getDeviceAddr(String addr) {
        // Returns "" for an address with no pair, which callers test with TextUtils.isEmpty.
        SharedPreferences preferences = PreferencesHelper.getSharedPreferences(CommonUtil.getMainContext());
        return preferences.getString(addr, "");
    }

    public int getCacheBtDeviceSdkType(String addr) {
        // Returns -1 for an empty address or for one that saveCacheBleDeviceAddr never stored.
        int sdkType = -1;
        if (!TextUtils.isEmpty(addr)) {
            String key = addr + "_sdk_type";
            sdkType = PreferencesHelper.getSharedPreferences(CommonUtil.getMainContext()).getInt(key, sdkType);
        }
        return sdkType;
    }

    /**
     * 获取手机虚拟地址
     *
     * @return byte[]
     */
    public byte[] getPhoneVirtualAddress() {
        // Without the main context no preferences can be read, so null is returned.
        if (CommonUtil.getMainContext() == null) {
            JL_Log.w("DeviceAddrManager", "main context is null. error");
            return null;
        }
        String virtualAddrStr = PreferencesHelper.getSharedPreferences(CommonUtil.getMainContext())
                .getString("phone_virtual_address", "");
        // On the first call the address comes from BluetoothUtil.getVirtualAddress and is stored
        // as hex, so later calls return the same bytes. If that call gives nothing, nothing is
        // stored and null is returned.
        if (TextUtils.isEmpty(virtualAddrStr)) {
            byte[] virtualAddr = BluetoothUtil.getVirtualAddress();
            if (null != virtualAddr && virtualAddr.length > 0) {
                virtualAddrStr = CHexConver.byte2HexStr(virtualAddr, virtualAddr.length);
                PreferencesHelper.putStringValue(CommonUtil.getMainContext(), "phone_virtual_address", virtualAddrStr);
            }
        }
        if (TextUtils.isEmpty(virtualAddrStr)) return null;
        return BluetoothUtil.hexStringCovertToByteArray(virtualAddrStr);
    }

    public byte[] getCachePhoneVirtualAddress() {
        if (CommonUtil.getMainContext() == null) {
            JL_Log.w("DeviceAddrManager", "main context is null. error");
            return null;
        }
        String virtualAddrStr = PreferencesHelper.getSharedPreferences(CommonUtil.getMainContext())
                .getString("phone_virtual_address", "");
        // Unlike in getPhoneVirtualAddress, a value made here is not stored. It takes the four
        // bytes at indexes 2 to 5 of the converted adapter MAC; for an array b0..b5 it keeps b2,
        // b3, b4 and b5. An empty MAC or 02:00:00:00:00:00 gives null.
        if (TextUtils.isEmpty(virtualAddrStr)) {
            String mac = BluetoothUtil.getBluetoothMacAddress();
            if (!TextUtils.isEmpty(mac) && !mac.equals("02:00:00:00:00:00")) {
                byte[] macBs = BluetoothUtil.addressCovertToByteArray(mac);
                // A shorter array leaves the string empty, so the method returns null.
                if (macBs != null && macBs.length >= 6) {
                    byte[] virtualBs = new byte[4];
                    System.arraycopy(macBs, 2, virtualBs, 0, virtualBs.length);
                    virtualAddrStr = CHexConver.byte2HexStr(virtualBs, virtualBs.length);
                }
            }
        }
        if (TextUtils.isEmpty(virtualAddrStr)) return null;
        return BluetoothUtil.hexStringCovertToByteArray(virtualAddrStr);
    }

    /**
     * 在设备存储一个蓝牙地址映射到配置页地址的映射
     *
     * @param deviceConfigAddr 配置的地址
     * @param btAddr           对应的蓝牙地址
     */
    public SaveAddrResult putDeviceAddr(String deviceConfigAddr, String btAddr) {
        SaveAddrResult result = new SaveAddrResult();
        // Failed is the default. It stays when either address is empty, and then nothing is
        // written.
        result.setResult(SaveAddrResult.RESULT_OP_FAILED);
        if (!TextUtils.isEmpty(deviceConfigAddr) && !TextUtils.isEmpty(btAddr)) {
            String cacheBleAddr = getDeviceAddr(btAddr);
            JL_Log.i("DeviceAddrManager", "-putDeviceAddr- mCacheBleAddr : " + cacheBleAddr + " , bleAddr : " + deviceConfigAddr + ", breAddr : " + btAddr);
            // If btAddr is already paired with a different configured address, that is a change,
            // and the result reports the old address. Example: with B paired to C1, calling with
            // ("C2", "B") returns a change with C1, renames a history entry from C1 to C2, and
            // pairs B with C2. An unpaired btAddr, or one already paired with the same address,
            // gives success.
            if (!TextUtils.isEmpty(cacheBleAddr) && !cacheBleAddr.equals(deviceConfigAddr)) {
                //有改变ble地址
                result.setResult(SaveAddrResult.RESULT_OP_CHANGE_BLE);
                result.setReplaceBleAddr(cacheBleAddr);
                /* ------ 已更新最新的配置地址 ------ */
                List<HistoryBluetoothDevice> list = getCacheBleDeviceList();
                if (!TextUtils.isEmpty(cacheBleAddr) && !TextUtils.isEmpty(deviceConfigAddr) && list != null) {
                    for (HistoryBluetoothDevice historyBluetoothDevice : list) {
                        if (null == historyBluetoothDevice) continue;
                        // Only the first entry with exactly the old address is renamed, and only
                        // in memory; it is saved on the next history write.
                        if (cacheBleAddr.equals(historyBluetoothDevice.getAddress())) {
                            historyBluetoothDevice.setAddress(deviceConfigAddr);
                            break;
                        }
                    }
                }
                /* ------ 已移除原有映射存储 ------ */
                PreferencesHelper.remove(CommonUtil.getMainContext(), btAddr);
            } else {
                result.setResult(SaveAddrResult.RESULT_OP_SUCCESS);
            }
            // Both directions are written in every case that gets this far, so getDeviceAddr can
            // look up either address.
            PreferencesHelper.putStringValue(CommonUtil.getMainContext(), deviceConfigAddr, btAddr);
            PreferencesHelper.putStringValue(CommonUtil.getMainContext(), btAddr, deviceConfigAddr);
        }
        return result;
    }

    public void updateHistoryBtDeviceInfo(BluetoothDevice device, double latitude,
                                          double longitude, long updateTime) {
        HistoryBluetoothDevice historyItem = findHistoryBluetoothDevice(device);
        if (historyItem != null) {
            boolean isChanged = false;
            // A zero latitude or longitude leaves the stored position alone. The two values are
            // only replaced together, when either one differs.
            if (latitude != 0 && longitude != 0 && (latitude != historyItem.getLatitude() || longitude != historyItem.getLongitude())) {
                historyItem.setLatitude(latitude).setLongitude(longitude);
                isChanged = true;
            }
            if (updateTime != historyItem.getUpdateTime()) {
                historyItem.setUpdateTime(updateTime);
                isChanged = true;
            }
            // Writes back only when a field changed, which saves a preferences write when the same
            // update repeats.
            if (isChanged) {
                syncHistoryBluetoothDeviceRecord(getCacheBleDeviceList());
            }
        }
    }

    public void updateHistoryBtDeviceInfo(BluetoothDevice device, int type, String addr) {
        HistoryBluetoothDevice historyItem = findHistoryBluetoothDevice(device);
        if (historyItem != null) {
            boolean isChanged = false;
            if (type != historyItem.getType()) {
                historyItem.setType(type);
                isChanged = true;
            }
            // A new address is taken only if it passes the adapter's format check and differs from
            // the stored one.
            if (BluetoothAdapter.checkBluetoothAddress(addr) && !addr.equals(historyItem.getAddress())) {
                historyItem.setAddress(addr);
                isChanged = true;
            }
            if (isChanged) {
                syncHistoryBluetoothDeviceRecord(getCacheBleDeviceList());
            }
        }
    }

    public void updateHistoryBtDeviceInfo(BluetoothDevice device, int vid, int uid, int pid) {
        HistoryBluetoothDevice historyItem = findHistoryBluetoothDevice(device);
        if (historyItem != null) {
            boolean isChanged = false;
            // Vid, uid and pid are each compared and set on their own, and one save follows if any
            // of them changed.
            if (vid != historyItem.getVid()) {
                historyItem.setVid(vid);
                isChanged = true;
            }
            if (uid != historyItem.getUid()) {
                historyItem.setUid(uid);
                isChanged = true;
            }
            if (pid != historyItem.getPid()) {
                historyItem.setPid(pid);
                isChanged = true;
            }
            if (isChanged) {
                syncHistoryBluetoothDeviceRecord(getCacheBleDeviceList());
            }
        }
    }

    public void clearHistoryDeviceList() {
        // Clears the stored copy and the list in memory, which the next save would write back.
        PreferencesHelper.remove(CommonUtil.getMainContext(), "history_ble_device");
        if (historyDeviceList != null) {
            historyDeviceList.setList(new ArrayList<>());
        }
    }

    public final void saveHistoryList(HistoryBtDeviceList list) {
        // A null list is ignored.
        if (list == null) return;
        String content = null;
        if (null != list) {
            // The text comes from the list's toString, and the constructor reads it back with
            // Gson, so toString must produce JSON for a HistoryBtDeviceList. An empty string is
            // not written, which leaves the previous value in place.
            content = list.toString();
        }
        if (!TextUtils.isEmpty(content)) {
            PreferencesHelper.putStringValue(CommonUtil.getMainContext(), "history_ble_device", content);
        }
    }

    /**
     * Outcome of putDeviceAddr: one of the three codes, plus the replaced configured address in
     * the change case. Because it is an inner class, each instance belongs to a manager.
     */
    public class SaveAddrResult {
        public static final int RESULT_OP_FAILED = 0;
        public static final int RESULT_OP_SUCCESS = 1;
        public static final int RESULT_OP_CHANGE_BLE = 2;

        public int result;
        public String replaceBleAddr;

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public String getReplaceBleAddr() {
            return replaceBleAddr;
        }

        public void setReplaceBleAddr(String replaceBleAddr) {
            this.replaceBleAddr = replaceBleAddr;
        }

        @Override
        public String toString() {
            return "SaveAddrResult{" +
                    "result=" + result +
                    ", replaceBleAddr='" + replaceBleAddr + '\'' +
                    '}';
        }
    }

}
