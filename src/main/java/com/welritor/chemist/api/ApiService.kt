/*
 * Declares the chemist app's server API as a Retrofit service interface, with one method per
 * endpoint and every request a POST to a path resolved against the base URL of the Retrofit
 * instance that creates it. Form-encoded methods send the entries of a map as url-encoded fields,
 * and multipart methods send file parts next to a map of text parts. Each method returns a Call
 * that does nothing until the caller runs execute or enqueue, after which the installed converter
 * decodes the body into the declared model. Several paths are declared more than once, with and
 * without files, with different map types, or with different response models.
 */
package com.welritor.chemist.api

import com.welritor.chemist.api.model.ChemistProfileModel
import com.welritor.chemist.api.response.AddDistributorResp
import com.welritor.chemist.api.response.AddNewDoctorResp
import com.welritor.chemist.api.response.AddOfferResp
import com.welritor.chemist.api.response.BusinessInsightResp
import com.welritor.chemist.api.response.ChangePasswordResp
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.api.response.CreatePatientResp
import com.welritor.chemist.api.response.DashboardResp
import com.welritor.chemist.api.response.DashboardStatisticsResp
import com.welritor.chemist.api.response.EnquiryListResponse
import com.welritor.chemist.api.response.GetPaymentMethodResp
import com.welritor.chemist.api.response.GreetingsListResp
import com.welritor.chemist.api.response.HelpSupportListResp
import com.welritor.chemist.api.response.ImportCsvResp
import com.welritor.chemist.api.response.InitResp
import com.welritor.chemist.api.response.InventoryBatchListResp
import com.welritor.chemist.api.response.InventoryDetailResp
import com.welritor.chemist.api.response.InventoryListGtinProductResp
import com.welritor.chemist.api.response.InventoryListResp
import com.welritor.chemist.api.response.InventoryPurchaseListResp
import com.welritor.chemist.api.response.InventorySaleListResp
import com.welritor.chemist.api.response.ManufacturerSearchResp
import com.welritor.chemist.api.response.MasterSearchResp
import com.welritor.chemist.api.response.MedicineRequestResp
import com.welritor.chemist.api.response.NewDashboardResp
import com.welritor.chemist.api.response.NotificationListResponse
import com.welritor.chemist.api.response.OfferListResp
import com.welritor.chemist.api.response.OfferTemplateResp
import com.welritor.chemist.api.response.OrderDetailResponse
import com.welritor.chemist.api.response.OrderHistoryResp
import com.welritor.chemist.api.response.OrderRejectReasonListResp
import com.welritor.chemist.api.response.PatientHistoryResp
import com.welritor.chemist.api.response.PatientListResp
import com.welritor.chemist.api.response.PatientSearchResp
import com.welritor.chemist.api.response.PickupEnquiryResp
import com.welritor.chemist.api.response.PurchaseListResp
import com.welritor.chemist.api.response.PurchaseViewResp
import com.welritor.chemist.api.response.QrcodeResp
import com.welritor.chemist.api.response.ReferralListResp
import com.welritor.chemist.api.response.RejectedOrderResp
import com.welritor.chemist.api.response.ReqOtpResp
import com.welritor.chemist.api.response.RequestedMedicineListResp
import com.welritor.chemist.api.response.ReviewListResp
import com.welritor.chemist.api.response.SaleCountListResp
import com.welritor.chemist.api.response.SaleGetDataResp
import com.welritor.chemist.api.response.SaleListResp
import com.welritor.chemist.api.response.SaleSaveResp
import com.welritor.chemist.api.response.SaleViewResp
import com.welritor.chemist.api.response.ScanBarcodeSKUResp
import com.welritor.chemist.api.response.SearchDistributorResp
import com.welritor.chemist.api.response.SearchDoctorResp
import com.welritor.chemist.api.response.SearchGSTINResp
import com.welritor.chemist.api.response.SearchMedicineBatchResp
import com.welritor.chemist.api.response.SearchSaleMedicineResp
import com.welritor.chemist.api.response.ShortBookResp
import com.welritor.chemist.api.response.TransactionListResponse
import com.welritor.chemist.api.response.UserDetailResponse

