/*
 * Shows a fixed screen from the activity_sobre_medias layout, sets its title from a string
 * resource and wires the back row to the standard back behaviour.
 */
package br.com.selledor.cubetimer._old;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.selledor.cubetimer.R;

public class SobremediasActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sobre_medias);

        LinearLayout backButton = findViewById(R.id.llVoltar);
        TextView titulo = findViewById(R.id.tvTitulo);
        titulo.setText(R.string.titulo_sobre_as_medias);

        backButton.setOnClickListener(v -> onBackClick(v));
    }

    /**
     * Delegates to onBackPressed, so the back row behaves like the system back key.
     */
    private void onBackClick(View v) {
        onBackPressed();
    }
}
