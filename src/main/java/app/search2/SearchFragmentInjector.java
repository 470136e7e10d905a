/*
 * Injection contract for SearchFragment; InjectableFragment casts its generated component to this
 * type to call it.
 */
package app.search2;

import org.lanralor.lending.madlibs.SearchFragment;

public interface SearchFragmentInjector {
    void injectSearchFragment(SearchFragment searchFragment);
}
