/*
 * Supplies the factory body that builds a CategoryAddViewModel. invoke casts the scope and the
 * parameters and calls create, which needs only a CategoryRepository resolved from the scope and
 * passes it as the sole constructor argument.
 */
package app.di;

import br.com.selledor.cubetimer._new.feature.category.add.CategoryAddViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import app.store.CategoryRepository;

final class CategoryAddViewModelDefinition extends Lambda implements Function2 {
    public static final CategoryAddViewModelDefinition instance = new CategoryAddViewModelDefinition();

    CategoryAddViewModelDefinition() {
        super(2);
    }

    public final CategoryAddViewModel create(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The call parameters are checked for null but never read, so any values passed where the
        // view model is requested are dropped.
        return new CategoryAddViewModel((CategoryRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(CategoryRepository.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return create((Scope) scope, (ParametersHolder) parameters);
    }
}
