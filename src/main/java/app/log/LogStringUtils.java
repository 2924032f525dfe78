/*
 * Static helpers that build strings from primitives, objects and prefixes, either with +
 * concatenation or by appending to a StringBuilder the caller passes in. Other helpers send
 * composed messages to several logging back ends: android.util.Log, JL_Log, two Logger classes and
 * the exoplayer2 Log. The class keeps no state, so calls are independent and can come in any
 * order. Many append helpers change the builder they are given and return its whole toString, so
 * the caller's builder keeps the appended text afterwards. A few also write into a
 * CdnCollectDataForPlay as a side effect.
 */
package app.log;

import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.util.Log;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jieli.jl_lib_set.JL_Log;
import com.umeng.commonsdk.debug.UMLogUtils;
import com.ximalaya.ting.android.opensdk.util.Logger;
import com.ximalaya.ting.android.player.cdn.CdnCollectDataForPlay;
import com.ximalaya.ting.android.player.cdn.CdnUtil;

import java.util.List;

public class LogStringUtils {
        /**
         * Adds c after the difference, then scales the sum: a=5, b=2, c=1, d=3 gives (5-2+1)*3 =
         * 12.
         */
        public static double calcOffsetScaleDouble(double a, double b, double c, double d) {
                return (a - b + c) * d;
        }

        /**
         * Scales the difference, then adds intercept: x=5, y=2, slope=2, intercept=1 gives 3*2+1 =
         * 7.
         */
        public static float linearFloat(float x, float y, float slope, float intercept) {
                return (x - y) * slope + intercept;
        }

        /**
         * Multiplies x by y, adds slope, then multiplies the sum by intercept: 2, 3, 4, 5 gives
         * (6+4)*5 = 50. Int arithmetic wraps on overflow without an error.
         */
        public static int linearInt(int x, int y, int slope, int intercept) {
                return (x * y + slope) * intercept;
        }

        /**
         * Integer.toHexString treats the int as unsigned and adds no leading zeros, so 255 gives
         * "ff" and -1 gives "ffffffff". The return is the builder's entire content, not just the
         * hex digits.
         */
        public static String appendHex(int value, StringBuilder builder) {
                return builder.append(Integer.toHexString(value)).toString();
        }

        /**
         * A null obj appends " null, adapter:" and then throws NullPointerException at getAdapter,
         * so the builder is left partly extended.
         */
        public static String appendExceptionLabel(RecyclerView obj, StringBuilder builder) {
                // What RecyclerView.exceptionLabel() gives (it is not public).
                return builder.append(" ").append(obj).append(", adapter:").append(obj.getAdapter())
                        .append(", layout:").append(obj.getLayoutManager()).append(", context:").append(obj.getContext()).toString();
        }

        public static String getDownloadResultStamped(CdnCollectDataForPlay obj) {
                // The timestamp is set to the current wall-clock milliseconds before the result is
                // read, so every call stamps obj even when only the string is wanted.
                obj.setTimestamp(System.currentTimeMillis());
                return obj.getDownloadResult();
        }

        /**
         * The simple name is written twice around middle: String.class with " -> " and "!" appends
         * "String -> String!". An anonymous class has an empty simple name.
         */
        public static String appendClassNamePair(Class obj, StringBuilder builder,
                                                 String middle, String suffix) {
                builder.append(obj.getSimpleName());
                builder.append(middle);
                builder.append(obj.getSimpleName());
                builder.append(suffix);
                return builder.toString();
        }

        /**
         * Plain + concatenation renders a null prefix as "null", so concatInt(null, 3) gives
         * "null3". The same holds for the concat helpers below.
         */
        public static String concatInt(String prefix, int value) {
                return prefix + value;
        }

        public static String concatLong(String prefix, long value) {
                return prefix + value;
        }

        public static String concatUri(String prefix, Uri obj) {
                return prefix + obj;
        }

        public static String concatFragment(String prefix, Fragment obj, String suffix) {
                return prefix + obj + suffix;
        }

        public static String concat(String left, String right) {
                return left + right;
        }

        public static String concat3(String a, String b, String c) {
                return a + b + c;
        }

        /**
         * Only the string returned by UMLogUtils.makeUrl is appended, not value itself. The return
         * is the whole builder.
         */
        public static String appendUrl(String value, StringBuilder builder) {
                return builder.append(UMLogUtils.makeUrl(value)).toString();
        }

        /**
         * Separate append calls keep y as a character: 5 and 'x' append "5x".
         */
        public static String appendIntChar(StringBuilder builder, int x, char y) {
                builder.append(x);
                builder.append(y);
                return builder.toString();
        }

        public static String appendIntString(StringBuilder builder, int x, String y) {
                builder.append(x);
                builder.append(y);
                return builder.toString();
        }

        public static String appendLongString(StringBuilder builder, long x, String y) {
                builder.append(x);
                builder.append(y);
                return builder.toString();
        }

        /**
         * Two separate appends keep c1 and c2 as characters. Writing c1 + c2 in one expression
         * would promote them to int and append a number, as 'a' + 'b' gives 195.
         */
        public static String appendStringCharChar(StringBuilder builder, String s, char c1, char c2) {
                builder.append(s);
                builder.append(c1);
                builder.append(c2);
                return builder.toString();
        }

        public static String appendStrings(StringBuilder builder, String s1, String s2) {
                builder.append(s1);
                builder.append(s2);
                return builder.toString();
        }

