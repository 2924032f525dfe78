/*
 * Lets an Android Handler pass each Message to an InfoHandler's processMessage before its own
 * handleMessage runs.
 */
package app.bluetooth.dispatch;

import android.os.Handler;
import android.os.Message;

public final class HandlerMessageForwarder implements Handler.Callback {

    // 目标处理器（消息最终转发到的地方）
    private final InfoHandler target;

    /**
     * The target must not be null, because handleMessage calls it without a check.
     */
    public HandlerMessageForwarder(InfoHandler target) {
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        target.processMessage(msg);
        return false; // 表示该消息是否被"拦截"，false 继续交给 Handler 自身的 handleMessage 处理
    }
}
