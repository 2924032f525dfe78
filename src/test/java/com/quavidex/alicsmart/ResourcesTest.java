/*
 * Checks that generated resource ids and resources line up. One test reads the R$mipmap, R$raw,
 * R$xml and R$plurals sources under cvoice2 as text, pulls each int constant out with a regex, and
 * compares it with the same field read by reflection from the generated com.quavidex.alicsmart.R
 * classes. The other test inflates a layout under Robolectric and resolves strings through both
 * the app's R and com.lsp.R.
 */
package com.quavidex.alicsmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /** The ids written in com/quavidex/cvoice2/R$*.java are the ones the build gives. */
    @Test
    public void fixedIdsStay() throws Exception {
        String[][] types = {{"mipmap", "R$mipmap"}, {"raw", "R$raw"}, {"xml", "R$xml"}, {"plurals", "R$plurals"}};
        // Captures a field's name and decimal value. A field written any other way, such as in hex
        // or with other modifiers, does not match and is not checked.
        Pattern field = Pattern.compile("public static final int (\\w+) = (\\d+);");
        int checked = 0;
        for (String[] type : types) {
            String source = new String(Files.readAllBytes(
                    Paths.get("src/main/java/com/quavidex/cvoice2/" + type[1] + ".java")), "UTF-8");
            // The cvoice2 file name is R$<type>, but the field is looked up on alicsmart's
            // R$<type>, so the source files give the expected values and the build gives the
            // actual ones.
            Class<?> generated = Class.forName("com.quavidex.alicsmart.R$" + type[0]);
            Matcher m = field.matcher(source);
            while (m.find()) {
                assertEquals(type[0] + "." + m.group(1), Integer.parseInt(m.group(2)),
                        generated.getField(m.group(1)).getInt(null));
                checked++;
            }
        }
        // Guards against the regex matching little or nothing, which would let the loop pass with
        // hardly any checks.
        assertTrue(checked > 250);
    }

    @Test
    public void layoutInflatesAndStringsResolve() {
        Context context = RuntimeEnvironment.getApplication();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sure_cancel, null);
        TextView message = view.findViewById(R.id.tv_message);
        message.setText(context.getString(R.string.app_name));
        assertEquals("CVoice", message.getText().toString());
        // The app's app_name and com.lsp's app_name must resolve to the same text.
        assertEquals(context.getString(R.string.app_name), context.getString(com.lsp.R.string.app_name));
    }
}
