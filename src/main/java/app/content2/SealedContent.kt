package app.content2

/**
 * Defines content that utilizes a [UISettingEntries] collection where the content type is known at
 * compile time.
 */
abstract class SealedContent
