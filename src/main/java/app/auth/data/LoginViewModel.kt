package app.auth.data

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import auth.AuthRepository
import com.pellemex.expensemanager.settings.model.UiState

/**
 * Holds one LiveData per auth operation, and each task function writes only its own field.
 */
class LoginViewModel(
    val loginRepository: AuthRepository
) : ViewModel() {

    /**
     * These are set through value, which LiveData allows only on the main thread, so the task
     * functions must run there.
     */
    val dataLoadState = MutableLiveData<UiState<*>>()
    val registerState = MutableLiveData<UiState<*>>()
    val signUpState = MutableLiveData<UiState<*>>()
    val tokenLoginState = MutableLiveData<UiState<*>>()
    val sessionState = MutableLiveData<UiState<*>>()
    val verifyOtpState = MutableLiveData<UiState<Any>?>()
    val forgotPasswordState = MutableLiveData<UiState<Any>?>()
    val resetPasswordState = MutableLiveData<UiState<*>>()
    val updateState = MutableLiveData<UiState<*>>()
    val logoutState = MutableLiveData<UiState<*>>()
    val deviceLoginState = MutableLiveData<UiState<*>>()

    fun signOutFirebase() {
        val auth = loginRepository.firebaseAuth
        if (auth.currentUser != null) {
            // signOut also cancels the pending token refresh.
            auth.signOut()
        }
    }

    // The login and profile screens read the sign-in and logout states under these names.
    val loginState = signUpState
    val loadingState = logoutState
    val logoutLiveData = logoutState
    val forgotPasswordLiveData = forgotPasswordState

    // The only local state here is the Firebase session; the callers clear the preferences.
    fun clearData() = signOutFirebase()

    fun clearLocalData() = signOutFirebase()

    fun clear() = signOutFirebase()

    // Register (user/register) and token sign-in (user/login/firebase), as the login screens call them.
    fun signup(username: String, email: String, password: String, deviceId: String) {
        viewModelScope.launch { runCredentialsLogin(this@LoginViewModel, username, email, password, deviceId) }
    }

    fun tokenLogin(token: String, deviceId: String) {
        viewModelScope.launch { tokenLoginTask(this@LoginViewModel, token, deviceId) }
    }

    // The forgot-password screen (user/forgotpassword-otp, reported on sessionState) and the OTP
    // screen (resend on forgotPasswordState, user/verifyOtp on verifyOtpState), as they call them.
    fun requestPasswordReset(email: String) {
        viewModelScope.launch { runForgotPassword(this@LoginViewModel, email) }
    }

    fun forgotPasseord(email: String?) {
        viewModelScope.launch { forgotPasswordEmailTask(this@LoginViewModel, email ?: "") }
    }

    fun verifyOtp(email: String?, otp: String) {
        viewModelScope.launch { verifyOtpTask(this@LoginViewModel, email ?: "", otp) }
    }

    @JvmName("sessionStateOf") fun getSessionState() = sessionState
    @JvmName("verifyOtpStateOf") fun getVerifyOtpState() = verifyOtpState
    @JvmName("forgotPasswordStateOf") fun getForgotPasswordState() = forgotPasswordState
    fun clearSessionState() { sessionState.value = null }
    fun clearVerifyOtpState() { verifyOtpState.value = null }
    fun clearForgotPasswordState() { forgotPasswordState.value = null }
}
