/*
 * A bottom sheet for editing one short-book entry: it shows the entry's medicine details and lets
 * the user change quantity, status and distributor, or delete the entry. `init` builds the sheet
 * and `onCreate` fills and wires it, with the spinner adapter set before the stored status is
 * selected. Typing two or more characters in the distributor field fires a search request; each
 * response replaces `distributorSearchResp` and the suggestion adapter, and a tap on a suggestion
 * sets `selectedDistributor`. On save, the chosen distributor is written into `model` and the
 * status and quantity go to the listener. On delete, after a confirmation, the listener's
 * `onDelete` is called.
 */
package com.welritor.chemist.dialog

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.activity.InventoryViewActivity
import com.welritor.chemist.adapter.DistributorAutoCompleteAdapter
import com.welritor.chemist.adapter.SimpleSpinnerAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.SearchDistributorResp
import com.welritor.chemist.api.response.ShortBookResp
import com.welritor.chemist.databinding.DialogShortbookChangeDataBinding
import com.welritor.chemist.utils.Other
import com.welritor.chemist.utils.VibrateUtils
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShortBookChangeDataDialog(
    val activity: BaseActivity,
    val model: ShortBookResp.Data,
    val listner: OnSelectListner
) : BottomSheetDialog(
    activity,
    R.style.bottomSheetWithAboveKeyboard
), View.OnClickListener {
    /**
     * The latest distributor search response. The item-click handler reads it to map a suggestion
     * position back to a result, so it must match the list the adapter currently shows.
     */
    private var distributorSearchResp: SearchDistributorResp? = null
    private lateinit var binding: DialogShortbookChangeDataBinding

    /**
     * Set only when the user picks or adds a distributor in this dialog. A distributor already on
     * `model` doesn't set it, so save checks `isInitialized` first.
     */
    private lateinit var selectedDistributor: SearchDistributorResp.Data

    /**
     * Status labels in spinner order. `setData` looks up the stored status here, and save reads
     * the label at the spinner's position.
     */
    private var statusList = arrayListOf<String>("Pending", "Ordered", "Delivered")

    init {
        // The binding is inflated before `setContentView` so `binding.root` exists when it becomes
        // the sheet's content.
        binding = DialogShortbookChangeDataBinding.inflate(layoutInflater)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)

        // The bottom sheet container exists only after `setContentView`. Forcing `STATE_EXPANDED`
        // opens the whole form at once instead of at peek height.
        val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // `initView` runs first so the spinner already has its adapter when `setData` selects the
        // stored status.
        initView()
        setData()
        setListeners()
    }


    private fun setData() {
        // An entry that already has distributors shows the first one's name in place of the search
        // field. `selectedDistributor` stays unset, so saving without a new pick leaves those
        // distributors unchanged.
        if (model.distributors.isNotEmpty()) {
            binding.tvSelectedDistributor.setText(model.distributors.get(0).distributorName.capitalize(Locale.ROOT))
            binding.tvSelectedDistributor.visibility = View.VISIBLE
            binding.ivDistributorCancel.visibility = View.VISIBLE
            binding.etSearchDistributor.visibility = View.GONE
        }

        binding.etQty.setText(model.quantity)

        //Medicine Details
        binding.tvManufacture.setText(model.medicineDetails.manufacturerName)
        binding.tvMedicineName.setText(model.medicineDetails.medicineName)
        // An empty location shows as "-". For example, "a3" shows as "A3".
        binding.tvLocation.setText(if (model.location.length > 0) model.location.toUpperCase() else "-")
        binding.tvPackingSize.setText(model.medicineDetails.packSize)
        binding.tvStock.setText(
            Other.stripWiseShowQty(
                activity,
                model.stock,
                model.medicineDetails.size
            ).toString()
        )

        // The stored status is capitalized to match a label. For example, "ordered" becomes
        // "Ordered" and selects position 1.
        binding.spStatus.setSelection(statusList.indexOf(model.status.capitalize()))
    }

    private fun setListeners() {
        binding.ivDistributorCancel.setOnClickListener(this)
        binding.llSaveChanges.setOnClickListener(this)
        binding.llDelete.setOnClickListener(this)
        binding.btPlus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // An empty field becomes "0". Otherwise the number goes up by one (for example,
                // "4" becomes "5") and the cursor moves to the end.
                if (binding.etQty.text.toString().length > 0) {
                    VibrateUtils.vibLittle(activity)
                    binding.etQty.setText((binding.etQty.text.toString().toInt() + 1).toString())
                    binding.etQty.setSelection(binding.etQty.text.length)
                } else {
                    binding.etQty.setText("0")
                }
            }
        })
        binding.btMinus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (binding.etQty.text.toString().length > 0) {
                    VibrateUtils.vibLittle(activity)
                    // The quantity never drops below zero: "0" stays "0", while "3" becomes "2".
                    if (binding.etQty.text.toString().toInt() > 0) {
                        binding.etQty.setText((binding.etQty.text.toString().toInt() - 1).toString())
                        binding.etQty.setSelection(binding.etQty.text.length)
                    }
                } else {
                    binding.etQty.setText("0")
                }
            }
        })

        binding.llGoToInventory.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Asks for confirmation, then opens the inventory screen with the medicine id
                // passed as a string extra. This sheet stays open.
                var dialog = CustomDialog(activity, "Are you sure want to open?")
                dialog.setTitle("Inventory View")
                dialog.setPosListner(object : CustomDialog.OnPositiveButtonClickListner {
                    override fun onPositiveClick() {
                        dialog.dismiss()
                        val intent = Intent(activity, InventoryViewActivity::class.java)
                        intent.putExtra("medicine_id", model.medicineId.toString() + "")
                        activity.startActivity(intent)
                    }
                })
                dialog.show()
            }
        })
    }

    private fun initView() {
        binding.spStatus.adapter = SimpleSpinnerAdapter(
            activity,
            statusList,
            "Select Status"
        )

        // Every text change with at least two characters sends a new search request. For example,
        // typing "abc" searches "ab" and then "abc".
        binding.etSearchDistributor.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                activity.runOnUiThread(object : Runnable {
                    override fun run() {
                        val search_text = s.toString()
                        if (search_text.length > 1) {
                            callSearchDistributorApi(search_text)
                        }
                    }
                })
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        binding.etSearchDistributor.onItemClickListener =
            object : AdapterView.OnItemClickListener {
                override fun onItemClick(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                    // The last item of the list is the "add new distributor" entry
                    if (distributorSearchResp?.data.isNullOrEmpty() || (distributorSearchResp?.data != null && distributorSearchResp?.data!!.size == i)) {
                        AddNewDistributorDialog(activity, binding.etSearchDistributor.text.toString(), object : AddNewDistributorDialog.OnClickListner {
                            override fun onClick(doc: SearchDistributorResp.Data) {
                                binding.tvSelectedDistributor.setText(doc.distributorName.capitalize(Locale.ROOT))
                                // A newly added distributor becomes the selection just as a
                                // searched one would, and the search field is swapped for the name
                                // label.
                                selectedDistributor = doc
                                binding.etSearchDistributor.setText("")
                                binding.tvSelectedDistributor.visibility = View.VISIBLE
                                binding.ivDistributorCancel.visibility = View.VISIBLE
                                binding.etSearchDistributor.visibility = View.GONE
                            }
                        }
                        ).show()
                    } else {
                        selectedDistributor = distributorSearchResp!!.data!![i]
                        binding.etSearchDistributor.setText("")
                        binding.tvSelectedDistributor.setText(selectedDistributor.distributorName.capitalize(Locale.ROOT))
                        binding.tvSelectedDistributor.visibility = View.VISIBLE
                        binding.ivDistributorCancel.visibility = View.VISIBLE
                        binding.etSearchDistributor.visibility = View.GONE
                    }
                }
            }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivDistributorCancel -> {
                // Clearing empties the shown name, so save skips the distributor update even
                // though `selectedDistributor` may still be initialized. Focus returns to the
                // search field for a new query.
                binding.tvSelectedDistributor.setText("")
                binding.etSearchDistributor.setText("")
                binding.tvSelectedDistributor.visibility = View.GONE
                binding.ivDistributorCancel.visibility = View.GONE
                binding.etSearchDistributor.visibility = View.VISIBLE

                binding.etSearchDistributor.requestFocus()
            }

            R.id.llSaveChanges -> {
                if (validate()) {

                    // Both checks are needed: a pick must have been made in this dialog, and it
                    // must not have been cleared afterwards.
                    if (this::selectedDistributor.isInitialized && binding.tvSelectedDistributor.text.isNotEmpty()) {
                        // `model` is the caller's object and is changed in place. With no
                        // distributors, a new entry is appended; otherwise the first entry is
                        // overwritten and any later ones are left alone.
                        if (model.distributors.isEmpty()) {
                            var distributor = ShortBookResp.Data.Distributor()

                            distributor.distributorId = selectedDistributor.id
                            distributor.distributorName = selectedDistributor.distributorName
                            distributor.distributorGstnNumber = selectedDistributor.gstnNumber
                            distributor.distributorMobile = selectedDistributor.mobile
                            model.distributors.add(distributor)
                            model.distributorId = selectedDistributor.id
                        } else {
                            var distributor = model.distributors.get(0)
                            distributor.distributorId = selectedDistributor.id
                            distributor.distributorName = selectedDistributor.distributorName
                            distributor.distributorGstnNumber = selectedDistributor.gstnNumber
                            distributor.distributorMobile = selectedDistributor.mobile
                            model.distributorId = selectedDistributor.id
                        }
                    }

                    // The status label is taken from `statusList` at the spinner's position. The
                    // quantity is passed as raw text, and the sheet closes only after the listener
                    // has run.
                    var selectedStatus = statusList.get(binding.spStatus.selectedItemPosition)
                    listner.onSelect(selectedStatus, binding.etQty.text.toString())
                    dismiss()
                }
            }
            R.id.llDelete -> {
                // Nothing is deleted here. After confirmation, the confirmation dialog closes, the
                // listener's `onDelete` runs, and then this sheet closes.
                var dialog = CustomDialog(activity, "Are you sure want to delete this?", 2)
                dialog.setTitle("Delete Item?")
                dialog.setPosListner(object : CustomDialog.OnPositiveButtonClickListner {
                    override fun onPositiveClick() {
                        dialog.dismiss()
                        listner.onDelete()
                        dismiss()
                    }
                })
                dialog.show()
            }
        }
    }

    private fun validate(): Boolean {
        // With the hint first in `statusList`, positions above 1 ("Ordered", "Delivered") need a
        // distributor. "Pending" saves without one.
        if (binding.spStatus.selectedItemPosition > 1) {
            // This checks the shown name, not `selectedDistributor`, so a distributor loaded from
            // `model` in `setData` also passes.
            if (binding.tvSelectedDistributor.text.length == 0) {
                activity.showSanckBarRed("Please select distributor")
                return false
            }

        }

        return true
    }

    fun callSearchDistributorApi(searchText: String) {
        // The defaults are copied into a new map, so adding `distributor_name` leaves the map from
        // `defaultParams()` untouched.
        val params = HashMap(activity.defaultParams())
        params.put("distributor_name", searchText)

        ApiClient.getClient().searchDistributor(params).enqueue(
            RetrofitCallback<SearchDistributorResp>(
                activity,
                object : Callback<SearchDistributorResp> {
                    override fun onResponse(
                        call: Call<SearchDistributorResp>,
                        response: Response<SearchDistributorResp>
                    ) {
                        if (activity.isValidResp(response, false)) {
                            distributorSearchResp = response.body()
                            // The results are copied and then the extra `Data(true)` item is
                            // appended last. That is why the click handler treats position
                            // `data.size` as the add entry; with no results, the list holds only
                            // that item.
                            var list = ArrayList<SearchDistributorResp.Data?>()
                            if (!distributorSearchResp!!.data.isNullOrEmpty()) {
                                list.addAll(distributorSearchResp!!.data)
                            }
                            list.add(SearchDistributorResp.Data(true))
                            // A fresh adapter is built for every response, replacing the previous
                            // suggestions.
                            var adapter = DistributorAutoCompleteAdapter(
                                activity,
                                list as List<SearchDistributorResp.Data>
                            )
                            binding.etSearchDistributor.setAdapter(adapter)
                            adapter.notifyDataSetChanged()
                            binding.etSearchDistributor.invalidate()
                        }
                    }

                    // A failed request keeps the previous suggestions and `distributorSearchResp`
                    // unchanged and only shows an error snackbar.
                    override fun onFailure(call: Call<SearchDistributorResp>, t: Throwable) {
                        t.printStackTrace()
                        activity.showSanckBarDark(activity.getString(R.string.strSomethingWentwrong))
                    }
                })
        )
    }


    /**
     * Implemented by the caller. `onSelect` receives the status label and the quantity text on
     * save, and `onDelete` is called after the user confirms deletion.
     */
    interface OnSelectListner {
        fun onSelect(status: String, qty: String)
        fun onDelete()
    }
}