import java.util.ArrayList
import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/**
 * Retrofit's create builds the implementation from these annotations at runtime, so a badly
 * annotated method, such as a form method with a non-field parameter, fails when that method is
 * first used rather than at compile time.
 */
interface ApiService {

    /**
     * Each map entry becomes one url-encoded field. Retrofit throws while building the request if
     * the map is null or holds a null key or value, so callers leave absent values out instead of
     * putting nulls.
     */
    @FormUrlEncoded
    @POST("login")
    fun setLoginUser(@FieldMap fields: HashMap<String, String>): Call<UserDetailResponse>

    /**
     * Signup's OTP step decodes into ReqOtpResp, while the signup and login calls decode into
     * UserDetailResponse, so a change to that model affects both.
     */
    @FormUrlEncoded
    @POST("login/signup_sendotp")
    fun userSignupSendOtp(@FieldMap fields: HashMap<String, String>): Call<ReqOtpResp>

    @FormUrlEncoded
    @POST("login/signup")
    fun userSignup(@FieldMap fields: HashMap<String, String>): Call<UserDetailResponse>

    /**
     * JvmSuppressWildcards stops Kotlin from compiling Any? as a wildcard type, which Retrofit
     * refuses as a parameter type. Values are sent through their toString, so numbers can go in
     * directly, but a null value still throws despite the nullable type. The HashMap<String,
     * String> maps need no annotation because String is final and gets no wildcard.
     */
    @FormUrlEncoded
    @POST("login/forgotpassword_sendotp")
    fun getforgotpasswordotp(@FieldMap fields: Map<String, @JvmSuppressWildcards Any?>): Call<CommonResponse>

    @FormUrlEncoded
    @POST("login/forgot_password")
    fun getforgotpassword(@FieldMap fields: Map<String, @JvmSuppressWildcards Any?>): Call<CommonResponse>

    /**
     * Unlike the other profile updates, which decode into CommonResponse, the password change
     * decodes into its own ChangePasswordResp.
     */
    @FormUrlEncoded
    @POST("profile/update/password")
    fun changepassword(@FieldMap fields: Map<String, @JvmSuppressWildcards Any?>): Call<ChangePasswordResp>

