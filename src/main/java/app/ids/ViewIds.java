/*
 * Copies two view ids from the generated R class into non-final static fields when this class
 * initializes.
 */
package app.ids;

import br.com.selledor.cubetimer.R;

public abstract class ViewIds {

    public static int viewFirst = R.id.first;
    public static int viewSecond = R.id.second;

}
