/*
 * Displays a list of greetings that arrives as a JSON string in the fragment arguments.
 * newInstance stores the strings under "param1" and "param2". onCreate decodes "param1" with Gson
 * into greetingList, and onViewCreated hands that list to the adapter together with the logged-in
 * user's pharmacy logo. Without arguments the list stays empty.
 */
package com.welritor.chemist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welritor.chemist.adapter.GreetingsAdapter
import com.welritor.chemist.api.response.GreetingsListResp
import com.welritor.chemist.databinding.FragmentGreetingListBinding

import java.util.ArrayList

class GreetingListFragment : BaseFragment() {

    private lateinit var binding: FragmentGreetingListBinding
    private var listStr: String? = null
    private var param2: String? = null

    /**
     * Replaced as a whole by the decoded list in onCreate, which runs before onViewCreated reads
     * it.
     */
    private var greetingList = ArrayList<GreetingsListResp.Data.Greeting>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            listStr = it.getString("param1")
            param2 = it.getString("param2")

            // The TypeToken keeps the generic element type, so Gson builds Greeting objects rather
            // than untyped maps.
            greetingList= Gson().fromJson(listStr,object : TypeToken<List<GreetingsListResp.Data.Greeting>>(){}.type)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentGreetingListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val data = activity.loginUserData()
        binding.rvGreetings.adapter = GreetingsAdapter(activity, greetingList,data?.pharmacyLogo)
    }

    companion object {

        fun newInstance(param1: String, param2: String) =
            GreetingListFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
