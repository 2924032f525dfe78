package com.quavidex.commonlibrary.model;

public class MusicInfo {
}
