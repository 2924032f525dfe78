/*
 * Holds the one process-wide BaiduVoiceStream and builds the "#class.getVoiceStream()" string that
 * names it as engine input.
 */
package com.jieli.jlAI.impl.baidu.asr;

public class VoiceStreamFactory {
    public static final BaiduVoiceStream voiceStream = new BaiduVoiceStream();

    public static String createVoiveStreamMethod() {
        return "#" + VoiceStreamFactory.class.getName() + ".getVoiceStream()";
    }

    public static BaiduVoiceStream getVoiceStream() {
        return voiceStream;
    }
}
