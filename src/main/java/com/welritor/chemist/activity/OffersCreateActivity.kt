/*
 * Builds a promotional offer image for one product and uploads it. A template background and a
 * draggable, zoomable product sticker sit in a card view, with live preview labels for the offer
 * text and end date. getIntentData must run before setData, because setData reads the two lateinit
 * beans that getIntentData parses from JSON extras. On share, addOfferApi draws the card into a
 * bitmap, writes it to a cache JPEG and posts it as multipart with the medicine id, offer title
 * and end date. On a valid reply it tracks an event, shares the image outside demo logins, and
 * finishes with RESULT_OK.
 */
package com.welritor.chemist.activity

import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.welritor.chemist.R
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.SaleItemBean
import com.welritor.chemist.api.response.AddOfferResp
import com.welritor.chemist.api.response.OfferTemplateResp
import com.welritor.chemist.databinding.ActivityOfferCreateBinding
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.Other
import com.welritor.chemist.utils.ShareUtil
import com.welritor.chemist.utils.StringUtil
import com.xiaopo.flying.sticker.BitmapStickerIcon
import com.xiaopo.flying.sticker.DrawableSticker
import com.xiaopo.flying.sticker.ZoomIconEvent

import java.io.File
import java.io.FileOutputStream
import java.net.URLDecoder
import java.util.Calendar
import java.util.Date
import java.util.HashMap

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as its own click listener and text watcher; both are attached in setListener, which
 * onCreate calls after setData.
 */
class OffersCreateActivity : BaseActivity(), View.OnClickListener, TextWatcher {

    private  lateinit var bannerDataBean: OfferTemplateResp.Data
    private  lateinit var binding: ActivityOfferCreateBinding
    private  lateinit var saleItemBean: SaleItemBean
    /**
     * Starts at the current time, is moved seven days ahead in setData, has its year, month and
     * day overwritten by the date picker, and is sent as end_date.
     */
    val myFromCalendar: Calendar = Calendar.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOfferCreateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Order matters: setData reads saleItemBean and bannerDataBean, so touching them before
        // getIntentData assigns them throws UninitializedPropertyAccessException.
        getIntentData()
        initView()
        setData()
        setListener()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun setListener() {
        binding.llShare.setOnClickListener(this)
        binding.etFromDate.setOnClickListener(this)
        binding.etOffers.addTextChangedListener(this)
        binding.etFromDate.addTextChangedListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Makes the same borderIcon(true,true) call that addOfferApi makes right after capturing
        // the card.
        binding.stickerView.borderIcon(true,true)
    }

    private fun getIntentData() {
        val jsonStr = intent.getStringExtra("data")
        // The "data" extra holds the product and the "bannerDataBean" extra holds the template,
        // both as JSON parsed with Gson.
        saleItemBean = Gson().fromJson(jsonStr, SaleItemBean::class.java)

        val jsonStrTemp = intent.getStringExtra("bannerDataBean")
        bannerDataBean =
            Gson().fromJson(jsonStrTemp, OfferTemplateResp.Data::class.java)
    }

    private fun initView() {
        findViewByToolbar("Create Offer")
    }


    
    private fun setData() {
        Glide.with(activity).load(bannerDataBean.template)
            .placeholder(R.drawable.ic_placeholder_offer)
            .into(binding.ivOffer)


        //Product
        val icon = BitmapStickerIcon(
            ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp),
            3
        )
        // Dragging this icon scales the sticker; it is the only icon handed to the sticker view.
        icon.iconEvent = ZoomIconEvent()
        binding.stickerView.setIcons(listOf(icon))

        // The default end date is a week from today, so a field opened on the 10th shows the 17th.
        // The text watcher is not yet registered here, so the preview label has to be set directly
        // on the next line.
        myFromCalendar.add(Calendar.DAY_OF_MONTH, 7)
        binding.etFromDate.setText(DateUtil.displayDateFromCalender(myFromCalendar))
        binding.tvValidDate.text = DateUtil.displayDateFromCalender(myFromCalendar)

