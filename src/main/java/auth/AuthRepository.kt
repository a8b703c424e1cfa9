package auth

import api.ExpenseApi
import com.google.firebase.auth.FirebaseAuth

/** Sign-in back end of LoginViewModel: the Firebase session and the ExpenseApi user endpoints. */
class AuthRepository(val firebaseAuth: FirebaseAuth, val apiService: ExpenseApi) {

    suspend fun register(username: String, email: String, password: String, deviceId: String) =
        apiService.register(
            hashMapOf("username" to username, "email" to email, "password" to password, "deviceId" to deviceId)
        )
}
