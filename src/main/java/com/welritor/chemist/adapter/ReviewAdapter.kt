/*
 * Shows reviews in a RecyclerView and can add a loading row at the end while the next page loads.
 * addLoading appends a placeholder and sets the shared isLoaderVisible flag. removeLoading drops
 * the placeholder, and addList then appends the next page. getItemViewType uses that flag to treat
 * only the last position as the loading row. Loading rows get a bare layout and are never bound.
 */
package com.welritor.chemist.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welritor.chemist.R
import com.welritor.chemist.api.response.ReviewListResp
import com.welritor.chemist.databinding.RowReviewListBinding
import com.welritor.chemist.utils.DateUtil

class ReviewAdapter(
    private val activity: Activity,
    private val items: ArrayList<ReviewListResp.Data.Result>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    val list: List<ReviewListResp.Data.Result> get() {
        return items
    }

    /**
     * Resetting the flag along with the items keeps an emptied list from treating its next last
     * row as the loader.
     */
    fun clearList() {
        isLoaderVisible = false
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * The !! throws on a null list, so callers must pass a page even when it is empty. Run
     * removeLoading first, or the placeholder sits mid-list and the new last row is drawn as the
     * loader.
     */
    fun addList(list: List<ReviewListResp.Data.Result>?) {
        items.addAll(list!!)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return  when (viewType) {
            VIEW_TYPE_LOADING -> FooterHolder(LayoutInflater.from(activity).inflate(R.layout.row_item_loading, parent, false))
            VIEW_TYPE_NORMAL -> {
                val binding = RowReviewListBinding.inflate(LayoutInflater.from(activity), parent, false)

                return InnerViewHolder(binding)
            }
            else -> {
                val binding = RowReviewListBinding.inflate(LayoutInflater.from(activity), parent, false)

                InnerViewHolder(binding)
            }
        }
    }

    /**
     * Example: with 11 items after addLoading, position 10 is the loader and positions 0 to 9 are
     * reviews.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isLoaderVisible) {
            if (position == items.size - 1) VIEW_TYPE_LOADING else VIEW_TYPE_NORMAL
        } else {
            VIEW_TYPE_NORMAL
        }
    }

    private var isLoaderVisible = false

    /**
     * The placeholder is an empty Result, so the item count includes the loader row. It must stay
     * last for getItemViewType to find it.
     */
    fun addLoading() {
        isLoaderVisible = true
        items.add(ReviewListResp.Data.Result())
        notifyItemInserted(items.size - 1)
    }

    /**
     * Always removes the last element, relying on addLoading having appended the placeholder
     * there.
     */
    fun removeLoading() {
        isLoaderVisible = false
        val position: Int = items.size - 1
        val item: ReviewListResp.Data.Result? = items[position]
        if (item != null) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    override fun onBindViewHolder(rootHolder: RecyclerView.ViewHolder, position: Int) {

        // Loading rows have nothing to fill, so binding stops here for them.
        if(rootHolder.itemViewType== Companion.VIEW_TYPE_LOADING){
            return
        }else {

            val holder: InnerViewHolder = rootHolder as InnerViewHolder
            val model1: ReviewListResp.Data.Result = items.get(position)

            with(holder.binding) {
                tvReviewDate.setText(DateUtil.displayDateTimeFromServerDateTime(model1.createdDate))
                ivReviewStar.rating = model1.rating.toFloat()
                tvUserName.setText("(" + model1.firstname + " " + model1.lastname + ")")
                tvOrderId.setText(model1.orderNumber)
                Glide.with(activity)
                    .load("")
                    .placeholder(R.drawable.placeholder_user).error(R.drawable.placeholder_user)
                    .into(ivUserPhoto)
                tvReviewDesc.setText(model1.review)
                // An empty review hides the text view so the row leaves no blank space.
                if (model1.review.length == 0) {
                    tvReviewDesc.visibility = View.GONE
                } else {
                    tvReviewDesc.visibility = View.VISIBLE
                }
            }

        }


    }

    inner class InnerViewHolder(val binding: RowReviewListBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    companion object {
        private val VIEW_TYPE_NORMAL = 1
        private val VIEW_TYPE_LOADING = 0
    }
}
