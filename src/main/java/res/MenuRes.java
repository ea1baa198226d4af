package res;

import br.com.selledor.cubetimer.R;

/**
 * Menu ids.
 */
public final class MenuRes {
    private MenuRes() {}

    public static final int temposItemMenu = R.menu.tempos_item_menu;
    public static final int menu_tempos_opcoes = R.menu.menu_tempos_opcoes;
    public static final int menu_tempos_ordenar = R.menu.menu_tempos_ordenar;
}
