/*
 * Static setters that assign injected dependencies straight into SearchFragment's fields, one
 * dependency per method. Because SearchFragment lives in another package, these fields must be
 * public. A field left unset by injection stays at its default until something else assigns it.
 */
package app.search2;

import app.remoteconfig.RemoteConfig;

import org.lanralor.lending.core.analytics.EventManager;
import org.lanralor.lending.madlibs.SearchFragment;
import org.lanralor.lending.madlibs.epoxy.MadLibsEpoxyController;
import org.lanralor.lending.madlibs.epoxy.SearchCriteriaEpoxyController;

public final class SearchFragmentFieldInjectors {
    public static void setAnalyticsHelper(SearchFragment target, RemoteConfig object) {
        target.remoteConfig = object;
    }

    public static void setCriteriaController(SearchFragment target, SearchCriteriaEpoxyController object) {
        target.searchCriteriaController = object;
    }

    public static void setEventManager(SearchFragment target, EventManager object) {
        target.eventManager = object;
    }

    public static void setMadLibsController(SearchFragment target, MadLibsEpoxyController object) {
        target.madlibsController = object;
    }

    /**
     * The two view-model factory setters take different Factory types, so passing one where the
     * other belongs would not compile.
     */
    public static void setViewModelFactory(SearchFragment target, SearchViewModel.Factory object) {
        target.madlibsViewModelFactory = object;
    }

    public static void setCriteriaFactory(SearchFragment target, SearchViewModel2.Factory object) {
        target.viewModelFactory2 = object;
    }
}
