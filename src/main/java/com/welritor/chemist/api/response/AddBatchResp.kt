/*
 * Wraps the JSON "data" object in a BatchDataBean on top of the shared CommonResponse fields.
 */
package com.welritor.chemist.api.response

import com.google.gson.annotations.SerializedName
import com.welritor.chemist.api.model.BatchDataBean

data class AddBatchResp(
    @SerializedName("data") var data: BatchDataBean? = null
) : CommonResponse()
