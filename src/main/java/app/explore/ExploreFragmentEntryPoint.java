package app.explore;

import org.lanralor.lending.explore.ExploreFragment;

/**
 * Injects the members of an {@link ExploreFragment}.
 */
public interface ExploreFragmentEntryPoint{
    /**
     * HiltFragment calls this at most once per fragment instance.
     */
    void inject(ExploreFragment fragment);
}
