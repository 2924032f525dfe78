/*
 * String helpers for matching spoken text. changeNumber turns a single Chinese numeral character
 * from one to ten into its digit string. compare computes the Levenshtein edit distance with a
 * full dynamic-programming table, and getSimilarityRatio scales that distance by the longer length
 * into a score where 1 means equal.
 */
package com.quavidex.tulingvoice.util;

public class StringUtils {
    
    /**
     * 匹配到的数字强转
     *
     * @param _number
     * @return 转换后的数字字符串
     */
    public static String changeNumber(String _number) {
        // Only an exact single character matches; anything else comes back unchanged, e.g. 十一
        // stays 十一 and 3 stays 3, and null throws at equals.
        String number = _number;
        if (number.equals("一")) {
            number = "1";
        } else if (number.equals("二")) {
            number = "2";
        } else if (number.equals("三")) {
            number = "3";
        } else if (number.equals("四")) {
            number = "4";
        } else if (number.equals("五")) {
            number = "5";
        } else if (number.equals("六")) {
            number = "6";
        } else if (number.equals("七")) {
            number = "7";
        } else if (number.equals("八")) {
            number = "8";
        } else if (number.equals("九")) {
            number = "9";
        } else if (number.equals("十")) {
            number = "10";
        }
        return number;
    }

    // 得到最小值 
    public static int min(int one, int two, int three) {
        // The first comparison reuses one to hold the smaller of one and two; e.g. min(3, 1, 2)
        // sets one to 1, then 1 < 2 gives 1.
        return (one = one < two ? one : two) < three ? one : three;
    }

    /**
     * 比较两个字符串 ，用于计算相似度
     * @param str1
     * @param str2
     * @return
     */
    public static int compare(String str1, String str2) {
        int[][] d; // 矩阵
        int n = str1.length();
        int m = str2.length();
        int i; // 遍历str1的
        int j; // 遍历str2的
        char ch1; // str1的
        char ch2; // str2的
        int temp; // 记录相同字符,在某个矩阵位置值的增量,不是0就是1
        // An empty side costs the other side's length, so compare("", "ab") is 2.
        if (n == 0) {
            return m;
        }
        if (m == 0) {
            return n;
        }
        // d[i][j] is the edit distance between the first i chars of str1 and the first j of str2;
        // row 0 and column 0 are the distances to an empty string.
        d = new int[n + 1][m + 1];
        for (i = 0; i <= n; i++) { // 初始化第一列
            d[i][0] = i;
        }
        for (j = 0; j <= m; j++) { // 初始化第一行
            d[0][j] = j;
        }
        for (i = 1; i <= n; i++) { // 遍历str1
            ch1 = str1.charAt(i - 1);
            // 去匹配str2
            for (j = 1; j <= m; j++) {
                ch2 = str2.charAt(j - 1);
                // Each cell takes the cheapest of delete, insert or substitute, where a
                // substitution is free when the chars match; e.g. abc vs abd costs 0, 0, 1 along
                // the diagonal, so d[3][3] is 1.
                if (ch1 == ch2) {
                    temp = 0;
                } else {
                    temp = 1;
                }
                // 左边+1,上边+1, 左上角+temp取最小
                d[i][j] = min(d[i - 1][j] + 1, d[i][j - 1] + 1, d[i - 1][j - 1] + temp);
            }
        }
        return d[n][m];
    }

    /**
     * 计算相似度
     * @param str1
     * @param str2
     * @return
     */
    public static float getSimilarityRatio(String str1, String str2) {
        // e.g. abc and abd give 1 - 1/3, about 0.667; two empty strings give 0/0, which is NaN in
        // float arithmetic; a null input throws.
        return 1 - (float) compare(str1, str2) / Math.max(str1.length(), str2.length());
    }

}
