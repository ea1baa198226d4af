/*
 * Builds a BackupImportViewModel when the container asks for one. invoke casts its arguments to a
 * Scope and a ParametersHolder and hands them to create. create checks that both are non-null,
 * ignores the parameters and looks up a CategoryRepository and then a TempoRepository.
 */
package app.di;

import br.com.selledor.cubetimer._new.feature.backup.BackupImportViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import app.store.CategoryRepository;
import app.store.TempoRepository;

final class BackupImportViewModelDefinition extends Lambda implements Function2 {
    public static final BackupImportViewModelDefinition instance = new BackupImportViewModelDefinition();

    BackupImportViewModelDefinition() {
        super(2);
    }

    public final BackupImportViewModel create(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each lookup passes no qualifier and no parameters, so it fails if the scope has no
        // unqualified definition for that class.
        return new BackupImportViewModel((CategoryRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(CategoryRepository.class), null, null), (TempoRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(TempoRepository.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return create((Scope) scope, (ParametersHolder) parameters);
    }
}
