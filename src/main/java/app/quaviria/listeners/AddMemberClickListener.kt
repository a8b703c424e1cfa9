/*
 * Handles clicks on the group edit screen. The integer action given at construction decides what a
 * click does. Action 5 opens the edit dialog, fills it from the fragment's current title and
 * imagePath, and binds its close, image and save buttons to new listeners with actions 0, 1 and 2,
 * so those three only work after 5 has run. Save reads the typed name back into fragment.title,
 * then either updates the group at once or uploads the image first. The other actions launch
 * contact, open the member permission sheet, or show the leave or delete confirmation.
 */
package app.quaviria.listeners

import android.view.View
import com.bumptech.glide.Glide
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.quaviRia.fragment.FragmentGroupAddMember
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import app.quaviria.listeners.GroupMemberStateObserver as AddMemberActivityCallback
import com.pellemex.expensemanager.quaviRia.model.GroupData

/**
 * The action is matched in onClick: 0 to 5 each have their own branch, and any other value falls
 * through to the leave or delete confirmation.
 */
class AddMemberClickListener(
    private val fragment: FragmentGroupAddMember,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {

            0 -> {
                fragment.dialog?.dismiss()
            }

            1 -> {
                fragment.imagePickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }

            2 -> {
                // The title is stored on the fragment before it is checked, so an empty name still
                // overwrites the previous title.
                fragment.title = fragment.binding?.nameInput?.text.toString()
                if (fragment.title.isEmpty()) {
                    fragment.showMessage(fragment.getString(R.string.group_name_msg))
                }
                else if (fragment.imagePath.contains("expense")) {
                    // A path containing "expense" is taken as already stored remotely, so the
                    // group is updated straight away with the media base URL in front of it and no
                    // upload runs.
                    fragment.getViewModel().updateGroup(fragment.groupId, fragment.title, "https://media-bucket.example/" + fragment.imagePath)
                }
                else {
                    // Any other path, such as a newly picked image, is passed with the title to
                    // storeGroupImage for upload.
                    fragment.getViewModel().storeGroupImage(fragment.title, fragment.imagePath)
                }
            }

            3 -> {
                fragment.contactUsLauncher.launch()
            }

            4 -> {
                val bottomSheet = GroupAddMemberFragment(fragment.groupId)
                bottomSheet.show(
                    fragment.childFragmentManager,
                    "BottomSheetGroupMemberPermission"
                )
            }

            5 -> {
                fragment.dialog?.show()
                fragment.binding?.titleText?.text = fragment.getString(R.string.update_group_)

                if (fragment.imagePath.isNotEmpty()) {
                    // A path with this marker is already a full URL and loads as it is. Any other
                    // non-empty path is relative and gets the media base URL prefixed.
                    if (fragment.imagePath.contains("digitaloceanspaces")){
                        Glide.with(fragment.requireContext()).load(fragment.imagePath)
                            .into(fragment.binding?.groupImage!!)
                    }
                    else{
                        Glide.with(fragment.requireContext())
                            .load("https://media-bucket.example/" + fragment.imagePath)
                            .into(fragment.binding?.groupImage!!)
                    }
                }

                fragment.binding?.nameInput?.setText(fragment.title)
                fragment.binding?.closeButton?.setOnClickListener(
                    AddMemberClickListener(
                        fragment,
                        0
                    )
                )
                fragment.binding?.groupImage?.setOnClickListener(
                    AddMemberClickListener(
                        fragment,
                        1
                    )
                )
                fragment.binding?.saveButton?.setOnClickListener(
                    AddMemberClickListener(
                        fragment,
                        2
                    )
                )
            }

            else -> {
                // The group's creator gets the delete confirm (3), a member the leave confirm (2).
                val callback = AddMemberActivityCallback(fragment, if ((fragment.vm.currencyLiveData.value as GroupData?)?.createBy?._id == fragment.preferenceStore.getUserId()) 3 else 2)
                // Runs the callback only while the fragment is attached to a live activity.
                val activity = fragment.activity
                if (activity != null && fragment.isAdded && !fragment.isRemoving) {
                    // Exceptions from the callback are printed and swallowed, so a failing
                    // confirmation does not crash the click.
                    try {
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            callback.invoke(activity)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

    }

}
