/*
 * Settings screen that mirrors stored preferences in checkboxes and a text-size slider, and writes
 * each change back as soon as the user makes it. onCreate reads each value from the shared
 * Settings instance to set the initial states, then attaches handlers. Each toggle handler passes
 * the box's new checked state straight to the matching setter, so there is no separate save step.
 * The remaining buttons open other screens or ask PurchaseHelper for a review. onResume reloads
 * the current category's name whenever the screen comes back, so a category picked in
 * CategoryActivity shows on return.
 */
package br.com.selledor.cubetimer._old;

import br.com.selledor.cubetimer.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.selledor.cubetimer._new.feature.aboutapp.AboutAppActivity;
import br.com.selledor.cubetimer._new.feature.backup.BackupExportActivity;
import br.com.selledor.cubetimer._new.feature.backup.BackupImportActivity;
import br.com.selledor.cubetimer._new.feature.category.list.CategoryActivity;
import br.com.selledor.cubetimer._new.feature.policy.PolicyActivity;
import br.com.selledor.cubetimer._new.feature.removead.RemoveAdActivity;

import purchase.PurchaseHelper;

import app.scramble.Settings;

import app.database.CategoryTable;

import model.Category;

public class PreferenciasActivity extends AppCompatActivity {

    final Context context = this;

    /**
     * Fetches the shared instance on every call instead of caching it, so every read and write
     * goes through Settings.getInstance with this activity as context.
     */
    private Settings settings() {
        return Settings.getInstance(context);
    }

    LinearLayout btnVoltar;
    LinearLayout btnSobre;

    CheckBox boxHoldScreen;
    CheckBox boxFullscreen;
    CheckBox boxMediaTemposAbertos;
    CheckBox boxSubOption1;
    CheckBox boxSubOption2;
    CheckBox boxSomAoIniciar;
    CheckBox boxVibrarAoIniciar;
    CheckBox boxNotificacaoMediaAtual;



    Button btnAvaliar;
    Button btnPolitica;
    Button btnBackupExportar;
    Button btnBackupImportar;
    Button btnRemoverAnuncios;

    // Seekbar
    SeekBar seekbarTamTempo;
    /**
     * Text size currently shown by the slider. It carries the value from onProgressChanged to
     * onStopTrackingTouch so that only the final size is saved.
     */
    int valorSeekBarTam;
    TextView txtExemploTamanhoTempo;

    TextView txtSessionName;

    /**
     * Built during field initialisation with this activity. It decides whether the review button
     * is shown and handles the review request.
     */
    PurchaseHelper purchaseHelper = new PurchaseHelper(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferencias);

        // Text
        txtSessionName = findViewById(R.id.txt_session_name);

        // Checkbox
        boxHoldScreen = findViewById(R.id.box_hold_screen);
        boxMediaTemposAbertos = findViewById(R.id.box_media_tempos_abertos);
        boxSubOption1 = findViewById(R.id.box_sub_option1);
        boxSubOption2 = findViewById(R.id.box_sub_option2);
        boxSomAoIniciar = findViewById(R.id.box_som_ao_iniciar);
        boxVibrarAoIniciar = findViewById(R.id.box_vibrar_ao_iniciar);
        boxFullscreen = findViewById(R.id.box_fullscreen);
        boxNotificacaoMediaAtual = findViewById(R.id.box_notificacao_media_atual);

        // TextView
        txtExemploTamanhoTempo = findViewById(R.id.txt_exemplo_tamanho_tempo);

        // Seekbar
        seekbarTamTempo = findViewById(R.id.seekbar_tam_tempo);

        // Buttons
        btnBackupExportar = findViewById(R.id.btn_backup_exportar);
        btnBackupImportar = findViewById(R.id.btn_backup_importar);
        btnAvaliar = findViewById(R.id.btn_avaliar);
        btnPolitica = findViewById(R.id.btn_politica);
        btnRemoverAnuncios = findViewById(R.id.btn_remover_anuncios);


        // Layouts
        btnVoltar = findViewById(R.id.btn_voltar);
        btnSobre = findViewById(R.id.btn_sobre);
        TextView txtTitle = findViewById(R.id.txt_title);

        txtTitle.setText(R.string.preferencias);
        btnVoltar.setOnClickListener(this::onBackClick);

        btnSobre.setVisibility(View.VISIBLE);
        btnSobre.setOnClickListener(this::onAboutClick);

        if (settings().isKeepScreenOn()) {
            boxHoldScreen.setChecked(true);
        }

        if (settings().isFullscreen()) {
            boxFullscreen.setChecked(true);
        }

        // The two sub-options depend on the averages box and stay disabled while averages are off.
        // Their stored checked state is still loaded below and kept.
        if (settings().isShowAverages()) {
            boxMediaTemposAbertos.setChecked(true);
        } else {
            boxSubOption1.setEnabled(false);
            boxSubOption2.setEnabled(false);
        }

        if (settings().isAveragesOptionOne()) {
            boxSubOption1.setChecked(true);
        }

        if (settings().isAveragesOptionTwo()) {
            boxSubOption2.setChecked(true);
        }

