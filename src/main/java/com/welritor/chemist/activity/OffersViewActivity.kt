/*
 * Shows one pharmacy offer, passed in as JSON in the "data" intent extra, and lets the user share
 * it as an image or delete it. onCreate parses the extra before any view is filled, because
 * setData and both click handlers read offerDataBean. Share renders the offer card to a bitmap and
 * hands it over with the decoded share message. Delete asks for confirmation, calls the delete
 * API, and closes the screen once the response is accepted.
 */
package com.welritor.chemist.activity

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.View

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.welritor.chemist.R
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.api.response.OfferListResp
import com.welritor.chemist.databinding.ActivityOfferViewBinding
import com.welritor.chemist.dialog.CustomDialog
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.Other
import com.welritor.chemist.utils.ShareUtil

import java.net.URLDecoder
import java.util.HashMap

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OffersViewActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityOfferViewBinding
    /**
     * Set once by getIntentData from the intent's JSON; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var offerDataBean: OfferListResp.Data.Result

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOfferViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before setData and before any click, since both read offerDataBean.
        getIntentData()
        initView()
        setData()
        setListener()
    }

    private fun setListener() {
        binding.llShare.setOnClickListener(this)
        binding.llDelete.setOnClickListener(this)
    }

    private fun setData() {
        // Glide loads the image asynchronously; the placeholder shows while it loads.
        Glide.with(getActivity()).load(offerDataBean.offerImage)
            .placeholder(R.drawable.ic_placeholder_offer).into(binding.ivOffer)
        // Expired offers are shown nearly greyed out and cannot be shared
        if (offerDataBean.status == "expired") {
            // Only the exact lowercase status "expired" gets this treatment; any other value keeps
            // full colour and the share button.
            val matrix = ColorMatrix()
            matrix.setSaturation(0.05f)
            val filter = ColorMatrixColorFilter(matrix)
            binding.ivOffer.colorFilter = filter
            binding.llShare.visibility = View.GONE
        }


        binding.tvItemsName.text = offerDataBean.medicineName
        binding.tvPackSize.text = offerDataBean.packSize
        binding.tvOfferMsg.text = offerDataBean.offerTitle

        // The server's end date is converted by DateUtil into the form shown to the user.
        binding.tvValidDate.text =
            DateUtil.displayDateFromServerDate(offerDataBean.endDate)
    }

    private fun initView() {
        findViewByToolbar("Share Offer")
    }

    private fun getIntentData() {
        // The caller must put the offer under "data" as JSON whose keys Gson can map onto
        // OfferListResp.Data.Result.
        offerDataBean = Gson().fromJson(this@OffersViewActivity.intent.getStringExtra("data"),
            OfferListResp.Data.Result::class.java
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llShare -> {
                // Demo logins stop here, before any analytics event or share.
                if (getActivity().isTryDemoLogin()) {
                    getActivity().showSanckBarDark(getActivity().getString(R.string.demo_account_restriction))
                    return
                }
                // The text between the last "/" and the last "." of the image URL, so
                // ".../offers/diwali_sale.png" gives "diwali_sale"; if the "." is missing or comes
                // before the "/", substring throws, the error is only logged, and the event still
                // goes out with the name left blank.
                var imageName = ""
                try {
                    imageName =
                        offerDataBean.offerImage.substring(
                            offerDataBean.offerImage.lastIndexOf("/") + 1,
                            offerDataBean.offerImage.lastIndexOf("."),
                        )
                } catch (error: Exception) {
                    error.printStackTrace()
                }
                val parms = JSONObject()
                parms.put("banner_name", imageName)
                getMixpanel().track("share_promotion", parms)

                // The card's current laid-out size, read at click time so the bitmap matches what
                // is on screen.
                val height = binding.cardView.height
                val width: Int = binding.cardView.width
                val viewToBitmap =
                    Other.getBitmapFromView(binding.cardView, height, width)
                // The share message is URL-decoded as UTF-8 first, so "%20" or "+" in it become
                // spaces.
                ShareUtil.contentShare(
                    getActivity(),
                    URLDecoder.decode(offerDataBean.shareMsg, "UTF-8"),
                    viewToBitmap
                )
            }
            R.id.llDelete -> {
                val dialog = CustomDialog(
                    getActivity(),
                    "Are you sure want to delete this?",
                    2
                )
                dialog.setTitle("Delete Offer?")
                // The delete call is made only from the positive button; closing the dialog any
                // other way leaves the offer untouched.
                dialog.setPosListner(object : CustomDialog.OnPositiveButtonClickListner {
                    override fun onPositiveClick() {
                        dialog.dismiss()
                        callDeleteOfferApi(offerDataBean.offerId)
                    }
                })
                dialog.show()
            }
        }
    }

    private fun callDeleteOfferApi(str: String) {
        getActivity().showProgressDialog()
        // A copy of the default parameters, so adding offer_id does not change the map
        // defaultParams returned.
        val params = HashMap(getActivity().defaultParams())
        params["offer_id"] = "" + str
        ApiClient.getClient().offersPharmacyOffersDelete(params).enqueue(
            RetrofitCallback(
                getActivity(),
                object : Callback<CommonResponse> {
                    override fun onResponse(
                        call: Call<CommonResponse>,
                        response: Response<CommonResponse>
                    ) {
                        // Hidden first in both callbacks so the progress dialog never outlives the
                        // request.
                        getActivity().hideProgressDialog()
                        // Only a response accepted by isValidResp shows the success message and
                        // closes the screen; otherwise the offer view stays open.
                        if (getActivity().isValidResp(response, true)) {
                            val baseResp = response.body()
                            getActivity().showSanckBarGreen(baseResp!!.status_message)
                            finish()
                        }
                    }

                    override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
                        t.printStackTrace()
                        getActivity().hideProgressDialog()
                        // Network or parsing failures leave the screen open with a generic error
                        // message.
                        getActivity().showSanckBarDark(getActivity().getString(R.string.strSomethingWentwrong))
                    }
                })
        )
    }
}
