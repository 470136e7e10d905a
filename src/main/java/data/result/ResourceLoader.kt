package data.result

import java.io.InputStream

/**
 * Class.getResourceAsStream resolves a name without a leading slash relative to this class's
 * package; the caller closes the stream.
 */
object ResourceLoader {

    /**
     * Obtain an InputStream for reading resource files.
     *
     * @param name the resource file name
     * @return an input stream for reading a resource, or null if it is not found
     */
    fun openResource(name: String): InputStream? =
        ResourceLoader::class.java.getResourceAsStream(name)
}
