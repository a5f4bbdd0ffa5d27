package com.welritor.chemist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.bumptech.glide.Glide
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.response.GetPaymentMethodResp
import com.welritor.chemist.databinding.RowSelectPaymentMethodBinding

/**
 * Spinner of payment methods: each row shows the method's logo and name.
 */
class PaymentSpinnerAdapter(
    private val activity: BaseActivity,
    private val list: ArrayList<GetPaymentMethodResp.DataBean>
) : BaseAdapter() {

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): GetPaymentMethodResp.DataBean = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = if (convertView == null)
            RowSelectPaymentMethodBinding.inflate(LayoutInflater.from(activity), parent, false)
        else RowSelectPaymentMethodBinding.bind(convertView)
        val bean = list[position]
        binding.tvReason.text = bean.methodName
        binding.ivSelectIcon.visibility = View.GONE
        Glide.with(activity).load(bean.imageUrl).into(binding.ivPaymentLogo)
        return binding.root
    }
}
