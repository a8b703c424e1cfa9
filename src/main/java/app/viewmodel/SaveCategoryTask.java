/*
 * Updates a sub category for WalletViewModel as a coroutine body. The five captured string fields
 * and a fixed "isSaving" of false are packed into a map. The map is sent with categoryId through
 * apiService.updateSubCategory. Loading is posted to saveCategoryLiveData first. The enqueued call
 * is answered by a SettingsCallback on the same view model.
 */
package app.viewmodel;

import java.util.HashMap;
import com.pellemex.expensemanager.settings.model.UiState;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that sets the loading state and sends the category fields with "isSaving" set to false.
 */
public final class SaveCategoryTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final WalletViewModel viewModel;

    public final String categoryId;

    public final String title;

    public final String icon;

    public final String color;

    public final String iconType;

    public final String nature;

    public SaveCategoryTask(WalletViewModel viewModel, String categoryId, String title, String icon, String color, String iconType, String nature, Continuation $completion) {
        super(2, $completion);
        this.viewModel = viewModel;
        this.categoryId = categoryId;
        this.title = title;
        this.icon = icon;
        this.color = color;
        this.iconType = iconType;
        this.nature = nature;
    }

    /**
     * Copies every captured field into a new task, and the value argument is not used.
     */
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation $completion) {
        return new SaveCategoryTask(this.viewModel, this.categoryId, this.title, this.icon, this.color, this.iconType, this.nature, $completion);
    }

    @Override
    public final Object invoke(CoroutineScope p0, Continuation<? super Unit> p1) {
        return ((SaveCategoryTask) create(p0, p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // Loading goes out before the map is built, so a throw during building still follows a
        // Loading post.
        this.viewModel.saveCategoryLiveData.postValue(UiState.Loading.INSTANCE);
        try {
            // mapOf builds a read-only map, and it is copied into a HashMap, which keeps null
            // values. A null icon is therefore sent as a null "icon" entry. HashMap order is not
            // the insertion order. "isSaving" is always Boolean.FALSE, whatever the caller passes.
            this.viewModel.apiService.updateSubCategory(this.categoryId, new HashMap<>(MapsKt.mapOf(new Pair("title", this.title), new Pair("icon", this.icon), new Pair("color", this.color), new Pair("iconType", this.iconType), new Pair("nature", this.nature), new Pair("isSaving", Boolean.FALSE)))).enqueue(new SettingsCallback(this.viewModel));
        } catch (Exception e) {
            // Exceptions are printed and posted to saveCategoryLiveData as an Error.
            e.printStackTrace();
            // Falls back to toString when getMessage is null.
            this.viewModel.saveCategoryLiveData.postValue(new UiState.Error(e.getMessage() != null ? e.getMessage() : e.toString()));
        }
        return Unit.INSTANCE;
    }
}
