/*
 * Maps a notification's type to the Intent that should open when it is tapped, reading any extra
 * values from the notification's JSON payload. The caller starts the returned Intent; nothing is
 * launched here. Most screen targets get a "from" extra set to "notification", and every result
 * carries FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.welritor.chemist.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.welritor.chemist.activity.BottomBarActivity
import com.welritor.chemist.activity.EnquiryDetailsActivity
import com.welritor.chemist.activity.GreetingsListActivity
import com.welritor.chemist.activity.NewReferralActivity
import com.welritor.chemist.activity.NotificationActivity
import com.welritor.chemist.activity.OffersListActivity
import com.welritor.chemist.activity.ReviewActivity
import com.welritor.chemist.activity.SignInActivity
import com.welritor.chemist.activity.WalletActivity
import org.json.JSONException
import org.json.JSONObject

/**
 * Throws JSONException when an "order" payload lacks "id" or an "external_static_links" payload
 * lacks "url", because getString requires the key.
 */
@Throws(JSONException::class)
fun routeNotificationClick(context: Context,jsonObject: JSONObject, notificationType: String,extraParam: String ="") : Intent{
    // Login counts when the "isLogin" preference equals "1", ignoring case. Only the
    // customer_payment branch uses it.
    val isUserLoggedIn = SharedPref.getPrefString(context, "isLogin").equals("1", true)
    val intent: Intent
    when (notificationType) {
        //review redirect to review list
        "review" -> {
            intent = Intent(context, ReviewActivity::class.java)
            intent.putExtra("from", "notification")
        }
        //promotion redirect to offers list
        "promotion" -> {
            intent = Intent(context, OffersListActivity::class.java)
            intent.putExtra("from", "notification")
        }
        //wallet redirect to wallet details page
        "wallet" -> {
            intent = Intent(context, WalletActivity::class.java)
            intent.putExtra("from", "notification")
        }
        //order redirect to order details page
        "order" -> {
            val orderId = jsonObject.getString("id")
            intent = Intent(context, EnquiryDetailsActivity::class.java)
            intent.putExtra("from", "notification")
            // The order id travels as the "tagData" extra.
            intent.putExtra("tagData", orderId)
        }
        //refer_earn redirect to refer and earn page
        "refer_earn" -> {
            intent = Intent(context, NewReferralActivity::class.java)
            intent.putExtra("from", "notification")
            intent.putExtra("title", "Refer & Earn")
        }
        "customer_payment" -> {
            // Logged-in users go to the notification screen. Others are sent to sign-in with no
            // extras.
            intent = if (isUserLoggedIn) {
                val intent = Intent(context, NotificationActivity::class.java)
                intent.putExtra("from", "notification")
                intent
            } else {
                Intent(context, SignInActivity::class.java)
            }
        }
        "external_static_links" -> {
            var externalUrl = jsonObject.getString("url")
            if (!externalUrl.startsWith("http://") && !externalUrl.startsWith("https://"))
                externalUrl = "http://$externalUrl"
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(externalUrl))
        }
        "greetings" -> {
            intent = Intent(context, GreetingsListActivity::class.java)
            intent.putExtra("from", "notification")
        }
        else -> {
            // Unknown or empty types fall back to the bottom-bar screen without extras.
            intent = Intent(context, BottomBarActivity::class.java)
        }
    }
    // Applied to every branch: if the target activity is already in the task, the activities above
    // it are cleared.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    return intent
}
