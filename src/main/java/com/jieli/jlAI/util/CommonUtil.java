/*
 * Static helpers shared by the library: a process-wide Context, null checks, manifest meta-data
 * lookup, a string emptiness test, music-list cleanup and album wrapping, and keyword parsing of
 * recognized speech text into navigation and phone-call targets. The parsing helpers locate fixed
 * Chinese trigger words with indexOf, cut the text around them, and pass the remainder through
 * stripFillerWords or normalizeFillerWords. setMainContext must run before getContext returns a
 * usable value, and getMetaData throws when given a null context.
 */
package com.jieli.jlAI.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.jieli.jlAI.bean.JL_Album;
import com.jieli.jlAI.bean.JL_Music;
import com.jieli.jlAI.bean.NavigationBean;
import com.jieli.jl_lib_set.JL_Log;

import java.util.ArrayList;
import java.util.List;

public class CommonUtil {
    /**
     * Shared by every caller in the process; it stays null until it is set.
     */
    public static Context appContext;

    /**
     * initialize context
     * @param mContext mContext
     */
    public static void setMainContext(@NonNull Context mContext) {
        // A null context throws NullPointerException before the assignment, so this method never
        // stores null.
        appContext = checkNotNull(mContext);
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * 去掉连接词，并截去最后一个“的”及其之后的内容
     * @param content 原
     * @return 新
     */
    public static String stripFillerWords(String content) {
        // Removes every 了, 吧, 啦 and 号码, then cuts at the last remaining 的, dropping it and
        // everything after it. Example: "妈妈的号码吧" loses 吧 and 号码 to become "妈妈的", then is cut to
        // "妈妈". Null and empty input are returned unchanged.
        if (!isEmpty(content)) {
            content = content.replace("了", "");
            content = content.replace("吧", "");
            content = content.replace("啦", "");
            content = content.replace("号码", "");
            // Removal runs before the cut, so the cut position is measured on the already
            // shortened text; a leading 的 leaves an empty string.
            if (content.contains("的")) {
                content = content.substring(0, content.lastIndexOf("的"));
            }
        }
        return content;
    }

    /**
     * 处理工具词汇
     *
     * @param edit 原
     * @return 新
     */
    public static String normalizeFillerWords(String edit) {
        // Drops 了, 吧 and 啦 but turns each 的 into a space instead of cutting, so text after 的 is
        // kept; e.g. "公司的大门吧" becomes "公司 大门". Null and empty input pass through unchanged.
        if (!isEmpty(edit)) {
            edit = edit.replace("了", "");
            edit = edit.replace("吧", "");
            edit = edit.replace("啦", "");
            return edit.replace("的", " ");
        }
        return edit;
    }

    /**
     * Throws a message-less NullPointerException at the first null argument; passing a null array
     * itself also throws when the loop iterates it.
     */
    public static void checkAllNotNull(Object... objects) {
        for (Object object : objects) {
            if (object == null) {
                throw new NullPointerException();
            }
        }
    }

    /**
     * Returns its argument so the check can sit inline in an assignment, as setMainContext uses
     * it.
     */
    public static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    /**
     * Same as checkNotNull(T) but puts message on the thrown exception.
     */
    public static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    /**
     * 获取AndroidManifest.xml中配置的meta-data
     * @param context context
     * @param id key
     * @return value
     */
    public static String getMetaData(Context context, String id) {
        // A null context means the library was not initialized; the message asks the caller to
        // initialize SpeechAiManager first.
        if (context == null) {
            throw new RuntimeException("请先将SpeechAiManager初始化");
        }
        ApplicationInfo ai;
        try {
            // GET_META_DATA is required for ApplicationInfo.metaData to be filled in; failing to
            // find the app's own package returns an empty string.
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
        // String values come back as they are; a purely numeric manifest value, which Android
        // stores as Integer, is turned back into decimal text, e.g. 123456 becomes "123456". A
        // missing key throws with the key's name in the message, and any other type such as
        // Boolean or Float falls through to toString().
        Object oid = ai.metaData.get(id);
        if (oid instanceof String) {
            return (String) oid;
        } else if (oid instanceof Integer) {
            return String.valueOf(oid);
        } else if (oid == null) {
            throw new RuntimeException("获取" + id + "失败，请配置key");
        }
        return oid.toString();
    }

    /**
     * Reads a navigation request from recognized text. A stop phrase (结束导航, 停止导航 or 退出导航) gives a
     * NavigationBean with its default op and is tested first because each also contains 导航;
     * otherwise text after 导航 or 想去 becomes the target with op 1. Returns null when nothing usable
     * is found.
     */
    public static NavigationBean judgeNavigation(String asrText) {
        JL_Log.d("CommonUtil", "-->judgeNavigation-- asrText : " + asrText);
        if (isEmpty(asrText)) return null;
        NavigationBean bean = null;
        if (asrText.contains("结束导航") || asrText.contains("停止导航") || asrText.contains("退出导航")) {
            bean = new NavigationBean();
        } else if (asrText.contains("导航")) {
            // After 导航 the remainder is searched for 到, then 去, then 一下, and the text after the
            // first marker found becomes the target. Example: "导航到北京的天安门" gives needText
            // "到北京的天安门", then "北京的天安门", normalized to "北京 天安门".
            int index = asrText.indexOf("导航");
            if (index + 1 >= asrText.length()) return null;
            String needText = asrText.substring(index + 2);
            // When 导航 ends the text the remainder is empty and null is returned.
            if (isEmpty(needText)) return null;
            String targetLocation = null;
            if (needText.contains("到")) {
                int result = needText.indexOf("到") + 1;
                if (result > needText.length()) return null;
                String str = needText.substring(result);
                if (!isEmpty(str)) {
                    targetLocation = normalizeFillerWords(str);
                }
            } else if (needText.contains("去")) {
                int result = needText.indexOf("去") + 1;
                if (result > needText.length()) return null;
                String str = needText.substring(result);
                if (!isEmpty(str)) {
                    targetLocation = normalizeFillerWords(str);
                }
            } else if (needText.contains("一下")) {
                int result = needText.indexOf("一下") + 2;
                if (result > needText.length()) return null;
                String str = needText.substring(result);
                if (!isEmpty(str)) {
                    targetLocation = normalizeFillerWords(str);
                }
            }
            // With no marker, or nothing after it, bean stays null; e.g. "打开导航设置" leaves "设置",
            // which has no 到, 去 or 一下, so the result is null.
            if (!isEmpty(targetLocation)) {
                bean = new NavigationBean();
                bean.setOp(1);
                bean.setTargetLocation(targetLocation);
            }
        } else if (asrText.contains("想去")) {
            // 想去 is tested only when 导航 is absent, and everything after it becomes the target,
            // e.g. "我想去公园" gives "公园".
            int index = asrText.indexOf("想去");
            if (index + 1 >= asrText.length()) return null;
            String needText = asrText.substring(index + 2);
            if (!isEmpty(needText)) {
                bean = new NavigationBean();
                bean.setOp(1);
                bean.setTargetLocation(normalizeFillerWords(needText));
            }
        }
        return bean;
    }

    /**
     * 拨打电话逻辑
     * @param asrText 识别文本
     * @return 拨打对象
     */
    public static String judgeCallPhone(String asrText) {
        // Extracts the callee from recognized text using 电话 as anchor first, then 拨号, then 拨打; the
        // first anchor present picks the branch even when a later one would also match. Returns
        // null when no anchor word appears.
        if (isEmpty(asrText)) return null;
        String needText = null;
        if (asrText.contains("电话")) {
            int index = asrText.indexOf("电话");
            String rightText = "";
            String leftText = "";
            // leftText is the text before 电话 and rightText the text after it; each stays empty
            // when 电话 sits at that edge of the string.
            if (index + 2 < asrText.length()) {
                rightText = asrText.substring(index + 2);
            }
            if (index - 1 >= 0) {
                leftText = asrText.substring(0, index);
            }
            JL_Log.d("CommonUtil", "-->judgeCallPhone-- 111 leftText : " + leftText + ",rightText : " + rightText);
            // With text on both sides the left side wins: the words after 拨打 or 打 name the callee.
            // Example: "拨打妈妈的电话吧" gives left "拨打妈妈的" and right "吧"; the text after 拨打 is "妈妈的",
            // stripped to "妈妈".
            if (!isEmpty(leftText) && !isEmpty(rightText)) {
                if (leftText.contains("拨打") && leftText.indexOf("拨打") + 2 < leftText.length()) {
                    int result = leftText.indexOf("拨打") + 2;
                    if (result >= leftText.length()) return null;
                    needText = leftText.substring(result);
                    needText = stripFillerWords(needText);
                } else if (leftText.contains("打") && leftText.indexOf("打") + 1 < leftText.length()) {
                    needText = leftText.substring(leftText.indexOf("打") + 1);
                    needText = stripFillerWords(needText);
                } else if (rightText.contains("给")) {
                    int result = rightText.indexOf("给") + 1;
                    if (result >= rightText.length()) return null;
                    needText = rightText.substring(result);
                    needText = stripFillerWords(needText);
                } else if (rightText.length() > 1) {
                    needText = stripFillerWords(rightText);
                }

            } else {
                // Here at most one side has text, so only one of the two blocks below can set
                // needText. Example: "给妈妈打电话" gives left "给妈妈打" and an empty right; 打 sits at
                // index 3 and 3 + 1 equals the length, so null is returned.
                if (!isEmpty(leftText)) {
                    if (leftText.contains("拨打")) {
                        int result = leftText.indexOf("拨打") + 2;
                        if (result >= leftText.length()) return null;
                        needText = leftText.substring(result);
                        needText = stripFillerWords(needText);
                    } else if (leftText.contains("打")) {
                        int result = leftText.indexOf("打") + 1;
                        if (result >= leftText.length()) return null;
                        needText = leftText.substring(result);
                        needText = stripFillerWords(needText);
                    }
                }
                if (!isEmpty(rightText)) {
                    if (rightText.contains("给")) {
                        int result = rightText.indexOf("给") + 1;
                        if (result >= rightText.length()) return null;
                        needText = rightText.substring(result);
                        needText = stripFillerWords(needText);
                    } else if (rightText.length() > 1) {
                        needText = stripFillerWords(rightText);
                    }
                }
            }
        } else if (asrText.contains("拨号")) {
            // 拨号 is tried only when 电话 is absent; the split mirrors the 电话 branch, but the left
            // side looks for 给 instead of 打 or 拨打. Example: "给小王拨号" gives left "给小王" and target
            // "小王".
            int index = asrText.indexOf("拨号");
            String rightText;
            String leftText;
            if (index + 2 < asrText.length()) {
                rightText = asrText.substring(index + 2);
            } else {
                rightText = "";
            }
            if (index - 1 >= 0) {
                leftText = asrText.substring(0, index);
            } else {
                leftText = "";
            }
            if (!isEmpty(leftText) && !isEmpty(rightText)) {
                // When 给 is missing, indexOf gives -1 and nianIndex becomes 0, but the value is
                // then not used because the contains test fails.
                int nianIndex = leftText.indexOf("给") + 1;
                if (leftText.contains("给")) {
                    if (nianIndex >= leftText.length()) return null;
                    needText = leftText.substring(nianIndex);
                    needText = stripFillerWords(needText);
                } else if (rightText.contains("给")) {
                    nianIndex = rightText.indexOf("给") + 1;
                    if (nianIndex >= rightText.length()) return null;
                    needText = rightText.substring(nianIndex);
                    needText = stripFillerWords(needText);
                } else if (rightText.length() > 1) {
                    needText = stripFillerWords(rightText);
                }
            } else if (!isEmpty(leftText)) {
                int nianIndex = leftText.indexOf("给") + 1;
                if (leftText.contains("给")) {
                    if (nianIndex >= leftText.length()) return null;
                    needText = leftText.substring(nianIndex);
                    needText = stripFillerWords(needText);
                }
            } else if (!isEmpty(rightText)) {
                if (rightText.contains("给")) {
                    int result = rightText.indexOf("给") + 1;
                    if (result >= rightText.length()) return null;
                    needText = rightText.substring(result);
                    needText = stripFillerWords(needText);
                } else if (rightText.length() > 1) {
                    needText = stripFillerWords(rightText);
                }
            }
        } else if (asrText.contains("拨打")) {
            // Last case: everything after the first 拨打 is taken, e.g. "拨打张三的手机" gives "张三的手机",
            // stripped at 的 to "张三".
            int index = asrText.indexOf("拨打") + 2;
            if (index >= asrText.length()) return null;
            needText = asrText.substring(index);
            needText = stripFillerWords(needText);
        }
        return needText;
    }

    /**
     * 判断字符串是否为空
     * @param str 字符串
     * @return true，为空
     */
    public static boolean isEmpty(String str) {
        // Only null or zero length counts as empty; a string of spaces such as " " counts as
        // non-empty.
        return str == null || str.length() == 0;
    }

    /**
     * 删除为空或者名字和链接地址重复的歌曲
     * @param musics 音乐列表
     * @return 结果
     */
    public static List<JL_Music> removeNullOrRepeat(List<JL_Music> musics) {
        // Keeps the first entry of each title-and-url pair in input order, dropping null entries
        // and those with an empty title or url; two entries with the same title but different urls
        // are both kept. Each candidate is compared against the kept list by linear scan, so the
        // work grows with the square of the list size. A null musics list throws
        // NullPointerException in the loop.
        List<JL_Music> list = new ArrayList<>();
        for (JL_Music temp1 : musics) {
            if (temp1 != null && !isEmpty(temp1.getTitle()) && !isEmpty(temp1.getUrl())) {

                boolean isRepeat = false;
                for (JL_Music temp2 : list) {
                    if ((temp1.getTitle().equals(temp2.getTitle())) && temp1.getUrl().equals(temp2.getUrl())) {
                        isRepeat = true;
                        break;
                    }
                }
                if (!isRepeat) {
                    list.add(temp1);
                }
            }
        }
        return list;
    }

    /**
     * 封装成专辑列表模型
     * @param musics 音乐列表
     * @return 专辑列表模型
     */
    public static JL_Album covertFromJLMusicList(List<JL_Music> musics) {
        // Delegates with album id 0.
        return covertFromJLMusicList(0L, musics);
    }

    /**
     * 封装成专辑列表模型
     * @param albumId 专辑Id
     * @param musics 音乐列表
     * @return 专辑列表模型
     */
    public static JL_Album covertFromJLMusicList(long albumId, List<JL_Music> musics) {
        // Returns null for a null or empty list; otherwise the album is named after the first
        // song's album field. musics must be an ArrayList, since the cast below throws
        // ClassCastException for other List types.
        JL_Album jl_album = null;
        if (musics != null && musics.size() > 0) {
            jl_album = new JL_Album();
            JL_Music temp = musics.get(0);
            jl_album.setId(albumId);
            jl_album.setName(temp.getAlbum());
            jl_album.setMusicList((ArrayList<JL_Music>) musics);
        }
        return jl_album;
    }
}
