/*
 * Builds the view model module once, when the class loads, and returns that same instance from
 * getModule.
 */
package app.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public abstract class ViewModelModules {
    private static final Module module = ModuleDSLKt.module(false, ViewModelModule.instance);

    public static final Module getModule() {
        return module;
    }
}
