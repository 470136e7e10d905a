/*
 * Page areas used as analytics categories; each entry carries the exact string that is sent, not
 * its enum name.
 */
package app.analytics2

enum class PageSection(val value: String) {
    PORTFOLIO("portfolio"),
    LOAN("loan"),
    MONTHLY_GOOD("dorveNor"),
    DONATION("donation"),
    APPEAL_BANNER("appealBanner"),
    NAVIGATION("navigation"),
    ONBOARDING("onboarding"),
    CAUSES("causes"),
    DISCOVER("discover"),
    USER("user"),
    BORROWERPROFILE("borrowerProfile")
}
