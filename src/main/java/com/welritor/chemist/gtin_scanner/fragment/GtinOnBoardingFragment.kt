package com.welritor.chemist.gtin_scanner.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.welritor.chemist.databinding.FragmentGtinOnboardingBinding

/**
 * imgUrl is loaded into ivPhoto once the view exists; the constructor puts it in the arguments,
 * which the system hands back when it re-creates the fragment through the no-argument constructor.
 */
class GtinOnBoardingFragment() : Fragment() {
    constructor(imgUrl: String) : this() {
        arguments = Bundle().apply { putString("imgUrl", imgUrl) }
    }

    private val imgUrl: String get() = requireArguments().getString("imgUrl")!!

    private lateinit var binding: FragmentGtinOnboardingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentGtinOnboardingBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * setData runs here rather than in onCreate because binding is only assigned in onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setData()
    }

    /**
     * The Glide request is tied to the hosting activity, and activity!! throws if the fragment is
     * not attached.
     */
    private fun setData() {
        Glide
            .with(activity!!)
            .load(imgUrl)
            .into(binding.ivPhoto)
    }
}
