/*
 * Tests adding a new customer and a new doctor from the sale screen's search boxes. In each, typed
 * text is searched and the first suggestion is picked, which opens an add dialog filled from that
 * text. The customer dialog sends an OTP to the phone entered, and the test reads that OTP from
 * the stub server's state. The doctor dialog takes its address from a place-picker result handed
 * back to the sale screen. The second test walks each dialog's field checks in the order they
 * fire.
 */
package com.welritor.chemist

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.welritor.chemist.activity.CreateSaleActivity
import com.welritor.stubserver.str
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SaleCustomerTest {
    private val kit = SaleKit

    /**
     * Waits for the search answer, then picks position 0, which opens the add-customer dialog the
     * tests read next.
     */
    private fun addNewCustomer(sale: CreateSaleActivity, typed: String) {
        sale.binding.etSearchCustomer.setText(typed)
        assertTrue(kit.await { sale.patientSearchResp != null })
        sale.binding.etSearchCustomer.onItemClickListener.onItemClick(null, null, 0, 0)
    }

    private fun addNewDoctor(sale: CreateSaleActivity, typed: String) {
        sale.binding.etSearchDoctor.setText(typed)
        assertTrue(kit.await { sale.doctorSearchResp != null })
        sale.binding.etSearchDoctor.onItemClickListener.onItemClick(null, null, 0, 0)
    }

    @Test
    fun addsACustomerWithOtpAndADoctorWhileBilling() {
        val a = kit.account()
        val sale = kit.start(CreateSaleActivity::class.java)
        addNewCustomer(sale, "Neha Kulkarni")
        val customer = kit.dialog()!!
        // The typed "Neha Kulkarni" is split, and the last-name field gets "Kulkarni".
        assertEquals("Kulkarni", customer.findViewById<EditText>(R.id.etLastName).text.toString())
        // Entering a full phone number sends an OTP. The wait covers both the server recording it
        // and the app's toast.
        customer.findViewById<EditText>(R.id.etPhone).setText("9822099999")
        assertTrue(kit.await { kit.state.lastOtp("9822099999") != null && kit.toast() == "OTP sent to 9822099999" })
        customer.findViewById<EditText>(R.id.etZipCode).setText("411002")
        // The OTP is taken from the stub server's state, as the customer would read it from their
        // phone.
        customer.findViewById<EditText>(R.id.etOtp).setText(kit.state.lastOtp("9822099999"))
        customer.findViewById<View>(R.id.tvAdd).performClick()
        assertTrue(kit.await { sale.binding.tvCustomer.text.toString() == "Neha Kulkarni" })
        // The saved patient is the last one on the account and carries the verified mobile.
        assertEquals("9822099999", str(a.list("patients").last(), "mobile"))

        addNewDoctor(sale, "Sameer Khan")
        val doctor = kit.dialog()!!
        // Tapping the address starts the place picker for a result on the sale screen. The test
        // answers it with a name and an address.
        doctor.findViewById<View>(R.id.etAddress).performClick()
        val picker = shadowOf(sale).nextStartedActivityForResult
        shadowOf(sale).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("place_name", "Pune").putExtra("place_address", "Pune, Maharashtra"))
        doctor.findViewById<View>(R.id.tvAdd).performClick()
        assertTrue(kit.await { sale.binding.tvSelectedDoctor.text.toString() == "Sameer Khan" })
        // The new doctor's server id is stored on the static sale model the bill is built from.
        assertEquals(str(a.list("doctors").last(), "id").toInt(), CreateSaleActivity.createSaleModel.doctorId)
        // The doctor's city is taken from place_address.
        assertEquals("Pune, Maharashtra", str(a.list("doctors").last(), "city"))
    }

    @Test
    fun customerAndDoctorFormsCheckTheirFields() {
        kit.account()
        val sale = kit.start(CreateSaleActivity::class.java)
        // Only a first name is typed, so the last name is the first field to fail.
        addNewCustomer(sale, "Neha")
        val customer = kit.dialog()!!
        fun customerError(id: Int): String {
            customer.findViewById<View>(R.id.tvAdd).performClick()
            return customer.findViewById<TextInputLayout>(id).error.toString()
        }
        assertEquals("Please enter Last Name", customerError(R.id.tlLastName))
        customer.findViewById<EditText>(R.id.etLastName).setText("K")
        // A five-digit phone is rejected as missing.
        customer.findViewById<EditText>(R.id.etPhone).setText("98220")
        assertEquals("Please enter Phone number", customerError(R.id.tlPhone))
        customer.findViewById<EditText>(R.id.etPhone).setText("9822011101")
        assertEquals("Please enter Pincode", customerError(R.id.tlZipCode))
        customer.findViewById<EditText>(R.id.etZipCode).setText("411002")
        // All fields now pass, so the form goes to the server, which answers that this customer
        // already exists.
        customer.findViewById<View>(R.id.tvAdd).performClick()
        assertTrue(kit.await { kit.toast() == "This customer is already added." })
        // With the first name cleared, the field check answers before any server call.
        customer.findViewById<EditText>(R.id.etFirstName).setText("")
        assertEquals("Please enter First Name", customerError(R.id.tlFirstName))
        // Dismissed, so that dialog() next returns the doctor dialog.
        customer.dismiss()

        addNewDoctor(sale, "Sameer")
        val doctor = kit.dialog()!!
        fun doctorError(id: Int): String {
            doctor.findViewById<View>(R.id.tvAdd).performClick()
            return doctor.findViewById<TextInputLayout>(id).error.toString()
        }
        assertEquals("Please enter Last Name", doctorError(R.id.tlLastName))
        doctor.findViewById<EditText>(R.id.etLastName).setText("Khan")
        // A five-digit mobile is rejected, while an empty mobile passes and the error moves on to
        // the address.
        doctor.findViewById<EditText>(R.id.etMobile).setText("12345")
        assertEquals("Please enter valid mobile", doctorError(R.id.tlMobile))
        doctor.findViewById<EditText>(R.id.etMobile).setText("")
        assertEquals("Please enter Address", doctorError(R.id.tlAddress))
        // The first name still holds the text typed into the search.
        assertEquals("Sameer", doctor.findViewById<TextView>(R.id.etFirstName).text.toString())
    }
}
