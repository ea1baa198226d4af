/*
 * Binds the web_view layout, a FrameLayout root holding one WebView. bind checks that the WebView
 * is present before returning the binding, and both inflate overloads end in bind.
 */
package binding;

import br.com.selledor.cubetimer.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

public final class WebViewBinding {
    private final FrameLayout rootView;

    public final WebView webView;

    private WebViewBinding(FrameLayout rootView, WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static WebViewBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.webView;
            // If no descendant has the webView id, the break reports webView as the missing id.
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // The root must be a FrameLayout; any other root type throws ClassCastException.
            return new WebViewBinding((FrameLayout) rootView, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * No-parent form: the root is not attached and gets no parent layout parameters.
     */
    public static WebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