        // The dialog stays up until the product image load ends, and both the success and failure
        // callbacks hide it.
        showProgressDialog()
        Glide
            .with(activity)
            .load(saleItemBean.image)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    activity.hideProgressDialog()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    activity.hideProgressDialog()
                    // The loaded drawable becomes the movable sticker; returning false lets Glide
                    // go on to its own target handling.
                    binding.stickerView.addSticker(DrawableSticker(resource), 4)
                    return false
                }
            })
            .into(250, 250)


        binding.tvProductName.text = saleItemBean.medicineName
        binding.tvPackSize.text = saleItemBean.packSize


        binding.tvImgProductName.text = saleItemBean.medicineName
        binding.tvImgPackSize.text = saleItemBean.packSize

        binding.tvChemistName.text = StringUtil.fromHtml(
            "at <b>" + loginUserData()?.pharmacyName + "</b>"
        )

        Glide.with(activity)
            .load(loginUserData()?.pharmacyLogo)
            .circleCrop()
            .into(binding.ivProfile)


    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llShare -> {
                // Only an empty title is rejected; whitespace-only text passes this isNotEmpty
                // check.
                if (binding.etOffers.text.toString().isNotEmpty()) {
                    if (checkConnectivity()) {
                        addOfferApi()
                    }
                } else {
                    showSanckBarRed("Please Enter Offer Message.")
                }
            }
            R.id.etFromDate -> {
                // Opens on the calendar's current date. monthOfYear is zero-based like
                // Calendar.MONTH, so it is stored unchanged, and the time of day is kept.
                val dialog = DatePickerDialog(activity, { _, year, monthOfYear, dayOfMonth ->

                    myFromCalendar[Calendar.YEAR] = year
                    myFromCalendar[Calendar.MONTH] = monthOfYear
                    myFromCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                    // Setting this text fires afterTextChanged, which copies it into tvValidDate.
                    binding.etFromDate.setText(DateUtil.displayDateFromCalender(myFromCalendar))
                }, myFromCalendar[Calendar.YEAR], myFromCalendar[Calendar.MONTH],
                    myFromCalendar[Calendar.DAY_OF_MONTH]
                )
                // Dates before now are disabled, but today stays selectable.
                dialog.datePicker.minDate = Date().time
                dialog.show()
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    // Mirrors the edited field's text into the matching preview label
    override fun afterTextChanged(s: Editable?) {
        val s1: String = s.toString()
        // Finds the source field by comparing the hashCode of each field's Editable with that of
        // the one passed in.
        if (binding.etOffers.text.hashCode() == s.hashCode()) {
            binding.tvOffers.text = s1
        } else if (binding.etFromDate.text.hashCode() == s.hashCode()) {
            binding.tvValidDate.text = s1
        }
    }

    fun addOfferApi() {
        // borderIcon is switched off before the card is drawn into the uploaded bitmap, and
        // switched back on as soon as the bitmap has been captured.
        binding.stickerView.borderIcon(false,false)
        // Captures the card at its laid-out height and width, with the border and icons switched
        // off just before this call.
        val bm = Other.getBitmapFromView(binding.cardView,binding.cardView.height,binding.cardView.width)
        binding.stickerView.borderIcon(true,true)
        // A millisecond timestamp in the name gives each upload its own cache file.
        val file: File = File(
            activity.cacheDir,
            "pharmaApp" + "_UploadPhoto_" + System.currentTimeMillis() + ".jpg"
        )

        // use closes the stream even if compression throws. A null bitmap leaves an empty file
        // that is still uploaded.
        FileOutputStream(file).use { fOut ->
            bm?.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
            fOut.flush()
        }
        activity.showProgressDialog()

        // Copies the default part map, then adds three fields; any default sharing one of these
        // keys is replaced.
        val map = HashMap<String, RequestBody>(activity.defaultParamsWithPart()).apply {
            put(
                "medicine_id",
                ApiClient.createPartFromString(saleItemBean.medicineId)
            )
            put("offer_title", ApiClient.createPartFromString(binding.etOffers.text.toString()))
            // Formats the same calendar as year-month-day, so the server gets the date the user
            // picked or the seven-day default.
            put("end_date", ApiClient.createPartFromString(DateUtil.displayDateFromCalender(myFromCalendar,"yyyy-MM-dd")))
        }

        val requestFile = RequestBody.create(MediaType.parse("*/*"), file)
        // The JPEG goes under the offer_image form field, using the cache file's name as the
        // filename.
        val body = MultipartBody.Part.createFormData("offer_image", file.name, requestFile)

        ApiClient.getClient().offersPharmacyOffersAdd(body, map)
            .enqueue(RetrofitCallback(activity, object : Callback<AddOfferResp> {
                override fun onResponse(
                    call: Call<AddOfferResp>,
                    response: Response<AddOfferResp>
                ) {
                    activity.hideProgressDialog()

                    // Only a response that isValidResp accepts goes on to tracking, sharing and
                    // closing the screen.
                    if (activity.isValidResp(response,true)) {
                        val resp = response.body()

                        val myEventProperties = JSONObject()
                        // The create_promotion event carries the template's bannerNameForEvent
                        // value under banner_name.
                        myEventProperties.put("banner_name", bannerDataBean.bannerNameForEvent)
                        mixpanel.track("create_promotion", myEventProperties)



                        // Demo logins skip sharing but still return RESULT_OK and close the
                        // screen.
                        if (isTryDemoLogin().not()) {
                            ShareUtil.contentShare(
                                activity,
                                URLDecoder.decode(resp?.data?.shareMsg,"UTF-8"),
                                bm
                            )
                        }

                        val returnIntent = Intent()
                        // An empty intent with RESULT_OK tells the caller that an offer was
                        // created.
                        setResult(RESULT_OK, returnIntent)
                        finish()
                    }
                }

                // On a network failure the dialog is hidden and the screen stays open, so the user
                // can tap share again.
                override fun onFailure(call: Call<AddOfferResp>, t: Throwable) {
                    t.printStackTrace()
                    activity.hideProgressDialog()
                }
            }))
    }
}
