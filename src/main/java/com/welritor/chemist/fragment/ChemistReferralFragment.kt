/*
 * Shows a chemist referral banner and title, and shares a snapshot of the banner together with a
 * message. The host supplies content by calling setImageAndText, which reveals the data layout,
 * loads the banner with Glide and stores the share message. Tapping invite captures the banner
 * view as a bitmap and passes it, with the URL-decoded message, to ShareUtil. Demo-login sessions
 * get a snackbar instead.
 */
package com.welritor.chemist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.welritor.chemist.R
import com.welritor.chemist.databinding.FragmentChemistReferralBinding
import com.welritor.chemist.utils.Other
import com.welritor.chemist.utils.ShareUtil
import java.net.URLDecoder

class ChemistReferralFragment : BaseFragment(){


    private var param1: String? = null
    private var param2: String? = null
    /**
     * Set only by setImageAndText, so the invite button shares whatever message was stored at the
     * time of the tap.
     */
    private var shareTxtFromApi:String = ""

    private lateinit var binding:FragmentChemistReferralBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChemistReferralBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvInviteChemist.setOnClickListener {
            // Demo logins are refused with a snackbar and never reach the share step.
            if(activity.isTryDemoLogin())
                activity.showSanckBarDark(activity.getString(R.string.demo_account_restriction))
            else
            {
                activity.loginUserData()
                shareTextToChemist(shareTxtFromApi)


            }
        }
    }

    private fun shareTextToChemist(shareTextFromApi: String) {

        // The bitmap uses the banner's current on-screen size, so it reflects whatever image Glide
        // has drawn at the time of the tap.
        val height = binding.ivBanner.height
        val width = binding.ivBanner.width

        val bmp = Other.getBitmapFromView(binding.ivBanner, height, width)
        // Decoding turns + into spaces and %XX escapes into characters, so "Hi%20there+now"
        // becomes "Hi there now".
        ShareUtil.contentShare(activity, "${URLDecoder.decode(shareTextFromApi,"UTF-8")}", bmp)

    }


    fun setImageAndText(chemistReferralBannerImage: String, chemistReferralShareMessage: String,c2cReferralTitle:String) {

        // If this is called before onCreateView, reading the lateinit binding throws, the catch
        // logs it and nothing is shown.
        try {
             binding.ivEmpty.visibility = View.GONE
            binding.llChemistData.visibility = View.VISIBLE
            // The placeholder and the error image are the same drawable, so a failed load still
            // shows the default banner.
            Glide.with(activity).load(chemistReferralBannerImage)
                .placeholder(R.drawable.refer_for_chemist)
                .error(R.drawable.refer_for_chemist)
                .into(binding.ivBanner)
            binding.tvReferralTitle.text = c2cReferralTitle
            shareTxtFromApi = chemistReferralShareMessage
            }catch (ex:Exception){
            ex.printStackTrace()
        }

    }

    companion object
}
