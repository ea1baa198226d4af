package app.di;

import br.com.selledor.cubetimer._new.feature.backup.BackupExportViewModel;
import br.com.selledor.cubetimer._new.feature.backup.BackupImportViewModel;
import br.com.selledor.cubetimer._new.feature.category.add.CategoryAddViewModel;
import br.com.selledor.cubetimer._new.feature.main.home.HomeViewModel;

import category.CategoryViewModel;

import data.DataViewModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import list.CompetitionViewModel;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;

import app.billing.BillingViewModel;

/**
 * Module body that registers every view model definition. Each of the eight registrations follows
 * the same three steps.
 */
final class ViewModelModule extends Lambda implements Function1 {
    public static final ViewModelModule instance = new ViewModelModule();

    ViewModelModule() {
        super(1);
    }

    // Registers each view model as a factory definition in the root scope.
    public final void defineModule(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        // Every definition below is bound to the root scope qualifier, so it can be resolved from
        // the root scope.
        ScopeRegistry.Companion registry = ScopeRegistry.Companion;
        // The BeanDefinition arguments are the root scope, the primary class, no qualifier, the
        // creating lambda, Kind.Factory for a new instance on every request, and no secondary
        // types. Since the list is empty, the view model is found only by its exact class.
        // With a null qualifier the index key is the class alone, so each view model class appears
        // only once in this module.
        FactoryInstanceFactory homeFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(HomeViewModel.class), null, HomeViewModelDefinition.instance, Kind.Factory, CollectionsKt.emptyList()));
        $this$module.indexPrimaryType(homeFactory);
        new KoinDefinition($this$module, homeFactory);
        FactoryInstanceFactory dataFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(DataViewModel.class), null, DataViewModelDefinition.instance, Kind.Factory, CollectionsKt.emptyList()));
        $this$module.indexPrimaryType(dataFactory);
        new KoinDefinition($this$module, dataFactory);
        FactoryInstanceFactory backupExportFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(BackupExportViewModel.class), null, BackupExportViewModelDefinition.instance, Kind.Factory, CollectionsKt.emptyList()));
        $this$module.indexPrimaryType(backupExportFactory);
        new KoinDefinition($this$module, backupExportFactory);
        FactoryInstanceFactory backupImportFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(BackupImportViewModel.class), null, BackupImportViewModelDefinition.instance, Kind.Factory, CollectionsKt.emptyList()));
        $this$module.indexPrimaryType(backupImportFactory);
        new KoinDefinition($this$module, backupImportFactory);
        // CategoryViewModel is built by CategoryViewModelDefinition. The lambda named here
        // must return the class given as the primary type.
        FactoryInstanceFactory categoryFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(CategoryViewModel.class), null, CategoryViewModelDefinition.instance, Kind.Factory, CollectionsKt.emptyList()));
        $this$module.indexPrimaryType(categoryFactory);
        new KoinDefinition($this$module, categoryFactory);
        FactoryInstanceFactory categoryAddFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(CategoryAddViewModel.class), null, CategoryAddViewModelDefinition.instance, Kind.Factory, CollectionsKt.emptyList()));
        $this$module.indexPrimaryType(categoryAddFactory);
        new KoinDefinition($this$module, categoryAddFactory);
        // Resolving this definition also needs a SavedStateHandle from the scope.
        FactoryInstanceFactory competitionFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(CompetitionViewModel.class), null, CompetitionViewModelDefinition.instance, Kind.Factory, CollectionsKt.emptyList()));
        $this$module.indexPrimaryType(competitionFactory);
        new KoinDefinition($this$module, competitionFactory);
        // Callers must pass a List parameter when requesting this view model, or its definition
        // throws DefinitionParameterException.
        FactoryInstanceFactory billingFactory = new FactoryInstanceFactory(new BeanDefinition(registry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(BillingViewModel.class), null, BillingViewModelDefinition.instance, Kind.Factory, CollectionsKt.emptyList()));
        $this$module.indexPrimaryType(billingFactory);
        new KoinDefinition($this$module, billingFactory);
    }

    @Override
    public Object invoke(Object module) {
        // Returns Unit because Function1 needs a return value. Only the side effects on the module
        // matter.
        defineModule((Module) module);
        return Unit.INSTANCE;
    }
}
