package com.jieli.jlAI.interfaces;

/**
 * @ClassName: ParamConfigAction
 * @Description: 参数配置相关操作接口
 **/
public interface ParamConfigAction {


    /**
     * Returns the config in use, which may be null.
     */
    Config getParams();

    /**
     * Replaces the current config.
     */
    void setParams(Config params);
}
