/*
 * Placeholder iFlytek wake-up action: every method has an empty body and getParams returns null,
 * so enabling wake-up or setting parameters has no effect.
 */
package com.jieli.jlAI.impl.ifly;

import com.jieli.jlAI.interfaces.Config;
import com.jieli.jlAI.interfaces.ParamConfigAction;
import com.jieli.jlAI.interfaces.wakeup.WakeupAction;

/**
 * @ClassName: IflyWakeupActionImpl
 * @Description: 讯飞的唤醒操作类
 **/
public class IflyWakeupActionImpl implements WakeupAction, ParamConfigAction {


    @Override
    public Config getParams() {
        return null;
    }

    @Override
    public void setParams(Config config) {

    }

    @Override
    public void init() {

    }

    @Override
    public void enableWakeup() {

    }

    @Override
    public void disableWakeup() {

    }

    @Override
    public void cancel() {

    }

    @Override
    public void release() {

    }
}
