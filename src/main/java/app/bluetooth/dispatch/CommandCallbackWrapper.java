/*
 * Hands every command response and error code to an inner callback first. Then, for a successful
 * command with id 7, it passes the system-info function and attribute list to an InfoHandler.
 * Either delegate may be null.
 */
package app.bluetooth.dispatch;

import com.jieli.bluetooth.bean.base.AttrBean;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.GetSysInfoCmd;
import com.jieli.bluetooth.bean.response.SysInfoResponse;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;
import com.jieli.jl_lib_set.JL_Log;

import java.util.List;

public class CommandCallbackWrapper implements CommandCallback {
    public final CommandCallback callback;
    public final InfoHandler target;

    public CommandCallbackWrapper(InfoHandler handler, CommandCallback callback) {
        this.callback = callback;
        this.target = handler;
    }

    @Override
    public void onCommandResponse(CommandBase cmd) {
        // The inner callback runs before the status check, so it also sees failed responses.
        if (callback != null)
            callback.onCommandResponse(cmd);
        if (cmd.getStatus() != 0) {
            return;
        }
        // 7: 获取系统信息命令
        switch (cmd.getId()) {
            case 7:
                // The cast relies on every command with id 7 being a GetSysInfoCmd.
                GetSysInfoCmd cc = (GetSysInfoCmd) cmd;
                if (cc.getStatus() == 0) {
                    SysInfoResponse response = cc.getResponse();
                    List<AttrBean> attrList = response.getAttrs();
                    if (target != null)
                        target.onSysInfo(response.getFunction(), attrList);
                } else {
                    JL_Log.w("sen", cmd.toString());
                }
                break;
        }
    }

    @Override
    public void onErrCode(BaseError baseError) {
        if (callback != null)
            callback.onErrCode(baseError);
    }
}
