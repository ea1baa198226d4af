package app.di;

import android.content.Context;

import app.billing.BillingViewModel;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.error.DefinitionParameterException;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Factory body for BillingViewModel. It needs a List as a call-site parameter and the Context
 * from the scope.
 */
final class BillingViewModelDefinition extends Lambda implements Function2 {
    public static final BillingViewModelDefinition instance = new BillingViewModelDefinition();

    BillingViewModelDefinition() {
        super(2);
    }

    public final BillingViewModel create(Scope $this$viewModel, ParametersHolder params) {
        try {
            Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
            Intrinsics.checkNotNullParameter(params, "params");
            // The lookup uses the raw List class, so any List argument matches whatever its
            // element type. A list of the wrong elements is only caught later, when they are used.
            Object obj = params.getOrNull(Reflection.getOrCreateKotlinClass(List.class));
            if (obj == null) {
                // Fails fast with the type name when no List was passed, rather than handing null
                // to the constructor.
                throw new DefinitionParameterException("No value found for type '" + org.koin.ext.KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(List.class)) + '\'');
            }
            List list = (List) obj;
            // The Context is resolved after the parameter check, so a missing list is reported
            // before any scope lookup.
            return new BillingViewModel(list, (Context) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
        } catch (Throwable throwable) {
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
