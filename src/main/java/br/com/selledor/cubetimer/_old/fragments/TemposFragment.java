/*
 * Screen listing stored solves with statistics, selection for deletion, clearing, sharing, sort
 * order, and a filter between all sessions and only the last one. Each database access opens a new
 * SolveDatabase with the current listarDaUltimaSessao flag, reads or changes data, and closes it.
 * The solves and rankedIds fields always come from one such load and go to TemposAdapter together.
 * The selection lives in the adapter; refreshTimesList copies it into selectedIds, which
 * refreshStats passes to the database and the delete handler iterates. onViewCreated builds the
 * views and adapter, onStart wires the adapter and click listeners, onStop removes them, and the
 * filter and selection survive recreation through the saved-state bundle.
 */
package br.com.selledor.cubetimer._old.fragments;

import br.com.selledor.cubetimer.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.selledor.cubetimer._new.feature.aboutaverages.AboutAveragesActivity;
import br.com.selledor.cubetimer._new.feature.main.MainActivity;
import br.com.selledor.cubetimer._old.AddTempoActivity;

import app.database.SolveDatabase;
import app.scramble.Settings;
import app.timer.ShareHelper;
import app.timer.ToastUtils;
import app.ui.TemposAdapter;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import timber.log.Timber;

public class TemposFragment extends Fragment {

    /**
     * Bundle keys for the session filter and the selected solve ids. They are written in
     * onSaveInstanceState and read back in onViewCreated.
     */
    public static String listingLastSessionKey = "LISTANDO_ULTIMA_SESSAO";
    public static String selectedTimesKey = "TEMPOS_SELECIONADOS";

    private Settings settings;
    private FirebaseAnalytics analytics;

    Button btnMedias;
    LinearLayout layoutAddTempo, layoutEditarTempos, layoutOpcoes;
    LinearLayout layoutMedias, layoutMediasContainer;

    LinearLayout btnVoltar, layoutEditarTemposVazio, layoutEditarTemposCheio;
    ImageView btnExcluir;
    /**
     * Boxed so onSaveInstanceState can tell it has not been set yet. It is null until
     * onViewCreated runs, then false for all sessions or true for the last session.
     */
    Boolean listarDaUltimaSessao;
    TextView txtTitulo, txtTodosTemposAtual, txtTodosTemposCategoria;
    TextView txtMelhorTempo, txtPiorTempo, txtMedia;
    TextView txtAo3, txtMelhorAo3, txtAo5, txtAo5Desc, txtMelhorAo5, txtAo12, txtAo12Desc, txtMelhorAo12, txtAo50, txtAo100, txtAo1000, txtTotalDesc;
    TextView txtCountTempos;

