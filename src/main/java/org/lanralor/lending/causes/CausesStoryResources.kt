package org.lanralor.lending.causes

/**
 * The layouts of a story card in the stories row and of one slide's progress bar in the story
 * viewer.
 */
object CauseLayouts {
    const val storyItem = R.layout.causes_story_item
    const val progressIndicatorItem = R.layout.causes_story_progress_item
}

/**
 * View ids of the story viewer: the fragment's container and the views its error layout pins
 * together.
 */
object CauseIds {
    const val causesStoryContainer = R.id.causesStoryContainer
    const val constrainedView = R.id.causesStoryErrorLabel
    const val anchorView = R.id.causesStoryLayoutRoot
}

/**
 * The transitions of the story viewer as it opens and closes.
 */
object CausesDimens {
    const val openEnter = R.anim.slide_in_right
    const val openExit = R.anim.slide_out_left
    const val closeEnter = R.anim.slide_in_left
    const val closeExit = R.anim.slide_out_right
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
 * Publish times of stories from today and yesterday, and the story viewer's error message.
 */
object CausesStrings {
    const val publishedToday = R.string.causes_story_published_today
    const val publishedYesterday = R.string.causes_story_published_yesterday
    const val errorMessage = R.string.causes_story_error
}
