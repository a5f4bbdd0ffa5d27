/*
 * Shows a bottom sheet with a title, an optional list of notes and a confirm button, and a confirm
 * tap calls the registered listener and then closes the sheet. The layout is inflated and attached
 * when the object is built. The title, note adapter and click handler are bound in onCreate, so
 * setOnClickListener only has to be called before the user taps.
 */
package com.welritor.chemist.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.adapter.TermAndConditionListAdapter
import com.welritor.chemist.api.model.NotesBean
import com.welritor.chemist.databinding.DialogInquiryAcceptBinding

class InquiryAcceptDialog(
    private val activity: BaseActivity,
    private val title: String,
    private val buttonName: String,
    private var noteList: List<NotesBean>
) : BottomSheetDialog(activity) {
    /**
     * Inflated at construction rather than in onCreate, because the init block below needs
     * binding.root for setContentView.
     */
    private var binding: DialogInquiryAcceptBinding =
        DialogInquiryAcceptBinding.inflate(layoutInflater)

    private var adapter: TermAndConditionListAdapter? = null
    private var listner: OnClickListner? = null

    fun getListner(): OnClickListner? {
        return listner
    }

    init {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()

        binding.tvTitle.text = this.title
        adapter = TermAndConditionListAdapter(activity, this.noteList)
        binding.rvNote.adapter = adapter
        // An empty note list hides the RecyclerView entirely instead of leaving a blank gap above
        // the button.
        if (this.noteList.isNotEmpty()) {
            binding.rvNote.visibility = View.VISIBLE
        } else {
            binding.rvNote.visibility = View.GONE
        }

    }

    private fun initView() {
        binding.rvNote.layoutManager = LinearLayoutManager(activity)
        binding.tvOk.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // With no listener set the tap does nothing, not even dismissing the sheet; with
                // one, the callback runs first and dismiss follows.
                getListner()?.let { it.onClick(); dismiss() }
            }
        })
    }

    /**
     * Passing null turns the confirm button into a no-op, as described in initView.
     */
    fun setOnClickListener(listner: OnClickListner?) {
        this.listner = listner
    }

    interface OnClickListner {
        fun onClick()
    }

}
