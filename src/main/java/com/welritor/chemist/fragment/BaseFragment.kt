package com.welritor.chemist.fragment

import android.content.Context
import androidx.fragment.app.Fragment
import com.welritor.chemist.activity.BaseActivity

/**
 * Base of the app's fragments. The host is always a BaseActivity; onAttach keeps it under the two
 * names the fragments use, so it is set before onCreateView.
 */
open class BaseFragment : Fragment() {
    lateinit var activity: BaseActivity
    lateinit var baseActivity: BaseActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as BaseActivity
        baseActivity = activity
    }
}
