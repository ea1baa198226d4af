/*
 * Opens a single web page: the layout's WebView loads the address held in the
 * politica_de_privacidade_link string resource, with no other logic.
 */
package br.com.selledor.cubetimer._old;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import br.com.selledor.cubetimer.R;

public class PoliticaDePrivacidadeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_politica_de_privacidade);

        WebView wv = findViewById(R.id.wv_content);
        wv.loadUrl(getString(R.string.politica_de_privacidade_link));
    }
}
