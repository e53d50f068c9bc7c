// Stand-in for the banner callbacks of the ad SDK lib.ads.banner.api, which no Maven registry
// serves. No banner loads, so it has nothing to report.
package lib.ads.banner.api;

public interface BannerListener {
}
