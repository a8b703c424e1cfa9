/*
 * Creates a sub category for WalletViewModel as a coroutine body. The captured title, icon, color,
 * iconType and nature go into a map with "isDraft" and "isSaving" both fixed to false. That map is
 * sent with draftId through apiService.createSubCategory. Loading is posted to saveDraftLiveData
 * first. The call is enqueued with a SettingsCallback, the same callback type SaveCategoryTask
 * uses.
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
 * Coroutine that sets the loading state and sends the sub category fields with
 * "isDraft" and "isSaving" set to false.
 */
public final class SaveDraftTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final WalletViewModel viewModel;

    /**
     * Passed as the first argument of createSubCategory, ahead of the field map.
     */
    public final String draftId;

    public final String title;

    public final String icon;

    public final String color;

    public final String iconType;

    public final String nature;

    public SaveDraftTask(WalletViewModel viewModel, String draftId, String title, String icon, String color, String iconType, String nature, Continuation $completion) {
        super(2, $completion);
        this.viewModel = viewModel;
        this.draftId = draftId;
        this.title = title;
        this.icon = icon;
        this.color = color;
        this.iconType = iconType;
        this.nature = nature;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation $completion) {
        // Rebuilds the task from all six captured values plus the new completion; value is
        // ignored.
        return new SaveDraftTask(this.viewModel, this.draftId, this.title, this.icon, this.color, this.iconType, this.nature, $completion);
    }

    @Override
    public final Object invoke(CoroutineScope p0, Continuation<? super Unit> p1) {
        return ((SaveDraftTask) create(p0, p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // Posted before the call is built. A throw in the try block is then followed by an Error
        // post.
        this.viewModel.saveDraftLiveData.postValue(UiState.Loading.INSTANCE);
        try {
            // The read-only map from mapOf is copied into a HashMap, which permits nulls. Any null
            // field is sent as a key with a null value, giving seven entries in every case.
            this.viewModel.apiService.createSubCategory(this.draftId, new HashMap<>(MapsKt.mapOf(
                    new Pair("title", this.title), new Pair("icon", this.icon), new Pair("color", this.color), new Pair("iconType", this.iconType),
                    new Pair("nature", this.nature), new Pair("isDraft", Boolean.FALSE), new Pair("isSaving", Boolean.FALSE)))).enqueue(new SettingsCallback(this.viewModel));
        } catch (Exception e) {
            // Exceptions are printed and posted to saveDraftLiveData as an Error.
            e.printStackTrace();
            // Uses getMessage when it is non-null, and toString otherwise.
            this.viewModel.saveDraftLiveData.postValue(new UiState.Error(e.getMessage() != null ? e.getMessage() : e.toString()));
        }
        return Unit.INSTANCE;
    }
}
