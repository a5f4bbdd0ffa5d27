/*
 * Runs a six-page onboarding walkthrough in which each page pairs a Lottie animation from assets
 * with a title that fades in, moved by swipes or the bottom button. count holds the 1-based
 * current page; each move changes it, selects indicator dot count - 1, loads that page through
 * openScreen and plays a swipe sound with a short vibration. On the last page the button stores
 * that onboarding was seen and leaves: back to the caller when opened from home, otherwise into
 * the main or sign-in screen with the task cleared.
 */
package com.welritor.chemist.activity

import android.animation.Animator
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.welritor.chemist.R
import com.welritor.chemist.databinding.ActivityOnboardingBinding
import com.welritor.chemist.utils.OnSwipeTouchListener
import com.welritor.chemist.utils.SharedPref
import com.welritor.chemist.utils.VibrateUtils

class OnBoardingActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityOnboardingBinding
    /**
     * Read from the "isFromHome" extra; decides whether leaving returns to the caller or starts a
     * new screen.
     */
    private var isFromHome = false
    /**
     * 1-based page number kept in 1..totalPageCount; the indicator's 0-based index is always count
     * - 1.
     */
    var count = 1
    val totalPageCount = 6
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getIntentData()
        initView()
        // Six dots with the first selected, matching count = 1.
        binding.indicator.createIndicators(totalPageCount, 0)

        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                Log.e("Animation:", "start")
                // The button label follows count each time an animation starts: "Continue" on page
                // 6, "Next" on pages 1 to 5.
                if (count == totalPageCount) {
                    binding.tvContinue.text = "Continue"
                } else {
                    binding.tvContinue.text = "Next"
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                Log.e("Animation:", "end")
                // Pausing at the end keeps the finished animation on screen until the next page
                // loads a new composition.
                binding.animationView.pauseAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {
                Log.e("Animation:", "cancel")
            }

            override fun onAnimationRepeat(animation: Animator) {
                Log.e("Animation:", "repeat")
            }
        })
        binding.llMain.setOnTouchListener(object : OnSwipeTouchListener(getActivity()) {
            override fun onSwipeRight() {
                Log.e("====", "Right")
                // Swiping right goes back one page; on page 1 nothing happens.
                if (count > 1) {
                    count--
                    binding.indicator.animatePageSelected(count - 1)
                    openScreen(count)
                    playSwipeSound()
                }

            }

            override fun onSwipeLeft() {
                // Swiping left goes forward one page; on page 6 nothing happens.
                if (count < totalPageCount) {
                    count++
                    binding.indicator.animatePageSelected(count - 1)
                    openScreen(count)
                    playSwipeSound()
                }
            }
        })
    }

    private fun initView() {
        binding.tvContinue.setOnClickListener(this)
    }

    private fun getIntentData() {
        isFromHome = this@OnBoardingActivity.intent.getBooleanExtra("isFromHome", false)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvContinue -> {
                // Same step as a left swipe while pages remain; only on page 6 does the button
                // finish onboarding.
                if (count < totalPageCount) {
                    count++
                    binding.indicator.animatePageSelected(count - 1)
                    openScreen(count)
                    playSwipeSound()
                } else if (count == totalPageCount) {
                    VibrateUtils.vibLittle(getActivity())
                    // Stored before navigating, as "isOnboardingShow" = true in SharedPref.
                    SharedPref.setPrefBoolean(getActivity(), "isOnboardingShow", true)
                    openMainActivity()
                }
            }
        }
    }

    private fun openMainActivity() {
        if (isFromHome) {
            // Opened from home, so finishing simply returns to the screen beneath.
            finish()
        } else {
            if (isLoginUser()) {
                startActivity(Intent(getActivity(), BottomBarActivity::class.java))
            } else {
                startActivity(Intent(getActivity(), SignInActivity::class.java))
            }
            // Clears this activity and every one below it in the task, so Back cannot return to
            // onboarding.
            finishAffinity()
        }
    }

    private var mMediaPlayer: MediaPlayer? = null
    private fun playSwipeSound() {
        // The previous player is released before a new one is made, so quick page changes do not
        // leave several players holding resources.
        if (mMediaPlayer != null) {
            mMediaPlayer?.release()
        }
        // MediaPlayer.create returns null when the sound cannot be prepared, hence the null check
        // before start.
        mMediaPlayer = MediaPlayer.create(this, R.raw.swipe)
        if (mMediaPlayer != null)
            mMediaPlayer!!.start()
        VibrateUtils.vibLittle(getActivity())
    }

    override fun onDestroy() {
        // Releases the last player when the screen is destroyed.
        mMediaPlayer?.release()
        mMediaPlayer = null
        super.onDestroy()
    }

    private fun setFile(file: String) {
        // Loads the asset asynchronously; the composition is applied and played only when loading
        // succeeds, and failures are just logged.
        LottieCompositionFactory.fromAsset(getActivity(), file)
            .addListener(object : LottieListener<LottieComposition> {
                override fun onResult(composition: LottieComposition) {
                    println("Loaded!!!!!!!!!!!!!!")
                    binding.animationView.setComposition(composition)
                    binding.animationView.playAnimation()
                }
            })
            .addFailureListener { result ->
                result.printStackTrace()
            }
    }

    /**
     * Maps pages 1 to 6 onto an asset and a title, e.g. count 4 loads "four.json" with the
     * WhatsApp invoice text; any other value changes nothing.
     */
    private fun openScreen(screenCount: Int) {
        when (screenCount) {
            1 -> {
                setFile("one.json")
                chnageTitleText("Complete Pharmacy\nBilling Software")
            }
            2 -> {
                setFile("two.json")
                chnageTitleText("Upload CSV or Scan barcode\nfor each Purchase entry")
            }
            3 -> {
                setFile("three.json")
                chnageTitleText("Don’t waste time in typing\nJust Scan & Create")
            }
            4 -> {
                setFile("four.json")
                chnageTitleText("Send Sales Invoice\non WhatsApp")
            }
            5 -> {
                setFile("five.json")
                chnageTitleText("Create Promotional Offers and\nshare with Customers")
            }
            6 -> {
                setFile("tea.json")
                chnageTitleText("All for less than cost\nof Chai everyday")
            }
        }
    }

    private fun chnageTitleText(strTitle: String) {
        // Alpha goes from 1 to 0 over 200 ms, then one reversed repeat brings it back to 1, so the
        // whole fade takes 400 ms.
        val inAnimation = AlphaAnimation(1f, 0f)
        inAnimation.duration = 200
        inAnimation.repeatCount = 1
        inAnimation.repeatMode = Animation.REVERSE

        // The text is swapped while faded out, between the fade-out and fade-in
        inAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {
                binding.tvInfoText.text = strTitle
            }
        })
        binding.tvInfoText.startAnimation(inAnimation)
    }
}
