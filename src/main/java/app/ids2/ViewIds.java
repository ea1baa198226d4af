package app.ids2;

/**
 * viewId is not final, so any class can reassign it at runtime.
 */
public abstract class ViewIds {
   // Raw resource id
   public static int viewId = 2130969532;


}
