package p7

import android.view.View
import android.view.ViewTreeObserver
import com.pellemex.expensemanager.splash.SplashActivity

/**
 * The splash's pre-draw listener: the content is ready once onCreate has routed, so the first
 * frame draws and the listener removes itself.
 */
class PreDrawListener(val activity: SplashActivity, val content: View) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        content.viewTreeObserver.removeOnPreDrawListener(this)
        return true
    }
}
