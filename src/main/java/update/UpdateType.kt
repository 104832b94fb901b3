/*
 * Lists three update kinds: soft update, hard update, and no update.
 */
package update

enum class UpdateType {
    SOFT_UPDATE,
    HARD_UPDATE,
    NO_UPDATE
}
