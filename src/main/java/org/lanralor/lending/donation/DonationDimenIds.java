/*
 * Three compile-time int constants; callers inline their values, so changing one needs the code
 * that uses it to be rebuilt.
 */
package org.lanralor.lending.donation;

public final class DonationDimenIds {
    public static final int resId = 2131165449;

    public static final int resIdSecond = 2131165987;

    public static final int resIdThird = 2131165989;
}
