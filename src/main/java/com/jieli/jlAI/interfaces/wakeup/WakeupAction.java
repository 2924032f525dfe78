package com.jieli.jlAI.interfaces.wakeup;

import com.jieli.jlAI.interfaces.ParamConfigAction;

/**
 * <p>
 * 唤醒接口
 */
public interface WakeupAction extends ParamConfigAction {

    /**
     * 初始化
     */
    void init();


    /**
     * 启用唤醒功能
     */
    void enableWakeup();


    /**
     * 禁用唤醒功能
     */
    void disableWakeup();

    /**
     * 取消唤醒
     */
    void cancel();

    /**
     * 资源释放
     */
    void release();
}
