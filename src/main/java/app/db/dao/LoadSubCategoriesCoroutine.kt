package app.db.dao

// Suspending block that hands the DAO and both lists to the shared category routine.
class LoadSubCategoriesCoroutine(
    private val dao: SettingsCategoryDao,
    private val firstList: ArrayList<*>,
    private val secondList: ArrayList<*>
) : suspend () -> Unit {

    /**
     * Runs as a suspend lambda, so callers can pass it wherever one is expected.
     */
    override suspend fun invoke() {
        dao.loadSubCategoryLists(firstList, secondList)
    }
}
