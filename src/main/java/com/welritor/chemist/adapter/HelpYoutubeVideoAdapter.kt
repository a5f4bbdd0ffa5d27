/*
 * Shows help videos as rows, each with a title and a thumbnail. The item's url is used as a bare
 * YouTube video id and placed inside the thumbnail path. Tapping a row opens YoutubeFragmentDialog
 * with that id and title.
 */
package com.welritor.chemist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.response.HelpSupportListResp
import com.welritor.chemist.databinding.RowHelpYoutubeVideoBinding
import com.welritor.chemist.dialog.YoutubeFragmentDialog
import java.util.ArrayList

class HelpYoutubeVideoAdapter(
    val activity: BaseActivity,
    private var list: ArrayList<HelpSupportListResp.Data>,
) : RecyclerView.Adapter<HelpYoutubeVideoAdapter.InnerViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): InnerViewHolder {
        LayoutInflater.from(viewGroup.context).inflate(R.layout.row_help_youtube_video, viewGroup, false)

        val itemBinding = RowHelpYoutubeVideoBinding.inflate(LayoutInflater.from(activity), viewGroup, false)
        return InnerViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: InnerViewHolder, i: Int) {

        val dataBean = list[i]

        // The id fills one path segment of YouTube's image host to fetch the maxresdefault WebP
        // frame. No placeholder or error image is set here.
        Glide.with(activity).load("https://i.ytimg.com/vi_webp/"+dataBean.url+"/maxresdefault.webp")
            .into(holder.binding.ivImg)

        holder.binding.tvTitle.text = dataBean.title

        holder.binding.llMain.setOnClickListener {
            // Each tap builds a new dialog, passing the same id used for the thumbnail.
            YoutubeFragmentDialog(activity, dataBean.url,dataBean.title).show()
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class InnerViewHolder(val binding: RowHelpYoutubeVideoBinding) : RecyclerView.ViewHolder(binding.root)
}
