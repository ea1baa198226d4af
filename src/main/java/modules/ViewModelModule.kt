/*
 * A Koin module for MainViewModel: its first argument comes from the caller's parameters and the
 * other two from the container.
 */
package modules

import app.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object ViewModelModule {
    private val module = module {
        viewModel { params -> MainViewModel(params.get(), get(), get()) }
    }

    fun getModule(): Module = module
}
