/*
 * Gives Gson the full generic type List<MusicGener> for reading JSON arrays.
 */
package app.music.store;

import com.quavidex.cvoice2.functionmain.bean.MusicGener;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class MusicGenerListType extends TypeToken<List<MusicGener>> {
}