    /**
     * Registered during field initialisation because activity-result launchers must be registered
     * before the fragment is created. RESULT_OK from AddTempoActivity means a solve was saved, so
     * both the list and the statistics are reloaded; any other result changes nothing.
     */
    ActivityResultLauncher addTimeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    reloadSessions();
                    refreshStats();
                }
            });

    /**
     * selectedIds holds Integer solve ids, as the cast in onDeleteConfirmed shows. solves and
     * rankedIds are always loaded together from one database and handed together to the adapter.
     */
    ArrayList selectedIds;
    ArrayList solves, rankedIds;

    RecyclerView listTempos;
    private TemposAdapter adapter;

    /**
     * Only logs, because views, settings and analytics are not ready until onViewCreated.
     */
    public TemposFragment() {
        logEvent("TemposFragment()");
    }

    private void onAddClick(View view) {
        Intent it = new Intent(requireContext(), AddTempoActivity.class);
        addTimeLauncher.launch(it);
    }

    /**
     * An empty selection shows a toast and skips the dialog. Otherwise deletion happens only after
     * the user confirms.
     */
    private void onDeleteClick(View view) {
        // Se nenhum tempo foi selecionado
        if (selectedIds.isEmpty()) {
            ToastUtils.showLong(requireContext(), "Nenhum tempo selecionado.");
            return;
        }

        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.confirmar_excluir_tempos)
                .setPositiveButton(R.string.excluir, this::onDeleteConfirmed)
                .show();
    }

    /**
     * Deletes each selected id, then clears the selection in both the field and the adapter before
     * reloading. The order matters: refreshTimesList reads the selection back from the adapter, so
     * clearing it first makes the empty-selection layout show again, and refreshStats then gets an
     * empty idFilter.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        SolveDatabase db = new SolveDatabase(requireContext(), listarDaUltimaSessao);

        for (int i = 0; i < selectedIds.size(); i++) {
            db.deleteSolve((Integer) selectedIds.get(i));
        }

        selectedIds.clear();
        adapter.clearSelection();

        solves = db.loadSolves();
        rankedIds = db.loadSolveIds();
        db.close();

        adapter.replaceData(solves, rankedIds);
        refreshTimesList();
        refreshStats();
    }

    private void onAveragesToggleClick(View view) {
        Timber.tag("MEDIAS").d("Click");

        // isShown is true only when the container and all its parents are visible, so each click
        // flips it between shown and gone.
        int visibility = layoutMediasContainer.isShown() ? View.GONE : View.VISIBLE;
        layoutMediasContainer.setVisibility(visibility);

        analytics.logEvent("visualizar_medias", null);
    }

    private void onAveragesOpenClick(View view) {
        Intent intent = AboutAveragesActivity.createIntent(requireContext());
        startActivity(intent);
    }

    private void onBackPressedClick(View view) {
        requireActivity().onBackPressed();
    }

    /**
     * Same reset sequence as onDeleteConfirmed. It runs after deleteAllSolves on a database opened
     * with the current filter flag.
     */
    private void onClearConfirmed(DialogInterface dialog, int which) {
        SolveDatabase db = new SolveDatabase(requireContext(), listarDaUltimaSessao);
        db.deleteAllSolves();
        selectedIds.clear();
        adapter.clearSelection();
        solves = db.loadSolves();
        rankedIds = db.loadSolveIds();
        db.close();
        adapter.replaceData(solves, rankedIds);
        refreshTimesList();
        refreshStats();
    }

    private boolean onSortOptionSelected(MenuItem item) {
        // Order changes only reload the list. Session filter changes also refresh the statistics,
        // because the flag decides which solves every later database instance covers.
        if (item.getItemId() == R.id.menu_order_reverse) {
            settings.setReverseOrder(true);
            item.setChecked(true);
            reloadSessions();
        } else if (item.getItemId() == R.id.menu_order_normal) {
            settings.setReverseOrder(false);
            item.setChecked(true);
            reloadSessions();
        } else if (item.getItemId() == R.id.menu_all_sessions) {
            listarDaUltimaSessao = false;
            item.setChecked(true);
            reloadSessions();
            refreshStats();
        } else if (item.getItemId() == R.id.menu_last_session) {
            listarDaUltimaSessao = true;
            item.setChecked(true);
            reloadSessions();
            refreshStats();
        }
        return false;
    }

    private boolean onTimeActionSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_share) {
            // Sharing reloads solves and rankedIds under the current filter but does not pass them
            // to the adapter.
            SolveDatabase db = new SolveDatabase(requireContext(), listarDaUltimaSessao);
            solves = db.loadSolves();
            rankedIds = db.loadSolveIds();
            ShareHelper helper = new ShareHelper(requireContext());
            // shareStatistics receives the database, so it must stay open until this call returns.
            helper.shareStatistics(solves, db);
            db.close();
        } else if (item.getItemId() == R.id.menu_clear) {
            // Clearing asks for confirmation like deleting does, so deleteAllSolves runs only in
            // onClearConfirmed.
            new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.confirmar_limpar_tempos)
                    .setPositiveButton(R.string.limpar, this::onClearConfirmed)
                    .show();
        }
        return false;
    }

    private void logEvent(String msg) {
        Timber.d("[TemposFragment] %s", msg);
    }

    /**
     * Logs a screen_view event naming this fragment. It is called from onResume, so it fires on
     * every return to the screen.
     */
    private void logScreenView() {
        Bundle data = new Bundle();
        data.putString("screen_name", "TemposFragment");
        analytics.logEvent("screen_view", data);
    }

    @Override
    public void onResume() {
        super.onResume();
        logEvent ("onResume() ");
        logScreenView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        logEvent ("onSaveInstanceState() ");

        // Both guards cover a save that happens before onViewCreated has set the flag or built the
        // adapter. The saved selection is taken from the adapter, which holds the latest state.
        if (listarDaUltimaSessao != null) {
            outState.putBoolean(listingLastSessionKey, listarDaUltimaSessao);
        }

        if (adapter != null) {
            outState.putIntegerArrayList(selectedTimesKey, adapter.getSelectedIds());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        logEvent ("onStart() ");

        txtTitulo.setText(R.string.tempos);

        // Pairs with setFragment(null) in onStop, so the adapter holds this fragment only while it
        // is started.
        adapter.setFragment(this);

        layoutAddTempo.setVisibility(View.VISIBLE);
        layoutOpcoes.setVisibility(View.VISIBLE);
        layoutEditarTempos.setVisibility(View.VISIBLE);

        // Runs on every start so that the selection bar and the statistics match the data after
        // returning from another screen.
        refreshTimesList();
        refreshStats();

        // Listeners are attached here and removed in onStop, so no click reaches the fragment
        // while it is stopped.
        layoutAddTempo.setOnClickListener(this::onAddClick);
        layoutEditarTempos.setOnClickListener(this::showSortMenu);
        layoutOpcoes.setOnClickListener(this::showTimeActions);
        btnExcluir.setOnClickListener(this::onDeleteClick);
        layoutMedias.setOnClickListener(this::onAveragesToggleClick);
        btnMedias.setOnClickListener(this::onAveragesOpenClick);
        btnVoltar.setOnClickListener(this::onBackPressedClick);
    }

    @Override
    public void onStop() {
        logEvent ("onStop() ");
        super.onStop();

        adapter.setFragment(null);

        layoutAddTempo.setOnClickListener(null);
        layoutEditarTempos.setOnClickListener(null);
        layoutOpcoes.setOnClickListener(null);
        btnExcluir.setOnClickListener(null);
        layoutMedias.setOnClickListener(null);
        btnMedias.setOnClickListener(null);
        btnVoltar.setOnClickListener(null);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        logEvent ("onCreateView()");
        return inflater.inflate(R.layout.fragment_tempos, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        logEvent ("onViewCreated()");

        analytics = FirebaseAnalytics.getInstance(requireContext());
        settings = new Settings(requireContext());


        // A fresh start lists all sessions with nothing selected. A recreated screen restores the
        // saved flag, defaulting to all sessions, and the saved id list.
        if (savedInstanceState == null) {
            listarDaUltimaSessao = false;
            selectedIds = new ArrayList();
        } else {
            listarDaUltimaSessao = savedInstanceState.getBoolean(listingLastSessionKey, false);
            //noinspection unchecked
            selectedIds = savedInstanceState.getIntegerArrayList(selectedTimesKey);
        }

        // Titulo
        txtTitulo = view.findViewById(R.id.txt_title);

        // Botoes
        btnVoltar = view.findViewById(R.id.btn_voltar);

        // Layout sem tempos selecionados
        layoutEditarTemposVazio = view.findViewById(R.id.layout_editar_tempos_vazio);

        // Layouts das opcoes
        layoutAddTempo = view.findViewById(R.id.layout_add_tempo);
        layoutEditarTempos = view.findViewById(R.id.layout_editar_tempos);
        layoutOpcoes = view.findViewById(R.id.layout_opcoes);


        // Layout com tempos selecionados
        layoutEditarTemposCheio = view.findViewById(R.id.layout_editar_tempos_cheio);
        txtCountTempos = view.findViewById(R.id.txt_count_tempos);
        btnExcluir = view.findViewById(R.id.btn_excluir);


        // Lista
        listTempos = view.findViewById(R.id.list_tempos);

        // Layout e botao Medias
        layoutMedias = view.findViewById(R.id.layout_medias);
        layoutMediasContainer = view.findViewById(R.id.layout_medias_container);

        // Medias
        txtTodosTemposAtual = view.findViewById(R.id.txt_todos_tempos_atual);
        txtTodosTemposCategoria = view.findViewById(R.id.txt_todos_tempos_categoria);
        txtMedia = view.findViewById(R.id.txt_media);
        txtMelhorTempo = view.findViewById(R.id.txt_melhor_tempo);
        txtPiorTempo = view.findViewById(R.id.txt_pior_tempo);
        txtAo3 = view.findViewById(R.id.txt_ao3);
        txtMelhorAo3 = view.findViewById(R.id.txt_melhor_ao3);
        txtAo5 = view.findViewById(R.id.txt_ao5);
        txtAo5Desc = view.findViewById(R.id.txt_ao5_desc);
        txtMelhorAo5 = view.findViewById(R.id.txt_melhor_ao5);
        txtAo12 = view.findViewById(R.id.txt_ao12);
        txtAo12Desc = view.findViewById(R.id.txt_ao12_desc);
        txtMelhorAo12 = view.findViewById(R.id.txt_melhor_ao12);
        txtAo50 = view.findViewById(R.id.txt_ao50);
        txtAo100 = view.findViewById(R.id.txt_ao100);
        txtAo1000 = view.findViewById(R.id.txt_ao1000);
        txtTotalDesc = view.findViewById(R.id.txt_total_desc);
        btnMedias = view.findViewById(R.id.btn_medias);

        // Ajustando visualizacao lista
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(requireContext());
        listTempos.setLayoutManager(mLayoutManager);

        // The first load uses the flag just restored, so a recreated screen keeps its filter.
        SolveDatabase db = new SolveDatabase(requireContext(), listarDaUltimaSessao);
        solves = db.loadSolves();
        rankedIds = db.loadSolveIds();
        db.close();

        // The adapter receives the selection list along with the data, so restored selections
        // appear in the list.
        adapter = new TemposAdapter(solves, rankedIds, selectedIds, requireContext());

        listTempos.setAdapter(adapter);
        listTempos.addItemDecoration(
                new DividerItemDecoration(
                        requireContext(),
                        DividerItemDecoration.VERTICAL
                )
        );
    }

    /**
     * Builds every figure from one database opened with the current flag and given the current
     * selection as idFilter. Only the category count uses a separate database created without the
     * session flag or the filter.
     */
    public void refreshStats() {
        SolveDatabase db = new SolveDatabase(requireContext(), listarDaUltimaSessao);

        db.idFilter = selectedIds;

        txtTodosTemposAtual.setText(db.countSolvesText());
        txtTodosTemposCategoria.setText(new SolveDatabase(requireContext()).countSolvesText());
        txtMedia.setText(db.computeMeanTime(false));
        txtMelhorTempo.setText(db.bestTimeText());
        txtPiorTempo.setText(db.worstTimeText());
        txtAo3.setText(db.averageOfCountText(3, false));
        txtMelhorAo3.setText(db.bestAverageText(3, false));
        txtAo5.setText(db.averageOfCountText(5, false));
        txtAo5Desc.setText(db.averageOfCountText(5, true));
        txtMelhorAo5.setText(db.bestAverageText(5, true));
        txtAo12.setText(db.averageOfCountText(12, false));
        txtAo12Desc.setText(db.averageOfCountText(12, true));
        txtMelhorAo12.setText(db.bestAverageText(12, true));
        txtAo50.setText(db.averageOfCountText(50, false));
        txtAo100.setText(db.averageOfCountText(100, false));
        txtAo1000.setText(db.averageOfCountText(1000, false));
        txtTotalDesc.setText(db.getTotalTime());

        db.close();
    }

    /**
     * Takes the selection from the adapter as the source of truth and switches the edit bar. With
     * nothing selected the empty layout shows; otherwise the count shows, e.g. three selected
     * solves display (3).
     */
    public void refreshTimesList() {
        selectedIds = adapter.getSelectedIds();
        if (selectedIds.isEmpty()) {
            layoutEditarTemposVazio.setVisibility(View.VISIBLE);
            layoutEditarTemposCheio.setVisibility(View.GONE);
        } else {
            layoutEditarTemposCheio.setVisibility(View.VISIBLE);
            layoutEditarTemposVazio.setVisibility(View.GONE);
            txtCountTempos.setText("(" + selectedIds.size() + ")");
        }
    }

    /**
     * Reloads only the list data and leaves the statistics as they are, so callers that change the
     * filter must call refreshStats as well.
     */
    public void reloadSessions() {
        SolveDatabase db = new SolveDatabase(requireContext(), listarDaUltimaSessao);
        solves = db.loadSolves();
        rankedIds = db.loadSolveIds();
        db.close();
        adapter.replaceData(solves, rankedIds);
    }

    /**
     * Acts only when hosted by MainActivity: it passes the scramble to that activity and then
     * leaves this screen with a back action.
     */
    public void returnToMain(String scramble) {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setScramble(scramble);
            requireActivity().onBackPressed();
        }
    }

    /**
     * Builds a fresh popup on each click, and its item clicks go to onTimeActionSelected.
     */
    public void showTimeActions(View v) {
        PopupMenu popup = new PopupMenu(requireContext(), v);
        popup.inflate(R.menu.menu_tempos_opcoes);


        popup.setOnMenuItemClickListener(this::onTimeActionSelected);

        popup.show();

    }

    public void showSortMenu(View v) {
        PopupMenu popup = new PopupMenu(requireContext(), v);
        popup.inflate(R.menu.menu_tempos_ordenar);

        // Checks the items that match the current sort order and session filter, so the menu opens
        // showing the state in effect.
        if (settings.isReverseOrder()) {
            popup.getMenu().findItem(R.id.menu_order_reverse).setChecked(true);
        } else {
            popup.getMenu().findItem(R.id.menu_order_normal).setChecked(true);
        }

        if (listarDaUltimaSessao) {
            popup.getMenu().findItem(R.id.menu_last_session).setChecked(true);
        } else {
            popup.getMenu().findItem(R.id.menu_all_sessions).setChecked(true);
        }

        popup.setOnMenuItemClickListener(this::onSortOptionSelected);

        popup.show();

    }

}
