/*
 * Subclass of a_2 whose only change is overriding c to return false.
 */
package org.lanralor.lending.common.ui.imageloader.glide

import u7.a_2

class GlideModule : a_2() {
    override fun c() = false
}
