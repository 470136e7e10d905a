package org.lanralor.lending.causes

/**
 * The layout of one story card in the stories row.
 */
object CauseLayouts {
    const val storyItem = R.layout.causes_story_item
}

/**
 * Text colours of story cards, before and after the story is viewed.
 */
object CausesColors {
    const val unviewedStoryText = R.color.causes_story_unviewed_text
    const val viewedStoryText = R.color.causes_story_viewed_text
}

/**
 * The foreground that marks a story card not yet viewed.
 */
object CausesDrawables {
    const val unviewedStoryForeground = R.drawable.causes_story_unviewed_foreground
}

/**
 * How long ago a story was published, in days, weeks or months.
 */
object CausesPlurals {
    const val publishedDaysAgo = R.plurals.causes_story_published_days_ago
    const val publishedWeeksAgo = R.plurals.causes_story_published_weeks_ago
    const val publishedMonthsAgo = R.plurals.causes_story_published_months_ago
}

/**
 * Publish times of stories from today and yesterday.
 */
object CausesStrings {
    const val publishedToday = R.string.causes_story_published_today
    const val publishedYesterday = R.string.causes_story_published_yesterday
}
