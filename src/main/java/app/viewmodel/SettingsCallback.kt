package app.viewmodel

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.pellemex.expensemanager.settings.model.AddSaveSubCategory
import com.pellemex.expensemanager.settings.model.SettingApiResponse
import com.pellemex.expensemanager.settings.model.UiState
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Publishes the settings API result to the settings state. */
@Suppress("unused")
internal class SettingsCallback(private val viewModel: WalletViewModel) : Callback<SettingApiResponse<AddSaveSubCategory>> {

    /**
     * Called when the call itself fails, for example on a network error, with no HTTP response.
     */
    override fun onFailure(call: Call<SettingApiResponse<AddSaveSubCategory>>, t: Throwable) {
        viewModel.settingsLiveData.postValue(UiState.Error(t.message.toString()))
    }

    override fun onResponse(call: Call<SettingApiResponse<AddSaveSubCategory>>, response: Response<SettingApiResponse<AddSaveSubCategory>>) {
        if (response.isSuccessful) {
            response.body()?.let {
                if (it.success == true) {
                    viewModel.settingsLiveData.postValue(UiState.Success(it))
                }
            }
        } else {
            // The error body is read once as a string and parsed as SettingApiResponse<*> for its
            // message.
            response.errorBody()?.string()?.let {
                val error = try {
                    Gson().fromJson(it, SettingApiResponse::class.java)
                } catch (e: JsonParseException) {
                    null
                }
                // toString() turns a null message into the text "null". An empty or non-JSON body
                // falls back to the HTTP status message.
                viewModel.settingsLiveData.postValue(UiState.Error(if (error != null) error.message.toString() else response.message()))
            }
        }
    }
}
