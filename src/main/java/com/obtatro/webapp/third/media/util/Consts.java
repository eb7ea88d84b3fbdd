/*
 * Shared constants for media playback: play-mode codes plus intent action and extra name strings
 * that senders and receivers must match exactly.
 */
package com.obtatro.webapp.third.media.util;

public interface Consts {

	/**
	 * Interface fields are implicitly public static final; the three mode codes run from 0 to 2.
	 */
	public final int MODE_REPEAT = 0;
	public final int MODE_SINGLE = 1;
	public final int MODE_RANDOM = 2;
	/**
	 * Action names for player commands; a receiver matches an incoming intent's action against
	 * these exact strings.
	 */
	public final String ACTION_PLAY = "obtatro.intent.action.play";
	public final String ACTION_SET_DURATION = "obtatro.intent.action.duration";
	public final String ACTION_UPDATE_PROGRESS = "obtatro.intent.action.updateprogress";
	public final String ACTION_PLAY_OR_PAUSE = "obtatro.intent.action.playorpause";
	public final String ACTION_PAUSE = "obtatro.intent.action.pause";
	public final String ACTION_NEXT = "obtatro.intent.action.next";
	public final String ACTION_PREVIOUS = "obtatro.intent.action.previous";
	public final String ACTION_PLAY_AT_POSITION = "obtatro.intent.action.playatposition";
	public final String ACTION_SEEK_TO_PROGRESS = "obtatro.intent.action.seektoprogress";

	/**
	 * Action names for the player's pause, playing and stop states.
	 */
	public final String ACTION_SET_STATE_PAUSE = "obtatro.intent.action.pause";
	public final String ACTION_SET_STATE_PLAY = "obtatro.intent.action.playing";
	public final String ACTION_SET_STATE_STOP = "obtatro.intent.action.stop";
	/**
	 * Extra keys under which values travel inside those intents.
	 */
	public final String EXTRA_PLAY_CURRENT_DURATION = "obtatro.intent.extra.duration";
	public final String EXTRA_PLAY_CURRENT_PROGRESS = "obtatro.intent.extra.currentprogress";
	public final String EXTRA_PLAY_CURRENT_POSITION = "obtatro.intent.extra.currentposition";
	public final String EXTRA_AT_POSITION = "obtatro.intent.extra.position";
	public final String EXTRA_PLAY_File = "obtatro.intent.action.pause";
	public final String EXTRA_CURRENT_MUSIC_INDEX = "obtatro.intent.extra.currentmusicindex";

}
