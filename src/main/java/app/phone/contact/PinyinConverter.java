/*
 * Turns Chinese characters, and in one path digits, into uppercase pinyin with the tone digits
 * removed, for fuzzy name matching. charToInitial maps one character and then folds sounds that
 * are easily confused: Z/C/S become ZH/CH/SH, a leading N becomes L, front nasals become back
 * nasals and LU becomes RU. toPinyinInitials joins those folded results. toPinyin keeps the first
 * reading of each character without folding. getPolyphonicCombinations lists every combination of
 * the readings of a word.
 */
package app.phone.contact;

import android.util.Log;

import java.util.ArrayList;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinConverter {
    /**
     * Indexed by digit value, so the numeral for 7 sits at index 7.
     */
    public String[] chineseDigits = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    public static PinyinConverter instance;

    public PinyinConverter() {
        String[] digitsWithTen = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    }

    public synchronized static PinyinConverter getInstance() {
        if (instance == null) {
            instance = new PinyinConverter();
        }
        return instance;
    }

    /**
     * 获取文本中每个字符纠正后的拼音并拼接，可处理短文本中的多个汉字
     *
     * @param word 要转换的文本
     * @return 拼接后的拼音，出错时返回去除标点后的文本
     */
    public String toPinyinInitials(String word) {
        String afterReplacePunctuation = word;
        try {
            // The stripped text is only the fallback result; the loop walks the original word,
            // where punctuation and other unmapped characters give empty strings through
            // charToInitial.
            afterReplacePunctuation = stripPunctuation(word);
            StringBuilder pinyinInitials = new StringBuilder();
            for (int i = 0; i < word.length(); i++) {
                String ch = word.substring(i, i + 1);
                // For example 张三 gives ZHANG and then SAN folded to SHAN and SHANG, joined as
                // ZHANGSHANG.
                String pinyinInitial = charToInitial(ch);
                pinyinInitials.append(pinyinInitial);
            }
            return pinyinInitials.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return afterReplacePunctuation;
    }

    /**
     * 获取单个字符（汉字或数字）纠正后的拼音。
     *
     * @param ch 要转换的字符
     * @return 纠正后的拼音，无法转换时返回空串
     */
    public String charToInitial(String ch) {
        // Only the first character is used; an empty string throws here, outside the try, so the
        // exception reaches the caller.
        String first = ch.substring(0, 1);
        String initial = "";
        try {
            boolean canParse = true;
            if (first.matches("^[0-9]{1}$")) {
                // A digit goes through its Chinese numeral, so "3" is looked up as 三, giving SAN
                // and, after folding, SHANG.
                int index = "0123456789".indexOf(first);
                ch = chineseDigits[index];
                HanyuPinyinOutputFormat pinyinOutputFormat = new HanyuPinyinOutputFormat();
                pinyinOutputFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
                pinyinOutputFormat.setToneType(HanyuPinyinToneType.WITH_TONE_NUMBER);

                String[] pinyinList = PinyinHelper.toHanyuPinyinStringArray(ch.charAt(0), pinyinOutputFormat);
                if (pinyinList == null || pinyinList.length == 0) {
                    canParse = false;
                } else {
                    // Only the first reading is kept, and the tone digits are stripped, so ZHANG1
                    // becomes ZHANG.
                    initial = pinyinList[0].replaceAll("\\d+", "");
                }
            } else if (first.matches("^[\u4e00-\u9fa5]{1}$")) {
                HanyuPinyinOutputFormat pinyinOutputFormat = new HanyuPinyinOutputFormat();
                pinyinOutputFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
                pinyinOutputFormat.setToneType(HanyuPinyinToneType.WITH_TONE_NUMBER);

                String[] pinyinList = PinyinHelper.toHanyuPinyinStringArray(first.charAt(0), pinyinOutputFormat);
                if (pinyinList == null || pinyinList.length == 0) {
                    canParse = false;
                } else {
                    initial = pinyinList[0].replaceAll("\\d+", "");
                }
            } else {
                canParse = false;
            }
            // Initials are folded first, then finals, then the LU check, so NU becomes LU and
            // finally RU.
            if (canParse) {
                initial = normalizeInitial(initial);
                initial = normalizeFinal(initial);
                return normalizeLu(initial);
            } else return "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String stripPunctuation(String afterReplacePunctuation) {
        afterReplacePunctuation = afterReplacePunctuation.replace("，", "");
        afterReplacePunctuation = afterReplacePunctuation.replace("。", "");
        afterReplacePunctuation = afterReplacePunctuation.replace("-", "");
        afterReplacePunctuation = afterReplacePunctuation.replace("？", "");
        afterReplacePunctuation = afterReplacePunctuation.replace("?", "");
        afterReplacePunctuation = afterReplacePunctuation.replace(" ", "");
        return afterReplacePunctuation;
    }

    /**
     * Builds the product of each character's readings in mixed-radix order, with the last
     * character changing fastest. With readings {A, B} and {X, Y, Z} there are 2*3 = 6
     * combinations and strides {3, 1}, so index 4 picks first[4/3] = B and last[4%3] = Y.
     */
    public ArrayList<String[]> getPolyphonicCombinations(String word) {
        ArrayList<String[]> pinyinOptionsList = new ArrayList<>();
        ArrayList<String[]> pinyinCombinations = new ArrayList<>();

        String afterReplacePunctuation = stripPunctuation(word);
        try {
            for (int i = 0; i < afterReplacePunctuation.length(); i++) {
                // A non-Chinese character yields an empty options array, which makes the product
                // zero, so the result is an empty list.
                String pinyinOptions[] = getPinyinOptions(afterReplacePunctuation.substring(i, i + 1));
                pinyinOptionsList.add(pinyinOptions);

            }

            int combinationNumber = 1;
            for (String[] options : pinyinOptionsList) {
                combinationNumber *= options.length;
            }
            // Empty input makes lastIndex -1 and the array write throws, caught below, returning
            // an empty list.
            int lastIndex = pinyinOptionsList.size() - 1;
            int[] strides = new int[pinyinOptionsList.size()];
            strides[lastIndex] = 1;
            for (int i = lastIndex - 1; i >= 0; i--)
            {
                strides[i] = strides[i+1]*pinyinOptionsList.get(i+1).length;
            }

            for (int i = 0; i < combinationNumber; i++) {
                String[] pinyins = new String[pinyinOptionsList.size()];
                int temp = i;
                // Each position before the last is chosen by dividing by its stride, keeping the
                // remainder; the last, whose stride is 1, uses i modulo its length.
                for (int j = 0; j < lastIndex; j++) {
                    pinyins[j] = pinyinOptionsList.get(j)[temp / strides[j]];
                    temp = temp % strides[j];
                }
                pinyins[lastIndex] = pinyinOptionsList.get(lastIndex)[i % (pinyinOptionsList.get(lastIndex).length)];
                pinyinCombinations.add(pinyins);
            }
        } catch (Exception e) {
            Log.e("e", e.toString());
        }


        return pinyinCombinations;
    }

    /**
     * Returns every reading of a single Chinese character with the tone digits removed; any other
     * input, including longer strings, gives an empty array. Readings that differ only in tone
     * become equal strings, so the array can hold duplicates.
     */
    public String[] getPinyinOptions(String word) {
        String[] pinyinOptions = {};
        if (word.matches("^[\u4e00-\u9fa5]{1}$")) {
            HanyuPinyinOutputFormat pinyinOutputFormat = new HanyuPinyinOutputFormat();
            pinyinOutputFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
            pinyinOutputFormat.setToneType(HanyuPinyinToneType.WITH_TONE_NUMBER);
            char ch = word.charAt(0);
            try {
                pinyinOptions = (PinyinHelper.toHanyuPinyinStringArray(ch, pinyinOutputFormat));
                for (int k = 0; k < pinyinOptions.length; k++) {
                    pinyinOptions[k] = pinyinOptions[k].replaceAll("\\d+", "");
                }
            } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                badHanyuPinyinOutputFormatCombination.printStackTrace();
            }

        }
        return pinyinOptions;
    }

    /**
     * 纠正易混淆的声母：Z/C/S 补为 ZH/CH/SH，以 N 开头时改为 L。
     *
     * @param initial 待纠正的拼音（如"ZAN"纠正为"ZHAN"）
     * @return 纠正后的拼音
     */
    public String normalizeInitial(String initial) {
        if (initial.contains("ZH") || initial.contains("CH") || initial.contains("SH")) {
            return initial;
        } else if (initial.contains("Z")) {
            return initial.replace("Z", "ZH");
        } else if (initial.contains("C")) {
            return initial.replace("C", "CH");
        } else if (initial.contains("S")) {
            return initial.replace("S", "SH");
        } else if (initial.contains("L")) {
            return initial.replace("L", "L");
        } else if (initial.indexOf('N') == 0) {
            return initial.replaceFirst("N", "L");
        } else return initial;
    }

    /**
     * Only the exact syllable LU, in any case, maps to RU; longer strings that contain LU are left
     * as they are.
     */
    public String normalizeLu(String initial) {
        if (initial.equalsIgnoreCase("LU")) {
            return "RU";
        }
        return initial;
    }

    /**
     * 纠正易混淆的前后鼻音：AN/EN/IN 补为 ANG/ENG/ING。
     *
     * @param initial 待纠正的拼音
     * @return 纠正后的拼音
     */
    public String normalizeFinal(String initial) {
        // A string that already holds a back nasal is returned untouched, so ZHANG stays ZHANG
        // while CHEN becomes CHENG.
        if (initial.contains("ANG") || initial.contains("ENG") || initial.contains("ING")) {
            return initial;
        } else if (initial.contains("AN")) {
            return initial.replace("AN", "ANG");
        } else if (initial.contains("EN")) {
            return initial.replace("EN", "ENG");
        } else if (initial.contains("IN")) {
            return initial.replace("IN", "ING");
        } else return initial;
    }

    /**
     * No folding is applied here, and characters without a reading add nothing, so 张三 gives
     * ZHANGSAN and digits are dropped; on an unexpected exception the punctuation-stripped input
     * is returned.
     */
    public String toPinyin(String word) {
        try {
            word = stripPunctuation(word);
            StringBuilder pinyinStringBuilder = new StringBuilder();
            for (int j = 0; j < word.length(); j++) {
                String ch = word.substring(j, j + 1);
                String pinyinStr = "";
                try {
                    HanyuPinyinOutputFormat pinyinOutputFormat = new HanyuPinyinOutputFormat();
                    pinyinOutputFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
                    pinyinOutputFormat.setToneType(HanyuPinyinToneType.WITH_TONE_NUMBER);
                    String[] pinyinList = PinyinHelper.toHanyuPinyinStringArray(ch.charAt(0), pinyinOutputFormat);
                    if (pinyinList != null && pinyinList.length != 0)
                        pinyinStr = pinyinList[0].replaceAll("\\d+", "");
                } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                    badHanyuPinyinOutputFormatCombination.printStackTrace();
                }
                pinyinStringBuilder.append(pinyinStr);
            }
            word = pinyinStringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return word;
    }

}
