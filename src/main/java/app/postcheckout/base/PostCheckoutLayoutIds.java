/*
 * Four int constants named as layout ids, assigned once in the static block; the four values run
 * consecutively, each one more than the last.
 */
package app.postcheckout.base;

public final class PostCheckoutLayoutIds {
    public static final int firstLayoutId;

    public static final int secondLayoutId;

    public static final int thirdLayoutId;

    public static final int fourthLayoutId;

    static {
        firstLayoutId = 2131558579;
        secondLayoutId = 2131558580;
        thirdLayoutId = 2131558581;
        fourthLayoutId = 2131558582;
    }
}
