/*
 * Classifies a Bluetooth device by the service UUIDs it advertises and returns one of the SPP_ int
 * codes. The device overload turns each ParcelUuid into its string form and passes the array to
 * the string overload. That overload normalizes each entry and sets one flag per recognized kind.
 * When several kinds appear, a fixed precedence picks one, so the result names the single profile
 * chosen, not everything the device offers.
 */
package com.quavidex.spplib.util;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

/**
 * AMA UUID:
 * 931C7E8A-540F-4686-B798-E8DF0A2AD9F7
 * <p>
 * DMA UUID:
 * 51dba109-5ba9-4981-96b7-6afe132093de
 * ---------
 * 标准 UUID:
 * 00001101-0000-1000-8000-00805F9B34FB
 */
public class UuidUtils {
    public static final String SPP_AMA_STR = "931C7E8A-540F-4686-B798-E8DF0A2AD9F7";
    public static final String SPP_DMA_STR = "51dba109-5ba9-4981-96b7-6afe132093de";
    public static final String SPP_STANDARD_STR = "00001101-0000-1000-8000-00805F9B34FB";
    public static final String SPP_JIELI_STR = "fc580009-5BA9-4981-96B7-6AFE132093DE";
    /**
     * SPP_NONE is returned only for a null device. SPP_UNKNOWN is returned both for a missing UUID
     * list and for a list with no match.
     */
    public static final int SPP_NONE = 0;
    public static final int SPP_AMA = 1;
    public static final int SPP_DMA = 2;
    public static final int SPP_STANDARD = 3;
    public static final int SPP_JIELI = 4;
    public static final int SPP_UNKNOWN = 5;

    public static int gainUUID(BluetoothDevice mBluetoothDevice) {
        if (mBluetoothDevice == null) {
            return SPP_NONE;
        }
        // getUuids() can return null. The array then stays null and the string overload reports
        // SPP_UNKNOWN.
        ParcelUuid[] uuids = mBluetoothDevice.getUuids();
        String[] uuidsString = null;
        if (uuids != null) {
            uuidsString = new String[uuids.length];
            for (int i = 0; i < uuids.length; i++) {
                uuidsString[i] = uuids[i].getUuid().toString();
            }
        }
        return gainUUID(uuidsString);
    }

    public static int gainUUID(String[] uuids) {
        if (uuids == null) {
            return SPP_UNKNOWN;
        }
        boolean ama = false;
        boolean dma = false;
        boolean spp = false;
        boolean standard = false;
        for (String uuid_temp : uuids) {
            // Every hyphen is stripped and case is folded on both sides, so hyphen positions in
            // the literals below don't matter; for example, SPP_JIELI_Str2 and SPP_JIELI_STR
            // reduce to the same 32 characters. A null array element throws NullPointerException
            // here.
            uuid_temp = uuid_temp.replace("-", "").toLowerCase();
            String amaStr = SPP_AMA_STR.replace("-", "").toLowerCase();
            // Each kind is accepted in a second spelling besides its public constant, and an entry
            // matching either spelling sets the same flag.
            String ama_other_Str = "f7d92a0a-dfe8-98b7-8646-0f548a7e1c93".replace("-", "").toLowerCase();
            String dmaStr = SPP_DMA_STR.replace("-", "").toLowerCase();
            String dma_other_Str = "de932013-fe6a-b796-8149-a95b09a1db51".replace("-", "").toLowerCase();

            String standardStr = SPP_STANDARD_STR.replace("-", "").toLowerCase();
            String standard_other_Str = "FB349B5F8000-0080-0010-0000-01110000".replace("-", "").toLowerCase();
            String SPP_JIELI_Str = "DE932013-FE6A-B796-8149-A95B090058fc".replace("-", "").toLowerCase();
            String SPP_JIELI_Str2 = "fc5800095BA9-4981-96B7-6AFE-132093DE".replace("-", "").toLowerCase();
            if (uuid_temp.equalsIgnoreCase(amaStr) || uuid_temp.equalsIgnoreCase(ama_other_Str)) {
                ama = true;
            } else if (uuid_temp.equalsIgnoreCase(dmaStr) || uuid_temp.equalsIgnoreCase(dma_other_Str)) {
                dma = true;
            } else if (uuid_temp.equalsIgnoreCase(standardStr) || uuid_temp.equalsIgnoreCase(standard_other_Str)) {
                standard = true;
            } else {
                if (uuid_temp.equalsIgnoreCase(SPP_JIELI_Str) || uuid_temp.equalsIgnoreCase(SPP_JIELI_Str2)) {
                    spp = true;
                }
            }
        }
        // Precedence is JIELI, then DMA, AMA and standard. For example, a device listing both the
        // standard SPP UUID and the DMA UUID yields SPP_DMA.
        if (spp) {
            return SPP_JIELI;
        }
        if (dma) {
            return SPP_DMA;
        }
        if (ama) {
            return SPP_AMA;
        }
        if (standard) {
            return SPP_STANDARD;
        }
        return SPP_UNKNOWN;
    }
}