        if (settings().isVibrateOnStart()) {
            boxVibrarAoIniciar.setChecked(true);
        }

        if (settings().isSoundOnStart()) {
            boxSomAoIniciar.setChecked(true);
        }

        if (settings().isNotifyCurrentAverage()) {
            boxNotificacaoMediaAtual.setChecked(true);
        }

        // The review button shows only when PurchaseHelper reports a review can be requested;
        // otherwise it is removed from the layout.
        if (purchaseHelper.isReviewAvailable()) {
            btnAvaliar.setVisibility(View.VISIBLE);
        } else {
            btnAvaliar.setVisibility(View.GONE);
        }

        txtSessionName.setOnClickListener(this::onCategoryClick);
        boxHoldScreen.setOnClickListener(this::onKeepScreenToggle);
        boxFullscreen.setOnClickListener(this::onFullscreenToggle);
        boxMediaTemposAbertos.setOnClickListener(this::onAveragesToggle);
        boxSubOption1.setOnClickListener(this::onSubOneToggle);
        boxSubOption2.setOnClickListener(this::onSubTwoToggle);
        boxSomAoIniciar.setOnClickListener(this::onSoundToggle);
        boxVibrarAoIniciar.setOnClickListener(this::onVibrateToggle);
        boxNotificacaoMediaAtual.setOnClickListener(this::onNotifyToggle);



        // The slider's progress is the text size minus 14, so progress 0 means size 14 and a
        // stored size of 30 puts the thumb at 16. The progress is set before the listener is
        // attached, so this initial setProgress triggers no callback.
        valorSeekBarTam = settings().getTimeTextSize();
        txtExemploTamanhoTempo.setText(String.valueOf(valorSeekBarTam));
        seekbarTamTempo.setProgress(valorSeekBarTam - 14);
        seekbarTamTempo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saving only when the finger lifts means a drag through many sizes writes just
                // the last one.
                settings().setTimeTextSize(valorSeekBarTam);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                // Maps progress back to a size: progress 10 gives 24. The new size shows at once
                // in the sample text but is not saved yet.
                valorSeekBarTam = progressValue + 14;
                txtExemploTamanhoTempo.setText(String.valueOf(valorSeekBarTam));
            }
        });


        btnBackupExportar.setOnClickListener(this::onBackupExportClick);
        btnBackupImportar.setOnClickListener(this::onBackupImportClick);
        btnPolitica.setOnClickListener(this::onPolicyClick);
        btnAvaliar.setOnClickListener(this::onReviewClick);
        btnRemoverAnuncios.setOnClickListener(this::onRemoveAdClick);

    }

    /**
     * Delegates to the system back action.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onAboutClick(View view) {
        Intent intent = AboutAppActivity.createLaunchIntent(context);
        startActivity(intent);
    }

    private void onNotifyToggle(View view) {
        settings().setNotifyCurrentAverage(((CheckBox) view).isChecked());
    }


    private void onBackupExportClick(View view) {
        startActivity(BackupExportActivity.createIntent(this));
    }

    private void onBackupImportClick(View view) {
        startActivity(BackupImportActivity.buildIntent(this));
    }


    private void onPolicyClick(View view) {


        startActivity(PolicyActivity.intent(this));
    }

    private void onReviewClick(View v) {
        purchaseHelper.requestReview(this);
    }

    private void onRemoveAdClick(View view) {
        startActivity(RemoveAdActivity.intent(this));
    }

    private void onCategoryClick(View view) {
        startActivity(CategoryActivity.createIntent(context));
    }

    private void onKeepScreenToggle(View view) {
        settings().setKeepScreenOn(((CheckBox) view).isChecked());
    }

    private void onFullscreenToggle(View view) {
        settings().setFullscreen(((CheckBox) view).isChecked());
    }

    /**
     * Stores the new state and enables or disables both sub-options to match, so they can be
     * changed only while averages are shown. Their own stored values are left untouched.
     */
    private void onAveragesToggle(View view) {
        if (((CheckBox) view).isChecked()) {
            settings().setShowAverages(true);
            boxSubOption1.setEnabled(true);
            boxSubOption2.setEnabled(true);
        } else {
            settings().setShowAverages(false);
            boxSubOption1.setEnabled(false);
            boxSubOption2.setEnabled(false);
        }
    }

    private void onSubOneToggle(View view) {
        settings().setAveragesOptionOne(((CheckBox) view).isChecked());
    }

    private void onSubTwoToggle(View view) {
        settings().setAveragesOptionTwo(((CheckBox) view).isChecked());
    }

    private void onSoundToggle(View view) {
        settings().setSoundOnStart(((CheckBox) view).isChecked());
    }

    private void onVibrateToggle(View view) {
        settings().setVibrateOnStart(((CheckBox) view).isChecked());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Looks up the category by the id held in Settings every time the screen resumes, and
        // closes the table before using the result.
        CategoryTable db = new CategoryTable(context);
        Category category = db.getCategoryById(settings().getCategoryId());
        db.close();

        txtSessionName.setText(category.getName());
    }
}
