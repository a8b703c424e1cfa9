/*
 * Handles the asynchronous Retrofit result of a settings call whose body is a SettingApiResponse
 * of AddSaveSubCategory, translating it into settingsUiState. onResponse covers every reply the
 * server sends, posting Success for a body flagged successful and Error for a non-2xx reply.
 * onFailure covers calls that produced no HTTP response, such as network errors.
 */
package app.viewmodel

import com.pellemex.expensemanager.settings.model.AddSaveSubCategory
import com.pellemex.expensemanager.settings.model.SettingApiResponse
import com.pellemex.expensemanager.settings.model.UiState

class SettingsCallback2(private val viewModel: WalletViewModel) : retrofit2.Callback<SettingApiResponse<AddSaveSubCategory>> {
    override fun onResponse(call: retrofit2.Call<SettingApiResponse<AddSaveSubCategory>>, response: retrofit2.Response<SettingApiResponse<AddSaveSubCategory>>) {
        if(response.isSuccessful){
            val successResponse = response.body() as? SettingApiResponse<*>
            if(successResponse?.success == true){
                viewModel.settingsUiState.postValue(UiState.Success(successResponse))
            }
        } else {
            val errorStr = response.errorBody()?.string()
            errorStr?.let {
                // A body that is empty or not JSON falls back to the HTTP status message.
                val errorResponse = try {
                    com.google.gson.Gson()
                        .fromJson(errorStr, SettingApiResponse::class.java) as? SettingApiResponse<*>
                } catch (e: com.google.gson.JsonParseException) {
                    null
                }
                // errorResponse.message is passed through toString, so a parsed body without a
                // message yields the text "null" rather than the status message.
                val errorMessage = if (errorResponse != null) errorResponse.message.toString() else response.message()
                viewModel.settingsUiState.postValue(UiState.Error(errorMessage))
            }
        }
    }
    override fun onFailure(call: retrofit2.Call<SettingApiResponse<AddSaveSubCategory>>, t: Throwable) {
        viewModel.settingsUiState.postValue(UiState.Error(t.message.toString()))
    }


}
