/*
 * Lets the user type a solve time by hand and stores it as a new Solve, with optional plus and DNF
 * flags and a comment. The time is entered as two-digit hours, minutes and seconds plus
 * three-digit milliseconds. onCreate binds the fields and sends the save button to saveTempo.
 * saveTempo validates every field, builds the time with Timestamp.parseTime and writes the solve
 * under the session and category held in Settings. On success it returns RESULT_OK and closes,
 * which TemposFragment takes as its cue to reload the list and statistics.
 */
package br.com.selledor.cubetimer._old;

import br.com.selledor.cubetimer.R;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import app.scramble.Settings;

import app.database.SolveDatabase;

import app.timer.ToastUtils;
import app.timer.Timestamp;

import app.model.Solve;

public class AddTempoActivity extends Activity {

    final Context context = this;
    EditText editHora, editMinuto, editSegundo, editMilisegundo, editComentario;
    CheckBox boxPlus, boxDnf;
    Button btnSalvar;

    /**
     * Reads every input first, then checks each of the four time fields in turn without stopping
     * at the first failure. This way every bad field shows its own error in one pass, and only
     * after all checks does an invalid result stop the save.
     */
    private void saveTempo(View v) {

        String hora = editHora.getText().toString();
        String minuto = editMinuto.getText().toString();
        String segundo = editSegundo.getText().toString();
        String milisegundo = editMilisegundo.getText().toString();
        String comentario = editComentario.getText().toString();
        boolean plus = boxPlus.isChecked();
        boolean dnf = boxDnf.isChecked();

        // The plus box adds a fixed penalty of 2000 to the stored solve, otherwise 0. DNF is
        // stored as the int flag 1 or 0.
        int penalty = 0;
        if(plus){
            penalty = 2000;
        }

        int dnfFlag = 0;
        if(dnf){
            dnfFlag = 1;
        }

        boolean valid = true;
        if(hora.equals("") || !(TextUtils.isDigitsOnly(hora))){
            editHora.setError(getString(R.string.error_campo_obrigatorio));
            valid = false;
        }else if(Integer.parseInt(hora) < 0){
            editHora.setError(getString(R.string.error_valor_negativo));
            valid = false;
        }else{
            // Hours must be exactly two digits but have no upper limit, so 00 to 99 pass and 5
            // must be typed as 05.
            if(hora.length() != 2){
                editHora.setError(getString(R.string.error_dois_digitos));
                valid = false;
            }
        }

        if(minuto.equals("") || !(TextUtils.isDigitsOnly(minuto))){
            editMinuto.setError(getString(R.string.error_campo_obrigatorio));
            valid = false;
        }else if(Integer.parseInt(minuto) < 0){
            editMinuto.setError(getString(R.string.error_valor_negativo));
            valid = false;
        }else{
            if(minuto.length() != 2){
                editMinuto.setError(getString(R.string.error_dois_digitos));
                valid = false;
            }else if(Integer.parseInt(minuto) > 59){
                editMinuto.setError(getString(R.string.error_maximo_59));
                valid = false;
            }
        }

        if(segundo.equals("") || !(TextUtils.isDigitsOnly(segundo))){
            editSegundo.setError(getString(R.string.error_campo_obrigatorio));
            valid = false;
        }else if(Integer.parseInt(segundo) < 0){
            editSegundo.setError(getString(R.string.error_valor_negativo));
            valid = false;
        }else{
            if(segundo.length() != 2){
                editSegundo.setError(getString(R.string.error_dois_digitos));
                valid = false;
            }else if(Integer.parseInt(segundo) > 59){
                editSegundo.setError(getString(R.string.error_maximo_59));
                valid = false;
            }
        }

        if(milisegundo.equals("") || !(TextUtils.isDigitsOnly(milisegundo))){
            editMilisegundo.setError(getString(R.string.error_campo_obrigatorio));
            valid = false;
        }else if(Integer.parseInt(milisegundo) < 0){
            editMilisegundo.setError(getString(R.string.error_valor_negativo));
            valid = false;
        }else{
            // Milliseconds need exactly three digits, so 50 must be typed as 050.
            if(milisegundo.length() != 3){
                editMilisegundo.setError(getString(R.string.error_tres_digitos));
                valid = false;
            }
        }

        // Se não houver comentario, preencher como " "
        if(comentario.equals("")){
            comentario = " ";
        }

        if(!valid){
            return;
        }

        // Reached only when all four fields passed, so each string here is digits only and of the
        // required width.
        int tempo = Timestamp.parseTime(hora, minuto, segundo, milisegundo);

        SolveDatabase db = new SolveDatabase(context);
        // Session and category come from the current Settings, not from this form. The date is
        // the moment of saving.
        Solve solve = new Solve(tempo, comentario, Settings.getInstance(context).getSessionId(), penalty, dnfFlag, new Timestamp().formatDate());
        solve.setCategoryId(Settings.getInstance(context).getCategoryId());
        db.addSolve(solve);
        db.close();

        ToastUtils.showLong(context, getString(R.string.tempo_adicionado));

        // Closing with RESULT_OK is what lets the launching screen refresh. Leaving with back
        // instead gives no OK result, so nothing is reloaded.
        setResult(RESULT_OK);
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tempo);

        // Editbox
        editHora = findViewById(R.id.edit_hora);
        editMinuto = findViewById(R.id.edit_minuto);
        editSegundo = findViewById(R.id.edit_segundo);
        editMilisegundo = findViewById(R.id.edit_milisegundo);
        editComentario = findViewById(R.id.edit_comentario);

        // Checkbox
        boxPlus = findViewById(R.id.box_plus);
        boxDnf = findViewById(R.id.box_dnf);

        // Button
        btnSalvar = findViewById(R.id.btn_salvar);

        btnSalvar.setOnClickListener(this::saveTempo);
    }

}
