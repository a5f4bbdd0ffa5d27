/*
 * Shows the logged-in chemist's referral code with copy and share actions, plus a paged list of
 * referrals that loads from the server as the user scrolls. onCreate reads the launch source, sets
 * up views, listeners and a first-visit tap-target tour, then requests page 1. The scroll listener
 * and asyncGetReferralList share the paging state: page counts requested pages, and isLoading
 * blocks new requests while one is pending or after the list has ended. Each response with data
 * also refreshes the title and the share message that the invite button sends. Back navigation
 * depends on whether the screen was launched from a notification.
 */
package com.welritor.chemist.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.welritor.chemist.R
import com.welritor.chemist.adapter.RefferalAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.ReferralListResp
import com.welritor.chemist.databinding.ActivityReferralBinding
import com.welritor.chemist.utils.SharedPref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetSequence
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class ReferralActivity : BaseActivity() {
    private lateinit var binding: ActivityReferralBinding
    private var adapter: RefferalAdapter? = null
    /**
     * True while a page request is pending or once an empty page has arrived; the scroll listener
     * requests nothing while it is set.
     */
    var isLoading = false
    /**
     * Number of the last page requested; asyncGetReferralList increments it before each call, so 0
     * means nothing has been requested yet.
     */
    private var page = 0
    private var strFrom: String = ""
    /**
     * Other classes can read it, but it is written only here, from the login data's chemist code.
     */
    var strReferralCode: String = ""
        private set
    private var strUserReferralUrl: String = ""
    /**
     * Filled from each response that carries data; the invite button sends it after URL-decoding.
     */
    var shareText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReferralBinding.inflate(layoutInflater)
        setContentView(binding.root)

        getIntentData()
        initView()
        setClickEvents()

        if (checkConnectivity()) {
            // Reset so the first request goes out as page 1, which uses the full-screen progress
            // bar.
            page = 0
            asyncGetReferralList()
        }

    }

    override fun onBackPressed() {
        // A launch source of notification, in any letter case, opens the bottom bar screen and
        // finishes every activity in this task; any other source uses the default back behaviour.
        if ((strFrom.equals("notification", ignoreCase = true))) {
            val intent = Intent(getActivity(), BottomBarActivity::class.java)
            startActivity(intent)
            finishAffinity()
        } else {
            super.onBackPressed()
        }
    }


    fun getIntentData() {
        val intent = intent
        val bundle = intent.extras
        if (bundle!=null){
            // Only a non-empty from extra replaces the default, so a missing bundle or value
            // leaves strFrom empty and back works normally.
            if (!bundle.getString("from").isNullOrEmpty()){
                strFrom=bundle.getString("from").toString()
            }
        }

    }

    private fun initView() {

        val data = loginUserData()
        // Kotlin's toString on a null value yields the text null, so a missing login record or
        // field stores that word.
        strUserReferralUrl = data?.referralUrl.toString()
        strReferralCode = data?.chemistCode.toString()

        binding.rlReferralBack.setOnClickListener {
            onBackPressed()
        }

        binding.tvReferralCode.text = strReferralCode
        binding.ivNoData.visibility = View.GONE

        // Starts with an empty list; each page is appended as its response arrives.
        adapter = RefferalAdapter(getActivity() as ReferralActivity, ArrayList())
        binding.rvReferrals.adapter = adapter


        binding.rvReferrals.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (!isLoading) {
                    val last_pos: Int =
                        linearLayoutManager!!.findLastCompletelyVisibleItemPosition()
                    Log.e("last_pos", "===" + last_pos + "adapter pos" + adapter!!.list.size)
                    if (last_pos == adapter!!.list.size - 1) {
                        asyncGetReferralList()
                        isLoading = true
                    }
                }
            }
        })


        // The seen flag is set only in the second prompt's listener when it finishes or is
        // dismissed. Until that happens, the tour is shown again on every visit.
        if (!SharedPref.getPrefBoolean(getActivity(), "referel_tour")) {

            // Two prompts shown in order: first the code label, then the invite arrow.
            val prompt = MaterialTapTargetSequence()
                .addPrompt(
                    MaterialTapTargetPrompt.Builder(getActivity())
                        .setTarget(R.id.tvReferralCode)
                        .setPrimaryText("Copy & Share")
                        .setSecondaryText("You can copy this code and share with your Patients")
                        .setFocalColour(ContextCompat.getColor(getActivity(), R.color.clrBlue))
                        .setBackgroundColour(
                            ContextCompat.getColor(
                                getActivity(),
                                R.color.prompt_bg
                            )
                        )
                        .setPromptStateChangeListener { `object`, state ->
                            if (state == 6) {
                                Log.e("Prompt", "Pressssssssssss  -- - Copy")

                            }
                        }
                        .create(), 5000
                )
                .addPrompt(
                    MaterialTapTargetPrompt.Builder(getActivity())
                        .setTarget(R.id.ivRightArrow)
                        .setPrimaryText("Invite & Earn")
                        .setSecondaryText("You can refer your colleague and Patient is yours forever.")
                        .setAnimationInterpolator(LinearOutSlowInInterpolator())
                        .setFocalColour(ContextCompat.getColor(getActivity(), R.color.clrBlue))
                        .setBackgroundColour(
                            ContextCompat.getColor(
                                getActivity(),
                                R.color.prompt_bg
                            )
                        )
                        .setPromptStateChangeListener { `object`, state ->
                            if (state == MaterialTapTargetPrompt.STATE_FINISHED || state == MaterialTapTargetPrompt.STATE_DISMISSED) {
                                //tour completed
                                Log.e("Prompt", "Pressssssssssss  -- - Earn")
                                SharedPref.setPrefBoolean(getActivity(), "referel_tour", true)
                            }
                        }
                        .create(), 5000
                )
            prompt.show()

        }


    }

    private fun setClickEvents() {
        binding.rlInvite.setOnClickListener {

            //firebase event
            val firebase_bundle = Bundle()
            // Both click handlers log under the same event name and differ only in item id and
            // item name.
            firebase_bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "click_invite")
            firebase_bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "click invite button")
            getActivity().mFirebaseAnalytics.logEvent(
                "screen_refer_earn",
                firebase_bundle
            )

            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND

            try {
                // The share message is URL-decoded as UTF-8 before it is sent; if decoding throws
                // this exception, the intent goes out with no text.
                sendIntent.putExtra(Intent.EXTRA_TEXT, URLDecoder.decode(shareText, "UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            sendIntent.type = "text/plain"
            startActivity(Intent.createChooser(sendIntent, resources.getText(R.string.refer_earn)))
        }

        binding.rlReferralCode.setOnClickListener {
            //firebase event
            val firebase_bundle = Bundle()
            firebase_bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "click_copy_code")
            firebase_bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "click copy code")
            getActivity().mFirebaseAnalytics.logEvent(
                "screen_refer_earn",
                firebase_bundle
            )

            //perform copy referral code
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

            val clip =
                ClipData.newPlainText("Pharmly Referral Code", "" + strReferralCode)
            clipboard.setPrimaryClip(clip)

            showSanckBarGreen("Code Copied to Clipboard")

        }
        binding.rlBack.setOnClickListener {
            onBackPressed()
        }
    }

    fun asyncGetReferralList() {
        // Page 1 shows the full-screen progress bar. Later pages append a loading row to the
        // adapter, which the response or failure handler removes.
        page++
        if (page == 1) {
            binding.progressBar.visibility = View.VISIBLE
        } else {
            adapter!!.addLoading()
        }

        val map = HashMap(defaultParams())
        // The incremented page number is sent along with the default request parameters.
        map["pageno"] = page.toString()

        val call = ApiClient.client.getReferralList(map)
        call.enqueue(
            RetrofitCallback(
                getActivity(),
                object : Callback<ReferralListResp?> {
                    override fun onResponse(
                        call: Call<ReferralListResp?>,
                        response: Response<ReferralListResp?>
                    ) {

                        // The first response clears the list and re-attaches the adapter before
                        // any items are added. Later responses remove the loading row and
                        // re-enable scrolling. For example, the initial call sends page 1 and
                        // scrolling to the end sends page 2; that response removes the loading row
                        // and clears isLoading.
                        if (page == 1) {
                            adapter!!.clearList()
                            binding.rvReferrals.adapter = adapter
                            binding.progressBar.visibility = View.GONE
                        } else {
                            adapter!!.removeLoading()
                            isLoading = false
                        }
                        // An invalid response adds nothing, and isLoading keeps the value set
                        // above.
                        if (isValidResp(response, true)) {
                            val resp: ReferralListResp? = response.body()
                            if (resp!!.data != null) {
                                if (!resp.data?.list.isNullOrEmpty()) {
                                    adapter!!.addList(resp.data?.list)
                                    binding.ivNoData.visibility = View.GONE
                                } else {
                                    // The no-data image is shown only for an empty first page. An
                                    // empty later page adds nothing and ends paging.
                                    if (page == 1)
                                        binding.ivNoData.visibility = View.VISIBLE
                                    isLoading = true
                                }
                                // Every response that carries data overwrites the title and share
                                // text, not only the first page.
                                binding.tvReferralTitle.text = resp.data?.referralTitle ?: ""
                                shareText = resp.data?.shareMsg ?: ""
                            } else {
                                // Missing data is handled like an empty list: the no-data image
                                // appears only on page 1, and paging stops.
                                if (page == 1)
                                    binding.ivNoData.visibility = View.VISIBLE
                                isLoading = true
                            }

                        }
                    }

                    override fun onFailure(call: Call<ReferralListResp?>, t: Throwable) {
                        t.printStackTrace()
                        binding.progressBar.visibility = View.GONE
                        // A failed later page removes its loading row and steps page back, so the
                        // next scroll to the end asks for the same page again. For example, if
                        // page 3 fails, page returns to 2 and the retry sends 3.
                        if (page != 1) {
                            adapter!!.removeLoading()
                            page--
                            isLoading = false
                        }
                        showSanckBarDark(getString(R.string.strSomethingWentwrong))
                    }
                })
        )
    }
}
