/*
 * Describes the JSON body of an order-detail reply so Gson can turn it into objects: the outer
 * response holds one Data object under the "data" key. Data carries the order's flat fields plus
 * four nested types for the promo code, the ordering user, the medicine lists and the attached
 * prescriptions. Each property binds to its JSON key through @field:SerializedName, which puts the
 * annotation on the backing field that Gson reads by reflection. Because every constructor
 * parameter has a default, Kotlin also emits a no-argument constructor, so keys missing from the
 * JSON keep those defaults. A key sent as JSON null is still written as null into the non-null
 * field.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName
import com.welritor.chemist.api.model.MedicineBean
import com.welritor.chemist.api.model.NotesBean

/**
 * Only data is a primary-constructor property, so the generated equals, hashCode, toString and
 * copy look at data alone and ignore anything inherited from CommonResponse. Gson still fills
 * inherited fields, because it walks the class hierarchy. When the "data" key is absent, the
 * default Data() leaves every order field at zero or empty instead of null.
 */
data class OrderDetailResponse(
	
	
	@field:SerializedName("data")
var data: Data = Data()
) : CommonResponse(
) {
	/**
	 * Money values arrive in mixed types: amount, total, discount, shipping and most other amounts
	 * are Strings that callers must parse before arithmetic, while redeembalance,
	 * actualRedeembalance and totalDiscount are Doubles. Gson's String adapter accepts a JSON
	 * number and its Double adapter parses a numeric string, so either form maps; an Int field
	 * given a fractional number such as 1.5 fails the whole parse. lat/lng and latitude/longitude
	 * are separate keys with separate types. "userDetails" is the one camelCase key and must match
	 * the JSON exactly.
	 */
	data class Data(

		@field:SerializedName("actual_redeembalance")
		var actualRedeembalance: Double = 0.0,

		@field:SerializedName("additionaldiscountpercentage")
		var additionaldiscountpercentage: Int = 0,

		@field:SerializedName("address")
		var address: String = "",

		@field:SerializedName("address_id")
		var addressId: Int = 0,

		@field:SerializedName("address_line2")
		var addressLine2: String = "",

		@field:SerializedName("address_name")
		var addressName: String = "",

		@field:SerializedName("adjustment_amount")
		var adjustmentAmount: String = "",

		@field:SerializedName("all_medicines_batch_available")
		var allMedicinesBatchAvailable: String = "",

		@field:SerializedName("amount")
		var amount: String = "",

		@field:SerializedName("attach_prescription")
		var attachPrescription: String = "",

		@field:SerializedName("cashback_amount")
		var cashbackAmount: String = "",

		@field:SerializedName("cashback_max_amount")
		var cashbackMaxAmount: String = "",

		@field:SerializedName("chemist_child_id")
		var chemistChildId: Int = 0,

		@field:SerializedName("chemist_id")
		var chemistId: Int = 0,

		@field:SerializedName("chemist_notes")
		var chemistNotes: String = "",

		@field:SerializedName("chemist_type")
		var chemistType: String = "",

		@field:SerializedName("city")
		var city: String = "",

		@field:SerializedName("country")
		var country: String = "",

		@field:SerializedName("created_date")
		var createdDate: String = "",

		@field:SerializedName("created_ip")
		var createdIp: String = "",

		@field:SerializedName("current_date")
		var currentDate: String = "",

		@field:SerializedName("delivery_type")
		var deliveryType: String = "",

		@field:SerializedName("device_id")
		var deviceId: String = "",

		@field:SerializedName("discount")
		var discount: String = "",

		@field:SerializedName("discountpercentage")
		var discountpercentage: String = "",

		@field:SerializedName("distance")
		var distance: String = "",

		@field:SerializedName("doctor_id")
		var doctorId: Int = 0,

		@field:SerializedName("drugdiscount")
		var drugdiscount: String = "",

		@field:SerializedName("email")
		var email: String = "",

		@field:SerializedName("id")
		var id: Int = 0,

		@field:SerializedName("inventory_flag")
		var inventoryFlag: String = "",

		@field:SerializedName("lat")
		var lat: Double = 0.0,

		@field:SerializedName("latitude")
		var latitude: String = "",

		@field:SerializedName("lng")
		var lng: Double = 0.0,

		@field:SerializedName("longitude")
		var longitude: String = "",

		@field:SerializedName("margin")
		var margin: String = "",

		@field:SerializedName("maximum_redeem_wallet_balance")
		var maximumRedeemWalletBalance: String = "",

		@field:SerializedName("maximum_wallet_balance_redeem_percentage")
		var maximumWalletBalanceRedeemPercentage: Double = 0.0,

		@field:SerializedName("notes")
		var notes: List<NotesBean> = emptyList(),

		@field:SerializedName("order_assign_fail_reason")
		var orderAssignFailReason: String = "",

		@field:SerializedName("order_by_entity")
		var orderByEntity: String = "",

		@field:SerializedName("order_by_id")
		var orderById: Int = 0,

		@field:SerializedName("order_date")
		var orderDate: String = "",

		@field:SerializedName("order_delivery_datetime")
		var orderDeliveryDatetime: String = "",

		@field:SerializedName("order_details")
		var orderDetails: OrderDetails = OrderDetails(),

		@field:SerializedName("order_id")
		var orderId: Int = 0,

		@field:SerializedName("order_number")
		var orderNumber: String = "",

		@field:SerializedName("order_source")
		var orderSource: String = "",

		@field:SerializedName("order_status")
		var orderStatus: String = "",

		@field:SerializedName("otcdiscount")
		var otcdiscount: String = "",

		@field:SerializedName("paid_amount")
		var paidAmount: String = "",

		@field:SerializedName("patient_id")
		var patientId: Int = 0,

		@field:SerializedName("patient_name")
		var patientName: String = "",

		@field:SerializedName("patient_note")
		var patientNote: String = "",

		@field:SerializedName("payment_date")
		var paymentDate: String = "",

		@field:SerializedName("payment_status")
		var paymentStatus: Int = 0,

		@field:SerializedName("pharmacist_name")
		var pharmacistName: String = "",

		@field:SerializedName("pharmacy_address")
		var pharmacyAddress: String = "",

		@field:SerializedName("pharmacy_city")
		var pharmacyCity: String = "",

		@field:SerializedName("pharmacy_mobile")
		var pharmacyMobile: String = "",

		@field:SerializedName("pharmacy_name")
		var pharmacyName: String = "",

		@field:SerializedName("pharmacy_state")
		var pharmacyState: String = "",

		@field:SerializedName("pharmacy_zipcode")
		var pharmacyZipcode: String = "",

		@field:SerializedName("pickup_date")
		var pickupDate: String = "",

		@field:SerializedName("pickup_order_expire_date")
		var pickupOrderExpireDate: String = "",

		@field:SerializedName("pickup_status")
		var pickupStatus: String = "",

		@field:SerializedName("pickup_time")
		var pickupTime: String = "",

		@field:SerializedName("pickup_time_list")
		var pickupTimeList: List<String> = emptyList(),

		@field:SerializedName("preferred_time")
		var preferredTime: String = "",

		@field:SerializedName("prescription_group_id")
		var prescriptionGroupId: Int = 0,

		@field:SerializedName("process_pickup")
		var processPickup: String = "",

		@field:SerializedName("promo_code")
		var promoCode: String = "",

		@field:SerializedName("promo_code_details")
		var promoCodeDetails: PromoCodeDetails = PromoCodeDetails(),

		@field:SerializedName("promo_code_discount")
		var promoCodeDiscount: String = "",

		@field:SerializedName("ready_to_assign")
		var readyToAssign: String = "",

		@field:SerializedName("ready_to_pickup")
		var readyToPickup: String = "",

		@field:SerializedName("redeembalance")
		var redeembalance: Double = 0.0,

		@field:SerializedName("reference_number")
		var referenceNumber: String = "",

		@field:SerializedName("reject_count")
		var rejectCount: String = "",

		@field:SerializedName("reject_reason")
		var rejectReason: String = "",

		@field:SerializedName("shipping")
		var shipping: String = "",

		@field:SerializedName("state")
		var state: String = "",

		@field:SerializedName("subtotal")
		var subtotal: String = "",

		@field:SerializedName("total")
		var total: String = "",

		@field:SerializedName("total_discount")
		var totalDiscount: Double = 0.0,

		@field:SerializedName("updated_date")
		var updatedDate: String = "",

		@field:SerializedName("updated_ip")
		var updatedIp: String = "",

		@field:SerializedName("user_balance")
		var userBalance: String = "",

		@field:SerializedName("userDetails")
		var userDetails: UserDetails = UserDetails(),

		@field:SerializedName("user_id")
		var userId: Int = 0,

		@field:SerializedName("user_patient_id")
		var userPatientId: Int = 0,

		@field:SerializedName("user_type")
		var userType: String = "",

		@field:SerializedName("utm_campaign")
		var utmCampaign: String = "",

		@field:SerializedName("utm_content")
		var utmContent: String = "",

		@field:SerializedName("utm_medium")
		var utmMedium: String = "",

		@field:SerializedName("utm_source")
		var utmSource: String = "",

		@field:SerializedName("zipcode")
		var zipcode: String = "",

		@field:SerializedName("prescription_list")
		var prescriptionList: List<Prescription> = emptyList()

	) {

		// A plain class rather than a data class, so it gets no generated equals, hashCode,
		// toString or copy. Two instances with identical values compare unequal, and because
		// Data's generated equals includes promoCodeDetails, two Data objects parsed from the same
		// JSON also compare unequal. discount, maxDiscount and minOrderValue are Doubles, while
		// flags such as isWalletRedeemable and isDiscountApplicable stay raw Strings, so callers
		// compare their text rather than test a Boolean.
		class PromoCodeDetails(

			@field:SerializedName("id")
		var id: String = "",

			@field:SerializedName("user_id")
		var userId: String = "",

			@field:SerializedName("promo_code")
		var promoCode: String = "",

			@field:SerializedName("discount")
		var discount: Double = 0.0,

			@field:SerializedName("discount_type")
		var discountType: String = "",

			@field:SerializedName("valid_from")
		var validFrom: String = "",

			@field:SerializedName("valid_to")
		var validTo: String = "",

			@field:SerializedName("created_date")
		var createdDate: String = "",

			@field:SerializedName("updated_date")
		var updatedDate: String = "",

			@field:SerializedName("created_ip")
		var createdIp: String = "",

			@field:SerializedName("updated_ip")
		var updatedIp: String = "",

			@field:SerializedName("max_discount")
		var maxDiscount: Double = 0.0,

			@field:SerializedName("is_wallet_redeemable")
		var isWalletRedeemable: String = "",

			@field:SerializedName("description")
		var description: String = "",

			@field:SerializedName("is_cashback_given")
		var isCashbackGiven: String = "",

			@field:SerializedName("apply_on")
		var applyOn: String = "",

			@field:SerializedName("status")
		var status: String = "",

			@field:SerializedName("min_order_value")
		var minOrderValue: Double = 0.0,

			@field:SerializedName("title")
		var title: String = "",

			@field:SerializedName("is_discount_applicable")
		var isDiscountApplicable: String = ""
		)

		// The ordering user as sent under the "userDetails" key. verified is an Int and
		// isRegistered is a String, so the two flags need different checks. When the key is
		// absent, every field stays at its empty default rather than userDetails becoming null.
		data class UserDetails(

			@field:SerializedName("dob")
			var dob: String = "",

			@field:SerializedName("firstname")
			var firstname: String = "",

			@field:SerializedName("gender")
			var gender: String = "",

			@field:SerializedName("id")
			var id: Int = 0,

			@field:SerializedName("is_registered")
			var isRegistered: String = "",

			@field:SerializedName("lastname")
			var lastname: String = "",

			@field:SerializedName("mobile")
			var mobile: String = "",

			@field:SerializedName("patient_code")
			var patientCode: String = "",

			@field:SerializedName("preferred_chemist_id")
			var preferredChemistId: Int = 0,

			@field:SerializedName("profile_picture")
			var profilePicture: String = "",

			@field:SerializedName("user_id")
			var userId: Int = 0,

			@field:SerializedName("verified")
			var verified: Int = 0
		)

		// Medicines are split by JSON key into drug and otc lists of MedicineBean. Code that needs
		// every item on the order must combine both lists. An order whose JSON lacks one of the
		// keys leaves that list empty.
		data class OrderDetails(

			@field:SerializedName("drug")
			var drug: List<MedicineBean> = emptyList(),

			@field:SerializedName("otc")
			var otc: List<MedicineBean> = emptyList()
		)

		// One attached prescription image, linked back to its order and its prescription group.
		// prescriptionImage holds the raw String the server sends. prescriptionList defaults to
		// empty when "prescription_list" is absent.
		data class Prescription(

			@field:SerializedName("id")
			var id: Int = 0,

			@field:SerializedName("order_id")
			var orderId: Int = 0,

			@field:SerializedName("prescription_group_id")
			var prescriptionGroupId: Int = 0,

			@field:SerializedName("prescription_image")
			var prescriptionImage: String = ""
		)
	}
}
