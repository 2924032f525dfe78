/*
 * Captures the List<VoiceContent> type for Gson, which generic erasure would otherwise lose.
 */
package app.device.ui;

import com.quavidex.cvoice2.functionmain.bean.VoiceContent;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class VoiceContentListType extends TypeToken<List<VoiceContent>> {
}
