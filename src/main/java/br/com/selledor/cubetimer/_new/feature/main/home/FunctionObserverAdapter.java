/*
 * Adapts a Kotlin one-argument function into a LiveData Observer: onChanged passes each new value
 * straight to the wrapped function and ignores its result.
 */
package br.com.selledor.cubetimer._new.feature.main.home;

import androidx.lifecycle.Observer;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserverAdapter implements Observer, FunctionAdapter {

    private final Function1 function;

    FunctionObserverAdapter(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    public final Function getFunctionDelegate() {
        return this.function;
    }

    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    /**
     * Equality and hash come from the wrapped function, so two adapters around the same function
     * compare equal; any object that is both an Observer and a FunctionAdapter can match.
     */
    public final boolean equals(Object other) {
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
