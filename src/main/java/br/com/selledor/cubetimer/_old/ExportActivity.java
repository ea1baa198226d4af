/*
 * Lets the user export every stored solve to a txt or csv file set in the app's external backup
 * folder, one part per button press. onCreate counts the rows, and the per-file spinner rebuilds
 * the list of part names and resets progress. Each press starts an ExportTask for the next part
 * with an offset,count window and disables the button. onExportFinished re-enables it and, on
 * success, advances exportedCount and redraws the list of parts with their done or waiting status.
 * Parts go strictly in order, since each offset comes from exportedCount.
 */
package br.com.selledor.cubetimer._old;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.selledor.cubetimer.R;

import database.TimerDatabaseHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import export.ExportTask;
import export.ExportTask.ExportListener;

public class ExportActivity extends Activity implements ExportListener {

    final Context context = this;
    String baseFileName;
    String format = null;
    TextView quantityView, fileNameView, filePathView;
    Spinner perFileSpinner;
    Button exportButton;
    ArrayList<Integer> quantityOptions;
    File backupDir;

    /**
     * Part file names in export order. It is built only by buildFileNames, so it stays null until
     * the spinner listener has run.
     */
    ArrayList fileNames;
    /**
     * filesPerChunk is the number of rows per part, taken from the spinner. exportedCount is how
     * many parts, counting from the first, have finished successfully.
     */
    int totalCount = 0,
            filesPerChunk = 3,
            exportedCount = 0;

    @Override
    public void onExportFinished(Boolean success) {
        exportButton.setEnabled(true);
        // A failed export leaves exportedCount unchanged, so the next press repeats the same part.
        if (success) {
            exportedCount++;
            refreshExportStatus();

        } else {
            System.out.println(" =-=-=-= onExportarTaskExecute ERRO ");
        }
    }

    private void onExportClick(View v) {

        exportCurrentFile();
    }

    private void exportCurrentFile() {
        // Runs only while some part is still waiting. Once every part is done, refreshExportStatus
        // hides the button.
        if (fileNames.size() > 0 && fileNames.size() > exportedCount) {

            // offset and row count of the part being exported
            int from = exportedCount * filesPerChunk,
                    qtd = filesPerChunk;
            // For example, with 500 rows per part and two parts done, from is 1000 and lim is
            // "1000,500".
            String lim = from + "," + qtd;

            // The button stays disabled until onExportFinished, so a second press cannot start an
            // overlapping task.
            exportButton.setEnabled(false);
            new ExportTask(context, backupDir, fileNames.get(exportedCount).toString(), false, lim)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } else {
            System.out.println(" =-=-=-= exportarFile ERRO ");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_export);

        Intent intent = getIntent();
        format = intent.getStringExtra("formato");

        String timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault()).format(new Date());

        if (format.equals("txt")) {
            baseFileName = "cube_timer_txt_" + timeStamp;

        } else if (format.equals("csv")) {
            baseFileName = "cube_timer_csv_" + timeStamp;

        } else {

            finish();
        }

        quantityView = (TextView) findViewById(R.id.tvQuantidade);
        fileNameView = (TextView) findViewById(R.id.tvFileName);
        filePathView = (TextView) findViewById(R.id.tvFilePath);
        perFileSpinner = (Spinner) findViewById(R.id.spQtdPorArquivo);
        exportButton = (Button) findViewById(R.id.btnExportar);
        backupDir = getExternalFilesDir("backup");

        TimerDatabaseHelper db = new TimerDatabaseHelper(context);
        SQLiteDatabase readableDb = db.getReadableDatabase();
        // Only the row count of this query is used, and the cursor is closed straight after.
        Cursor cursor = readableDb.query(db.getTableName(), db.columns, "", null, null, null, "categoria_id ASC, data DESC");

        totalCount = cursor.getCount();
        cursor.close();
        db.close();

        quantityView.setText(String.valueOf(totalCount));
        filePathView.setText(backupDir.getAbsolutePath());

        ArrayList<Integer> quantityOptions = buildQuantityOptions();
        ArrayAdapter<Integer> adapter = new ArrayAdapter<>(this, R.layout.spinner_item_exportar, quantityOptions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        perFileSpinner.setAdapter(adapter);
        // Position 3 preselects 5000 rows per file.
        perFileSpinner.setSelection(3);

        perFileSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                filesPerChunk = quantityOptions.get(position);
                // Changing the part size shifts every offset, so progress restarts from the first
                // part.
                exportedCount = 0;
                buildFileNames();
                refreshExportStatus();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        exportButton.setOnClickListener(v -> onExportClick(v));
    }

    private ArrayList<Integer> buildQuantityOptions() {
        quantityOptions = new ArrayList<>();
        quantityOptions.add(500);
        quantityOptions.add(1000);
        quantityOptions.add(3000);
        quantityOptions.add(5000);
        quantityOptions.add(10000);
        quantityOptions.add(50000);
        quantityOptions.add(100000);
        return quantityOptions;
    }

    private void refreshExportStatus() {

        String name = "";

        // Parts before exportedCount are marked done in green and the rest waiting in red, one per
        // HTML line.
        for (int i = 0; i < fileNames.size(); i++) {
            if (exportedCount > i) {
                name += fileNames.get(i) + " <font color='#008000'>[" + getString(R.string.export_file_ok) + "]</font>" + "<br>";
            } else {
                name += fileNames.get(i) + " <font color='red'>[" + getString(R.string.export_file_waiting) + "]</font>" + "<br>";
            }
        }

        fileNameView.setText(Html.fromHtml(name), TextView.BufferType.SPANNABLE);

        if (exportedCount == 0) {
            exportButton.setText(R.string.export_btn_start);
            exportButton.setVisibility(View.VISIBLE);

        } else if (exportedCount < fileNames.size()) {
            exportButton.setText(R.string.export_btn_next_file);
            exportButton.setVisibility(View.VISIBLE);

        } else {
            exportButton.setVisibility(View.GONE);
        }
    }

    private void buildFileNames() {
        fileNames = new ArrayList<>();

        // Ceiling division: 1200 rows at 500 per part gives 2 full parts plus 1 for the remaining
        // 200, named -p1 to -p3. When the total is no more than one part, including exactly equal
        // or zero, a single unsuffixed name is used.
        if (totalCount > filesPerChunk) {
            int countFiles = (totalCount / filesPerChunk);

            if (totalCount % filesPerChunk > 0) {
                countFiles++;
            }

            for (int i = 0; i < countFiles; i++) {
                fileNames.add(baseFileName + "-p" + (i + 1) + "." + format);
            }

        } else {
            fileNames.add(baseFileName + "." + format);
        }
    }
}
