package app.viewmodel

import com.pellemex.expensemanager.settings.model.SettingApiResponse
import com.pellemex.expensemanager.settings.model.UiState

/**
 * Callback form of the settings request. It posts no Loading state itself.
 */
class SettingsCallback2(private val viewModel: WalletViewModel) : e9.g_2<SettingApiResponse> {
    override fun y(call: e9.d_2<SettingApiResponse>, response: e9.O_2<SettingApiResponse>) {
        if(response.a.d()){
            val successResponse = response.b as? SettingApiResponse
            if(successResponse?.success == true){
                viewModel.settingsUiState.h(UiState.Success(successResponse))
            }
        } else {
            val errorStr = response.c?.string()
            // With no error string, nothing is posted and settingsUiState keeps its previous
            // value.
            errorStr?.let {
                // There is no try here, so a failed cast throws out of y instead of becoming an
                // Error.
                val errorResponse = com.google.gson.j()
                    .b(SettingApiResponse::class.java, errorStr) as SettingApiResponse
                viewModel.settingsUiState.h(UiState.Error(errorResponse.message.toString()))
            }
        }
    }
    override fun q(call: e9.d_2<SettingApiResponse>, t: Throwable) {
        // A null throwable message becomes the text "null".
        viewModel.settingsUiState.h(UiState.Error(t.message.toString()))
    }


}
