/*
 * Hosts the causes navigation graph under a material toolbar. onCreate inflates the binding, makes
 * the toolbar the action bar, ties it to the NavController and then registers a destination
 * listener that sets the title. onResume asks the injected ForceUpdateChecker to check the minimum
 * version for the CAUSES app type. Only two destination ids get a title from this code; any other
 * destination is left untouched by it.
 */
package org.lanralor.lending.causes

import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.update.ForceUpdateChecker
import causesbinding.CausesHomeBinding
import com.google.android.material.appbar.MaterialToolbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import core.StyledText

@AndroidEntryPoint
class CausesHomeActivity : CausesHomeActivityBase() {

  private lateinit var views: CausesHomeBinding
  private lateinit var toolbar: MaterialToolbar

  @Inject lateinit var appUpdater: ForceUpdateChecker

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    views = CausesHomeBinding.inflate(layoutInflater)
    setContentView(views.getRoot())
    toolbar = views.toolbar
    val navHostFragment = views.navHostFragment.getFragment<NavHostFragment>()
    val navController = navHostFragment.navController

    // Built from the whole graph, so only the graph's start destination is top-level and every
    // other destination shows an Up arrow.
    val appBarConfiguration = AppBarConfiguration(navController.graph)
    setSupportActionBar(toolbar)
    NavigationUI.setupWithNavController(toolbar, navController, appBarConfiguration)
    // The listener also runs at once for the current destination when one exists, so the first
    // screen gets its title without waiting for a navigation.
    navController.addOnDestinationChangedListener { controller, destination, arguments ->
      updateTitleForDestination(controller, destination, arguments)
    }
  }

  override fun onResume() {
    super.onResume()

    // Runs on every resume rather than only in onCreate, so the check repeats each time the
    // activity comes back to the foreground.
    appUpdater.checkForceUpdate(
        this, ForceUpdateChecker.Companion.MinVersionAppType.CAUSES, APP_UPDATE_REQ_CODE)
  }

  private fun updateTitleForDestination(
      controller: NavController,
      destination: NavDestination,
      arguments: Bundle?
  ) {
    when (destination.id) {
      R.id.nav_causes_updates -> {
        val imageDrawable = ContextCompat.getDrawable(baseContext, R.drawable.ic_causes_update)
        // the label text is replaced by the same text followed by the icon
        setTitle(
            StyledText.begin(getString(R.string.nav_causes_update_label))
                .image(
                    getString(R.string.nav_causes_update_label),
                    imageDrawable!!,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) 2 else 1)
                .build())
        // Both branches set the centering because the same toolbar is shared, and it would
        // otherwise keep the alignment of the previous destination.
        toolbar.setTitleCentered(false)
      }
      R.id.nav_causes_home -> {
        setTitle(getString(R.string.nav_causes_title))
        toolbar.setTitleCentered(true)
      }
    }
  }

  companion object {
    private const val APP_UPDATE_REQ_CODE = 101
  }
}
