/*
 * Builds Retrofit ApiService instances with Gson conversion, taking base URLs from the
 * chemist.api.host system property or fixed defaults. getClient builds one Retrofit for the v2
 * base and reuses it, while getOtherClient builds a new one per call and overwrites retrofitOther.
 */
package com.welritor.chemist.api

import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    // The setting chemist.api.host (e.g. http://127.0.0.1:8765) points all three bases at one server.
    private val HOST: String? = System.getProperty("chemist.api.host")
    val BASE_EVITAL_URL: String = HOST ?: "https://pharmacy-portal.example";
    val BASE_OTHER_URL = BASE_EVITAL_URL+"/v3/"

    val BASE_CSV_URL : String=HOST?.let { "$it/csv/" } ?: "https://process.pharmacy-service.example:8000/"

    private var retrofit: Retrofit? = null
    private var retrofitOther: Retrofit? = null
    private var BASE_URL=HOST?.let { "$it/v2/" } ?: "https://www.pharmacy-service.example:4000/v2/"
    fun getClient(): ApiService {
        // Only the first call builds Retrofit; later calls reuse it, though create still returns a
        // new service proxy each time.
        if (retrofit == null) {

                var client=  UnsafeOkHttpClient.getUnsafeOkHttpClient();

            retrofit = Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
        }
        return retrofit!!.create(ApiService::class.java)
    }
    /**
     * Property form of getClient, named getClientService for Java so it does not clash with the
     * getClient method.
     */
    val client: ApiService @JvmName("getClientService") get() = getClient()
    // Builds a fresh Retrofit instance for the given base URL on every call.
    fun getOtherClient(otherUrl: String): ApiService {
        var client=  UnsafeOkHttpClient.getUnsafeOkHttpClient();

        retrofitOther = Retrofit.Builder()
                .baseUrl(otherUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()

        return retrofitOther!!.create(ApiService::class.java)
    }
    fun createPartFromString(part: String?): RequestBody {
        return RequestBody.create(
            MediaType.parse("multipart/form-data"), part
        )
    }
}
