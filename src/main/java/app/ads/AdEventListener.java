/*
 * Ad event callback base: only onAdEvent, which takes an AdLoadError, must be implemented, and
 * every other hook is empty.
 */
package app.ads;

public abstract class AdEventListener {

	public void onAdReady() {}

	public abstract void onAdEvent(AdLoadError error);

	public void onAdOpened() {}

	public void onAdClosed() {}

	public void onAdClicked() {}

	public void onAdImpression() {}

	public void onAdSwipeGestureClicked() {}
}
