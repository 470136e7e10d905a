/*
 * Two compile-time int constants; callers inline their values at build time.
 */
package org.lanralor.lending.donation;

public final class DonationStringIds2 {
    public static final int resId = 2132082693;

    public static final int resIdSecond = 2132083020;
}
