/*
 * A Config of string parameters for the DeepBrain manager, plus a list of extra attributes that
 * stays null until set.
 */
package com.jieli.ai.deepbrain;

import com.jieli.ai.deepbrain.internal.json.meta.response.CommonAttribute;
import com.jieli.jlAI.impl.ifly.IFlyConfig;
import com.jieli.jlAI.interfaces.Config;
import com.jieli.jlAI.util.CommonUtil;
import com.jieli.jlAI.util.Constant;

import java.util.List;

/**
 * DeepBrain的配置
 * <p>
 * "location" is the city sent with each question (default 珠海), "synthesize_save_path" where
 * synthesize writes its audio; extParams go with each question as extra attributes.
 */
public class DeepbrainConfig extends Config {
    public static final String KEY_LOCATION = "location";

    public List<CommonAttribute> extParams;

    /**
     * Needs CommonUtil's context for the default save path.
     */
    public static DeepbrainConfig cretaConfig() {
        // Each call builds a new instance, so changes to one config do not reach configs made
        // earlier; extParams starts null.
        DeepbrainConfig config = new DeepbrainConfig();
        config.setParam(KEY_LOCATION, "珠海");
        config.setParam(Constant.KEY_SYNTHESIZE_SAVE_PATH, IFlyConfig.getFilePath(CommonUtil.getContext(), "syn.pcm"));
        return config;
    }

    public List<CommonAttribute> getExtParams() {
        return extParams;
    }

    public void setExtParams(List<CommonAttribute> extParams) {
        // The list is stored as given, not copied.
        this.extParams = extParams;
    }
}
