/*
 * Result callback: onFailure receives an AdLoadError, and onSuccess receives the loaded ad as
 * Object.
 */
package app.ads;

public abstract class AdResultCallback {

	public abstract void onFailure(AdLoadError adError);

	public abstract void onSuccess(Object ad);
}
