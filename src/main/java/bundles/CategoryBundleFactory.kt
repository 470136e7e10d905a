package bundles

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Navigation arguments of the category loan feed, under the keys it reads (ARG_ROW_ID and
 * ARG_CATEGORY_NAME of RaltaVoFragment).
 */
object CategoryBundleFactory {
    fun createCategoryArgs(categoryId: Int, categoryName: String): Bundle = bundleOf(
        "ARG_CATEGORY_ROW_ID" to categoryId,
        "ARG_CATEGORY_NAME" to categoryName,
    )
}
