/*
 * Flat set of public fields describing a connected device, written directly by a parser and read
 * through getters. The only derived values are the three isSupport checks, each testing one bit of
 * functionMask. Addresses are kept as strings. Every field keeps its Java default (0, false or
 * null) until the parser sets it, so an unset flag reads the same as a real 0 or false.
 */
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

/**
 * 设备信息回复, 由 {@link com.jieli.bluetooth.tool.ParseHelper#parseTargetInfo} 填充
 */
public class TargetInfoResponse extends CommonResponse {
    public int vid;
    public int pid;
    public int sdkType;
    public String edrAddr;
    /**
     * 经典蓝牙profile标志, bit7 表示设备支持切换到SPP通讯
     */
    public int edrProfile;
    /**
     * 经典蓝牙状态: 1-需要检查经典蓝牙的连接
     */
    public int edrStatus;
    public String bleAddr;
    /**
     * 功能掩码: bit0-USB, bit1-SD0, bit2-SD1, bit3-Flash
     */
    public int functionMask;
    /**
     * Stored as a signed byte, so values above 127 read back negative. Mask the value with 0xFF
     * before comparing it with an unsigned number.
     */
    public byte curFunction;
    public int mandatoryUpgradeFlag;
    public boolean supportDoubleBackup;
    public boolean needBootLoader;
    /**
     * 单备份升级方式: 1-BLE, 2-SPP
     */
    public int singleBackupOtaWay;
    /**
     * 0-允许连接, 其他值不允许
     */
    public int allowConnectFlag;
    public boolean bleOnly;
    public boolean gameMode;
    public boolean supportMD5;

    public int getVid() {
        return vid;
    }

    public int getPid() {
        return pid;
    }

    public int getSdkType() {
        return sdkType;
    }

    public String getEdrAddr() {
        return edrAddr;
    }

    public int getEdrProfile() {
        return edrProfile;
    }

    public int getEdrStatus() {
        return edrStatus;
    }

    public String getBleAddr() {
        return bleAddr;
    }

    public int getFunctionMask() {
        return functionMask;
    }

    public byte getCurFunction() {
        return curFunction;
    }

    public int getMandatoryUpgradeFlag() {
        return mandatoryUpgradeFlag;
    }

    public boolean isSupportDoubleBackup() {
        return supportDoubleBackup;
    }

    public boolean isNeedBootLoader() {
        return needBootLoader;
    }

    public int getSingleBackupOtaWay() {
        return singleBackupOtaWay;
    }

    public int getAllowConnectFlag() {
        return allowConnectFlag;
    }

    public boolean isBleOnly() {
        return bleOnly;
    }

    public boolean isGameMode() {
        return gameMode;
    }

    public boolean isSupportMD5() {
        return supportMD5;
    }

    /**
     * Tests bit 0. For functionMask 0x05 this returns true, isSupportSd0 returns false and
     * isSupportSd1 returns true.
     */
    public boolean isSupportUsb() {
        return (functionMask & 0x01) != 0;
    }

    /**
     * Tests bit 1. With functionMask 0x06, both this check and isSupportSd1 return true.
     */
    public boolean isSupportSd0() {
        return (functionMask & 0x02) != 0;
    }

    public boolean isSupportSd1() {
        return (functionMask & 0x04) != 0;
    }

    @Override
    public String toString() {
        // Lists every field; a null address prints as 'null'.
        return "TargetInfoResponse{" +
                "vid=" + vid +
                ", pid=" + pid +
                ", sdkType=" + sdkType +
                ", edrAddr='" + edrAddr + '\'' +
                ", edrProfile=" + edrProfile +
                ", edrStatus=" + edrStatus +
                ", bleAddr='" + bleAddr + '\'' +
                ", functionMask=" + functionMask +
                ", curFunction=" + curFunction +
                ", mandatoryUpgradeFlag=" + mandatoryUpgradeFlag +
                ", supportDoubleBackup=" + supportDoubleBackup +
                ", needBootLoader=" + needBootLoader +
                ", singleBackupOtaWay=" + singleBackupOtaWay +
                ", allowConnectFlag=" + allowConnectFlag +
                ", bleOnly=" + bleOnly +
                ", gameMode=" + gameMode +
                ", supportMD5=" + supportMD5 +
                '}';
    }
}
