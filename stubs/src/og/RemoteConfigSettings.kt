// Stand-in for the obfuscated name of the remote-config settings
// (com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings, og.k_2), whose builder is b_2.
package og

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class k_2 private constructor() {
    typealias b_2 = FirebaseRemoteConfigSettings.Builder
}
