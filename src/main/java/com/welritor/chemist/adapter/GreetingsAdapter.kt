/*
 * Lists greetings in a RecyclerView, one row per item in the given list. Each row shows the
 * greeting image together with the pharmacy name and logo of the logged-in user. That user data is
 * read once when the adapter is built and reused for every row. Tapping a row hands that greeting,
 * as JSON, to GreetingShareActivity.
 */
package com.welritor.chemist.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.activity.GreetingShareActivity
import com.welritor.chemist.api.response.GreetingsListResp
import com.welritor.chemist.api.response.UserDetailResponse
import com.welritor.chemist.databinding.RowGreetingBinding
import java.util.ArrayList

class GreetingsAdapter(
    val activity: BaseActivity,
    private var list: ArrayList<GreetingsListResp.Data.Greeting>,private val pharmacyLogo:String?
) : RecyclerView.Adapter<GreetingsAdapter.InnerViewHolder>() {

    /**
     * Nullable; when it is null, every row gets a blank pharmacy name and a hidden logo.
     */
    private val data: UserDetailResponse.Data? = activity.loginUserData()

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): InnerViewHolder {
        val itemBinding = RowGreetingBinding.inflate(LayoutInflater.from(activity), viewGroup, false)
        return InnerViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: InnerViewHolder, i: Int) {
        val dataBean = list[i]
        Glide.with(activity).load(dataBean.image).into(holder.binding.ivImg)

        holder.binding.tvChemistName.text = data?.pharmacyName

        // An empty logo string is treated like null. Both branches set visibility, so a recycled
        // holder that was hidden earlier is shown again.
        if(data?.pharmacyLogo.isNullOrEmpty())
        {
            holder.binding.ivProfile.visibility = View.GONE
        }else{
            holder.binding.ivProfile.visibility = View.VISIBLE
            // The placeholder shows while loading and also replaces a logo that fails to load;
            // circleCrop makes the image round.
            Glide.with(activity).load(data?.pharmacyLogo)
                .circleCrop()
                .placeholder(R.drawable.store_logo_placeholder)
                .error(R.drawable.store_logo_placeholder)
                .into(holder.binding.ivProfile)
        }

        holder.binding.llMain.setOnClickListener {
            val intent = Intent(activity, GreetingShareActivity::class.java)
            // The whole Greeting travels as a JSON string under the "data" key, so its Gson field
            // names form the format the share screen receives.
            intent.putExtra("data", Gson().toJson(dataBean))
            activity.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class InnerViewHolder(val binding: RowGreetingBinding) : RecyclerView.ViewHolder(binding.root)
}
