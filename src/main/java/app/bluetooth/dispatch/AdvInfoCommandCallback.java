/*
 * Turns the reply to a set-ADV-info command into one listener call. Success reports the stored
 * position through onSuccess. A failure becomes a BaseError with op code 192 and a message from
 * the session's context. A null listener drops every report.
 */
package app.bluetooth.dispatch;

import app.bluetooth.event.ObjectEvent;

import com.quavidex.jlhelper.R;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.tws.SetADVInfoCmd;
import com.jieli.bluetooth.bean.response.SetADVResponse;
import com.jieli.bluetooth.interfaces.bluetooth.CommandCallback;

public class AdvInfoCommandCallback implements CommandCallback {
    public final DeviceSession session;
    public final ObjectEvent listener;
    public final int position;

    public AdvInfoCommandCallback(DeviceSession session, ObjectEvent listener, int position) {
        this.session = session;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onCommandResponse(CommandBase cmd) {
        // Status 0 means the command went through, and the response's result then decides: 0 is
        // success, 1 is the game-mode failure, and any other result or a null response reports
        // nothing.
        if (cmd.getStatus() == 0) {
            // This cast requires that the callback is attached only to SetADVInfoCmd sends; any
            // other command throws ClassCastException here.
            SetADVInfoCmd command = (SetADVInfoCmd) cmd;
            SetADVResponse response = command.getResponse();
            if (response != null && response.getResult() == 0) {
                if (listener != null)
                    listener.onSuccess(position);
            } else if (response != null && response.getResult() == 1) {
                BaseError error = new BaseError(response.getResult(),
                        session.context.getString(R.string.settings_failed_by_game_mode));
                error.setOpCode(192);
                if (listener != null)
                    listener.onFailed(error);
            }
            return;
        }
        // 状态 3 时不回调失败
        if (cmd.getStatus() == 3) return;
        // Any other nonzero status, for example 2, becomes the error code itself, paired with the
        // generic failure text.
        BaseError error = new BaseError(cmd.getStatus(),
                session.context.getString(R.string.settings_failed));
        error.setOpCode(192);
        if (listener != null)
            listener.onFailed(error);
    }

    @Override
    public void onErrCode(BaseError baseError) {
        if (listener != null) listener.onFailed(baseError);
    }
}
