/*
 * Holds two named int constants for other code to reference.
 */
package ids;

public final class ResourceIds {
    public static final int firstId = 2131362652;

    public static final int secondId = 2131363088;
}
