package extensions

import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Value setter for ShimmerFrameLayout's active state
 *
 * e.g.
 *
 * shimmerLayout.setShimmerActive(true)
 * shimmerLayout.setShimmerActive(false)
 *
 */
fun ShimmerFrameLayout.setShimmerActive(active: Boolean) {
    if (active) {
        // Passing true also starts the shimmer animation, not just the overlay.
        this.showShimmer(true)
    } else {
        this.hideShimmer()
    }
}