        /**
         * The list goes in through its toString, such as "[1, 2]" for a two-element list, followed
         * by suffix.
         */
        public static String appendList(StringBuilder builder, List obj, String suffix) {
                builder.append(obj);
                builder.append(suffix);
                return builder.toString();
        }

        /**
         * StringBuffer methods are synchronized. A null s appends "null".
         */
        public static StringBuffer newStringBuffer(String s) {
                return new StringBuffer().append(s);
        }

        /**
         * append is used because new StringBuilder(c) would widen the char to int and pick the
         * capacity constructor, which leaves the builder empty.
         */
        public static StringBuilder newStringBuilder(char c) {
                return new StringBuilder().append(c);
        }

        /**
         * flag only becomes obj's error type and does not appear in the returned builder, which
         * starts with suffix alone.
         */
        public static StringBuilder newBuilderWithErrorType(CdnCollectDataForPlay obj,
                                                            String flag, String suffix) {
                obj.setErrorType(flag);
                return new StringBuilder().append(suffix);
        }

        public static StringBuilder buildStringIntString(String prefix, int x, String suffix) {
                // ("size=", 4, "px") builds "size=4px".
                return new StringBuilder().append(prefix).append(x).append(suffix);
        }

        public static StringBuilder buildStringIntStringIntString(String a, int x, String b,
                                                                  int y, String c) {
                // ("w=", 3, " h=", 5, "") builds "w=3 h=5".
                return new StringBuilder().append(a).append(x).append(b).append(y).append(c);
        }

        /**
         * Returns nothing, so the caller reads the formatted number and suffix from its own
         * builder afterwards.
         */
        public static void appendOneDecimal(float value, boolean flag, StringBuilder builder,
                                            String suffix) {
                builder.append(CdnUtil.oneDecimal(value, flag));
                builder.append(suffix);
        }

        public static void resetCheckBoxDrawable(CheckBox obj) {
                // A StateListDrawable with no states has nothing to draw, so this clears the check
                // box's button graphic.
                obj.setButtonDrawable(new StateListDrawable());
        }

        /**
         * The exception enters only through its toString and is not passed as Log.e's throwable
         * argument, so no stack trace is logged.
         */
        public static void logError(String length, Exception e, String tag) {
                Log.e(tag, length + e);
        }

        public static void logThrowable(String length, Throwable e, String tag) {
                Log.e(tag, length + e);
        }

        /**
         * The boolean renders as "true" or "false" after the prefix.
         */
        public static void logInfo(String length, boolean flag, String tag) {
                JL_Log.i(tag, length + flag);
        }

        /**
         * The current milliseconds go at the end of the message, and the builder keeps that text
         * after the call.
         */
        public static void logToSd(StringBuilder builder) {
                builder.append(System.currentTimeMillis());
                Logger.logToSd(builder.toString());
        }

        /**
         * Appends the four values in order with no separators: 1, "x", 2, "y" gives "1x2y".
         */
        public static void appendFourParts(StringBuilder builder, int a, String b, int c, String d) {
                builder.append(a);
                builder.append(b);
                builder.append(c);
                builder.append(d);
        }

        /**
         * The stored reason is the full builder content, so any text the caller appended earlier
         * comes before x and s.
         */
        public static void setExceptionReasonFromBuilder(StringBuilder builder, long x, String s,
                                                         CdnCollectDataForPlay obj) {
                builder.append(x);
                builder.append(s);
                obj.setExceptionReason(builder.toString());
        }

        public static void appendStringCharString(StringBuilder builder, String s1, char c,
                                                  String s2) {
                builder.append(s1);
                builder.append(c);
                builder.append(s2);
        }

        /**
         * The difference is scaled twice: 5, 2, 2, 3 gives 3*2*3 = 18.
         */
        public static double scaleDiffDouble(double a, double b, double c, double d) {
                return (a - b) * c * d;
        }

        /**
         * value is appended in decimal, and the whole builder content is returned.
         */
        public static String appendAndBuild(int value, StringBuilder builder) {
                return builder.append(value).toString();
        }

        public static StringBuilder newBuilderFrom(String s) {
                return new StringBuilder().append(s);
        }

        public static StringBuilder newBuilderConcat2(String a, String b) {
                return new StringBuilder().append(a).append(b);
        }

        public static StringBuilder newBuilderConcat3(String a, String b, String c) {
                return new StringBuilder().append(a).append(b).append(c);
        }

        /**
         * Debug-level Android log of the prefix followed by value in decimal.
         */
        public static void logDebug(String length, int value, String tag) {
                Log.d(tag, length + value);
        }

        /**
         * The fragment is written through its toString, and a null fragment shows as "null".
         */
        public static void logVerbose(String length, Fragment obj, String tag) {
                Log.v(tag, length + obj);
        }

        /**
         * x is appended before logging, so the builder passed in keeps the number afterwards.
         */
        public static void logBuilderEntry(StringBuilder builder, int x, String tag) {
                builder.append(x);
                com.ximalaya.ting.android.player.Logger.log(tag, builder.toString());
        }

        public static void debugLogIntString(String length, int value, String tag) {
                // Routed through ExoPlayer's Log.d with the tag first.
                com.google.android.exoplayer2.util.Log.d(tag, length + value);
        }

        /**
         * Same routing as debugLogIntString, with the two strings joined directly.
         */
        public static void debugLogStrings(String s1, String s2, String tag) {
                com.google.android.exoplayer2.util.Log.d(tag, s1 + s2);
        }

        /**
         * ("id=", 7, ";") gives "id=7;".
         */
        public static String concatIntSuffix(String a, int b, String c) {
                return a + b + c;
        }
}
