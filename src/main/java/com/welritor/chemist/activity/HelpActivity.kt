/*
 * Help and support screen. On creation it loads help videos into a recycler view and wires three
 * actions: call support, open a WhatsApp chat, or open the help page in StaticPagesActivity. The
 * call goes through EasyPermissions. requestPermissions either places the call at once or asks for
 * permissions with request code 1005. The system result is forwarded to EasyPermissions. It then
 * calls onPermissionsDenied, or, once everything is granted, runs requestPermissions again through
 * its @AfterPermissionGranted annotation.
 */
package com.welritor.chemist.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.welritor.chemist.R
import com.welritor.chemist.adapter.HelpYoutubeVideoAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.HelpSupportListResp
import com.welritor.chemist.databinding.ActivityHelpBinding
import com.welritor.chemist.utils.Other

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HelpActivity : BaseActivity(), View.OnClickListener, EasyPermissions.PermissionCallbacks {

	companion object

	private lateinit var binding : ActivityHelpBinding
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityHelpBinding.inflate(layoutInflater)
		setContentView(binding.root)
		initView()
		setListener()
	}

	private fun setListener() {
		binding.ivCall.setOnClickListener(this)
		binding.ivWhatsapp.setOnClickListener(this)
		binding.llHelp.setOnClickListener(this)
	}

	private fun initView() {
		findViewByToolbar("Help and Support")

		callVideoListApi()
	}

	/**
	 * Dispatches on the clicked view's id. The three ids match the listeners set in setListener.
	 */
	override fun onClick(p0: View) {
		when(p0.id){
			R.id.ivCall -> {
				requestPermissions()

			}
			R.id.ivWhatsapp -> {

				// Either the regular or the business app is enough to continue. Otherwise a
				// snackbar explains that it is missing.
				if (Other.appInstalledOrNot(activity,"com.whatsapp") ||
					Other.appInstalledOrNot(activity,"com.whatsapp.w4b")){
					val packageManager = getPackageManager()
					val intent = Intent(Intent.ACTION_VIEW)

					val data = loginUserData()

					// If loginUserData returns null, the safe call makes the string template print
					// "null" as the pharmacy name.
					val text = "Hello from ${data?.pharmacyName}"
					// Uri.encode percent-encodes the greeting so spaces and symbols stay intact as
					// the text query value.
					val url = "https://api.whatsapp.com/send?phone=" + "+915550100100" + "&text=" + Uri.encode(text)
					try {
						// Prefer regular WhatsApp, fall back to WhatsApp Business
						if (Other.appInstalledOrNot(activity,"com.whatsapp")) intent.setPackage("com.whatsapp") else intent.setPackage("com.whatsapp.w4b")
						intent.data = Uri.parse(url)
						// If no installed activity can handle the intent, nothing is started and
						// no message is shown.
						if (intent.resolveActivity(packageManager) != null) startActivity(intent)
					} catch (e: Exception) {
						e.printStackTrace()
					}

				}else{
					showSanckBarDark("Whatsapp is not currently installed on your phone.")
				}
			}

			R.id.llHelp -> {
				val intent = Intent(activity, StaticPagesActivity::class.java)
				intent.putExtra("title","Help and Support")
				// StaticPagesActivity reads the "title" and "tagData" extras. Here tagData carries
				// the page URL.
				intent.putExtra("tagData","https://www.help-portal.example/help/app/")
				startActivity(intent)
			}

		}
	}

	private fun callVideoListApi() {

		showProgressDialog()
		val params = HashMap(defaultParams())

		ApiClient.getClient().profileHelpSupportList(params).enqueue(
			RetrofitCallback(
				activity,
				object : Callback<HelpSupportListResp> {
					override fun onResponse(
						call: Call<HelpSupportListResp>,
						response: Response<HelpSupportListResp>
					) {
						if (isValidResp(response, true)) {
							// The !! throws if a response that passed isValidResp still has a null
							// body.
							binding.rvYoutube.adapter = HelpYoutubeVideoAdapter(
								activity,
								response.body()!!.data as ArrayList<HelpSupportListResp.Data>
							)

							hideProgressDialog()
						} else {
							hideProgressDialog()
						}
					}

					override fun onFailure(call: Call<HelpSupportListResp>, t: Throwable) {
						t.printStackTrace()
						hideProgressDialog()
						showSanckBarDark(getString(R.string.strSomethingWentwrong))
					}
				}
			)
		)
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
	}

	override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {

		// The settings dialog appears only when a permission is permanently denied. After an
		// ordinary denial nothing is shown, and the user can tap call again to retry.
		if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
			AppSettingsDialog.Builder(activity)
				.setTitle(getString(R.string.title_settings_dialog))
				.setRationale(getString(R.string.rationale_ask_again))
				.setPositiveButton(getString(R.string.setting))
				.setNegativeButton(getString(R.string.cancel))
				.setRequestCode(1005)
				.build()
				.show()
		}
	}

	override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

	}

	/**
	 * With this annotation, EasyPermissions calls the method again after every permission
	 * requested under code 1005 is granted, so the call goes ahead without a second tap.
	 */
	@AfterPermissionGranted(1005)
	private fun requestPermissions() {
		val permissionWrite = arrayOf(
			android.Manifest.permission.INTERNET,
			android.Manifest.permission.CALL_PHONE
		)

		// ACTION_CALL dials directly, without the dialer's confirmation, which is why CALL_PHONE
		// must already be granted before the intent is started.
		if (EasyPermissions.hasPermissions(activity, *permissionWrite)){
			val intent = Intent(Intent.ACTION_CALL)
			intent.data = Uri.parse("tel:5550100100")
			startActivity(intent)
		}else{
			EasyPermissions.requestPermissions(
				this, getString(R.string.permission_text),
				1005, *permissionWrite
			)
		}
	}


}
