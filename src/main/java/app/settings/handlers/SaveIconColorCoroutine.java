/*
 * A coroutine body that stores the chosen icon color in the repository's selectedIconColor and
 * then navigates the FragmentEditIconColor up one level. It has no suspension point, so one
 * invokeSuspend call does all of its work.
 */
package app.settings.handlers;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import com.pellemex.expensemanager.settings.fragment.FragmentEditIconColor;

public final class SaveIconColorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $iconColor;
    public final FragmentEditIconColor this$0;

    /**
     * Arity 2 matches the scope and continuation that invoke receives.
     */
    public SaveIconColorCoroutine(FragmentEditIconColor fragmentEditIconColor, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = fragmentEditIconColor;
        this.$iconColor = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance with create, runs it to the end at once, and returns
        // Unit.
        SaveIconColorCoroutine coroutine = (SaveIconColorCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveIconColorCoroutine(this.this$0, this.$iconColor, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value is a failed Result, it is rethrown here before any state changes.
        ResultKt.throwOnFailure(obj);
        FragmentEditIconColor fragmentEditIconColor = this.this$0;
        // setValue must run on the main thread. The color is set before navigateUp, so it is
        // already in place when the screen below is shown.
        fragmentEditIconColor.getRepository().selectedIconColor.setValue(this.$iconColor);
        NavHostFragment.findNavController(fragmentEditIconColor).navigateUp();
        return Unit.INSTANCE;
    }
}
