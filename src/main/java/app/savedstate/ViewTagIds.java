package app.savedstate;

import br.com.selledor.cubetimer.R;

/**
 * Shared tag id; setOwner stores the owner on a view under this key.
 */
public abstract class ViewTagIds {
    // View tag id under which the saved state owner is stored
    public static int savedStateTagId = R.id.savedStateOwnerTag;
}
