/*
 * Sets up the delivery-orders screen: a TabLayout bound to a ViewPager holding three fragments,
 * each tab drawn from a custom view with a label and an icon. onCreate inflates the binding, sets
 * the toolbar, reports the screen to Firebase Analytics and then builds the tabs in a fixed order.
 * Until the order_tour preference has been set, a three-step tap-target tour walks through the
 * tabs.
 */
package com.welritor.chemist.activity

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.welritor.chemist.R
import com.welritor.chemist.adapter.ViewPagerAdapter
import com.welritor.chemist.databinding.FragmentHomeDeliveryBinding
import com.welritor.chemist.fragment.EnquiriesFragment
import com.welritor.chemist.fragment.PendingFragment
import com.welritor.chemist.fragment.ShippedFragment
import com.welritor.chemist.utils.SharedPref
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetSequence

class DeliveryActivity : BaseActivity() {
    /**
     * Assigned first thing in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentHomeDeliveryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentHomeDeliveryBinding.inflate(layoutInflater)

        setContentView(binding.root)
        findViewByToolbar("Delivery Orders")

        activity.mFirebaseAnalytics.setCurrentScreen(activity, javaClass.simpleName, javaClass.simpleName)

        // Linking before the adapter exists still works, because the TabLayout refreshes its tabs
        // when the pager's adapter is set in setupViewPager.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        setupViewPager()
        // Must run after setupViewPager: getTabAt returns null until the adapter has created the
        // tabs, and the !! calls would then throw.
        setupTabIcons()

    }


    /**
     * The order of addFragment calls fixes the page indices 0, 1 and 2 that setupTabIcons targets
     * with getTabAt.
     */
    private fun setupViewPager() {
        val adapter = ViewPagerAdapter(supportFragmentManager)
        adapter.addFragment(EnquiriesFragment(), resources.getString(R.string.font_awesome_enquiries))
        adapter.addFragment(PendingFragment(), resources.getString(R.string.font_awesome_pending))
        adapter.addFragment(ShippedFragment(), resources.getString(R.string.font_awesome_shipping))

        binding.viewPager.adapter = adapter
    }

    /**
     * Gives each tab its own inflated custom_tab view with a text label and an icon. These same
     * views are the tour targets, so the tour must be built after they are attached.
     */
    private fun setupTabIcons() {
        val tabOne = LayoutInflater.from(activity).inflate(R.layout.custom_tab, null)
        tabOne.findViewById<TextView>(R.id.tv).text = "Enquiries"
        tabOne.findViewById<ImageView>(R.id.iv).setImageResource(R.drawable.ic_assignment_black_24dp)
        // Throws NullPointerException if the adapter holds fewer pages than the index asked for.
        binding.tabLayout.getTabAt(0)!!.setCustomView(tabOne)

        val tabTwo = LayoutInflater.from(activity).inflate(R.layout.custom_tab, null)

        tabTwo.findViewById<TextView>(R.id.tv).text = "Accepted"
        tabTwo.findViewById<ImageView>(R.id.iv).setImageResource(R.drawable.ic_access_time_black_24dp)
        binding.tabLayout.getTabAt(1)!!.setCustomView(tabTwo)

        val tabThree = LayoutInflater.from(activity).inflate(R.layout.custom_tab, null)
        tabThree.findViewById<TextView>(R.id.tv).text = "Shipped"
        tabThree.findViewById<ImageView>(R.id.iv).setImageResource(R.drawable.ic_local_shipping_black_24dp)
        binding.tabLayout.getTabAt(2)!!.setCustomView(tabThree)

        // This value is true only after the tour's last prompt has finished or been dismissed, so
        // the check below shows the tour only while the flag is unset.
        val firstRun = SharedPref.getPrefBoolean(activity, "order_tour")

        if (!firstRun) {

            // The prompts show in the order they are added, each with a 5000 ms duration. Only the
            // second and third set a LinearOutSlowIn interpolator.
            MaterialTapTargetSequence()
                    .addPrompt(MaterialTapTargetPrompt.Builder(activity)
                            .setTarget(tabOne)
                            .setPrimaryText("Enquiries")
                            .setSecondaryText("This tab will show you new order enquiries")
                            .setFocalColour(ContextCompat.getColor(activity, R.color.clrBlue))
                            .setBackgroundColour(ContextCompat.getColor(activity, R.color.prompt_bg))
                            .create(), 5000)


                    .addPrompt(MaterialTapTargetPrompt.Builder(activity)
                            .setTarget(tabTwo)
                            .setPrimaryText("Accepted Orders")
                            .setSecondaryText("This tab will show you your accepted enquiries of your customer")
                            .setAnimationInterpolator(LinearOutSlowInInterpolator())
                            .setFocalColour(ContextCompat.getColor(activity, R.color.clrBlue))
                            .setBackgroundColour(ContextCompat.getColor(activity, R.color.prompt_bg))
                            .create(), 5000)

                    .addPrompt(MaterialTapTargetPrompt.Builder(activity)
                            .setTarget(tabThree)
                            .setPrimaryText("Ready For Shipped")
                            .setSecondaryText("When order packed and ready for delivery")
                            .setAnimationInterpolator(LinearOutSlowInInterpolator())
                            .setFocalColour(ContextCompat.getColor(activity, R.color.clrBlue))
                            .setBackgroundColour(ContextCompat.getColor(activity, R.color.prompt_bg))
                            .setPromptStateChangeListener { prompt, state ->
                                // prompt finished or dismissed: the tour has been completed, don't show it again
                                if (state == MaterialTapTargetPrompt.STATE_FINISHED || state == MaterialTapTargetPrompt.STATE_DISMISSED) {
                                    // Only logs the event. The flag write after it does the actual
                                    // work.
                                    Log.e("Prompt", "Pressssssssssss  -- - Earn")
                                    // This is the only place the flag is written. If the third
                                    // prompt never finishes or is dismissed, the tour runs again on the
                                    // next visit.
                                    SharedPref.setPrefBoolean(activity, "order_tour", true)
                                }
                            }

                            .create(), 5000)
                    .show()
        }

    }
}
