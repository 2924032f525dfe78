/*
 * Turns one dictation result in JSON into plain text by concatenating the top candidate of each
 * word slot; it is a stateless static helper.
 */
package com.jieli.jlAI.impl.ifly;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: IFlyJsonParser
 * @Description: 讯飞听写结果解析
 */
public class IFlyJsonParser {

    /**
     * Joins the first candidate word of every "ws" entry, e.g.
     * {"sn":1,"ws":[{"cw":[{"w":"今天"}]},{"cw":[{"w":"天气"}]}]} gives "今天天气". Unparseable
     * JSON gives an empty string.
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONObject joResult = new JSONObject(json);
            JSONArray words = joResult.optJSONArray("ws");
            // A result with no ws array yields empty text instead of an error.
            if (words == null) return "";
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).optJSONArray("cw");
                // A slot with no candidates adds nothing and the loop moves on.
                if (items == null || items.length() == 0) continue;
                ret.append(items.getJSONObject(0).optString("w"));
            }
        } catch (JSONException e) {
            // Text gathered before a malformed entry is still returned, because ret keeps what was
            // already appended.
            e.printStackTrace();
        }
        return ret.toString();
    }
}
