/*
 * Shows a single image full screen. It reads a title and an image source from the intent extras,
 * puts the title on the toolbar, and loads the image with Glide, showing a placeholder meanwhile.
 * A progress dialog stays up until Glide reports either success or failure.
 */
package com.welritor.chemist.activity

import android.graphics.drawable.Drawable
import android.os.Bundle

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.welritor.chemist.R
import com.welritor.chemist.databinding.ActivityImageDetailBinding

class ImageDetailsActivity : BaseActivity() {

	private lateinit var binding : ActivityImageDetailBinding
	/**
	 * These defaults are used when the matching extra is missing or empty.
	 */
	private var strTitle = "View"
	private var strData = ""
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityImageDetailBinding.inflate(layoutInflater)
		setContentView(binding.root)

		// This must run before findViewByToolbar so the toolbar shows the passed title instead of
		// the default.
		getIntentData()
		findViewByToolbar(strTitle)

		activity.showProgressDialog()

		Glide.with(activity).load(strData)
			.placeholder(R.drawable.placeholder_medicine)
			.listener(object : RequestListener<Drawable> {
				override fun onLoadFailed(
					e: GlideException?,
					model: Any,
					target: Target<Drawable>,
					isFirstResource: Boolean
				): Boolean {
					activity.hideProgressDialog()
					// Returning false lets Glide carry on with its own failure handling after the
					// dialog is hidden.
					return false
				}

				override fun onResourceReady(
					resource: Drawable?,
					model: Any,
					target: Target<Drawable>,
					dataSource: DataSource,
					isFirstResource: Boolean
				): Boolean {
					activity.hideProgressDialog()
					// Returning false lets Glide set the loaded drawable on the view itself.
					return false
				}

			})
			.into(binding.ivPrescriptionImage)
	}

	fun getIntentData() {
		val intent = this.intent
		val bundle = intent.extras
		if (bundle != null) {

			// A missing or empty extra leaves the field's default untouched. The same check
			// applies to tagData below.
			if (!bundle.getString("title").isNullOrEmpty()) {
				strTitle = bundle.getString("title").toString()
			}

			if (!bundle.getString("tagData").isNullOrEmpty()){

				strData = bundle.getString("tagData").toString()
			}
		}
	}
}
