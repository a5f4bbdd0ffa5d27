// Stand-in for the YouTube Android Player API's YouTubePlayer, written from this app's calls; not
// the library's code.
package com.google.android.youtube.player;

/** A player handed to the app once it is set up. */
public interface YouTubePlayer {
    void cueVideo(String videoId);

    void addFullscreenControlFlag(int flag);

    void setOnFullscreenListener(OnFullscreenListener listener);

    /** What sets up players (a YouTubePlayerView). */
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }
}
