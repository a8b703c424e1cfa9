/*
 * Handles the add-category screen of a FragmentCategoryAdd, and the constructor's kind chooses the
 * branch of invoke. The save runs in steps. The else branch, reached with the kind 4 the click
 * listener passes, validates the name and icon, then starts the icon upload. Kind 1 turns a
 * successful upload into the category save, using the returned link. Kind 3 leaves the screen once
 * that save succeeds. Kinds 0 and 2 record the picked icon and nature in iconPath and
 * transactionType, which the later steps read.
 */
package app.settings.handlers

import android.app.Activity
import androidx.navigation.fragment.findNavController
import app.databinding.CategoryAddBinding as FragmentCategoryAddBinding
import app.util3.ExpenseUtils
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.fragment.FragmentCategoryAdd
import com.pellemex.expensemanager.settings.model.UiState

class CategoryAddObserver(
    private val fragment: FragmentCategoryAdd,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            // p1 must be a non-null String; null throws on the cast.
            0 -> {
                (p1 as String).let { imagePath ->
                    fragment.apply {
                        // Applies the picked icon only while the fragment's activity is still alive
                        runOnUi { iconPath = imagePath }
                    }
                }
            }

            // The category is saved only after the upload succeeds, because its iconLink is the
            // upload's success data cast to String.
            1 -> {
                (p1 as UiState<*>?)?.let { settingTemplateData ->
                    fragment.apply {
                        when (settingTemplateData) {
                            is UiState.Loading -> showDialog()
                            is UiState.Success -> {
                                dismissDialog()
                                repository.addSettingItem(
                                    categoryName = categoryName,
                                    transactionType = transactionType,
                                    iconLink = settingTemplateData.data as String
                                )
                            }

                            is UiState.Error -> {
                                dismissDialog()
                                if (settingTemplateData.message == getString(R.string.check_internet_connection)) {
                                    showDialogOnce()
                                } else {
                                    showErrorOnce(settingTemplateData.message)
                                }
                            }
                        }
                        // Posting null means an observer that attaches again receives null, which
                        // ?.let skips, so addSettingItem is not called twice for one upload.
                        repository.uploadIconLiveData.postValue(null)
                    }
                }
            }

            2 -> {
                (p1 as String?)?.let { data ->
                    fragment.apply {
                        // The picked nature becomes transactionType, which kind 1 later sends with
                        // addSettingItem.
                        transactionType = data
                        requireBinding().etItemType.setText(data)
                    }
                }
            }

            3 -> {
                (p1 as UiState<*>?)?.let { settingTemplateData ->
                    fragment.apply {
                        when (settingTemplateData) {
                            is UiState.Loading -> showDialog()

                            is UiState.Success -> {
                                dismissDialog()
                                // The screen closes only on success; on error the form stays
                                // filled so the user can try again.
                                findNavController().popBackStack()
                            }

                            is UiState.Error -> {
                                dismissDialog()
                                if (settingTemplateData.message == getString(R.string.check_internet_connection)) {
                                    showDialogOnce()
                                } else {
                                    showErrorOnce(settingTemplateData.message)
                                }
                            }
                        }
                        repository.addCategoryLiveData.postValue(null)
                    }
                }
            }

            else -> {
                (p1 as Activity).let { isLive ->
                    fragment.run {

                        // categoryName was set by the click listener just before this call. If
                        // validation fails, nothing is uploaded and the preference is kept.
                        if (ExpenseUtils.validateRequiredFields(
                                context = isLive,
                                uploadIcon = iconPath,
                                name = categoryName
                            )
                        ){
                            repository.uploadSettingImage(
                                file = categoryName,
                                uri1 = iconPath
                            )
                            // The preference is cleared right after the upload request is made,
                            // whatever its result.
                            preferenceStore.run { clearPreferenceValueFromKey() }
                        }
                    }
                }
            }

        }
    }
}
