/*
 * Shows a bottom sheet of order rejection reasons and reports the chosen one to a registered
 * listener. Each show() first lets the dialog create itself, which builds an empty
 * RejectReasonAdapter in onCreate, and then requests the reasons for the given status; the
 * response fills the adapter. The adapter tells the dialog when the free-text field should appear.
 * The OK button maps the adapter's selected position back into the stored reason list to build the
 * callback.
 */
package com.welritor.chemist.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.adapter.RejectReasonAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.OrderRejectReasonListResp
import com.welritor.chemist.databinding.DialogCancelOrderBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class CancelOrderDialog(val activity: BaseActivity, private val status:String) : BottomSheetDialog(
    activity) {
    private val binding = DialogCancelOrderBinding.inflate(layoutInflater)
    private var adapter: RejectReasonAdapter? = null
    /**
     * Only setOnClickListener can assign this; while it is null, OK just dismisses without
     * validating or reporting anything.
     */
    var listner: OnClickListner? = null
        private set
    /**
     * Holds the last fetched reasons; the OK handler indexes it with the adapter's selected
     * position, so both must come from the same response.
     */
    private var resoneDataList: ArrayList<OrderRejectReasonListResp.DataBean>? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()

        adapter = RejectReasonAdapter(activity, ArrayList())
        adapter?.setOnSelectOtherListner(object :RejectReasonAdapter.OnSelectOtherListner{
            override fun onSelectOther(visibility: Int) {
                binding.etReason.visibility = visibility
                // Hiding the field also closes the soft keyboard, so it does not stay open over a
                // field that is gone.
                if (visibility==View.GONE){
                    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(binding.etReason.windowToken,0)
                }

            }

        })

        binding.rvReason.adapter = adapter
    }

    private fun getReasonAPI() {
        val params = HashMap(activity.defaultParams())
       // The dialog's status selects which set of reasons the server returns.
       params["reason_source"] = status
        val call = ApiClient.getClient().getOrderRejectReasonList(params)
        activity.showProgressDialog()
        call.enqueue(RetrofitCallback(activity, object : Callback<OrderRejectReasonListResp> {
            override fun onResponse(
                call: Call<OrderRejectReasonListResp>,
                response: Response<OrderRejectReasonListResp>
            ) {
                activity.hideProgressDialog()
                if (activity.isValidResp(response, true)) {
                    val resp = response.body()!!
                  resoneDataList = resp.data
                    // A null or empty data list leaves the adapter untouched, still holding its
                    // previous contents.
                    if (resoneDataList != null && resoneDataList!!.size > 0) {
                        adapter!!.setList(resoneDataList!!)

                    }


                }
            }

            override fun onFailure(call: Call<OrderRejectReasonListResp>, t: Throwable) {
                t.printStackTrace()
                activity.hideProgressDialog()
                activity.showSanckBarDark(activity.getString(R.string.strServerError))
            }
        }))
    }

    private fun initView() {
        binding.etReason.visibility = View.GONE

        findViewById<TextView>(R.id.tvOk)?.setOnClickListener {
            if (listner != null) {
                val pos = adapter!!.selectedPos
                // A position of -1 is treated as no selection; the user is told to pick one and
                // the sheet stays open.
                if (pos!=-1){
                    val rejectId = resoneDataList!![pos].id
                    val reason = resoneDataList!![pos].reason!!

                   // A reason named "other" requires a free-text explanation
                   if ( reason.lowercase(Locale.getDefault())=="other"){
                       // Whitespace-only input counts as empty: "  " trims to "" and blocks
                       // submission.
                       if (binding.etReason.text.toString().trim { it <= ' ' }.isEmpty()){
                           Toast.makeText(activity,"Please add any reason here.", Toast.LENGTH_LONG).show()
                           return@setOnClickListener
                       }
                   }

                // The typed text is passed for every reason, not only "other", though the field
                // only becomes visible when the adapter asks for it.
                listner!!.onClick(binding.etReason.text.toString().trim { it <= ' ' },rejectId!!, reason)
                }else{
                    activity.showSanckBarRed("Please select reason.")
                    return@setOnClickListener
                }
            }
            // Reached after the callback or when no listener is set; failed validation returns
            // above and keeps the sheet open.
            dismiss()
        }

    }

    fun setOnClickListener(listner: OnClickListner) {
        this.listner = listner
    }

    interface OnClickListner {
        fun onClick(text: String, rejectId:String, rejectReason:String)
    }

    /**
     * super.show() runs onCreate on first display, so the adapter exists before the request is
     * made; each later show() fetches the reasons again.
     */
    override fun show() {
        super.show()
        getReasonAPI()
    }

}
