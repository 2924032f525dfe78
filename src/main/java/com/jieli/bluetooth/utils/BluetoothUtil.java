/*
 * Static helpers around the Android Bluetooth stack. They decide whether two devices are the same
 * one, either directly or through the address mapping kept by DeviceAddrManager, and choose BLE or
 * SPP from a BluetoothOption. They also read the adapter's paired and connected devices, convert
 * between text addresses, hex strings and byte arrays, and log device and GATT details. The only
 * mutable state is the command sequence counter behind autoIncSN. Methods that need a Context take
 * it from CommonUtil, so CommonUtil.setMainContext must have run first or those steps are skipped.
 */
package com.jieli.bluetooth.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.ParcelUuid;
import android.text.TextUtils;

import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.jl_lib_set.JL_Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * 蓝牙工具类
 */
public class BluetoothUtil {
    private static final String TAG = "BluetoothUtil";
    /**
     * Apple's accessory protocol service, which AirPods publish in their SDP records.
     */
    private static final UUID AIRPODS_UUID = UUID.fromString("74ec2172-0bad-4d01-8f77-997b2be0722a");

    /**
     * Starts at -1 so the first autoIncSN call yields 0.
     */
    private static int sn = -1;

    /**
     * 命令序号, 0..255 循环
     */
    public static synchronized int autoIncSN() {
        // Masking wraps the counter: after 255, (255 + 1) & 0xFF gives 0. The method is
        // synchronized, so two callers cannot read the same step of the counter.
        sn = (sn + 1) & 0xFF;
        return sn;
    }

    /**
     * 同一地址即同一设备; two nulls are equal as well
     */
    public static boolean deviceEquals(BluetoothDevice device1, BluetoothDevice device2) {
        if (device1 == null && device2 == null) return true;
        if (device1 == null || device2 == null) return false;
        // Addresses are compared as exact strings, so the same address in a different letter case
        // does not match.
        return device1.getAddress().equals(device2.getAddress());
    }

    /**
     * 同一设备, 或经地址映射(BLE地址与经典蓝牙地址)为同一设备
     */
    public static boolean isMatchDevice(BluetoothDevice device1, BluetoothDevice device2) {
        if (device1 == null || device2 == null) return false;
        return isMatchDevice(device1.getAddress(), device2.getAddress());
    }

    public static boolean isMatchDevice(String address1, String address2) {
        // Null or empty on either side never matches, even when both sides are empty.
        if (TextUtils.isEmpty(address1) || TextUtils.isEmpty(address2)) return false;
        if (address1.equals(address2)) return true;
        DeviceAddrManager addrManager = DeviceAddrManager.getInstance();
        // The mapping is checked in both directions because either address may be the one the
        // manager has a partner recorded for. For example, a BLE address A mapped to classic
        // address B matches B whether A or B is passed first.
        return address2.equals(addrManager.getDeviceAddr(address1)) || address1.equals(addrManager.getDeviceAddr(address2));
    }

    public static boolean isBleDevice(BluetoothDevice device) {
        return device != null && device.getType() == BluetoothDevice.DEVICE_TYPE_LE;
    }

    public static boolean hasBle(Context context) {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * 设备的通讯方式: 0-BLE, 1-SPP; 取自配置的优先级, 未配置时为BLE
     */
    public static int getDeviceProtocol(BluetoothOption option, BluetoothDevice device) {
        return option == null ? 0 : option.getPriority();
    }

    public static boolean isUseBle(BluetoothOption option, BluetoothDevice device) {
        return getDeviceProtocol(option, device) == 0;
    }

    /**
     * A null option counts as BLE, the same as in getDeviceProtocol.
     */
    public static boolean isUseBle(BluetoothOption option, String address) {
        return option == null || option.getPriority() == 0;
    }

    /**
     * 设备的SDP记录中是否有该服务
     */
    public static boolean deviceHasProfile(BluetoothDevice device, UUID uuid) {
        if (device == null || uuid == null) return false;
        // getUuids returns the UUIDs cached from the last service discovery, or null when none are
        // cached, which counts as not found.
        ParcelUuid[] uuids = device.getUuids();
        if (uuids == null) return false;
        for (ParcelUuid parcelUuid : uuids) {
            if (parcelUuid != null && uuid.equals(parcelUuid.getUuid())) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkAirPodsUUID(BluetoothDevice device) {
        return deviceHasProfile(device, AIRPODS_UUID);
    }

    /**
     * 在历史记录中查找该设备(含映射地址)
     */
    public static BluetoothDevice findDeviceFromHistoryList(BluetoothDevice device) {
        // The history entry's stored address is turned back into a BluetoothDevice, so the result
        // can be a different object, with a mapped address, from the device passed in.
        HistoryBluetoothDevice history = DeviceAddrManager.getInstance().findHistoryBluetoothDevice(device);
        if (history == null) return null;
        return getRemoteDevice(history.getAddress());
    }

    /**
     * BLE数据块大小, 限制在 20..514 (ATT MTU 517 去掉3字节头)
     */
    public static int formatBleMtu(int mtu) {
        // For example, 10 becomes 20, 185 stays 185 and 600 is capped at 514.
        if (mtu < 20) return 20;
        return Math.min(mtu, 514);
    }

    public static BluetoothDevice getRemoteDevice(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // checkBluetoothAddress rejects null and malformed strings before getRemoteDevice, which
        // would throw on them.
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) return null;
        try {
            return adapter.getRemoteDevice(address);
        } catch (Exception e) {
            JL_Log.w(TAG, "getRemoteDevice : " + e.getMessage());
        }
        return null;
    }

    public static String getBluetoothMacAddress() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) return null;
        try {
            // The platform may refuse this call, for example with a SecurityException when
            // permission is missing; the exception is logged and null returned.
            return adapter.getAddress();
        } catch (Exception e) {
            JL_Log.w(TAG, "getBluetoothMacAddress : " + e.getMessage());
        }
        return null;
    }

