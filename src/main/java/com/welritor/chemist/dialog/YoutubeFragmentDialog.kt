/*
 * Shows a bottom-sheet dialog that plays the single video ID strYoutube under the given title. The
 * constructor inflates the layout and expands the sheet. onCreate wires the close button,
 * registers the player as an observer of the activity lifecycle, and attaches a listener that
 * loads the video once the player is ready. dismiss detaches and releases the player.
 */
package com.welritor.chemist.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.databinding.DialogYoutubeFragmentBinding

class YoutubeFragmentDialog(private val activity: BaseActivity, val strYoutube:String, private val title:String) : BottomSheetDialog(activity) {
    private lateinit  var binding: DialogYoutubeFragmentBinding

    init {
        binding = DialogYoutubeFragmentBinding.inflate(layoutInflater)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
        // The sheet container exists only after setContentView; !! throws if it is not found.
        val bottomSheet = findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        initView()
        setData()

    }
    private  fun setData(){
        
        binding.tvTitle.text=title

    }
    private  fun initView(){
        binding.ivClose.setOnClickListener { dismiss() }
        // Observing the activity lifecycle lets the player react to pause and destroy while the
        // dialog is open.
        activity.lifecycle.addObserver(binding.youTubePlayerView)

        binding.youTubePlayerView.addYouTubePlayerListener(object :
            AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                super.onReady(youTubePlayer)

                // Loading waits for onReady because the player cannot accept a video earlier;
                // playback starts at 0 seconds.
                youTubePlayer.loadVideo(strYoutube, 0f)
            }
        })
    }

    override fun dismiss() {
        // After the dialog closes, the observer is removed and the player released so the activity
        // holds no released view.
        super.dismiss()
        activity.lifecycle.removeObserver(binding.youTubePlayerView)
        binding.youTubePlayerView.release()
    }
}
