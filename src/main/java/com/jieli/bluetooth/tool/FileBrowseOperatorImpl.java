/*
 * Sends a path-data browse command to the device through the shared Bluetooth manager, with a 2000
 * ms timeout, and reports the outcome through the operation callback. The reply handler resends
 * after 500 ms on the main handler while the reply status is 3 and the path data's repeat counter
 * is above zero, lowering the counter each time. Status 0 reports success, and any other reply
 * reports error 160. A transport error passes its own code on.
 */
package com.jieli.bluetooth.tool;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.impl.JL_BluetoothManager;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;
import com.jieli.bluetooth.utils.CommandBuilder;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.filebrowse.bean.PathData;
import com.jieli.filebrowse.interfaces.FileBrowseOperator;
import com.jieli.filebrowse.interfaces.OperatCallback;

/**
 * <p>文件浏览实现类</p>
 *
 */
public class FileBrowseOperatorImpl implements FileBrowseOperator {

    /**
     * 发送基础浏览数据
     *
     * @param data     路径数据
     * @param bytes    附加数据
     * @param callback 发送结果回调
     */
    @Override
    public void sendPathDataCmd(PathData data, byte[] bytes, OperatCallback callback) {
        CommandBase cmd = CommandBuilder.buildSendPathDataCmd(data);
        JL_BluetoothManager mBluetoothManager = JL_BluetoothManager.getInstance(CommonUtil.getMainContext());
        mBluetoothManager.sendCommandAsync(cmd, 2000, new CommandCallback() {
            @Override
            public void onCommandResponse(CommandBase command) {
                // Example: with repeat times 2, two status-3 replies cause two resends, and a
                // third status 3 falls through to error 160.
                if (command.getStatus() == 3 && data.getRepeatTimes() > 0){
                    data.setRepeatTimes(data.getRepeatTimes() - 1);
                    CommonUtil.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The resend goes through this same method, so the next reply is
                            // checked against the lowered counter.
                            sendPathDataCmd(data, bytes, callback);
                        }
                    },500);
                }else if (command.getStatus() == 0) {
                    if (callback != null) callback.onSuccess();
                } else {
                    if (callback != null) callback.onError(160);
                }
            }

            @Override
            public void onErrCode(BaseError error) {
                if (callback != null) callback.onError(error.getCode());
            }
        });
    }

    /**
     * 接口数据是否有长包
     *
     * @return 是否有长包
     */
    @Override
    public boolean dataHasPacket() {
        // Returns false on every call.
        return false;
    }
}
