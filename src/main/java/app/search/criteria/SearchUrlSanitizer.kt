package app.search.criteria

import android.net.UrlQuerySanitizer

class SearchUrlSanitizer: UrlQuerySanitizer() {
    init {
        // allow arbitrary parameters to be passed in by URL query
        allowUnregisteredParamaters = true
        // allow space chars in unspecified params
        unregisteredParameterValueSanitizer = getSpaceLegal()

        // "countries" gets its own character rules instead of the space-legal default used for
        // unregistered params.
        registerParameter("countries", IllegalCharacterValueSanitizer(0x41))
    }
}
