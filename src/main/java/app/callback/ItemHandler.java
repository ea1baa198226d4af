/*
 * Declares a handler that takes a Request and returns a value of the type that the request's run()
 * produces.
 */
package app.callback;

public interface ItemHandler
{
	public <T> T handle(Request<? extends T> req);

	interface Request<T>
	{
		T run();
	}
}
