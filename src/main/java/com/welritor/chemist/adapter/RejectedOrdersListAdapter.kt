/*
 * Lists rejected orders page by page, with a loading row at the end while more data is expected.
 * addLoading appends an empty ResultBean and sets isLoaderVisible. That makes getItemViewType
 * report type 0 for the last position, so onCreateViewHolder inflates the loading layout and
 * onBindViewHolder skips it. Callers are expected to call removeLoading before addList, since
 * removeLoading drops whatever entry is last. Tapping an order row opens RejectedDetailsActivity
 * with the order number as title and the order id.
 */
package com.welritor.chemist.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.activity.RejectedDetailsActivity
import com.welritor.chemist.api.response.RejectedOrderResp
import com.welritor.chemist.databinding.RowRejectOrderListBinding
import com.welritor.chemist.utils.DateUtil

class RejectedOrdersListAdapter(val activity: BaseActivity,@JvmField var list: ArrayList<RejectedOrderResp.DataBean.ResultBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * True while the last list entry is the placeholder used as the loading row.
     */
    private var isLoaderVisible = false


    /**
     * Returns the backing list itself, not a copy, and it includes the placeholder while loading.
     */
    fun getList(): List<RejectedOrderResp.DataBean.ResultBean> {
        return list
    }

    fun clearList(){
        isLoaderVisible = false
        list.clear();
        notifyDataSetChanged();
    }
    fun addList(list: List<RejectedOrderResp.DataBean.ResultBean>?) {
        // A null argument throws through !!, and new items are appended after any current entries.
        this.list.addAll(list!!)
        notifyDataSetChanged()
    }


    fun addLoading() {
        isLoaderVisible = true
        list.add(RejectedOrderResp.DataBean.ResultBean())
        notifyItemInserted(list.size - 1)
    }


    /**
     * Removes the last entry without checking it, so it must only follow addLoading; on an empty
     * list the index -1 throws.
     */
    fun removeLoading() {
        isLoaderVisible = false
        val position = list.size - 1
        val item = list[position]
        if (item != null) {
            list.removeAt(position)
            notifyItemRemoved(position)
        }
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootHolder:RecyclerView.ViewHolder
        when (viewType) {
            0 -> {
                val view = LayoutInflater.from(activity).inflate(R.layout.row_item_loading, viewGroup, false)
                rootHolder = FooterHolder(view)
            }

            1 -> {
                val binding = RowRejectOrderListBinding.inflate(LayoutInflater.from(activity), viewGroup, false)
                rootHolder = InnerViewHolder(binding)
            }
            else -> {
                val binding = RowRejectOrderListBinding.inflate(LayoutInflater.from(activity), viewGroup, false)
                rootHolder = InnerViewHolder(binding)
            }
        }
        return rootHolder
    }

    override fun getItemViewType(position: Int): Int {
        return if (isLoaderVisible) {
            // Example: with 10 orders plus the placeholder, size is 11, so position 10 is type 0
            // and positions 0 to 9 are type 1.
            if (position == list.size - 1) 0 else 1
        }else{
            1
        }
    }

    override fun onBindViewHolder( rootHolder: RecyclerView.ViewHolder,position: Int) {

        // Loading rows show only their layout and get no data or click handling.
        if(rootHolder.itemViewType==0){
            return;
        }

        val holder = rootHolder as InnerViewHolder
        val model = list[position]

        holder.binding.tvOrderDate.text = DateUtil.displayDateTimeFromServerDateTime(model.createdDate);
        holder.binding.tvUserMobile.text = model.mobile
        holder.binding.tvUserName.text = model.firstname + " " + model.lastname
        holder.binding.tvOrderNumber.text = "#" + model.orderNumber
        Glide.with(activity)
                .load(model.profilePicture)
                .placeholder(R.drawable.placeholder_user)
                .error(R.drawable.placeholder_user)
                .into(holder.binding.cvUserPhoto)


        model.mobile
        // Any deliveryType other than exactly "delivery", null included, gets the light blue
        // circle and the walking icon.
        if(model.deliveryType=="delivery"){
            holder.binding.tvStstusIcon.background = ContextCompat.getDrawable(activity, R.drawable.circle_blue);
            holder.binding.tvStstusIcon.text=activity.resources.getString(R.string.font_awesome_home_icon)
        }else{
            holder.binding.tvStstusIcon.background = ContextCompat.getDrawable(activity, R.drawable.circle_light_blue);
            holder.binding.tvStstusIcon.text=activity.resources.getString(R.string.font_awesome_walking)
        }



        holder.binding.llMainRow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {


                if (model != null) {
                    val intent = Intent(activity, RejectedDetailsActivity::class.java)
                    // The receiver gets the source name, the title text and the order id under
                    // these keys.
                    intent.putExtra("from", "MyOrderListActivity")
                    intent.putExtra("title", "#" + model.orderNumber)
                    intent.putExtra("tagData",model.id)
                    activity.startActivity(intent)

                }

            }
        })

    }


    override fun getItemCount(): Int {
        return list.size
    }


    inner class InnerViewHolder(val binding: RowRejectOrderListBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    inner class FooterHolder(itemView:View) : RecyclerView.ViewHolder(itemView) {

    }


    companion object


}
