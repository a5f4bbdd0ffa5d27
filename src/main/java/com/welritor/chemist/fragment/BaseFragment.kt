package com.welritor.chemist.fragment

import android.content.Context
import androidx.fragment.app.Fragment
import com.welritor.chemist.activity.BaseActivity

/**
 * Base of the app's fragments. The host is always a BaseActivity; onAttach keeps it under the three
 * names the fragments use, so it is set before onCreateView.
 */
open class BaseFragment : Fragment() {
    lateinit var activity: BaseActivity
    lateinit var activity_2: BaseActivity
    lateinit var baseActivity: BaseActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as BaseActivity
        activity_2 = activity
        baseActivity = activity
    }

    // Renamed on the JVM only, because the activity_2 property already has a getActivity_2 getter.
    @JvmName("hostActivity_2")
    fun getActivity_2(): BaseActivity = activity_2
}
