package com.quavidex.cvoice2.functionmain.bean;

/**
 * QQ music's answer to a song search (QqMusicApi.searchSongs). No caller reads its fields yet;
 * they come with the voice song search that parses it.
 */
public class QQSong {
}
