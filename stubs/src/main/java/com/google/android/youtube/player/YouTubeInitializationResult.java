// Stand-in for the YouTube Android Player API's YouTubeInitializationResult, written from this
// app's calls; not the library's code.
package com.google.android.youtube.player;

/** Why a player could not be set up. */
public enum YouTubeInitializationResult {
    /** No YouTube player service is installed on this machine. */
    SERVICE_MISSING
}
