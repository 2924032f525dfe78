/*
 * Base callback for music pushes; onMusicPush does nothing unless overridden.
 */
package com.jieli.ai.deepbrain.mpush.jieli;

import com.jieli.jlAI.bean.JL_Music;

import java.util.List;

public abstract class MPushCallback {
    public void onMusicPush(List<JL_Music> content) {
    }
}
