/*
 * Holds the intent action strings that mark the start and the stop of a recording.
 */
package com.obtatro.webapp.fastandroid.webui.config;

public interface H5ConstsConfig {
    public static final String ACTION_RECORDING_START = "obtatro.intent.action.recording.start";
    public static final String ACTION_RECORDING_STOP = "obtatro.intent.action.recording.stop";
}
