/*
 * Builds a CategoryViewModel from the scope alone. invoke forwards to create, which rejects a null
 * scope or parameter holder and constructs the view model from one CategoryRepository lookup.
 */
package app.di;

import category.CategoryViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import app.store.CategoryRepository;

final class CategoryViewModelDefinition extends Lambda implements Function2 {
    /**
     * One instance with no state serves every request.
     */
    public static final CategoryViewModelDefinition instance = new CategoryViewModelDefinition();

    CategoryViewModelDefinition() {
        super(2);
    }

    public final CategoryViewModel create(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new CategoryViewModel((CategoryRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(CategoryRepository.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        // The casts throw ClassCastException if the caller passes anything other than a Scope and
        // a ParametersHolder.
        return create((Scope) scope, (ParametersHolder) parameters);
    }
}
