/*
 * Gives the container the creation step for a CompetitionViewModel. The container calls invoke,
 * which only casts its arguments and delegates to create.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import datasource.ListRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import list.CompetitionViewModel;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Factory body for CompetitionViewModel. It ignores the parameters and resolves both dependencies from
 * the scope.
 */
final class CompetitionViewModelDefinition extends Lambda implements Function2 {
    public static final CompetitionViewModelDefinition instance = new CompetitionViewModelDefinition();

    CompetitionViewModelDefinition() {
        super(2);
    }

    public final CompetitionViewModel create(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The SavedStateHandle is looked up like any other dependency, so the scope must hold a
        // definition for it. The constructor takes the handle first and the repository second.
        return new CompetitionViewModel((SavedStateHandle) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null), (ListRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(ListRepository.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return create((Scope) scope, (ParametersHolder) parameters);
    }
}
