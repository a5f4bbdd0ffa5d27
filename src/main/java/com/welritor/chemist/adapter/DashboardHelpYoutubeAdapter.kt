/*
 * Shows help videos on the dashboard as thumbnail rows. The list that is passed in is used as the
 * adapter's own storage, and addList appends to it. Tapping a row logs a Firebase Analytics event
 * and then opens YoutubeActivity for that video's key.
 */
package com.welritor.chemist.adapter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.activity.YoutubeActivity
import com.welritor.chemist.api.response.DashboardResp
import com.welritor.chemist.databinding.RowDashboardHelpYoutubeVideoBinding

class DashboardHelpYoutubeAdapter(
        val activity: BaseActivity,
        private val mArrListSearchListModel: MutableList<DashboardResp.DataBean.ChemistVideosBean>
) : RecyclerView.Adapter<DashboardHelpYoutubeAdapter.InnerViewHolder>() {

    fun addList(list: List<DashboardResp.DataBean.ChemistVideosBean>?) {
        // A null list throws here because of the non-null assertion; the whole list is redrawn
        // because appended rows are not reported one by one.
        this.mArrListSearchListModel.addAll(list!!)
        notifyDataSetChanged()
    }

    inner class InnerViewHolder(val binding: RowDashboardHelpYoutubeVideoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): InnerViewHolder {
        return InnerViewHolder(RowDashboardHelpYoutubeVideoBinding.inflate(LayoutInflater.from(activity), viewGroup, false))
    }

    override fun onBindViewHolder(holder: InnerViewHolder, i: Int) {

        val model = mArrListSearchListModel[i]

        // The placeholder banner appears while the thumbnail loads and stays in place if loading
        // fails.
        Glide.with(activity)
                .load(model.thumbPath)
                .placeholder(R.drawable.placeholder_banner)
                .error(R.drawable.placeholder_banner)
                .into(holder.binding.ivThumb)

        holder.binding.llMainRow.setOnClickListener { view: View? ->
            val bundle = Bundle()
            // Every row logs the same item id with the video title as item name, so events are
            // told apart only by title.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "click_having_trouble")
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, model.title)
            activity.mFirebaseAnalytics.logEvent("dashboard", bundle)

            val intent = Intent(activity, YoutubeActivity::class.java)
            // YoutubeActivity receives only the video's youtubeKey, under the "data" extra.
            intent.putExtra("data", model.youtubeKey)
            activity.startActivity(intent)
        }

    }

    override fun getItemCount(): Int {
        return mArrListSearchListModel.size
    }
}
