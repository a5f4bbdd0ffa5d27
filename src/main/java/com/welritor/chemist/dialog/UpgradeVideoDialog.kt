/*
 * Shows a bottom-sheet dialog that promotes the subscription package named by key, plays one of
 * its videos and offers a link to the pricing page. The constructor inflates the layout and forces
 * the sheet fully open. onCreate then wires the close button, ties the player to the host
 * activity's lifecycle, fills the title, description and player listener from the config entry for
 * the key, and logs an analytics event with that key. Every close goes through dismiss, which also
 * detaches and releases the player.
 */
package com.welritor.chemist.dialog

import android.content.Intent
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
import com.welritor.chemist.activity.StaticPagesActivity
import com.welritor.chemist.databinding.DialogUpgradeVideoBinding
import org.json.JSONObject

class UpgradeVideoDialog(val activity: BaseActivity,private val key:String) : BottomSheetDialog(activity) {
    private lateinit  var binding: DialogUpgradeVideoBinding

    
    init {
        binding = DialogUpgradeVideoBinding.inflate(layoutInflater)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
        // The bottom sheet container exists only after setContentView, so this lookup must come
        // after it, and the !! throws if the container is not found.
        val bottomSheet = findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        // Setting EXPANDED here opens the sheet at full height instead of half-collapsed, even for
        // tall content.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        initView()
        setData()
        
        val jsonObject=JSONObject()
        jsonObject.put("package", key)
        activity.mixpanel.track("upgrade_popup",jsonObject)

    }
    private  fun setData(){
        // Takes the first config entry whose key matches; with no match the dialog closes itself
        // at once.
        val bean=activity.configData().subscriptionVideos.find { it.key == key }

        if(bean!=null){
            binding.tvDesc.text = bean.desc
            binding.tvTitle.text = bean.name
            binding.youTubePlayerView.addYouTubePlayerListener(object :
                AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    super.onReady(youTubePlayer)
                    // Pick a random video of the package, or fall back to the default one
                    val strVideoId = if(bean.videos!=null && bean.videos!!.isNotEmpty()){
                          bean.videos!!.random()
                    }else{
                        "51AnfH13iDE"
                    }
                    // The load happens inside onReady because the player accepts no video before
                    // it reports ready; 0f starts playback from the beginning.
                    youTubePlayer.loadVideo(strVideoId, 0f)
                }
            })
        }else{
            dismiss()
        }
        binding.tvUpgrade.setOnClickListener {
            val i = Intent(activity, StaticPagesActivity::class.java)
            i.putExtra("title", "Plan & Pricing")
            i.putExtra("tagData", "https://www.app.example/pricing")
            activity.startActivity(i)
        }
    }

    private fun initView() {

        binding.ivClose.setOnClickListener { dismiss() }
        // As a lifecycle observer the player follows the activity's pause and destroy events until
        // dismiss removes it.
        activity.lifecycle.addObserver(binding.youTubePlayerView)
    }

    override fun dismiss() {
        super.dismiss()
        // super.dismiss runs first, then the observer is removed and the player released, so the
        // activity no longer references a released view.
        activity.lifecycle.removeObserver(binding.youTubePlayerView)
        binding.youTubePlayerView.release()
    }
}
