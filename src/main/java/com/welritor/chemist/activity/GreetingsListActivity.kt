/*
 * Shows greeting categories as tabs of a view pager, where each tab is a fragment that receives
 * that category's greetings as a JSON string. onCreate inflates the layout, sets the toolbar,
 * reads whether the screen was opened from a notification, and then requests the list. When the
 * response arrives, the code builds the pager adapter and links the tabs to it. The notification
 * flag changes back navigation: instead of returning to the previous screen, the app opens
 * BottomBarActivity and finishes the stack below it.
 */
package com.welritor.chemist.activity

import android.content.Intent
import android.os.Bundle

import com.google.gson.Gson
import com.welritor.chemist.R
import com.welritor.chemist.adapter.ViewPagerAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.GreetingsListResp
import com.welritor.chemist.databinding.ActivityGreetingsListBinding
import com.welritor.chemist.fragment.GreetingListFragment

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GreetingsListActivity : BaseActivity() {

	private lateinit var binding : ActivityGreetingsListBinding
	/**
	 * Set only by getItemData when the "from" extra equals "notification". Read only by
	 * onBackPressed.
	 */
	private var isFromNotification = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		activity.mixpanel.track("greetings_open")
		binding = ActivityGreetingsListBinding.inflate(layoutInflater)
		setContentView(binding.root)
		initView()
		getItemData()
		callGreetingsApi()
	}

	private fun getItemData() {
		val intent = this.intent
		val bundle = intent.extras
		if (bundle != null) {

			// A missing, empty or different "from" extra leaves the flag false, so back navigation
			// stays normal.
			if (!bundle.getString("from").isNullOrEmpty() && bundle.getString("from") == "notification"){
				isFromNotification = true
			}
		}
	}

	override fun onBackPressed() {
		if (isFromNotification){
			val intent = Intent(activity, BottomBarActivity::class.java)
			startActivity(intent)
			// finishAffinity also closes the activities below this one, so the bottom bar screen
			// becomes the new root instead of going back to whatever launched the notification.
			finishAffinity()
		}else{
			super.onBackPressed()
		}

	}

	private fun initView() {

		findViewByToolbar("Send Greetings")
		// The toolbar back icon goes through onBackPressed, so it gets the same notification
		// handling as the system back button.
		binding.ivBaseBack.setOnClickListener { onBackPressed() }
	}

	private fun callGreetingsApi() {

		showProgressDialog()
		val params = HashMap(defaultParams())

		ApiClient.getClient().greetingList(params).enqueue(
			RetrofitCallback(
				activity,
				object : Callback<GreetingsListResp> {
					override fun onResponse(
						call: Call<GreetingsListResp>,
						response: Response<GreetingsListResp>
					) {
						if (isValidResp(response, true)) {
							hideProgressDialog()
							val manager = supportFragmentManager
							val adapter = ViewPagerAdapter(manager)
							// One tab per greeting category
							for (data in response.body()?.data as ArrayList<GreetingsListResp.Data>){
								// The category's greetings are serialized to JSON so they can be
								// passed as a string argument to newInstance. The category name
								// becomes the tab title.
								val resp = Gson().toJson(data.greetingList)
								adapter.addFragment(GreetingListFragment.newInstance(resp,""), data.categoryName)
							}

							binding.viewPager.adapter = adapter
							// This runs after the adapter is assigned, so the tabs take their
							// titles from the adapter's pages.
							binding.tabLayout.setupWithViewPager(binding.viewPager)
						} else {
							hideProgressDialog()
						}
					}

					override fun onFailure(call: Call<GreetingsListResp>, t: Throwable) {
						t.printStackTrace()
						hideProgressDialog()
						showSanckBarDark(getString(R.string.strSomethingWentwrong))
					}
				}
			)
		)
	}
}
