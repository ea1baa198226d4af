/*
 * Creates a DataViewModel for the dependency container. invoke casts its arguments and calls
 * create, which pulls a TempoRepository and then a Settings object from the scope and passes them
 * in that order.
 */
package app.di;

import app.scramble.Settings;

import data.DataViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import app.store.TempoRepository;

final class DataViewModelDefinition extends Lambda implements Function2 {
    public static final DataViewModelDefinition instance = new DataViewModelDefinition();

    DataViewModelDefinition() {
        super(2);
    }

    public final DataViewModel create(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Both lookups pass a null qualifier and null parameters, so each resolves the unqualified
        // definition for its class and fails if none exists.
        return new DataViewModel((TempoRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(TempoRepository.class), null, null), (Settings) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Settings.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return create((Scope) scope, (ParametersHolder) parameters);
    }
}
