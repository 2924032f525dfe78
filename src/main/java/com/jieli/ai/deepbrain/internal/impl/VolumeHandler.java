/*
 * Maps a parsed volume command to an instruction code and a spoken reply for the listener. The
 * exact input texts for raise and lower short-circuit to codes 19 and 20 before any attributes are
 * read. Otherwise the ARG1 attribute value picks the code, and ARG2 is matched but ignored. Once
 * the code is chosen, the reply text and a response code are settled in a fixed order.
 */
package com.jieli.ai.deepbrain.internal.impl;

import android.text.TextUtils;

import com.jieli.ai.deepbrain.internal.json.meta.response.CommandData;
import com.jieli.ai.deepbrain.internal.json.meta.response.CommonAttribute;
import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.bean.Instruction;
import com.jieli.jlAI.bean.SpeechAiResult;
import com.jieli.jlAI.interfaces.INluHandler;

import java.util.List;

/**
 * desc:调节音量
 */
public class VolumeHandler implements INluHandler<DomainResult> {

    public static final String ARG1 = "音量控制";

    public static final String VALUE1_1 = "调高";
    public static final String VALUE1_2 = "调低";
    public static final String VALUE1_3 = "最大";
    public static final String VALUE1_4 = "最小";
    public static final String VALUE1_5 = "适中";
    public static final String VALUE1_6 = "减少";

    public static final String ARG2 = "音量调节刻度";

    @Override
    public void onHandler(DomainResult domainResult, HandlerResultListener listener) {

        CommandData data = (CommandData)domainResult.getObject();
        List<CommonAttribute> commandAttrs = data.getCommandAttrs();
        String text = data.getTtsText();

        Instruction instruction = new Instruction();
        String oText = data.getInputText();

        // Checked before the null-attribute test, so these two phrases still work when the command
        // carries no attributes; isEmpty guards against a null input text.
        if (!TextUtils.isEmpty(oText) && oText.equals("增大音量")) {
            instruction.setCode(19);
        } else if (!TextUtils.isEmpty(oText) && oText.equals("减小音量"))  {
            instruction.setCode(20);
        } else {
            if(null == commandAttrs) {
                SpeechAiResult response = new SpeechAiResult();
                response.setResult(1);
                response.setType(5);
                response.setMessage("我还不明白你要怎么操作");
                listener.onResult(response);
                return;
            }
            // All attributes are scanned and a later ARG1 match overwrites an earlier code;
            // VALUE1_2 and VALUE1_6 both give 20, and VALUE1_5 sets -1 to mark an unsupported
            // request.
            for (CommonAttribute bean : commandAttrs) {

                if (bean.getAttrName().equals(ARG1)) {
                    String value1 = bean.getAttrValue();
                    if (value1.equals(VALUE1_1)) {
                        instruction.setCode(19);

                    } else if (value1.equals(VALUE1_2)) {
                        instruction.setCode(20);
                    } else if (value1.equals(VALUE1_3)) {
                        instruction.setCode(75);
                    } else if (value1.equals(VALUE1_4)) {
                        instruction.setCode(76);
                    } else if (value1.equals(VALUE1_6)) {
                        instruction.setCode(20);
                    } else if (value1.equals(VALUE1_5)) {
                        instruction.setCode(-1);
                    }

                } else if (bean.getAttrName().equals(ARG2)) {
                    //暂不支持
                }
            }
        }

        SpeechAiResult response = new SpeechAiResult();
        response.setResult(1);
        response.setType(5);

        // The -1 case replaces the text first, so the empty-text branch below is then skipped and
        // response code 2333 stands; for example VALUE1_3 with empty TTS text gives instruction
        // 75, the fixed acknowledgement and response code 2334.
        if (-1 == instruction.getCode()) {
            text = "我还不会这项操作噢";
            response.setCode(2333);
        }
        if (TextUtils.isEmpty(text)) {
            text = "好的";
            response.setCode(2334);
        }
        response.setMessage(text);
        response.setInstruction(instruction);
        listener.onResult(response);
    }
}
