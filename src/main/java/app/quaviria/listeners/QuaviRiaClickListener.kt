/*
 * Handles clicks for the create-group dialog, with the action number fixed at construction. Action
 * 0 shows the dialog and binds its close, image and save buttons to listeners with actions 1, 2
 * and 3, so those three work only after 0 has run. Save checks the name first, then the image, and
 * only then starts the upload. Any action outside 0 to 3 launches contact.
 */
package app.quaviria.listeners

import android.animation.ObjectAnimator
import android.view.View
import androidx.core.content.ContextCompat
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.quaviRia.fragment.FragmentQuaviRia
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch

class QuaviRiaClickListener(
    private val fragment: FragmentQuaviRia,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.dialog?.show()
                fragment.binding?.closeButton?.setOnClickListener(
                    QuaviRiaClickListener(fragment, 1)
                )
                fragment.binding?.groupImage?.setOnClickListener(
                    QuaviRiaClickListener(fragment, 2)
                )
                fragment.binding?.saveButton?.setOnClickListener(
                    QuaviRiaClickListener(fragment, 3)
                )
            }

            1 -> {
                fragment.dialog?.dismiss()
            }

            2 -> {
               fragment.imagePickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }

            3 -> {
                val title = fragment.binding?.nameInput?.text.toString()
                when {
                    title.isEmpty() -> {
                        // An empty name is flagged inside the field itself: the hint turns red
                        // with a prompt and the field shakes, and no message is shown.
                        fragment.binding?.nameInput?.hint = fragment.getString(R.string.please_enter_group_name)
                        fragment.binding?.nameInput?.setHintTextColor(
                            ContextCompat.getColor(fragment.requireContext(), R.color.red))
                        // The field shakes sideways for 1000 ms through offsets that shrink from
                        // 25 px to 6 px and settle back at 0.
                        ObjectAnimator.ofFloat(
                            fragment.binding?.nameInput!!,
                            "translationX", 0f, 25f, -25f,25f,-25f,15f,-15f,6f,-6f,
                            0f
                        ).setDuration(1000).start()
                    }

                    // This check is reached only with a non-empty name. An image must be picked,
                    // because QuaviRiaStateObserver branch 6 clears imagePath after each group
                    // list load.
                    fragment.imagePath.isEmpty() -> {
                        fragment.showMessage(fragment.getString(R.string.group_image_msg))
                    }

                    else -> {
                        if (fragment.imagePath.isNotEmpty()){
                            // Only the image upload starts here. The group itself is created when
                            // the upload result reaches QuaviRiaStateObserver branch 2.
                            fragment.getViewModel().storeGroupImage(title, fragment.imagePath)
                        }
                        else{
                            fragment.getViewModel().createGroup(title, fragment.imagePath.takeIf { it.isNotEmpty() })
                        }
                        // The dialog closes as soon as the upload starts, so any error shows
                        // afterwards as a message rather than in the dialog.
                        fragment.dialog?.dismiss()
                    }
                }
            }

            else -> {
                fragment.contactUsLauncher.launch()
            }
        }
    }
}
