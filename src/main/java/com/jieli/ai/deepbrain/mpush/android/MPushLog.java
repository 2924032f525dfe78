/*
 * Sends MPush client log calls to Android's Log under the tag MPUSH, formatting each message with
 * String.format; all output stays off until enable(true) is called.
 */
package com.jieli.ai.deepbrain.mpush.android;

import android.util.Log;

import com.mpush.api.Logger;

public final class MPushLog implements Logger {

	public static final String sTag = "MPUSH";
	public boolean enabled = false;

	@Override 
	public void d(String fmt, Object... args) {
		// String.format runs only inside this check, so disabled logging skips the formatting
		// work.
		if (enabled) {
			Log.d(sTag, String.format(fmt, args));
		}
	}

	@Override
	public void e(Throwable e, String fmt, Object... args) {
		if (enabled) {
			Log.e(sTag, String.format(fmt, args), e);
		}
	}

	@Override
	public void enable(boolean enable) {
		this.enabled = enable;
	}

	@Override
	public void i(String fmt, Object... args) {
		if (enabled) {
			Log.i(sTag, String.format(fmt, args));
		}
	}

	@Override
	public void w(String fmt, Object... args) {
		if (enabled) {
			Log.w(sTag, String.format(fmt, args));
		}
	}
}