    /**
     * 系统已连接的设备: 已配对且ACL已连接的设备, 加上系统已连接的BLE设备
     */
    public static List<BluetoothDevice> getSystemConnectedBtDeviceList() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Null, not an empty list, means there is no adapter or it is switched off, so callers can
        // tell that case apart from having no connected devices.
        if (adapter == null || !adapter.isEnabled()) return null;
        List<BluetoothDevice> list = new ArrayList<>();
        Set<BluetoothDevice> bondedDevices = adapter.getBondedDevices();
        if (bondedDevices != null) {
            for (BluetoothDevice device : bondedDevices) {
                // Being bonded is not enough: each paired device is kept only if its link is up.
                if (isBTConnected(device)) {
                    list.add(device);
                }
            }
        }
        // Without a stored main context the GATT step is skipped, and only the connected bonded
        // devices are returned.
        Context context = CommonUtil.getMainContext();
        BluetoothManager manager = context == null ? null : (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager != null) {
            try {
                for (BluetoothDevice device : manager.getConnectedDevices(BluetoothProfile.GATT)) {
                    // contains relies on BluetoothDevice equality by address, so a device that is
                    // both bonded and GATT-connected appears once.
                    if (!list.contains(device)) {
                        list.add(device);
                    }
                }
            } catch (Exception e) {
                JL_Log.w(TAG, "getConnectedDevices : " + e.getMessage());
            }
        }
        return list;
    }

    /**
     * 设备的ACL链路是否已连接(系统隐藏接口isConnected)
     */
    public static boolean isBTConnected(BluetoothDevice device) {
        if (device == null) return false;
        try {
            // isConnected is not public API, so it is looked up by reflection. If it is missing or
            // blocked, the exception path returns false and the device counts as not connected.
            Method method = BluetoothDevice.class.getMethod("isConnected");
            Object ret = method.invoke(device);
            // Any non-Boolean result, including null, is treated as not connected.
            return ret instanceof Boolean && (Boolean) ret;
        } catch (Exception e) {
            JL_Log.w(TAG, "isBTConnected : " + e.getMessage());
        }
        return false;
    }

    /**
     * 随机生成4字节的手机虚拟地址
     */
    public static byte[] getVirtualAddress() {
        byte[] address = new byte[4];
        // Nothing is stored, so each call produces independent random bytes.
        new Random().nextBytes(address);
        return address;
    }

    /**
     * 6字节地址转 "AA:BB:CC:DD:EE:FF"
     */
    public static String hexDataCovetToAddress(byte[] data) {
        // Only the first six bytes are used; longer arrays are accepted and the rest ignored. For
        // example, {0x0A, 0x1B, 0x2C, 0x3D, 0x4E, 0x5F} becomes "0A:1B:2C:3D:4E:5F".
        if (data == null || data.length < 6) return null;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            if (i > 0) builder.append(':');
            // Masking with 0xFF keeps negative bytes from printing as FFFFFFxx.
            builder.append(String.format("%02X", data[i] & 0xFF));
        }
        return builder.toString();
    }

    /**
     * "AA:BB:CC:DD:EE:FF" 转6字节
     */
    public static byte[] addressCovertToByteArray(String address) {
        // checkBluetoothAddress accepts only the upper-case colon form, so lower-case or
        // dash-separated input gives null.
        if (!BluetoothAdapter.checkBluetoothAddress(address)) return null;
        return hexStringCovertToByteArray(address.replace(":", ""));
    }

    /**
     * 十六进制字符串转字节数组, 空白被忽略
     */
    public static byte[] hexStringCovertToByteArray(String hex) {
        if (hex == null) return null;
        // Whitespace is removed first, so "0A FF" and "0AFF" both give {0x0A, (byte) 0xFF}. An
        // empty string gives an empty array, not null.
        String str = hex.replaceAll("\\s", "");
        if (str.length() % 2 != 0) return null;
        byte[] data = new byte[str.length() / 2];
        try {
            for (int i = 0; i < data.length; i++) {
                // Each pair is parsed as base 16 and narrowed to a byte, so "FF" (255) becomes -1.
                // A non-hex pair ends the whole conversion with null.
                data[i] = (byte) Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return data;
    }

    public static String printBtDeviceInfo(BluetoothDevice device) {
        if (device == null) return "null";
        String name = null;
        try {
            // getName can throw SecurityException without the connect permission; the name is then
            // logged as null instead of the whole line failing.
            name = device.getName();
        } catch (SecurityException ignore) {
        }
        return "name : " + name + ", address : " + device.getAddress() + ", type : " + device.getType()
                + ", bondState : " + device.getBondState();
    }

    public static void printBleGattServices(BluetoothDevice device, BluetoothGatt gatt, int status) {
        JL_Log.i(TAG, "printBleGattServices : " + printBtDeviceInfo(device) + ", status : " + status);
        // The device line is logged even when there is no gatt, so the status of a failed
        // discovery is still recorded.
        if (gatt == null) return;
        // getServices lists what the last service discovery found, so calling this before
        // discovery finishes logs no services.
        for (BluetoothGattService service : gatt.getServices()) {
            JL_Log.i(TAG, "service : " + service.getUuid());
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                JL_Log.i(TAG, "    characteristic : " + characteristic.getUuid() + ", properties : " + characteristic.getProperties());
            }
        }
    }
}
