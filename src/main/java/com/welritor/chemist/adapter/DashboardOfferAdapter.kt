/*
 * Shows offer banners in a RecyclerView: each row's image is loaded with Glide from the banner's
 * banner1 field, and a tap opens a screen chosen by the banner's module string. The adapter holds
 * only the host activity and the list it was given, and uses the activity to start screens, show a
 * snackbar and read login data. Some targets are gated: wallet is refused for demo logins, and
 * greetings and pharmacy offers depend on the "crm" package permission, falling back to an upgrade
 * dialog. A module value that matches no branch makes the tap do nothing.
 */
package com.welritor.chemist.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.activity.BuisnessInsightActivity
import com.welritor.chemist.activity.CompletedOrderActivity
import com.welritor.chemist.activity.DeliveryActivity
import com.welritor.chemist.activity.GreetingsListActivity
import com.welritor.chemist.activity.MyProfileActivity
import com.welritor.chemist.activity.NewReferralActivity
import com.welritor.chemist.activity.OffersListActivity
import com.welritor.chemist.activity.QrShowActivity
import com.welritor.chemist.activity.SaleListActivity
import com.welritor.chemist.activity.StaticPagesActivity
import com.welritor.chemist.activity.WalletActivity
import com.welritor.chemist.api.model.OfferBannersBeanModel
import com.welritor.chemist.databinding.BannerImageBinding
import com.welritor.chemist.dialog.UpgradeVideoDialog
import com.welritor.chemist.fragment.PickupActivity
import com.welritor.chemist.utils.PackageAccessPermUtils

/**
 * The list is set only through the constructor, so showing different banners means creating a new
 * adapter.
 */
class DashboardOfferAdapter(val activity: BaseActivity, private var list: List<OfferBannersBeanModel>) : RecyclerView.Adapter<DashboardOfferAdapter.InnerViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): InnerViewHolder {
        val binding = BannerImageBinding.inflate(LayoutInflater.from(activity),viewGroup,false)
        return InnerViewHolder(binding);
    }

    override fun onBindViewHolder(holder: InnerViewHolder, position: Int) {
        // The click lambda captures this bean, so a tap acts on the banner bound here; rebinding
        // the holder installs a new listener.
        val dataBeen = list[position]
        Glide.with(activity).load(list[position].banner1).into(holder.binding.ivHomeHolder)
        holder.binding.rlMainRow.setOnClickListener {
            // Module matching is exact and case-sensitive, so for example "Offer" or "offer "
            // falls through every branch and the tap is ignored.
            if (dataBeen.module=="offer") {
                // The offer's title and slug travel as the "title" and "tagData" extras.
                val intent = Intent(activity, StaticPagesActivity::class.java)
                intent.putExtra("title", dataBeen.offerTitle)
                intent.putExtra("tagData", dataBeen.slug)
                activity.startActivity(intent)
            }else if (dataBeen.module=="qr_code") {
                activity.startActivity(Intent(activity, QrShowActivity::class.java))
            }else if (dataBeen.module=="home_delivery_orders") {
                activity.startActivity(Intent(activity, DeliveryActivity::class.java))
            }else if (dataBeen.module=="pickup_orders") {
                activity.startActivity(Intent(activity, PickupActivity::class.java))
            }else if (dataBeen.module=="completed_orders") {
                activity.startActivity(Intent(activity, CompletedOrderActivity::class.java))
            }else if (dataBeen.module=="profile") {
                activity.startActivity(Intent(activity, MyProfileActivity::class.java))
            }else if (dataBeen.module=="wallet") {
                // A demo login sees the restriction message in a snackbar and the listener returns
                // before WalletActivity is started.
                if (activity.isTryDemoLogin) {
                    activity.showSanckBarDark(activity.getString(R.string.demo_account_restriction));
                    return@setOnClickListener;
                }
                activity.startActivity(Intent(activity, WalletActivity::class.java))
            }else if (dataBeen.module=="refer") {
                activity.startActivity(Intent(activity, NewReferralActivity::class.java))
            }else if (dataBeen.module=="sales") {
                activity.startActivity(Intent(activity, SaleListActivity::class.java))
            }else if (dataBeen.module=="today_statistics") {
                activity.startActivity(Intent(activity, BuisnessInsightActivity::class.java))
            } else if (dataBeen.module=="greetings") {
                // The same "crm" key is used both for the permission check and for the upgrade
                // dialog shown when it fails.
                if (PackageAccessPermUtils(activity).check("crm")) {
                    activity.startActivity(Intent(activity, GreetingsListActivity::class.java))
                }else{
                    UpgradeVideoDialog(activity, "crm").show()
                }
            }
            else if (dataBeen.module=="pharmacy_offers") {
                // If loginUserData returns null, data?.entity is null and Kotlin's nullable equals
                // returns false, so the user is treated as non-staff and reaches the permission
                // check.
                val data = activity.loginUserData()
                // Staff accounts cannot open pharmacy offers
                if (!data?.entity.equals("staff",true)) {
                    if (PackageAccessPermUtils(activity).check("crm")) {
                        activity.startActivity(Intent(activity, OffersListActivity::class.java))
                    }else{
                        UpgradeVideoDialog(activity, "crm").show()
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class InnerViewHolder(val binding: BannerImageBinding):RecyclerView.ViewHolder(binding.root)
}
