/*
 * Builds a SettingsViewModel from one call-site parameter and one scope lookup. invoke casts its
 * arguments and calls create. create requires a BillingManager among the parameters, passes it as
 * the first constructor argument and passes a Preferences instance from the scope as the last. Any
 * throwable raised inside create reaches the caller unchanged through sneakyThrow.
 */
package app.di;

import core.BillingManager;
import core.Preferences;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.error.DefinitionParameterException;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import settings.SettingsViewModel;

final class SettingsViewModelDefinition extends Lambda implements Function2 {
    public static final SettingsViewModelDefinition instance = new SettingsViewModelDefinition();

    SettingsViewModelDefinition() {
        super(2);
    }

    public final SettingsViewModel create(Scope $this$viewModel, ParametersHolder params) {
        try {
            Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
            Intrinsics.checkNotNullParameter(params, "params");
            Object obj = params.getOrNull(Reflection.getOrCreateKotlinClass(BillingManager.class));
            // A missing BillingManager is reported with the full name of the type, and this
            // happens before the scope is touched.
            if (obj == null) {
                throw new DefinitionParameterException("No value found for type '" + org.koin.ext.KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(BillingManager.class)) + '\'');
            }
            BillingManager billingManager = (BillingManager) obj;
            return new SettingsViewModel(billingManager, e4.a_2.a(Y3.a_2.a), (Preferences) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Preferences.class), null, null));
        } catch (Throwable throwable) {
            // sneakyThrow never returns, and the throw here only tells the compiler that the
            // method ends. The DefinitionParameterException above reaches the caller as itself.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return create((Scope) scope, (ParametersHolder) parameters);
    }

    // Rethrows the original throwable unwrapped, bypassing checked-exception rules.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
