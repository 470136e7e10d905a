// Part of the analytics tracker stand-in (see zh): how many events the emitter groups per request.
package ci

/** BufferOption. */
enum class a_2 {
    Single,
    DefaultGroup,
    HeavyGroup,
}
