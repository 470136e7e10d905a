/*
 * Declares the two session controls that AppFullStoryManager implements over FS.
 */
package org.lanralor.lending.fullstory

import app.basket2.UserAccount

interface FullStoryManager {
    fun possiblyStartRecording(userAccount: UserAccount)
    fun restartIfNoSession()
}
