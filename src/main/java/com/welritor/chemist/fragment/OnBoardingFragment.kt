package com.welritor.chemist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.welritor.chemist.api.response.InitResp
import com.welritor.chemist.databinding.FragmentOnboardingBinding

/**
 * One page of the product guideline pager: the guideline's image, title and sub-title.
 */
class OnBoardingFragment() : BaseFragment() {

    // The guideline rides in the arguments, which the system hands back when it re-creates the
    // page through the no-argument constructor.
    constructor(guideline: InitResp.DataBean.ProductGuidelineListBean) : this() {
        arguments = Bundle().apply { putSerializable("guideline", guideline) }
    }

    private val guideline: InitResp.DataBean.ProductGuidelineListBean
        get() = requireArguments().getSerializable("guideline") as InitResp.DataBean.ProductGuidelineListBean

    private lateinit var binding: FragmentOnboardingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentOnboardingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvInfoTitle.text = guideline.title
        binding.tvInfoMsg.text = guideline.subTitle
        Glide
            .with(activity)
            .load(guideline.image)
            .into(binding.ivPhoto)
    }
}
