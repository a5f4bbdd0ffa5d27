/*
 * Shows an order's medicines as RecyclerView rows. Once the order is accepted, the chemist can
 * edit each row's price or batch and step its discount up or down. onBindViewHolder fills a row
 * from its MedicineBean, then calculatePrice works out the discount and line total shown. Every
 * later edit writes back into that same bean before the row is recalculated. Edits are checked
 * against limits from activity.configData() and against the discount each bean had when first
 * bound, kept in originalDiscounts, and each accepted change is followed by a call to
 * listner.onChangeMrpSuccess.
 */
package com.welritor.chemist.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.model.MedicineBean
import com.welritor.chemist.databinding.RowMedicineListLayout1Binding
import com.welritor.chemist.dialog.ChangePriceDialog
import com.welritor.chemist.dialog.MedicineBatchSelectDialog
import com.welritor.chemist.utils.StringUtil
import java.util.IdentityHashMap

/**
 * deliveryType and strStatus decide which rows can be edited. chemistType decides whether minimum
 * discounts apply. isInventaryNeedToShow chooses between batch selection and direct price editing.
 */
class EnquiryDetailMedicineListAdapter(
    val activity: BaseActivity,
    private var isBottomDiscountVisible: Boolean,
    private val deliveryType: String,
    private val chemistType: String,
    private var mArrListMedicineListModel: List<MedicineBean>,
    private var strStatus: String,
    val isInventaryNeedToShow : Boolean,
    val listner: OnChangeMrpListner
) : RecyclerView.Adapter<EnquiryDetailMedicineListAdapter.InnerViewHolder>() {

    /**
     * Keyed by object identity, so two beans with equal fields still keep separate floors. Entries
     * are never removed, so a row scrolled away and back keeps its first discount as the floor.
     */
    private val originalDiscounts = IdentityHashMap<MedicineBean, Double>()


    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches the view itself.
     * The view type is ignored since every row uses the same layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): InnerViewHolder {
        val binding = RowMedicineListLayout1Binding.inflate(
            LayoutInflater.from(activity),
            viewGroup,
            false
        )

        return InnerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EnquiryDetailMedicineListAdapter.InnerViewHolder, position: Int) {
        // The position indexes straight into the list given to the constructor, which this class
        // never reassigns.
        val data: MedicineBean = mArrListMedicineListModel.get(position)
        // Records the decrease floor the first time each item is bound, so the minus button
        // measures against the discount this row started with; later rebinds, including the
        // notifyItemChanged calls below, keep that floor.
        data.tempStoredDiscount = originalDiscounts.getOrPut(data) { data.discount }
        holder.binding.tvProductName.setText(data.getMedicineName())
        holder.binding.tvPackaging.setText(data.getPackingSize())
        // The unit price shown is updatedPrice, which the batch and price dialogs below overwrite.
        holder.binding.tvMrp.setText("\u20b9 " + StringUtil.strTo2Dec(data.getUpdatedPrice()))
        holder.binding.tvManufracturerName.setText(data.getManufacturername())
        // calculatePrice, called a few lines below, replaces this text with the discounted total,
        // so the discounted value is what stays on screen.
        holder.binding.tvAmount.setText("\u20b9 " + StringUtil.strTo2Dec(data.getAmount()))
        holder.binding.tvQuantity.setText("x " + data.getQuantity())


        // Both branches set visibility because holders are reused across rows and must not keep a
        // previous row's state.
        if (isBottomDiscountVisible) {
            holder.binding.llBottomDiscountView.visibility = View.VISIBLE
        } else {
            holder.binding.llBottomDiscountView.visibility = View.GONE
        }

        calculatePrice(data, holder)

        // Each flag needs both its delivery type and its status, compared ignoring case. Only
        // these four combinations drive the batch warning and the editing controls below.
        val isPickupPending = deliveryType.equals("pickup",true) && strStatus.equals("pending",true)
        val isPickupAccepted = deliveryType.equals("pickup",true)  && strStatus.equals("accepted",true)
        val isDeliveryAssigned = deliveryType.equals("delivery",true) && strStatus.equals("assigned",true)
        val isDeliveryAccepted = deliveryType.equals("delivery",true)  && strStatus.equals("accepted",true)


        if (isInventaryNeedToShow) {
            // The warning needs a batchList that is non-null but empty; a null list shows no
            // warning. Example: pickup with status pending and an empty batch list shows the
            // config message, but the same row once accepted does not.
            if (data.batchList != null &&  data.batchList.isEmpty() && (isPickupPending || isDeliveryAssigned)) {
                holder.binding.tvBatchError.visibility = View.VISIBLE
                holder.binding.tvBatchError
                    .setText(activity.configData().getMedicineBatchMessage1());
            } else {
                holder.binding.tvBatchError.visibility = View.GONE

            }
        }else{
            holder.binding.tvBatchError.visibility = View.GONE
        }



        // Price, batch and discount can only be edited once the order is accepted
        if (isDeliveryAccepted || isPickupAccepted) {
            holder.binding.llDiscountTab.background = ContextCompat.getDrawable(activity, R.drawable.round_button_theme_color)
            holder.binding.tvDiscountRate
                .setTextColor(ContextCompat.getColor(activity, R.color.white))

            holder.binding.ivPlus.visibility = View.VISIBLE
            holder.binding.ivMinus.visibility = View.VISIBLE

                if (isInventaryNeedToShow) {
                    holder.binding.ivEditMedicine.visibility = View.GONE
                    // A null or empty batch name turns the batch area into an "Add Batch" prompt
                    // with the plus sign instead of the arrow.
                    if(data.getBatchName() != null && data.getBatchName().isNotEmpty()){
                        holder.binding.llBatch.visibility = View.VISIBLE
                        holder.binding.tvBatch.text =data.getBatchName()
                        holder.binding.tvPlus.visibility = View.GONE
                        holder.binding.tvArrow.visibility = View.VISIBLE
                    }else{
                        holder.binding.llBatch.visibility = View.VISIBLE
                        holder.binding.tvBatch.text = "Add Batch"
                        holder.binding.tvPlus.visibility = View.VISIBLE
                        holder.binding.tvArrow.visibility = View.GONE
                    }

                } else {
                    holder.binding.llBatch.visibility = View.GONE
                    holder.binding.ivEditMedicine.visibility = View.VISIBLE
                }


            // With inventory on, a tap opens the batch picker. It does nothing when the bean has
            // batchId "0" and no batches. With inventory off, the tap opens the price editor
            // instead.
            holder.binding.rlCenter.setOnClickListener {
                if (isInventaryNeedToShow) {
                    val isAddBatch =
                        data.batchId != null && data.batchId == "0" && data.batchList.isNullOrEmpty()
                    if (!isAddBatch) {
                        val dialog =
                            MedicineBatchSelectDialog(activity, data)
                        dialog.setOnClickListener(object : MedicineBatchSelectDialog.OnClickListner {
                            override fun onClick(batchListBean: MedicineBean.BatchListBean) {
                                // Choosing a batch copies its id, name, expiry and MRP into the
                                // bean and makes that MRP the new unit price. notifyItemChanged
                                // only schedules a rebind, so amount, set on the next lines, is
                                // already updated when the row is redrawn. Example: quantity 3 and
                                // batch MRP 50 give quantity times price 150 before
                                // StringUtil.strTo2Dec formats it.
                                data.batchId = batchListBean.idX
                                data.batchName = batchListBean.batch
                                data.batchExpiry = batchListBean.expiry
                                data.batchMrp = batchListBean.mrpX
                                data.updatedPrice = batchListBean.mrpX
                                notifyItemChanged(position)
                                data.amount = StringUtil.strTo2Dec((data.getQuantity().toDouble() * data.getUpdatedPrice().toDouble()))
                                listner.onChangeMrpSuccess()
                            }

                        })
                        dialog.show()
                    }
                } else {
                    val dialog =
                        ChangePriceDialog(activity, data, object : ChangePriceDialog.OnChangeMrpListner {
                            override fun onChangeMrp(price: String) {
                                // The price string is stored as the dialog returns it. Amount is
                                // then recomputed from quantity and the new price, as in the batch
                                // path above.
                                data.updatedPrice = price
                                notifyItemChanged(position)
                                data.amount = StringUtil.strTo2Dec((data.getQuantity().toDouble() * data.getUpdatedPrice().toDouble()))
                                listner.onChangeMrpSuccess()
                            }
                        })
                    dialog.show()
                }


            }



            // The minus button changes data.discount in place and refreshes this holder directly
            // through calculatePrice, without notifyItemChanged.
            holder.binding.ivMinus
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {

                        if (data.medicineType == "drug") {
                            if (activity.configData().isDrugDiscountReduceForOrder
                                    .equals("no",true)
                            ) {
                                // When config says "no", the discount cannot drop below its value
                                // when first bound. With "yes", or for other medicine types, only the
                                // checks below apply.
                                if (data.tempStoredDiscount >= data.discount) {
                                    // Example: floor 10 and discount 11 passes the check and drops
                                    // to 10; the next tap sees 10 >= 10 and stops here.
                                    activity.showSanckBarRed(
                                        "You can decrease the Discount up to " + data.tempStoredDiscount + "% only."
                                    )

                                    return
                                }
                            }


                        } else if (data.medicineType == "otc") {
                            if (activity.configData().getIsOtcDiscountReduceForOrder()
                                    .equals("no",true)
                            ) {
                                if (data.tempStoredDiscount >= data.discount) {
                                    activity.showSanckBarRed(
                                        "You can decrease the Discount up to " + data.tempStoredDiscount + "% only."
                                    )
                                    return
                                }
                            }

                        }

                        // minDisc stays 0 for any medicine type other than "drug" or "otc", so
                        // those rows only hit the zero check.
                        var minDisc = 0
                        if (data.medicineType == "drug"
                        ) {
                            // This ignores case, like the status checks above, so any
                            // deliveryType other than "delivery" uses the pickup
                            // minimums.
                            minDisc =
                                if (!deliveryType.equals(
                                        "delivery", true
                                    )
                                ) activity.configData()
                                    .getPickupDrugMinimumDiscountPercentage() else activity.configData()
                                    .getDeliveryDrugMinimumDiscountPercentage()

                        } else if (data.medicineType == "otc"
                        ) {
                            minDisc =
                                if (!deliveryType.equals(
                                        "delivery", true
                                    )
                                ) activity.configData()
                                    .getPickupOtcMinimumDiscountPercentage() else activity.configData()
                                    .getDeliveryOtcMinimumDiscountPercentage()

                        }

                        // The rules are checked in order. A zero discount is always refused. After
                        // that, the discount must stay above minDisc only when chemistType is
                        // exactly "other", compared case-sensitively unlike deliveryType. Example:
                        // chemistType "other" with a pickup drug minimum of 5 refuses at discount
                        // 5, while discount 6 drops to 5.
                        if (data.discount == 0.0) {
                            activity.showSanckBarRed(
                                "You can decrease the Discount up to 0% only."
                            )
                        } else if (chemistType.equals("other") && data.discount.compareTo(
                                minDisc
                            ) <= 0
                        ) {
                            activity.showSanckBarRed(
                                "You can decrease the Discount up to " + minDisc + "% only."
                            )
                        } else {
                            // Each step is one percentage point. The new value shows at once
                            // because calculatePrice rewrites this holder's discount and amount
                            // texts.
                            data.discount = data.discount - 1


                            calculatePrice(data, holder)
                            listner.onChangeMrpSuccess()
                        }
                    }
                })

            // Each branch compares the current discount with the maximum for its medicine type and
            // delivery mode before one point is added. Example: a delivery drug maximum of 20 lets
            // discount 19 become 20, then refuses the next tap with the message.
            holder.binding.ivPlus.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {

                    // Upper limits exist only for "drug" or "otc" with deliveryType
                    // "delivery" or "pickup" in any letter case. Any other combination can be
                    // increased without bound.
                    if (data.medicineType == "drug" && deliveryType.equals(
                            "delivery", true
                        )
                        && data.discount >= activity.configData()
                            .getDeliveryDrugMaximumDiscountPercentage()
                    ) {

                        activity.showSanckBarRed(
                            "You can increase the Discount up to " + activity.configData()
                                .getDeliveryDrugMaximumDiscountPercentage() + "% only."
                        )
                    } else if (data.medicineType == "drug" && deliveryType.equals("pickup", true)
                        && data.discount >= activity.configData()
                            .getPickupDrugMaximumDiscountPercentage()
                    ) {
                        activity.showSanckBarRed(
                            "You can increase the Discount up to " + activity.configData()
                                .getPickupDrugMaximumDiscountPercentage() + "% only."
                        )
                    } else if (data.medicineType == "otc" && deliveryType.equals(
                            "delivery", true
                        )
                        && data.discount >= activity.configData()
                            .getDeliveryOtcMaximumDiscountPercentage()
                    ) {
                        activity.showSanckBarRed(
                            "You can increase the Discount up to " + activity.configData()
                                .getDeliveryOtcMaximumDiscountPercentage() + "% only."
                        )
                    } else if (data.medicineType == "otc" && deliveryType.equals(
                            "pickup", true
                        )
                        && data.discount >= activity.configData()
                            .getPickupOtcMaximumDiscountPercentage()
                    ) {
                        activity.showSanckBarRed(
                            "You can increase the Discount up to " + activity.configData()
                                .getPickupOtcMaximumDiscountPercentage() + "% only."
                        )
                    } else {
                        // As with the minus button, the bean is changed, this holder is refreshed
                        // directly, and the host is called last.
                        data.discount = data.discount + 1


                        calculatePrice(data, holder)
                        listner.onChangeMrpSuccess()
                    }
                }
            })

        } else {
            // Rows that cannot be edited get the plain tab style and have every edit control
            // hidden. This undoes what a reused holder may carry over from an accepted row.
            holder.binding.llDiscountTab.background = null
            holder.binding.tvDiscountRate
                .setTextColor(ContextCompat.getColor(activity, R.color.clrBlue))

            holder.binding.llBatch.visibility = View.GONE
            holder.binding.ivEditMedicine.visibility = View.GONE
            holder.binding.ivPlus.visibility = View.GONE
            holder.binding.ivMinus.visibility = View.GONE
        }

    }

    /**
     * Works per unit first and then scales by quantity, so the total discount shown is the
     * per-unit discount times the quantity. Example: price 100, discount 12 and quantity 3 give 12
     * per unit after StringUtil.doubleToTwoDecimal, a unit price of 88, a total discount of 36 and
     * a total of 264. Only the texts change; the bean's amount field is left as it was.
     */
    private fun calculatePrice(
        data: MedicineBean,
        holder: InnerViewHolder
    ) {
        val dis = (data.discount * 0.01)
        val disCount = StringUtil.doubleToTwoDecimal(
            dis * data.getUpdatedPrice().toDouble()
        )
        val disPrice: Double =
            (data.getUpdatedPrice().toDouble()) - (disCount)
        val tDiscount: Double = (disCount) * (data.quantity.toDouble())
        val tTotal: Double = disPrice * (data.quantity.toDouble())

        // Logs the total discount at error level on every calculation, including each bind and
        // each button step.
        Log.e("iiiiiiiiiiiiiii", "" + tDiscount)
        holder.binding.tvDiscount.text =
            "\u20b9 " + StringUtil.strTo2Dec(tDiscount)
        holder.binding.tvDiscountRate.text = data.discount.toString() + "%"
        holder.binding.tvAmount.text =
            "\u20b9 " + StringUtil.strTo2Dec(tTotal)

    }

    /**
     * The row count follows the list passed in; the adapter never adds or removes beans.
     */
    override fun getItemCount(): Int {
        return mArrListMedicineListModel.size
    }


    /**
     * Holds only the generated binding, so onBindViewHolder reaches every view of the row through
     * holder.binding.
     */
    inner class InnerViewHolder(val binding: RowMedicineListLayout1Binding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Implemented by the host. Called after each price, batch or discount change has been written
     * into a bean.
     */
    interface OnChangeMrpListner {
        fun onChangeMrpSuccess()
    }
}
