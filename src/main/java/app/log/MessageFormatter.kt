/*
 * Formats a message by passing the arguments to formatTemplate. Subclasses may override format.
 */
package app.log

import app.util.formatTemplate

abstract class MessageFormatter {
  open fun format(format: String, vararg args: Any?) = format.formatTemplate(*args)
}
