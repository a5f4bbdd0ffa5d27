// Stand-in for the YouTube Android Player API's YouTubeBaseActivity, written from this app's
// calls; not the library's code. A plain Activity for screens that hold a YouTubePlayerView.
package com.google.android.youtube.player;

import android.app.Activity;

public abstract class YouTubeBaseActivity extends Activity {
}
