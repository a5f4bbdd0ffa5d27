/*
 * Shows one prescription image in full, and the same source again as an 18 by 18 centre-cropped
 * copy in a second image view. The image object is stored as a Serializable argument and read back
 * from the arguments each time, so it survives re-creation of the fragment. An image marked
 * isLocallyAdded holds a URI string whose path is loaded. Any other image string is passed to
 * Glide as it is.
 */
package com.welritor.chemist.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.welritor.chemist.api.model.CreateSaleModel
import com.welritor.chemist.databinding.FragmentPrescriptionImageBinding

class PrescriptionImageFragment() : BaseFragment() {

    // The image rides in the arguments, which the system hands back when it re-creates the page
    // through the no-argument constructor.
    constructor(prescriptionBean: CreateSaleModel.PrescriptionImage) : this() {
        arguments = Bundle().apply { putSerializable("prescriptionBean", prescriptionBean) }
    }

    /**
     * Read from the arguments on each access. requireArguments throws if the fragment was built
     * through the no-argument constructor with no arguments set.
     */
    private val prescriptionBean: CreateSaleModel.PrescriptionImage
        get() = requireArguments().getSerializable("prescriptionBean") as CreateSaleModel.PrescriptionImage

    private lateinit var binding: FragmentPrescriptionImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPrescriptionImageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nullable because Uri.path returns null for a URI that has no path part.
        val file: String? =
            if (prescriptionBean.isLocallyAdded) Uri.parse(prescriptionBean.image).path else prescriptionBean.image
        Glide.with(baseActivity).load(file).into(binding.ivPrescription);
        Glide.with(baseActivity).load(file).override(18, 18).centerCrop()
            .into(binding.ivPrescriptionBack);
    }


}
