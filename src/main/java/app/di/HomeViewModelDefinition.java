/*
 * Builds a HomeViewModel with five dependencies. invoke casts the scope and the parameters and
 * calls create. create ignores the parameters and passes a remote-config instance, followed by
 * Settings, CategoryRepository, ScramblerRepository and TempoRepository from the scope.
 */
package app.di;

import br.com.selledor.cubetimer._new.feature.main.home.HomeViewModel;

import app.scramble.Settings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import app.store.CategoryRepository;
import app.store.ScramblerRepository;
import app.store.TempoRepository;

final class HomeViewModelDefinition extends Lambda implements Function2 {
    public static final HomeViewModelDefinition instance = new HomeViewModelDefinition();

    HomeViewModelDefinition() {
        super(2);
    }

    public final HomeViewModel create(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The remote-config object comes from FirebaseRemoteConfig.getInstance(), the default-app
        // accessor, and not from the scope, so the container cannot replace it. The other four
        // arguments are resolved in constructor order, and any missing definition stops creation.
        return new HomeViewModel(FirebaseRemoteConfig.getInstance(), (Settings) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Settings.class), null, null), (CategoryRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(CategoryRepository.class), null, null), (ScramblerRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(ScramblerRepository.class), null, null), (TempoRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(TempoRepository.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return create((Scope) scope, (ParametersHolder) parameters);
    }
}
