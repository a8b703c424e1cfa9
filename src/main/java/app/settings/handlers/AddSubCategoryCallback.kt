/*
 * Runs one of nine handlers from a single Function1 instance, chosen by a fixed case index, so the
 * sub-category screen can use this one class as a picker callback, submit action and view-model
 * observer. Cases 0, 2, 3, 7 and the fallback copy picked values into the fragment's fields and
 * mirror them on screen. Case 1 validates and submits, and cases 4, 5 and 6 react to UiState
 * emissions. The fragment's fields (name, image, color, parent, icon key, type name, isEditing)
 * are shared state: the input handlers write them, and the submit and upload-success handlers read
 * them. So case 7 must run before an upload succeeds for that upload to take the createRecurring
 * path.
 */
package app.settings.handlers

import android.app.Activity
import app.kotlin.Utils
import app.databinding.AddSubCategoryBinding
import app.util3.ExpenseUtils
import com.bumptech.glide.Glide
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.fragment.FragmentAddSubCategory
import com.pellemex.expensemanager.settings.model.SettingApiResponse
import com.pellemex.expensemanager.settings.model.SettingCategoryList
import com.pellemex.expensemanager.settings.model.UiState
import androidx.navigation.fragment.NavHostFragment
import app.util3.PreferenceStore

/**
 * The expected type of p1 depends on caseIndex. A non-null value of the wrong type throws
 * ClassCastException, even in the cases that cast to a nullable type.
 */
