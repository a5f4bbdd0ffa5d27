/*
 * Lets the user set the quantity, discount and batch for one medicine line of the sale held in
 * CreateSaleActivity's shared createSaleModel. It either edits an existing line, picked by index,
 * or builds a new line from JSON. onCreate reads the item, wires the listeners and then fills the
 * fields. Batches come from the item's cached batchData or from the searchMedicineBatch call, and
 * picks come back through onSelectBatch. Submitting validates the input, asks for confirmation
 * above a 50% discount, then writes into createSaleModel.items and returns the touched positions
 * in the result intent.
 */
package com.welritor.chemist.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.google.gson.Gson
import com.welritor.chemist.R
import com.welritor.chemist.activity.CreateSaleActivity.Companion.createSaleModel
import com.welritor.chemist.adapter.SelectSaleMedicineBatchAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.BatchDataBean
import com.welritor.chemist.api.model.SaleItemBean
import com.welritor.chemist.api.response.SearchMedicineBatchResp
import com.welritor.chemist.databinding.ActivityChangeQtyDiscountSaleBinding
import com.welritor.chemist.dialog.AddNewSaleMedicineBatchDialog
import com.welritor.chemist.dialog.CustomDialog
import com.welritor.chemist.utils.StringUtil
import com.welritor.chemist.utils.ValidationManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class ChangeQtyDiscountOfSaleActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding:ActivityChangeQtyDiscountSaleBinding
    var adapter: SelectSaleMedicineBatchAdapter? = null
    lateinit var itemDataBean: SaleItemBean
    /**
     * -1 means a new item is being added; any other value is the index in createSaleModel.items of
     * the line being edited.
     */
    var selectedPos = -1

    /**
     * Last discount percent parsed from the discount field; setDiscountPrice reads it.
     */
    private var selectedDiscount = 0.0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityChangeQtyDiscountSaleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // getIntentData must run first, because the discount watcher set up in initView and the
        // field filling in setData both read itemDataBean.
        getIntentData()
        initView()
        setData()
    }

    fun getIntentData(){
        selectedPos = intent.getIntExtra("selectedPos", -1)
        // When editing, itemDataBean is the list's own object, so every later change to it,
        // including batch picks, lands directly in createSaleModel.items even before submit.
        itemDataBean = if (selectedPos > -1) {
            createSaleModel.items[selectedPos]
        } else {
            Gson().fromJson(intent.getStringExtra("data"), SaleItemBean::class.java)
        }
    }

    private fun initView() {

        binding.ivBaseBack.setOnClickListener(this)
        binding.llAddBatch.setOnClickListener(this)
        binding.llAddBatchWhenNoData.setOnClickListener(this)

        binding.etQty.requestFocus()
        // Recomputes the discounted price on each edit. Setting the discount text in setData also
        // fires this watcher.
        binding.etDiscount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    // A lone "." cannot be parsed as a double, so the field is cleared instead of
                    // being parsed.
                    if (binding.etDiscount.text.toString() == ".") {
                        binding.etDiscount.setText("")
                    } else {
                        selectedDiscount = s.toString().toDouble()
                        // Values above 100 only show an error here; submit is what blocks them.
                        if (selectedDiscount > 100) {
                            binding.tlDiscount.error = "Discount should not more then 100."
                        } else {
                            binding.tlDiscount.isErrorEnabled = false
                        }
                        setDiscountPrice()
                    }
                } else {
                    binding.tlDiscount.isErrorEnabled = false
                }
            }
        })
        binding.tvSubmit.setOnClickListener(this)
    }

    /**
     * Takes the discount off the MRP: with mrp 200 and a discount of 10, discountedPrice is 20 and
     * StringUtil.strTo2Dec receives 180.
     */
    fun setDiscountPrice() {
        val discountedPrice = itemDataBean.mrp * (selectedDiscount / 100)
        binding.tvDiscountPrice.text = "" + StringUtil.strTo2Dec(itemDataBean.mrp - discountedPrice)
    }

    private fun setData() {
        if (selectedPos > -1) {
            binding.tvSubmit.text = "Update Item"
        }
        if (itemDataBean.location.isNotEmpty()) {
            binding.tvLocation.text = StringUtil.makeHtmlFontColorChange("Loc: ", itemDataBean.location.uppercase(Locale.getDefault()))
        } else {
            binding.tvLocation.text = ""
        }

        val user = getActivity().loginUserData()

        // In strip mode the field counts strips, so a new item starts at 1 and an edited item shows
        // its quantity in strips; setQuantityStripWise later converts it back to units.
        if (user?.settingResults?.sellingUnit == "strip") {
            // Integer division truncates, so a quantity of 25 with size 10 shows 2. The size > 0
            // check avoids dividing by zero.
            if (selectedPos > -1 && itemDataBean.size > 0) {
                binding.etQty.setText("" + (itemDataBean.quantity / itemDataBean.size))
            } else {
                binding.etQty.setText("1")
            }
        } else {
            binding.etQty.setText("" + itemDataBean.quantity)
        }
        binding.etQty.setSelection(binding.etQty.length())
        binding.etDiscount.setText("" + itemDataBean.discount)
        binding.tvMedicineName.text = itemDataBean.medicineName
        binding.tvPackSize.text = itemDataBean.packSize
        selectedDiscount = itemDataBean.discount
        setDiscountPrice()

        adapter = SelectSaleMedicineBatchAdapter(getActivity(), ArrayList());
        // Copies the chosen batch's price and expiry fields onto the item. Only a new item takes
        // the batch stock as its quantity. localBatchQuantity keeps that stock for the over-stock
        // checks in furtherSubmitProcess.
        adapter!!.setOnSelectListener(object : SelectSaleMedicineBatchAdapter.OnSelectListener {
            override fun onSelectBatch(batchDatabean: BatchDataBean) {
                itemDataBean.batch = batchDatabean.batch
                itemDataBean.expiry = batchDatabean.expiry
                itemDataBean.mrp = batchDatabean.mrp
                itemDataBean.margin = batchDatabean.margin
                itemDataBean.priceToRetailer = batchDatabean.priceToRetailer
                itemDataBean.landingPrice = batchDatabean.landingPrice
                if (selectedPos == -1) {
                    itemDataBean.quantity = batchDatabean.quantity
                }
                itemDataBean.localBatchQuantity = batchDatabean.quantity
                setDiscountPrice()
            }

            // The dialog receives the batch object itself, so refreshing the adapter is enough to
            // show its edits.
            override fun onClickEditButton(batchDatabean: BatchDataBean) {
                val dialog = AddNewSaleMedicineBatchDialog(getActivity(), itemDataBean, batchDatabean)
                dialog.setOnSuccessListener(object : AddNewSaleMedicineBatchDialog.OnSuccessListener {
                    override fun onSuccess(data: BatchDataBean) {
                        adapter!!.notifyDataSetChanged()
                    }
                })
                dialog.show()
            }
        })
        binding.rvBatch.setAdapter(adapter)
        // Cached batches skip the network call; the batch whose name matches the item's batch,
        // ignoring case, is marked selected.
        if (itemDataBean.batchData != null && itemDataBean.batchData?.size?.let { it > 0 } == true) {
            binding.llBatchAvailable.visibility = View.VISIBLE
            binding.llNoBatch.visibility = View.GONE
            for (batchDatabean in itemDataBean.batchData!!) {
                batchDatabean.isSelected = itemDataBean.batch.equals(batchDatabean.batch, ignoreCase = true)
            }
            adapter?.setList(itemDataBean.batchData)
        } else {
            callGetBatchNameApi()
        }
    }

    /**
     * Fetches the batches for the item's medicine_id, stores them on the item and hands them to
     * the adapter. An empty result shows the no-batch message and opens the add-batch dialog at
     * once.
     */
    private fun callGetBatchNameApi() {
        showProgressDialog()
        // Copies defaultParams so that adding medicine_id leaves the shared defaults untouched.
        val params = HashMap(defaultParams())
        params["medicine_id"] = "" + itemDataBean.medicineId

        ApiClient.getClient().searchMedicineBatch(params).enqueue(RetrofitCallback(getActivity(), object : Callback<SearchMedicineBatchResp?> {
            override fun onResponse(call: Call<SearchMedicineBatchResp?>, response: Response<SearchMedicineBatchResp?>) {
                hideProgressDialog()
                if (isValidResp(response = response, commanMsg = true)) {

                    val addBatchResp = response.body()

                    if (addBatchResp != null) {
                        if (addBatchResp.data.results.isNotEmpty()) {
                            binding.llBatchAvailable.visibility = View.VISIBLE
                            binding.llNoBatch.visibility = View.GONE
                        } else {
                            binding.llBatchAvailable.visibility = View.GONE
                            binding.llNoBatch.visibility = View.VISIBLE
                            binding.tvNoBatchMsg.text = """
                                                    For ${itemDataBean.medicineName}
                                                    you have no batch data
                                                    """.trimIndent()
                            openAddBatchDialog()
                        }
                        itemDataBean.batchData = addBatchResp.data.results


                        // An edited item keeps its current batch highlighted. A new item gets the
                        // first batch flagged, but its batch fields change only through
                        // onSelectBatch.
                        if (selectedPos > -1) {
                            for (batchDatabean in itemDataBean.batchData!!) {
                                if (itemDataBean.batch.equals(batchDatabean.batch, ignoreCase = true)) {
                                    batchDatabean.isSelected = true
                                } else {
                                    batchDatabean.isSelected = false
                                }
                            }
                        } else {
                            if (itemDataBean.batchData!!.size > 0) {
                                itemDataBean.batchData!![0].isSelected = true
                            }
                        }
                        adapter!!.setList(itemDataBean.batchData)
                    }
                }
            }

            override fun onFailure(call: Call<SearchMedicineBatchResp?>, t: Throwable) {
                t.printStackTrace()
                hideProgressDialog()

                showSanckBarDark(getString(R.string.strSomethingWentwrong))
            }
        }))
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ivBaseBack -> {
                finish()
            }
            // A batch added through the dialog is flagged isLocallyCreated, and only one such
            // batch may exist in the list at a time.
            R.id.llAddBatch, R.id.llAddBatchWhenNoData -> {
                for (batchDatabean in itemDataBean.batchData!!) {
                    if (batchDatabean.isLocallyCreated) {
                        showSanckBarDark("You can add only one batch at a time.")
                        return
                    }
                }
                openAddBatchDialog()
            }
            R.id.tvSubmit -> {
                binding.tlQty.isErrorEnabled = false
                binding.tlDiscount.isErrorEnabled = false

                // Only a new item must have a batch chosen in the adapter; an edited item already
                // carries one.
                if (selectedPos == -1 && adapter!!.selectedPos == -1) {
                    showSanckBarDark("Please select batch")
                    return
                }
                // A quantity that is empty, invalid or not positive stops submit and puts the
                // error on the quantity field.
                if (ValidationManager.isEditTextNotValid(binding.etQty) || binding.etQty.text.toString().toInt() <= 0) {
                    binding.tlQty.error = "Please enter valid Quantity"
                    binding.etQty.requestFocus()
                    return
                }
                if (!ValidationManager.isEmptyString(binding.etDiscount.text.toString())) {
                    if (binding.etDiscount.text.toString().toDouble() > 100) {
                        binding.tlDiscount.error = "Please enter valid Discount%"
                        binding.etDiscount.requestFocus()
                        return
                    }
                }
                // A discount above 50 runs furtherSubmitProcess only from the dialog's positive
                // button, so the return skips the direct call below.
                if (!ValidationManager.isEmptyString(binding.etDiscount.text.toString())) {
                    if (binding.etDiscount.text.toString().toDouble() > 50) {
                        val speca = CustomDialog(getActivity(), "Are you sure to give more than 50% discount?")
                        speca.setPosListner(object : CustomDialog.OnPositiveButtonClickListner {
                            override fun onPositiveClick() {
                                speca.dismiss()
                                furtherSubmitProcess()
                            }
                        })
                        speca.show()
                        return
                    }
                }
                furtherSubmitProcess()
            }
        }
    }

    /**
     * Saves the discount and quantity, then either updates the edited line or adds new lines to
     * createSaleModel.items. It collects every touched index into "pos" and returns RESULT_OK.
     */
    private fun furtherSubmitProcess() {


        // An empty discount field saves as 0.0.
        if (binding.etDiscount.text.toString().isEmpty()) {
            itemDataBean.discount = 0.0
        } else {
            itemDataBean.discount = binding.etDiscount.text.toString().toDouble()
        }


        val i = Intent()

        // The edited item is already in the list, so only its quantity, converted from strips,
        // needs setting; "pos" is its single index.
        if (selectedPos > -1) {
            var qty = binding.etQty.text.toString().toInt()
            qty = setQuantityStripWise(qty, itemDataBean.size);
            itemDataBean.quantity = qty
            i.putExtra("isEdit", true)
            i.putExtra("pos", "$selectedPos")
        } else {
            var isFound = false
            val poss = ArrayList<String>()
            var qty = binding.etQty.text.toString().toInt()
            qty = setQuantityStripWise(qty, itemDataBean.size);

            // Each existing line with the same batch and expiry (ignoring case) and the same mrp
            // absorbs the quantity, and every match is reported. If any line matches, no new line
            // is added.
            for (i1 in 0 until createSaleModel.items.size) {
                val saleItem = createSaleModel.items[i1]
                if (saleItem.batch.equals(itemDataBean.batch, ignoreCase = true) && saleItem.expiry.equals(itemDataBean.expiry, ignoreCase = true) && saleItem.mrp == itemDataBean.mrp) {
                    saleItem.quantity = saleItem.quantity + qty
                    isFound = true
                    poss.add("$i1")
                }
            }

            if (!isFound) {
                // The split path runs only when the batch stock is known (above 0) and is smaller
                // than the requested quantity.
                if (itemDataBean.localBatchQuantity > 0 && qty > itemDataBean.localBatchQuantity) {
                    var localQty = itemDataBean.localBatchQuantity
                    var remainQty = qty
                    // Candidate batches for the overflow: those with stock left, excluding the
                    // item's own batch.
                    val batchQuantityList = ArrayList(itemDataBean.batchData)
                    var i1 = 0
                    // Keep only other batches that still have stock
                    while (i1 < itemDataBean.batchData!!.size) {
                        if (itemDataBean.batchData!![i1].quantity <= 0 || itemDataBean.batchData!![i1].batch.equals(itemDataBean.batch, ignoreCase = true)) {
                            batchQuantityList.remove(itemDataBean.batchData!![i1])
                        }
                        i1++
                    }
                    // With no other batch to draw from, the item takes the whole quantity and a
                    // warning is shown.
                    if (batchQuantityList.size == 0) {
                        itemDataBean.quantity = qty
                        createSaleModel.items.add(itemDataBean)
                        getActivity().showSanckBarRed("You are selling more than medicine stock.");
                    } else {
                        // Here the item keeps its current quantity; for a new item, onSelectBatch
                        // set this to the batch stock.
                        createSaleModel.items.add(itemDataBean)
                    }
                    poss.add("" + (createSaleModel.items.size - 1))
                    // Example: qty 25 and own stock 10 leave 15. Other batches B (8) and C (20)
                    // then get 8 and 7.
                    remainQty -= localQty
                    // Spread the remaining quantity over the other batches
                    for (index in batchQuantityList.indices) {
                        val batchDataBean = batchQuantityList[index]
                        if (batchDataBean.batch.equals(itemDataBean.batch, ignoreCase = true)) {
                            continue
                        }
                        // The last candidate batch takes the whole remainder, even beyond its
                        // stock, with only a warning.
                        if (index == batchQuantityList.size - 1) {
                            if (remainQty > batchDataBean.quantity) {
                                getActivity().showSanckBarRed("You are selling more than medicine stock.");
                            }
                            localQty = remainQty
                            remainQty = 0
                        } else {
                            if (remainQty > batchDataBean.quantity) {
                                localQty = batchDataBean.quantity
                                remainQty -= localQty
                            } else {
                                localQty = remainQty
                                remainQty = 0
                            }
                        }
                        // Each overflow line is a copy of the item that carries the other batch's
                        // price, expiry and stock fields.
                        val tmpSaleItem = itemDataBean.copy()
                        tmpSaleItem.quantity = localQty
                        tmpSaleItem.batch = batchDataBean.batch
                        tmpSaleItem.expiry = batchDataBean.expiry
                        tmpSaleItem.mrp = batchDataBean.mrp
                        tmpSaleItem.margin = batchDataBean.margin
                        tmpSaleItem.priceToRetailer = batchDataBean.priceToRetailer
                        tmpSaleItem.landingPrice = batchDataBean.landingPrice
                        tmpSaleItem.localBatchQuantity = batchDataBean.quantity
                        createSaleModel.items.add(tmpSaleItem)
                        poss.add("" + (createSaleModel.items.size - 1))
                        if (remainQty == 0) {
                            break
                        }
                    }
                } else {
                    // Without a known stock, or when the stock is enough, the item is added as one
                    // line. A quantity above a stock of 0 still triggers the warning.
                    if (qty > itemDataBean.localBatchQuantity) {
                        getActivity().showSanckBarRed("You are selling more than medicine stock.");
                    }
                    itemDataBean.quantity = qty
                    createSaleModel.items.add(itemDataBean)
                    poss.add("" + (createSaleModel.items.size - 1))
                }
            }
            i.putExtra("isEdit", false)
            // Positions are joined with ", ", so adding lines at indexes 0, 1 and 2 gives "0, 1,
            // 2".
            i.putExtra("pos", poss.joinToString())
        }
        setResult(RESULT_OK, i)
        finish()
    }

    /**
     * A batch created in the dialog goes to the top of the list as the only selected entry and is
     * flagged isLocallyCreated, which the add-batch click then checks.
     */
    private fun openAddBatchDialog() {
        val addBatchDialog = AddNewSaleMedicineBatchDialog(getActivity(), itemDataBean)
        addBatchDialog.setOnSuccessListener(object : AddNewSaleMedicineBatchDialog.OnSuccessListener {
            override fun onSuccess(data: BatchDataBean) {
                binding.llBatchAvailable.visibility = View.VISIBLE
                binding.llNoBatch.visibility = View.GONE
                adapter!!.unSelectAll()

                data.isSelected = true
                data.isLocallyCreated = true
                adapter!!.addFirst(data)
            }
        })
        addBatchDialog.show()
    }

    /**
     * In strip selling mode, multiplies strips by pack size, so 3 strips of size 10 give 30. In
     * any other mode, or with no user setting, the quantity is returned unchanged.
     */
    private fun setQuantityStripWise(qty: Int, packSize: Int): Int {
        var finalQty = qty

        val user = getActivity().loginUserData()

        user?.settingResults?.sellingUnit?.let {
            if (it == "strip") {
                finalQty *= packSize
            }
        }

        return finalQty
    }
}