    @FormUrlEncoded
    @POST("login/logout")
    fun callLogout(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Call<CommonResponse>

    /**
     * Pharmacy detail updates decode into this same ChemistProfileModel, so an update reply can be
     * read with the same model as a fetch.
     */
    @FormUrlEncoded
    @POST("profile/get")
    fun getChemistProfile(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Call<ChemistProfileModel>

    @FormUrlEncoded
    @POST("profile/update/contact_details")
    fun apiUpdateContactDetails(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Call<CommonResponse>

    /**
     * Discount values must already be strings here, unlike the contact and timing updates, which
     * take Any? values and stringify them.
     */
    @FormUrlEncoded
    @POST("profile/update/discounts")
    fun apiUpdateDiscountDetails(@FieldMap params: HashMap<String, String>): Call<CommonResponse>

    @FormUrlEncoded
    @POST("profile/timings/update")
    fun apiUpdateTimingDetails(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Call<CommonResponse>

    /**
     * Retrofit places the Part value inside name="..." in the Content-Disposition header. The
     * embedded quotes close the name early and add a filename, so the server receives license20
     * and license21 as file uploads named license20.jpg and license21.jpg. Both bodies are
     * non-null, so every multipart call sends both images. A null value in the PartMap throws like
     * a null form field.
     */
    @Multipart
    @POST("profile/update/documents")
    fun apiUpdateDocumentDetails(
        @Part("license20\"; filename=\"license20.jpg\" ") files1: RequestBody,
        @Part("license21\"; filename=\"license21.jpg\" ") files2: RequestBody,
        @PartMap auth_details: Map<String, @JvmSuppressWildcards RequestBody?>
    ): Call<CommonResponse>

    /**
     * This form-encoded overload shares the path with the multipart one, and Kotlin picks between
     * them by parameter types. It sends a url-encoded body with no image parts.
     */
    @FormUrlEncoded
    @POST("profile/update/documents")
    fun apiUpdateDocumentDetails(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Call<CommonResponse>

    /**
     * Each MultipartBody.Part in the list becomes its own part with the name and headers it was
     * built with. That is why this Part annotation carries no name. An empty list sends only the
     * PartMap entries.
     */
    @Multipart
    @POST("profile/update/pharmacy_details")
    fun apiUpdatePharmacyDetails(
        @Part files: ArrayList<MultipartBody.Part>,
        @PartMap auth_details: HashMap<String, RequestBody>
    ): Call<ChemistProfileModel>

    /**
     * Form-only counterpart of the multipart pharmacy update, decoding into the same profile
     * model.
     */
    @FormUrlEncoded
    @POST("profile/update/pharmacy_details")
    fun apiUpdatePharmacyDetails(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Call<ChemistProfileModel>

    @FormUrlEncoded
    @POST("orders/mark_as_accept")
    fun apiAcceptOrder(@FieldMap params: HashMap<String, String>): Call<CommonResponse>

    /**
     * Enquiry rejection posts to update_reject_order and gets a CommonResponse, whereas
     * callRejectPickupOrder posts to orders/reject and decodes into RejectedOrderResp.
     */
    @FormUrlEncoded
    @POST("orders/update_reject_order")
    fun apiRejectEnquiry(@FieldMap params: HashMap<String, String>): Call<CommonResponse>

    @FormUrlEncoded
    @POST("profile/qr_code")
    fun callQrCodeApi(@FieldMap params: HashMap<String, String>): Call<QrcodeResp>

    @FormUrlEncoded
    @POST("orders")
    fun getEnquiryList(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Call<EnquiryListResponse>

    /**
     * The order view, the pickup-inquiry view and the reject view all decode into
     * OrderDetailResponse, so that model has to hold whatever any of the three returns.
     */
    @FormUrlEncoded
    @POST("orders/view")
    fun getEnquiryDetails(@FieldMap params: HashMap<String, String>): Call<OrderDetailResponse>

    @FormUrlEncoded
    @POST("orders/pickup-inquiry/accept")
    fun callUpdatePickupInqueryFromChemist(@FieldMap params: HashMap<String, String>): Call<CommonResponse>

    @FormUrlEncoded
    @POST("orders/pickup-inquiry")
    fun callGetPickupOrderList(@FieldMap params: HashMap<String, String>): Call<PickupEnquiryResp>

    @FormUrlEncoded
    @POST("orders/pickup-inquiry/view")
    fun callGetPickupOrderDetail(@FieldMap params: HashMap<String, String>): Call<OrderDetailResponse>

    /**
     * Marking as delivered and as shipped take Any? maps, while the pickup shipping call on its
     * own path takes strings only. All three answer with CommonResponse.
     */
    @FormUrlEncoded
    @POST("orders/mark_as_delivered")
    fun callOrderMarkAsDeliver(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Call<CommonResponse>

    @FormUrlEncoded
    @POST("orders/mark_as_shipped")
    fun callOrderMarkAsShipped(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Call<CommonResponse>

    @FormUrlEncoded
    @POST("orders/pickup_mark_as_shipped")
    fun callPickupOrderMarkAsShipped(@FieldMap params: HashMap<String, String>): Call<CommonResponse>

    @FormUrlEncoded
    @POST("offers/pharmacy_offers/list")
    fun getOfferList(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Call<OfferListResp>

    @FormUrlEncoded
    @POST("offers/pharmacy_offers/templates")
    fun offersPharmacyOffersTemplates(@FieldMap params: HashMap<String, String>): Call<OfferTemplateResp>

    /**
     * The file parameter is non-null, so every offer creation sends exactly one file part along
     * with the text parts.
     */
    @Multipart
    @POST("offers/pharmacy_offers/add")
    fun offersPharmacyOffersAdd(
        @Part file: MultipartBody.Part,
        @PartMap auth_details: HashMap<String, RequestBody>
    ): Call<AddOfferResp>

    @FormUrlEncoded
    @POST("offers/pharmacy_offers/delete")
    fun offersPharmacyOffersDelete(@FieldMap params: HashMap<String, String>): Call<CommonResponse>

    @FormUrlEncoded
    @POST("transactions")
    fun getTransactionList(@FieldMap params: HashMap<String, String>): Call<TransactionListResponse>

    @FormUrlEncoded
    @POST("reviews")
    fun getReviewList(@FieldMap params: HashMap<String, String>): Call<ReviewListResp>

    /**
     * Daily statistics decode into BusinessInsightResp, and the path is used exactly as spelled.
     */
    @FormUrlEncoded
    @POST("payment/daily_statastics")
    fun dailyStatastic(@FieldMap params: HashMap<String, String>): Call<BusinessInsightResp>

    @FormUrlEncoded
    @POST("referrals")
    fun getReferralList(@FieldMap params: HashMap<String, String>): Call<ReferralListResp>

    @FormUrlEncoded
    @POST("notifications")
    fun getNotificationList(@FieldMap params: HashMap<String, String>): Call<NotificationListResponse>

    @FormUrlEncoded
    @POST("notifications/read")
    fun setReadDeleteNotification(@FieldMap params: HashMap<String, String>): Call<CommonResponse>

    @FormUrlEncoded
    @POST("notifications/reset_counter")
    fun resetNotificationCounter(@FieldMap params: HashMap<String, String>): Call<CommonResponse>

    @FormUrlEncoded
    @POST("payment/get_methods")
    fun getGetPaymentMethods(@FieldMap params: HashMap<String, String>): Call<GetPaymentMethodResp>

    @FormUrlEncoded
    @POST("dashboard/master_search")
    fun masterSearch(@FieldMap params: HashMap<String, String>): Call<MasterSearchResp>

    /**
     * Sends one file part plus text parts, and the import result comes back as ImportCsvResp.
     */
    @Multipart
    @POST("import_csv_invoice")
    fun importCsvInvoice(@Part file: MultipartBody.Part,@PartMap auth_details: HashMap<String, RequestBody>): Call<ImportCsvResp>

    @FormUrlEncoded
    @POST("error_logs")
    fun errorLogs(@FieldMap params: HashMap<String, String>): Call<CommonResponse>

    /**
     * Rejecting posts to orders/reject, and the rejected order's details come from reject-view.
     */
    @FormUrlEncoded
    @POST("orders/reject")
    fun callRejectPickupOrder(@FieldMap params: HashMap<String, String>): Call<RejectedOrderResp>

    @FormUrlEncoded
    @POST("orders/reject-view")
    fun callRejectOrderDetail(@FieldMap params: HashMap<String, String>): Call<OrderDetailResponse>

    @FormUrlEncoded
    @POST("orders/reject_reason_list")
    fun getOrderRejectReasonList(@FieldMap params: HashMap<String, String>): Call<OrderRejectReasonListResp>

    /**
     * The mobile dashboard and the inventory dashboard use separate paths and separate models,
     * DashboardResp and NewDashboardResp.
     */
    @FormUrlEncoded
    @POST("dashboard/dashboard_mobile")
    fun getDashboard(@FieldMap params: HashMap<String, String>): Call<DashboardResp>

    @FormUrlEncoded
    @POST("dashboard/statistics")
    fun getDashboardStatistics(@FieldMap params: HashMap<String, String>): Call<DashboardStatisticsResp>

    /**
     * Patient creation and the patient searches and histories below each use their own response
     * model, and the patient OTP call returns only a CommonResponse.
     */
    @FormUrlEncoded
    @POST("patients/add_patient")
    fun getCreatePatient(@FieldMap params: HashMap<String, String>): Call<CreatePatientResp>

    @FormUrlEncoded
    @POST("patients/get_patient_history")
    fun getPatientHistory(@FieldMap params: HashMap<String, String>): Call<PatientHistoryResp>

    @FormUrlEncoded
    @POST("sales/list")
    fun getSaleList(@FieldMap params: HashMap<String, String>): Call<SaleListResp>

    @FormUrlEncoded
    @POST("sales/view")
    fun getSaleView(@FieldMap params: HashMap<String, String>): Call<SaleViewResp>

    @FormUrlEncoded
    @POST("doctors/search")
    fun getSearchDoctor(@FieldMap params: HashMap<String, String>): Call<SearchDoctorResp>

    @FormUrlEncoded
    @POST("patients/search_patient")
    fun getSearchPatient(@FieldMap params: HashMap<String, String>): Call<PatientSearchResp>

    @FormUrlEncoded
    @POST("patients/send_otp")
    fun getSendPatient(@FieldMap params: HashMap<String, String>): Call<CommonResponse>

    @FormUrlEncoded
    @POST("patients/order_history")
    fun patientOrderHistory(@FieldMap params: HashMap<String, String>): Call<OrderHistoryResp>

    @FormUrlEncoded
    @POST("profile/get_help_support_list")
    fun profileHelpSupportList(@FieldMap params: HashMap<String, String>): Call<HelpSupportListResp>

    /**
     * shortbookAddItem and shortBookAddItems post to the same path. This one stringifies Any?
     * values, and the other needs strings, so equal string values give the same form body.
     */
    @FormUrlEncoded
    @POST("shortbook/add_item")
    fun shortbookAddItem(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Call<CommonResponse>

    @FormUrlEncoded
    @POST("shortbook/get")
    fun shortBookGet(@FieldMap params: HashMap<String, String>): Call<ShortBookResp>

    @FormUrlEncoded
    @POST("shortbook/add_item")
    fun shortBookAddItems(@FieldMap params: HashMap<String, String>): Call<CommonResponse>

    /**
     * Sale data takes an Any? map. Non-string values reach the server as their toString text, for
     * example 5 is sent as "5".
     */
    @FormUrlEncoded
    @POST("sales/get_data")
    fun saleGetData(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Call<SaleGetDataResp>

    @FormUrlEncoded
    @POST("payment/update_payment_status")
    fun saleUpdatePaymentStatusOrder(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Call<CommonResponse>

    @FormUrlEncoded
    @POST("sales/delete_prescriptions")
    fun saleDeletePrescription(@FieldMap params: HashMap<String, String>): Call<CommonResponse>

    /**
     * Multipart sale save with a List of parts. Retrofit accepts any Iterable here, so List and
     * the ArrayList used elsewhere behave alike. Each part keeps its own name.
     */
    @Multipart
    @POST("sales/save")
    fun createNewSaleOrder(
        @Part files: List<MultipartBody.Part>,
        @PartMap auth_details: HashMap<String, RequestBody>
    ): Call<SaleSaveResp>

    /**
     * Form-only save to the same path, decoding into the same SaleSaveResp as the multipart
     * version.
     */
    @FormUrlEncoded
    @POST("sales/save")
    fun createNewSaleOrder(@FieldMap params: HashMap<String, String>): Call<SaleSaveResp>

    /**
     * Sale editing mirrors saving, with multipart and form overloads both decoding into
     * SaleSaveResp.
     */
    @Multipart
    @POST("sales/edit")
    fun editSaleOrder(
        @Part files: List<MultipartBody.Part>,
        @PartMap auth_details: HashMap<String, RequestBody>
    ): Call<SaleSaveResp>

    @FormUrlEncoded
    @POST("sales/edit")
    fun editSaleOrder(@FieldMap auth_details: HashMap<String, String>): Call<SaleSaveResp>

    /**
     * The sale and purchase autocomplete endpoints differ only in path and share
     * SearchSaleMedicineResp, so a change to that model affects both searches.
     */
    @FormUrlEncoded
    @POST("rest/search_medicine_autocomplete_for_sale")
    fun searchSaleMedicineForOrder(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Call<SearchSaleMedicineResp>

    @FormUrlEncoded
    @POST("rest/search_medicine_autocomplete_for_purchase")
    fun searchPurchaseMedicine(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Call<SearchSaleMedicineResp>

    /**
     * Batch search uses a separate path and model from the autocomplete searches above.
     */
    @FormUrlEncoded
    @POST("sales/search_medicine_by_batch")
    fun searchMedicineBatch(@FieldMap params: HashMap<String, String>): Call<SearchMedicineBatchResp>

    /**
     * Typed init call. tempinitDataAPI below posts to the same path with string fields.
     */
    @FormUrlEncoded
    @POST("login/init_data")
    fun initDataAPI(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Call<InitResp>

    /**
     * Hits the same endpoint as initDataAPI, but the untyped Any response type leaves the body's
     * shape to whatever converter is installed. Callers get no typed model and must handle the
     * result themselves.
     */
    @FormUrlEncoded
    @POST("login/init_data")
    fun tempinitDataAPI(@FieldMap params: HashMap<String, String>): Call<Any>

    @FormUrlEncoded
    @POST("medicines/requested_medicine_list")
    fun medicinesRequestedMedicineList(@FieldMap params: HashMap<String, String>): Call<RequestedMedicineListResp>

    @FormUrlEncoded
    @POST("inventory/add_inventory")
    fun inventoryAddInventory(@FieldMap params: HashMap<String, String>): Call<CommonResponse>

    /**
     * The inventory list, details, batches, sales and purchases calls each hit their own path and
     * decode into their own models. Only inventoryDetails takes an Any? map.
     */
    @FormUrlEncoded
    @POST("inventory/list")
    fun inventoryList(@FieldMap params: HashMap<String, String>): Call<InventoryListResp>

    @FormUrlEncoded
    @POST("inventory/set_inventory_details")
    fun setInventoryDetails(@FieldMap params: HashMap<String, String>): Call<CommonResponse>

    @FormUrlEncoded
    @POST("inventory/inventory_details")
    fun inventoryDetails(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Call<InventoryDetailResp>

    @FormUrlEncoded
    @POST("inventory/show_batches")
    fun inventoryShowBatchesList(@FieldMap params: HashMap<String, String>): Call<InventoryBatchListResp>

    @FormUrlEncoded
    @POST("inventory/view_medicine_sales")
    fun inventorySaleList(@FieldMap params: HashMap<String, String>): Call<InventorySaleListResp>

    @FormUrlEncoded
    @POST("inventory/view_medicine_purchase")
    fun inventoryPurchaseList(@FieldMap params: HashMap<String, String>): Call<InventoryPurchaseListResp>

    /**
     * Images for a requested medicine go as list parts alongside text parts, answered with
     * CommonResponse.
     */
    @Multipart
    @POST("medicines/update_requested_medicine_images")
    fun medicineUpdateRequestMedicineImages(
        @Part files: ArrayList<MultipartBody.Part>,
        @PartMap auth_details: HashMap<String, RequestBody>
    ): Call<CommonResponse>


    @FormUrlEncoded
    @POST("inventory/list_gtin_product")
    fun inventoryListGtinProduct(@FieldMap params: HashMap<String, String>): Call<InventoryListGtinProductResp>

    /**
     * GTIN product addition comes in two overloads for one path, multipart with images and
     * form-only without.
     */
    @Multipart
    @POST("inventory/add_gtin_product")
    fun inventoryAddGtinProduct(
        @Part files: ArrayList<MultipartBody.Part>,
        @PartMap auth_details: HashMap<String, RequestBody>
    ): Call<CommonResponse>

    @FormUrlEncoded
    @POST("inventory/add_gtin_product")
    fun inventoryAddGtinProduct(@FieldMap params: HashMap<String, String>): Call<CommonResponse>

    /**
     * searchDistributor and distributorsSearchDistributor post to the same path but decode into
     * different models. Which fields are read depends only on the method the caller picks.
     */
    @FormUrlEncoded
    @POST("distributors/search_distributor")
    fun searchDistributor(@FieldMap params: HashMap<String, String>): Call<SearchDistributorResp>

    @FormUrlEncoded
    @POST("distributors/search_distributor")
    fun distributorsSearchDistributor(@FieldMap params: HashMap<String, String>): Call<SearchGSTINResp>

    /**
     * Distributor and doctor requests each decode into their own result models, AddDistributorResp
     * and AddNewDoctorResp.
     */
    @FormUrlEncoded
    @POST("distributors/request")
    fun distributorsRequest(@FieldMap params: HashMap<String, String>): Call<AddDistributorResp>

    @FormUrlEncoded
    @POST("doctors/request")
    fun requestDoctor(@FieldMap params: HashMap<String, String>): Call<AddNewDoctorResp>

    /**
     * Both medicine requests are multipart. The GTIN variant takes a List and decodes into
     * ScanBarcodeSKUResp, while this one takes an ArrayList and decodes into MedicineRequestResp.
     */
    @Multipart
    @POST("medicines/request_medicine")
    fun requestMedicine(
        @Part files: ArrayList<MultipartBody.Part>,
        @PartMap auth_details: HashMap<String, RequestBody>
    ): Call<MedicineRequestResp>

    @Multipart
    @POST("medicines/request_gtin_medicine")
    fun requestGtinMedicine(
        @Part files: List<MultipartBody.Part>,
        @PartMap auth_details: HashMap<String, RequestBody>
    ): Call<ScanBarcodeSKUResp>


    /**
     * Maps a GTIN to a medicine with string fields only, answered with CommonResponse.
     */
    @FormUrlEncoded
    @POST("inventory/gtin_medicine_map")
    fun inventoryGtinMedicineMapProduct(@FieldMap params: HashMap<String, String>): Call<CommonResponse>


    /**
     * Draft deletion takes an Any? map, while the draft save, final save and edit below each have
     * their own path and take strings only.
     */
    @FormUrlEncoded
    @POST("purchase/delete_draft")
    fun purchaseDraftDelete(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Call<CommonResponse>

    @FormUrlEncoded
    @POST("purchase/view")
    fun purchaseView(@FieldMap params: HashMap<String, String>): Call<PurchaseViewResp>


    @FormUrlEncoded
    @POST("purchase/edit")
    fun purchaseEdit(@FieldMap params: HashMap<String, String>): Call<CommonResponse>

    @FormUrlEncoded
    @POST("purchase/save_as_draft")
    fun purchaseSaveAsDraft(@FieldMap params: HashMap<String, String>): Call<CommonResponse>

    @FormUrlEncoded
    @POST("purchase/save")
    fun purchaseSave(@FieldMap params: HashMap<String, String>): Call<CommonResponse>

    /**
     * The purchase list takes Any? values that are stringified, like the other Any? maps.
     */
    @FormUrlEncoded
    @POST("purchase/list")
    fun purchaseList(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Call<PurchaseListResp>


    @FormUrlEncoded
    @POST("manufacturer/search")
    fun manufacturerSearch(@FieldMap params: HashMap<String, String>): Call<ManufacturerSearchResp>


    /**
     * The margin report decodes into SaleCountListResp, so that model serves a reports path as
     * well as its name suggests.
     */
    @FormUrlEncoded
    @POST("reports/margin_report")
    fun reportsMarginReport(@FieldMap params: HashMap<String, String>): Call<SaleCountListResp>

    @FormUrlEncoded
    @POST("dashboard/dashboard_inventory_mobile")
    fun getNewDashboard(@FieldMap params: HashMap<String, String>): Call<NewDashboardResp>


    /**
     * The trailing slash stays in the resolved URL, so this path differs from any patients path
     * without it.
     */
    @FormUrlEncoded
    @POST("patients/")
    fun patientList(@FieldMap params: HashMap<String, String>): Call<PatientListResp>

    /**
     * Like the patient list, the greeting path ends in a slash, and the request goes to that exact
     * URL.
     */
    @FormUrlEncoded
    @POST("greeting/")
    fun greetingList(@FieldMap params: HashMap<String, String>): Call<GreetingsListResp>


}
