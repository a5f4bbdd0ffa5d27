/*
 * Full-screen alert for a new order. It reads the order type and id from the intent, shows a
 * matching title and icon, and loops an alarm on the music stream. The alarm stops when the home
 * button is pressed or the screen is tapped. A tap then opens the home-delivery or pickup details
 * screen, asking first when App.lastPauseActivity is non-empty. onCreate runs getIntentData before
 * setData because setData branches on type.
 */
package com.welritor.chemist.activity

import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.View
import com.welritor.chemist.App
import com.welritor.chemist.R
import com.welritor.chemist.databinding.ActivityOrderAlertScreenBinding
import com.welritor.chemist.dialog.CustomDialog
import com.welritor.chemist.utils.HomeWatcher

class OrderAlertScreenActivity : BaseActivity() {
    /**
     * Created in setData and released in onDestroy; the isInitialized checks guard the home
     * callback and the release.
     */
    private lateinit var mMediaPlayer: MediaPlayer
    /**
     * Known values are "order" and "pickup_order"; any other value gets the generic title and no
     * redirect.
     */
    private var type: String? = ""
    private var strId: String? = null
    private lateinit var binding: ActivityOrderAlertScreenBinding
    private var mHomeWatcher: HomeWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderAlertScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getIntentData()
        setData()
        mHomeWatcher = HomeWatcher(this)
        mHomeWatcher!!.setOnHomePressedListener(object : HomeWatcher.OnHomePressedListener {
            override fun onHomePressed() {
                // Only stops playback; the player is released later in onDestroy.
                if (::mMediaPlayer.isInitialized && mMediaPlayer!!.isPlaying) mMediaPlayer!!.stop()
            }

            override fun onHomeLongPressed() {

            }
        })

        mHomeWatcher!!.startWatch()

        findViewById<View>(R.id.llMain).setOnClickListener {
            mMediaPlayer.stop()
            // When set, a dialog warns that data will be lost: positive opens the order, and the
            // negative button, labelled skip, only closes this alert.
            if (App.lastPauseActivity.isNotEmpty()) {
                val customDialog =
                    CustomDialog(activity, "Are you sure want to leave this page? Your data will be lost.", 2)
                customDialog.setStrNegative("skip")
                customDialog.setPosListner(object : CustomDialog.OnPositiveButtonClickListner {
                    override fun onPositiveClick() {
                        customDialog.dismiss()
                        redirectToScreen()
                    }
                })
                customDialog.setNegListner(object : CustomDialog.OnNagetiveButtonClickListner {
                    override fun onNegativeClick() {
                        customDialog.dismiss()
                        finish()
                    }
                })

                customDialog.show()

            } else {
                redirectToScreen()
            }

        }

    }

    /**
     * Passes the id as tagData with from set to notification. For any other type nothing starts
     * and this screen stays open.
     */
    fun redirectToScreen() {
        if (type == "order") {
            val intent = Intent(activity, EnquiryDetailsActivity::class.java)
            intent.putExtra("from", "notification")
            intent.putExtra("tagData", strId)
            startActivity(intent)
            finish()
        } else if (type == "pickup_order") {
            val intent = Intent(activity, PickupEnquiryDetailsActivity::class.java)
            intent.putExtra("from", "notification")
            intent.putExtra("tagData", strId)
            startActivity(intent)
            finish()
        }
    }

    fun getIntentData() {
        type = intent.getStringExtra("type")
        strId = intent.getStringExtra("id")
    }

    private fun setData() {
        Log.e("lastPause Activity", App.lastPauseActivity)
        if (type == "order") {
            binding.tvTitle.text = "New Home Delivery order for you."
            binding.ivImage.text = activity.getString(R.string.font_awesome_home_icon)
        } else if (type == "pickup_order") {
            binding.tvTitle.text = "New Pickup order for you."
            binding.ivImage.text = activity.getString(R.string.font_awesome_walking)
        } else {
            binding.tvTitle.text = "New order for you."
            binding.ivImage.text = activity.getString(R.string.font_awesome_home_icon)
        }

        // Raise the music stream to 80% so the looping alarm is heard
        val audio = applicationContext.getSystemService(AUDIO_SERVICE) as AudioManager
        val maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // With a max of 15 this sets 12; toInt truncates, so a max of 7 gives 5. Flag 0 changes
        // the volume without showing UI.
        audio.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            (maxVolume * 0.80).toInt(), 0
        )

        mMediaPlayer = MediaPlayer.create(this, R.raw.alarma)
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        // Looping keeps the sound going until an explicit stop call.
        mMediaPlayer!!.isLooping = true
        mMediaPlayer!!.start()
    }


    override fun onPause() {
        super.onPause()
    }



    /**
     * Stops the home watcher and frees the player before the base teardown.
     */
    override fun onDestroy() {
        if (mHomeWatcher != null) {
            mHomeWatcher!!.stopWatch()
        }
        if (::mMediaPlayer.isInitialized) mMediaPlayer.release()

        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (mMediaPlayer!!.isPlaying) mMediaPlayer!!.stop()
    }
}
