/*
 * Holds one public string constant for the floating-window code.
 */
package floatwindow.quavidex.libfloatingwindow.util;

public class Constants_FloatingWindow {
    public static final String ONCLICK_FLOATINGWINDOW = "com.quavidex.ccvoice.onclick.floatingwindow";
}
