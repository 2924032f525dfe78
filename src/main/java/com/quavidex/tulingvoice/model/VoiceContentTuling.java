/*
 * Three-string holder for a title, author and asr. The only constructor assigns all three, so the
 * inline initializers never survive construction and a null argument stays null.
 */
package com.quavidex.tulingvoice.model;

public class VoiceContentTuling {
	public String title = "";
	public String author = "";
	public String asr = "";

	public VoiceContentTuling(String title, String author, String asr) {
		this.title = title;
		this.author = author;
		this.asr = asr;
	}

	public String getAsr() {
		return asr;
	}

	public void setAsr(String asr) {
		this.asr = asr;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
