package callbacks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pellemex.expensemanager.subscription.model.QuestionModel

/**
 * Once a paywall's Remote Config fetch completes, reads one list from the config and hands it to
 * the screen: kinds 13 and 15 the banner image addresses, 14 and 16 the questions and answers. A
 * missing or empty value gives an empty list.
 */
class OnCompleteListener2(
    private val kind: Int,
    private val config: FirebaseRemoteConfig,
    private val onResult: (Any?) -> Unit
) : OnCompleteListener<Boolean> {

    override fun onComplete(task: Task<Boolean>) {
        val banners = kind == 13 || kind == 15
        val json = config.getString(if (banners) "subscription_images" else "subscription_faq")
        val list: MutableList<Any?> = if (json.isBlank()) {
            mutableListOf()
        } else if (banners) {
            Gson().fromJson<MutableList<Any?>>(json, object : TypeToken<MutableList<String>>() {}.type)
        } else {
            Gson().fromJson<MutableList<Any?>>(json, object : TypeToken<MutableList<QuestionModel>>() {}.type)
        }
        onResult(list)
    }
}