class AddSubCategoryCallback(
    private val fragment: FragmentAddSubCategory,
    // Selects which of the handlers below this instance runs
    private val caseIndex: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                // A null name returns early, so the previously chosen type name stays in place.
                val typeName = p1 as String? ?: return
                fragment.selectedTypeName = typeName
                val binding = fragment.requireBinding() as AddSubCategoryBinding
                binding.tvNature.setText(fragment.selectedTypeName)
            }
            1 -> {
                // The activity is only used as the context for validation.
                val activity = p1 as Activity
                // Nothing is submitted unless both the image and the name pass
                // validateRequiredFields.
                if (ExpenseUtils.validateRequiredFields(activity, fragment.categoryImage, fragment.categoryName)) {
                    // This is a case-sensitive substring check. An image already under the assets
                    // prefix goes straight to createRecurring with the current fields; any other
                    // image goes to renameItem with just the name and image.
                    if (fragment.categoryImage.contains("https://assets", false)) {
                        fragment.viewModel.createRecurring(
                            fragment.categoryColor,
                            fragment.categoryName,
                            fragment.categoryImage,
                            fragment.categoryParent,
                            fragment.selectedIconKey,
                            fragment.selectedTypeName
                        )
                    } else {
                        fragment.viewModel.renameItem(fragment.categoryName, fragment.categoryImage)
                    }
                }
            }
            2 -> {
                val iconKey = p1 as String? ?: return
                fragment.selectedIconKey = iconKey
                val binding = fragment.requireBinding() as AddSubCategoryBinding
                binding.tvIconType.setText(fragment.selectedIconKey)
            }
            3 -> fragment.categoryParent = p1 as String
            4 -> {
                // Case 4 posts null at the end, and that null lands here and returns, so clearing
                // the value does not loop.
                val state = p1 as UiState<*>? ?: return
                when (state) {
                    is UiState.Loading -> fragment.showLoading()
                    is UiState.Success<*> -> {
                        fragment.hideLoading()
                        // The success payload is cast to String and used as the icon URL in either
                        // save call.
                        val url = state.data as String
                        // isEditing is set only by case 7, so a screen opened for a new item saves
                        // through saveData.
                        if (fragment.isEditing) {
                            fragment.viewModel.createRecurring(
                                fragment.categoryColor,
                                fragment.categoryName,
                                url,
                                fragment.categoryParent,
                                fragment.selectedIconKey,
                                fragment.selectedTypeName
                            )
                        } else {
                            fragment.viewModel.saveData(
                                fragment.arguments?.getString("catId").toString(),
                                fragment.categoryName,
                                url,
                                fragment.categoryParent,
                                fragment.selectedIconKey,
                                fragment.selectedTypeName
                            )
                        }
                    }
                    is UiState.Error -> {
                        fragment.hideLoading()
                        // The error text is compared exactly with the login_again resource. A
                        // match shows the one-time dialog, and anything else is shown as a plain
                        // error.
                        if (state.message == fragment.getString(R.string.login_again)) {
                            fragment.showDialogOnce()
                        } else {
                            fragment.showErrorOnce(state.message)
                        }
                    }
                }
                // This reset runs after every state, Loading included, so a value that is observed
                // again is not acted on twice.
                fragment.viewModel.iconUploadState.postValue(null)
            }
            5 -> {
                val state = p1 as UiState<*>? ?: return
                when (state) {
                    is UiState.Loading -> fragment.showLoading()
                    is UiState.Success<*> -> {
                        fragment.hideLoading()
                        // With a null response, the safe call gives null, and toString makes the
                        // shown message the text "null".
                        val response = state.data as SettingApiResponse<*>?
                        fragment.showErrorOnce(response?.message.toString())
                        NavHostFragment.findNavController(fragment).navigate(R.id.action_fragmentAddTemplate_to_fragmentCategoryList, null, null)
                        // Unlike cases 4 and 6, this result is cleared only on success.
                        fragment.viewModel.subCategoryResult.postValue(null)
                        // Both stored picker keys are cleared: one by a direct editor commit, the
                        // other through PreferenceStore.removeValue.
                        val editor = fragment.preferenceStore.preferences.edit()
                        editor.remove("addSubCategoryNature")
                        editor.commit()
                        PreferenceStore.removeValue(fragment.preferenceStore.preferences, "addSubCategoryIconTypeNature")
                    }
                    is UiState.Error -> {
                        fragment.hideLoading()
                        if (state.message == fragment.getString(R.string.login_again)) {
                            fragment.showDialogOnce()
                        } else if (state.message == fragment.getString(R.string.subscription_again)) {
                            fragment.navigateToPremium()
                        } else {
                            fragment.showErrorOnce(state.message)
                        }
                    }
                }
            }
            6 -> {
                val state = p1 as UiState<*>? ?: return
                when (state) {
                    is UiState.Loading -> fragment.showLoading()
                    is UiState.Success<*> -> {
                        fragment.hideLoading()
                        val editor = fragment.preferenceStore.preferences.edit()
                        editor.remove("addSubCategoryNature")
                        editor.commit()
                        PreferenceStore.removeValue(fragment.preferenceStore.preferences, "addSubCategoryIconTypeNature")
                        val response = state.data as SettingApiResponse<*>?
                        fragment.showErrorOnce(response?.message.toString())
                        // categoriesChanged is posted before navigating back to the category list.
                        fragment.viewModel.categoriesChanged.postValue(true)
                        NavHostFragment.findNavController(fragment).navigate(R.id.action_fragmentAddTemplate_to_fragmentCategoryList, null, null)
                    }
                    is UiState.Error -> {
                        fragment.hideLoading()
                        if (state.message == fragment.getString(R.string.login_again)) {
                            fragment.showDialogOnce()
                        } else {
                            fragment.showErrorOnce(state.message)
                        }
                    }
                }
                // Cleared after every state; the null then hits the early return at the top of
                // this case.
                fragment.viewModel.subCategoryUpdateResult.postValue(null)
            }
            7 -> {
                val item = p1 as SettingCategoryList? ?: return
                // Marks the form as editing, so the next icon upload success calls createRecurring
                // instead of saveData.
                fragment.isEditing = true
                // The item's _id is stored in categoryColor and its color in categoryParent. These
                // become the first and fourth arguments of createRecurring.
                fragment.categoryColor = item._id.toString()
                fragment.selectedIconKey = item.iconType.toString()
                fragment.selectedTypeName = item.nature.toString()
                fragment.categoryParent = item.color.toString()
                val binding = fragment.requireBinding() as AddSubCategoryBinding
                // 0 is View.VISIBLE, so the icon preview is shown.
                binding.ivCategoryIcon.setVisibility(0)
                binding.etCategoryName.setText(item.title)
                binding.tvNature.setText(fragment.selectedTypeName)
                binding.tvIconType.setText(fragment.selectedIconKey)
                // Icons that are not already full storage URLs are prefixed with the storage base URL
                fragment.categoryImage = if (item.icon?.contains("digitaloceanspaces", false) != true) {
                    Utils.concat2("https://assets.storage.example/", item.icon)
                } else {
                    item.icon.toString()
                }
                val context = fragment.requireContext()
                Glide.with(context).load(fragment.categoryImage).into(binding.ivCategoryIcon)
            }
            else -> {
                // This covers every index other than 0–7. p1 must be a non-null String path, and
                // the assignment and image reload run inside performOnceAndCatch.
                val imagePath = p1 as String
                performOnceAndCatch(fragment) {
                    fragment.categoryImage = imagePath
                    val binding = fragment.requireBinding() as AddSubCategoryBinding
                    val context = fragment.requireContext()
                    Glide.with(context).load(fragment.categoryImage).into(binding.ivCategoryIcon)
                }
            }
        }
    }
}
