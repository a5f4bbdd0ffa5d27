/*
 * Shows one thumbnail per video id string and opens YoutubeActivity for the tapped one.
 */
package com.welritor.chemist.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.welritor.chemist.activity.YoutubeActivity
import com.welritor.chemist.databinding.RowYoutubeVideoBinding

class YoutubeVideoAdapter(val activity: Activity,
                          private val list: List<String>) :
    RecyclerView.Adapter<YoutubeVideoAdapter.InnerViewHolder>() {

    inner class InnerViewHolder(val binding: RowYoutubeVideoBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): InnerViewHolder {
        val binding = RowYoutubeVideoBinding.inflate(LayoutInflater.from(activity), viewGroup, false)
        return InnerViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(mHolder: InnerViewHolder, position: Int) {
        val item = list[position]
        // Each string is placed as the video id inside the thumbnail URL, and Glide loads the
        // resulting webp image into ivImg.
        Glide.with(activity).load("https://i.ytimg.com/vi_webp/$item/maxresdefault.webp").into(mHolder.binding.ivImg)

        // The listener is set on every bind, which replaces any listener left on a reused view,
        // and it captures this row's id. YoutubeActivity receives that id under the "data" extra.
        mHolder.binding.ivImg.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                val intent = Intent(activity, YoutubeActivity::class.java)
                intent.putExtra("data", item)
                activity.startActivity(intent)

            }

        })
    }
}
