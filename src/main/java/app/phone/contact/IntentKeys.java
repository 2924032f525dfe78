/*
 * Builds the intent extra key for the recognized name by prefixing the application's package name.
 */
package app.phone.contact;

import com.quavidex.cvoice2.CVoiceApplication;

public class IntentKeys {
    public static final String packageName = CVoiceApplication.getInstance().getPackageName();
    public static final String resultAction = packageName + ".callphone.intent.result";
}
