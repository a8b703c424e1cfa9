/*
 * Converts head categories and their nested subcategories into database row objects, then hands
 * both flat lists to the repository's loadSubCategories. Heads and subcategories are linked by id:
 * each subcategory row stores its head's id in headCategoryId. Any id missing from the input is
 * filled with a random UUID. No UiState is posted and nothing is caught here, so exceptions reach
 * the caller.
 */
package app.viewmodel

import com.pellemex.expensemanager.settings.model.SettingCategory
import com.pellemex.expensemanager.settings.model.SettingCategoryDB
import com.pellemex.expensemanager.settings.model.SettingCategoryListDB
import java.util.UUID

class SaveCategoriesAction(
    private val categories: List<SettingCategory>,
    private val viewModel: WalletViewModel
) {

    suspend operator fun invoke() {
        val category = ArrayList<SettingCategoryDB>()
        // Head ids are resolved once, by position, so that a generated UUID is shared by the head
        // row and its children. For example, if a head has a null _id and gets UUID u, then its
        // SettingCategoryDB row and every one of its subcategories' headCategoryId all receive u.
        val headIds = categories.map { it._id ?: UUID.randomUUID().toString() }
        for ((index, category_) in categories.withIndex()) {
            category.add(
                SettingCategoryDB(
                    _id = headIds[index],
                    title = category_.title,
                    icon = category_.icon,
                    type = category_.type,
                    isSelected = false,
                    headCategoryAmount = category_.headCategoryAmount,
                    headCategoryType = category_.headCategoryType
                )
            )
        }

        // Subcategories from all heads go into one list. The index keeps each subcategory paired
        // with the matching entry in headIds.
        val categoryList = ArrayList<SettingCategoryListDB>()
        for ((index, category_) in categories.withIndex()) {
            categoryList.addAll(category_.categories.map { categoryList_ ->
                SettingCategoryListDB(
                    _id = categoryList_._id ?: UUID.randomUUID().toString(),
                    title = categoryList_.title,
                    color = categoryList_.color,
                    icon = categoryList_.icon,
                    iconType = categoryList_.iconType,
                    nature = categoryList_.nature,
                    isSelected = false,
                    headSubCategoryAmount = categoryList_.headSubCategoryAmount,
                    headSubCategoryType = categoryList_.headSubCategoryType,
                    headCategoryId = headIds[index]
                )
            })
        }



        viewModel.walletRepository.loadSubCategories(category, categoryList)
    }


}
