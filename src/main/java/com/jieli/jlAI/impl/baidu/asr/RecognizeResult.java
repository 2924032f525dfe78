/*
 * Parses one JSON event payload from the recognizer into an error code, sub-error code,
 * description and result type, plus the candidate texts and origin result when error is 0. Callers
 * route the event with hasError and the final, partial and NLU predicates. Empty or unparsable
 * input gives null.
 */
package com.jieli.jlAI.impl.baidu.asr;

import android.text.TextUtils;

import com.jieli.jlAI.util.CodeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecognizeResult {
    public String originalJson;
    public String sn;
    /**
     * The -1 starting values are always overwritten by parseJson, where optInt gives 0 for a
     * missing key, so a payload without "error" counts as success.
     */
    public int error = -1;
    public int subError = -1;
    public String desc;
    public String resultType;
    public String[] resultsRecognition;
    public String originalResult;

    public static RecognizeResult parseJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            RecognizeResult res = new RecognizeResult();
            res.setOriginalJson(json);
            JSONObject obj = null;
            try {
                obj = new JSONObject(json);
                int error = obj.optInt("error");
                int sub_error = obj.optInt("sub_error");
                res.setError(error);
                res.setSubError(sub_error);
                // Sub-errors 3101 and 3102 are remapped to the library's no-speech code and its
                // translated text, so they match the no-speech error reported elsewhere.
                switch (sub_error) {
                    case 3101:
                    case 3102:
                        res.setError(CodeUtil.CODE_NO_SPEECH_INPUT_ERROR);
                        res.setDesc(CodeUtil.translateCode(CodeUtil.CODE_NO_SPEECH_INPUT_ERROR));
                        break;
                    default:
                        res.setDesc(obj.optString("desc"));
                        break;
                }
                res.setResultType(obj.optString("result_type"));
                // The check uses the error as read, not the remapped one, so error 0 with
                // sub_error 3101 still fills the results while hasError reports true.
                if (error == 0) {
                    res.setOriginalResult(obj.optString("origin_result"));
                    JSONArray resultsRecognition = obj.optJSONArray("results_recognition");
                    // Without a results_recognition array, resultsRecognition stays null.
                    if (resultsRecognition != null) {
                        String[] rr = new String[resultsRecognition.length()];
                        for (int i = 0; i < rr.length; i++) {
                            rr[i] = resultsRecognition.getString(i);
                        }
                        res.setResultsRecognition(rr);

                    }
                }
                return res;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String getDesc() {
        return desc;
    }

    public int getError() {
        return error;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getOriginalResult() {
        return originalResult;
    }

    public String getResultType() {
        return resultType;
    }

    public String[] getResultsRecognition() {
        return resultsRecognition;
    }

    public String getSn() {
        return sn;
    }

    public int getSubError() {
        return subError;
    }

    /**
     * Only 0 counts as success; any other value, including the remapped no-speech code, is an
     * error.
     */
    public boolean hasError() {
        return error != 0;
    }

    /**
     * The result_type string picks the kind; an unknown or empty type makes all three predicates
     * false.
     */
    public boolean isFinalResult() {
        return "final_result".equals(resultType);
    }

    public boolean isNluResult() {
        return "nlu_result".equals(resultType);
    }

    public boolean isPartialResult() {
        return "partial_result".equals(resultType);
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setOriginalJson(String originalJson) {
        this.originalJson = originalJson;
    }

    public void setOriginalResult(String originalResult) {
        this.originalResult = originalResult;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public void setResultsRecognition(String[] resultsRecognition) {
        this.resultsRecognition = resultsRecognition;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSubError(int subError) {
        this.subError = subError;
    }
}
