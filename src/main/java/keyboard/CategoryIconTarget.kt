package keyboard

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.button.MaterialButton

/** Glide target that shows the loaded category icon as the icon of [button]. */
class CategoryIconTarget(val button: MaterialButton) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        button.icon = resource
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        button.icon = placeholder
    }
}
