package user

import app.basket2.UserAccount

/**
 * The name to show for the user: first and last name where known, else the user name; null when
 * the account holds none of them.
 */
fun UserAccount.displayName(): String? =
    listOfNotNull(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ").ifBlank { userName }
