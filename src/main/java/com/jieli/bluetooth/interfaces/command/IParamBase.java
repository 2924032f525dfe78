package com.jieli.bluetooth.interfaces.command;

/**
 * 命令参数接口
 */
public interface IParamBase {
    /**
     * @return 参数的字节数据, 放在数据包的负载中
     */
    byte[] getParamData();
}
