package app.log

import app.text.formatTemplate

abstract class MessageFormatter {
  /**
   * Subclasses can override this to change how args fill format.
   */
  open fun format(format: String, vararg args: Any) = formatTemplate(format, *args)
}
