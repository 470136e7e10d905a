/*
 * Reads the classpath resource category_map.json with Moshi into a map from category key to a list
 * of strings, logging any failure and returning null.
 */
package core

import app.log.Logger
import com.squareup.moshi.Moshi
import okio.buffer
import okio.source

class CategoryMapLoader(private val moshi: Moshi, private val logger: Logger) {

    private val tag = CategoryMapLoader::class.java.simpleName

    /**
     * Loads the bundled map of categories; returns null when it can't be read.
     */
    fun loadCategoryMap(): Map<String, List<String>>? {
        return try {
            // A missing resource makes the !! throw, which the catch below turns into a logged
            // error and a null result.
            CategoryMapLoader::class.java.getResourceAsStream("/category_map.json")!!.source().buffer().use {
                moshi
                    .adapter(Map::class.java)
                    .fromJson(it) as Map<String, List<String>>?
            }
        } catch (exception: Exception) {
            logger.error(tag, exception, "getCategoryMap failed to parse data!")
            null
        }
    }

}
