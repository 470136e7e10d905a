/*
 * One compile-time int constant, inlined into every caller that uses it.
 */
package org.lanralor.lending.donation;

public final class DonationLayoutIds {
    public static final int resId = 2131099818;
}
