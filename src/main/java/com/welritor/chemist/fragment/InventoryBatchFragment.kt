/*
 * Shows the batches of one medicine, named by the hosting InventoryViewActivity's strMedicineId,
 * as a paged list, with "expired" sent as "0" on every request. onResume starts again from page 1
 * when checkConnectivity passes. After that, the PaginationListener built in initView asks for
 * each next page through callInventoryBatchListApi as the list scrolls. The page counter, the
 * listener's loading and last-page flags and the adapter are shared between the scroll path and
 * the response callbacks. Each callback compares the page captured when its request was made with
 * the current counter to decide whether to clear the list, drop a loading row or ignore the
 * result.
 */
package com.welritor.chemist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.welritor.chemist.Support.PaginationListener
import com.welritor.chemist.activity.InventoryViewActivity
import com.welritor.chemist.adapter.InventoryBatchListAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.InventoryBatchListResp
import com.welritor.chemist.databinding.FragmentInventoryBatchBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InventoryBatchFragment : BaseFragment() {
    // TODO: Rename and change types of parameters
    private var mParam1: String? = null
    private var mParam2: String? = null

    /**
     * Number of the last page requested; 0 means nothing has been asked for yet, so the next call
     * sends page 1.
     */
    private var page = 0
    /**
     * Created in initView; the callbacks use it with !!, so it has to exist before any request is
     * sent.
     */
    private var adapter: InventoryBatchListAdapter? = null
    /**
     * Set in initView; onResume also uses it, which relies on onViewCreated running before
     * onResume in the fragment lifecycle.
     */
    private lateinit var paginationScrollListner: PaginationListener
    private lateinit var binding: FragmentInventoryBatchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mParam1 = it.getString("param1")
            mParam2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and does not attach to container; every
        // later step reaches the list through this binding.
        binding = FragmentInventoryBatchBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {
        // Starts empty; pages are appended by addList in the response callback.
        adapter = InventoryBatchListAdapter(activity, ArrayList())
        binding.rvInventory.adapter = adapter

        // The cast throws if the layout gives rvInventory no LinearLayoutManager.
        val layoutManager = binding.rvInventory.layoutManager as LinearLayoutManager
        paginationScrollListner = object : PaginationListener(layoutManager) {
            // Set true once a response reports the final page, and reset to false in onResume.
            private var isLastPage: Boolean = false
            private var isLoading: Boolean = false
            // The listener reads this flag through isLoading(); it stays true until
            // setLoading(false) runs when the request completes.
            override fun loadMoreItems() {
                isLoading = true
                callInventoryBatchListApi()
            }

            override fun isLastPage(): Boolean {
                return isLastPage
            }

            override fun setLastPage(isLastPage: Boolean) {
                this.isLastPage = isLastPage
            }

            override fun isLoading(): Boolean {
                return isLoading
            }

            override fun setLoading(isLoading: Boolean) {
                this.isLoading = isLoading
            }

        }
        binding.rvInventory.addOnScrollListener(paginationScrollListner)
    }

    override fun onResume() {
        super.onResume()
        if (activity.checkConnectivity()) {
            page = 0
            // Clears the last-page mark so that a reload can page past the end it reached before.
            paginationScrollListner.setLastPage(false)
            callInventoryBatchListApi()
        }
    }

    private fun callInventoryBatchListApi() {
        // Increments before the request is built, so page always names the newest page asked for;
        // from 0, the first call asks for page 1.
        page++
        val requestedPage = page
        // Copies the activity's default parameters, so the keys added below stay in this copy.
        val params = HashMap(activity.defaultParams())
        params["medicine_id"] = (activity as InventoryViewActivity).strMedicineId
        params["page"] = "" + page
        params["expired"] = "0"
        ApiClient.getClient().inventoryShowBatchesList(params)
            .enqueue(RetrofitCallback(activity, object : Callback<InventoryBatchListResp> {
                override fun onResponse(
                    call: Call<InventoryBatchListResp>,
                    response: Response<InventoryBatchListResp>
                ) {
                    // A later page asked for before a reload from page 1 is dropped.
                    if (requestedPage > page) return
                    // Page 1 replaces whatever the list held, and setting the adapter again makes
                    // the RecyclerView redraw from scratch. Later pages first remove the loading
                    // row added after the previous page.
                    if (requestedPage == 1) {
                        adapter!!.clearList()
                        binding.rvInventory.adapter = adapter
                    } else {
                        adapter!!.removeLoading()
                    }
                    // Cleared before the validity check, so an invalid or empty response still
                    // lets scrolling ask again.
                    paginationScrollListner.setLoading(false)

                    if (activity.isValidResp(response, true)) {
                        val resp = response.body()

                        if (resp?.data != null && resp.data!!.list != null && !resp.data!!.list!!.isEmpty()) {
                            val data = resp.data
                            adapter!!.addList(data!!.list!!)
                            // For example, currentpage 2 of totalpages 5 adds a loading row so
                            // that more can be requested; at 5 of 5 the listener is marked as
                            // being on its last page instead.
                            if (data.currentpage < data!!.totalpages) {
                                adapter!!.addLoading()
                            } else {
                                paginationScrollListner.setLastPage(true)
                            }
                            paginationScrollListner.setLoading(false)
                        }else {
                            if(page == 1){

                            }
                        }
                    }
                }

                override fun onFailure(call: Call<InventoryBatchListResp>, t: Throwable) {
                    // A later page keeps its loading row, so scrolling to it asks for the same
                    // page again.
                    if (requestedPage == page && requestedPage != 1) page--
                    paginationScrollListner.setLoading(false)
                    t.printStackTrace()
                }

            }))
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment InventoryBatchFragment.
         */
        // TODO: Rename and change types and number of parameters
        fun newInstance(param1: String?, param2: String?) =
            InventoryBatchFragment().apply {
                // Stores the values under the same keys that onCreate reads them back from.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
