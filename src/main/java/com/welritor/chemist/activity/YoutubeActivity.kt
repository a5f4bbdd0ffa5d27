/*
 * Plays a YouTube video passed in the "data" extra. onCreate starts player initialization and
 * reads that extra. When initialization succeeds, the player is stored, a listener is attached
 * that records its fullscreen state, and the video is cued unless the player was restored.
 * Touching outside the window finishes the activity.
 */
package com.welritor.chemist.activity

import android.content.res.Configuration
import android.os.Bundle
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.welritor.chemist.databinding.ActivityYoutubeBinding

class YoutubeActivity : YouTubeBaseActivity(), YouTubePlayer.OnInitializedListener,
    YouTubePlayer.OnFullscreenListener {
    private lateinit var binding: ActivityYoutubeBinding
    private var urlData: String? = null
    /**
     * Tracks the player's last reported fullscreen state, updated only through onFullscreen.
     */
    private var fullscreen = false
    private var player: YouTubePlayer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityYoutubeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setFinishOnTouchOutside(true)
        binding.youtubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", this)
        getData()
    }

    private fun getData() {
        val bundle = intent
        urlData = bundle.getStringExtra("data")
    }

    override fun onFullscreen(isFullscreen: Boolean) {
        fullscreen = isFullscreen
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onInitializationSuccess(
        provider: YouTubePlayer.Provider,
        player: YouTubePlayer,
        was_restored: Boolean,
    ) {
        this.player = player
        player.addFullscreenControlFlag(2)
        player.setOnFullscreenListener(this)
        // A restored player keeps the video it already had, so cueVideo runs only on a fresh
        // initialization. cueVideo loads the video without starting playback.
        if (!was_restored) {
            player.cueVideo(urlData)
        }
    }

    override fun onInitializationFailure(
        provider: YouTubePlayer.Provider,
        youTubeInitializationResult: YouTubeInitializationResult,
    ) {
    }
}
