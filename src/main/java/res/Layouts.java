package res;

import br.com.selledor.cubetimer.R;

/**
 * Layout ids.
 */
public final class Layouts {
    private Layouts() {}

    public static final int chartForm = R.layout.chart_form;
    public static final int chartMarker = R.layout.chart_marker;
    public static final int fragmentContainer = R.layout.fragment_container;
    public static final int frameError = R.layout.frame_error;
    public static final int guidelineText = R.layout.guideline_text;
    public static final int home = R.layout.home;
    public static final int imageText = R.layout.image_text;
    public static final int inputForm = R.layout.input_form;
    public static final int linearList = R.layout.linear_list;
    public static final int listItem = R.layout.list_item;
    public static final int progress = R.layout.progress;
    public static final int radioOptions = R.layout.radio_options;
    public static final int recycler = R.layout.recycler;
    public static final int scrollPanel = R.layout.scroll_panel;
    public static final int stats = R.layout.stats;
    public static final int textPair = R.layout.text_pair;
    public static final int webView = R.layout.web_view;
    public static final int fragment_tempos = R.layout.fragment_tempos;
    public static final int temposItem = R.layout.tempos_item;
    public static final int activity_add_tempo = R.layout.activity_add_tempo;
    public static final int activity_preferencias = R.layout.activity_preferencias;
    public static final int activityRemoveAd = R.layout.activity_remove_ad;
    public static final int itemProduct = R.layout.item_product;
}
