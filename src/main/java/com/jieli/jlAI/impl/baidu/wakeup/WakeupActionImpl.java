/*
 * Drives Baidu wake-word detection through an event manager created for the "asr" component, with
 * this class registered as its listener. init must run first, because it creates the manager and
 * installs the default parameters. enableWakeup turns the parameter map into JSON and sends it
 * with the start event. disableWakeup and cancel both send the stop event with an empty JSON
 * object.
 */
package com.jieli.jlAI.impl.baidu.wakeup;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.jieli.jlAI.interfaces.Config;
import com.jieli.jlAI.interfaces.wakeup.WakeupAction;
import com.jieli.jlAI.util.CommonUtil;

import org.json.JSONObject;

public class WakeupActionImpl implements WakeupAction, EventListener {
    public EventManager eventManager;
    public Config params;

    @Override
    public void init() {
        eventManager = EventManagerFactory.create(CommonUtil.getContext(), "asr");
        if (eventManager != null) {
            eventManager.registerListener(this);
        }
        setParams(BaiduWakeupConfig.createDefaultConfig());
    }

    @Override
    public void release() {

    }

    @Override
    public void enableWakeup() {
        // Parameters replaced through setParams after init are the ones sent here on the next
        // start.
        String json = new JSONObject(params.getParams()).toString();
        eventManager.send("wp.start", json, null, 0, 0);
    }

    @Override
    public void disableWakeup() {
        eventManager.send("wp.stop", "{}", null, 0, 0);
    }

    @Override
    public void cancel() {
        eventManager.send("wp.stop", "{}", null, 0, 0);
    }

    @Override
    public void setParams(Config params) {
        // Only stores the config; nothing reaches the engine until enableWakeup.
        this.params = params;
    }

    @Override
    public Config getParams() {
        return params;
    }

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        if (name.equals("wp.enter")) {    // 引擎进入状态

        } else if (name.equals("wp.data")) { // 音频数据

        } else if (name.equals("wp.error")) { // 引擎异常

        } else if(name.equals("wp.exit")) { // 引擎退出状态

        }
    }
}
