/* Stand-in for the IronSource ad SDK (not served here): banner sizes. */
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();
}
