/*
 * Shows a sale's prescription images in a full-screen pager, one PrescriptionImageFragment per
 * list entry, with an "n of total" counter. The caller supplies the activity, order id, image list
 * and listener through the secondary constructor, and the dialog removes entries from that same
 * list object. A locally added image is removed from the list and pager at once, while a
 * server-side image is removed only after the delete API returns a valid response. Each removal
 * calls listener.onChange, and emptying the list closes the dialog.
 */
package com.welritor.chemist.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager

import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.adapter.ViewPagerAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.CreateSaleModel
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.databinding.DialogSalePrescriptionBinding
import com.welritor.chemist.fragment.PrescriptionImageFragment

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SalePrescriptionDialog() : DialogFragment() {

    private lateinit var activity: BaseActivity
    private lateinit var orderId: String
    /**
     * The caller's list itself, not a copy, so removals made here are visible to the caller.
     */
    lateinit var prescriptionUriList: ArrayList<CreateSaleModel.PrescriptionImage>
    var listener: onEventListener? = null
    /**
     * When true the dialog is view-only: setData hides the delete and add-image controls.
     */
    private var isShowPrescription = false

    /**
     * This is the only path that sets the lateinit fields; onCreate dismisses any instance built
     * without it.
     */
    constructor(activity: BaseActivity, orderId: String, prescriptionUriList: ArrayList<CreateSaleModel.PrescriptionImage>, listener: onEventListener?, isShowPrescription: Boolean = false) : this() {
        this.activity = activity
        this.orderId = orderId
        this.prescriptionUriList = prescriptionUriList
        this.listener = listener
        this.isShowPrescription = isShowPrescription
    }

    /**
     * The system re-creates a shown dialog through the no-argument constructor, without the
     * caller's list and listener; that copy closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::activity.isInitialized) dismiss()
    }

    private lateinit var adapter: ViewPagerAdapter
    private lateinit var binding: DialogSalePrescriptionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inflater.inflate(R.layout.dialog_sale_prescription, container)
        binding = DialogSalePrescriptionBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * initView must run before setListener, because the delete handler reads the adapter that
     * initView creates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView();
        setData()
        setListener()
    }

    private fun setData() {
        if(isShowPrescription){
            binding.ivDelete.visibility = View.GONE
            binding.btAddNewImage.visibility = View.GONE
        }
    }

    private fun setListener(){
        binding.ivBaseBack.setOnClickListener { dismiss() }
        binding.ivDelete.setOnClickListener {
            // Pages are built one per list entry in list order, so the pager's current item is
            // also the index into prescriptionUriList.
            val selectedImgPosition = binding.viewPager.currentItem
            if(prescriptionUriList[selectedImgPosition].isLocallyAdded)
                removePrescriptionImage(selectedImgPosition)
            else{
                // The API delete is made only when checkConnectivity returns true.
                if(activity.checkConnectivity()){
                    callDeletePrescriptionApi(selectedImgPosition)
                }
            }
        }
        // The listener is told to add an image and the dialog then closes, so it does not show the
        // new image itself.
        binding.btAddNewImage.setOnClickListener {
            listener?.onClickAddRxImage()
            dismiss()
        }
    }

    /**
     * List and adapter are trimmed at the same index, and the pager drops that page's view (a page
     * view's child index is not its page index), so pager position keeps matching list index.
     * Reassigning the adapter returns to the first page, hence the counter reset: deleting one of 3
     * shows "1 of 2".
     */
    private fun removePrescriptionImage(i:Int) {
        prescriptionUriList.removeAt(i)
        binding.viewPager.removeView(adapter.getItem(i).view)
        adapter.removeView(i)
        adapter.notifyDataSetChanged()
        binding.viewPager.adapter = adapter
        binding.tvCounter.text = "1 of ${prescriptionUriList.size}"
        listener?.onChange()
        if(prescriptionUriList.size==0){ dismiss() }
    }
    private fun initView() {
        binding.tvCounter.text = "1 of ${prescriptionUriList.size}"
        binding.viewPager.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(p0: Int) {
                // p0 is zero-based, so selecting the third of five pages shows "3 of 5".
                binding.tvCounter.text = "${p0+1} of ${prescriptionUriList.size}"
            }

        })
        // Keeps up to four pages on each side of the current one alive instead of recreating them
        // while swiping.
        binding.viewPager.offscreenPageLimit = 4

        binding.viewPager.clipToPadding = false
        // With clipToPadding off, the 50-pixel side padding lets the neighbouring pages show at
        // the edges, and pageMargin keeps 20 pixels between pages.
        binding.viewPager.setPadding(50, 0, 50, 0)
        binding.viewPager.pageMargin = 20

        adapter = ViewPagerAdapter(childFragmentManager)
        // The title is empty for every page; adding in list order keeps adapter index equal to
        // list index.
        for (image in prescriptionUriList){
            adapter.addFragment(PrescriptionImageFragment(image), "")
        }
        binding.viewPager.adapter = adapter
    }

    override fun getTheme(): Int {
        return R.style.AppTheme_FullScreenDialog
    }

    private fun callDeletePrescriptionApi(pos: Int) {
        activity.showProgressDialog()
        // The activity's default parameters are copied into a new map, so adding the order and
        // prescription keys leaves the activity's map unchanged.
        val params = HashMap(activity.defaultParams())
        params["order_id"] = orderId
        // pos is the index captured when delete was clicked, and onResponse reuses it to remove
        // the same page.
        params["prescription_id"] = prescriptionUriList[pos].id.toString()
        ApiClient.getClient().saleDeletePrescription(params).enqueue(RetrofitCallback(activity, object : Callback<CommonResponse> {
            override fun onResponse(call: Call<CommonResponse>, response: Response<CommonResponse>) {
                activity.hideProgressDialog()
                // An invalid response leaves the image in both the list and the pager.
                if(activity.isValidResp(response, true)) {
                    val resp = response.body()
                    activity.showSanckBarGreen(resp!!.status_message)
                    removePrescriptionImage(pos)
                }

            }

            // On failure nothing is removed; the progress dialog is hidden and a generic error is
            // shown.
            override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
                t.printStackTrace()
                activity.hideProgressDialog()
                activity.showSanckBarDark(activity.getString(R.string.strSomethingWentwrong))
            }
        }))
    }

    /**
     * onChange fires after every removal, local or server-side; onClickAddRxImage fires just
     * before the dialog dismisses itself.
     */
    interface onEventListener{
        fun onChange();
        fun onClickAddRxImage();
    }
}
