/*
 * Binds a list of Solve records to RecyclerView rows that show rank, time, id, date, scramble,
 * penalty and flag, and lets the user select and edit rows. A long press toggles a row's solve id
 * in selectedIds, and a plain tap does the same only once a selection exists. Each row's menu can
 * change the penalty or DNF, delete after a confirmation, share, or send the scramble back to the
 * fragment. Edits open a SolveDatabase, write, reload both lists through replaceData, close the
 * store and then ask any attached fragment to refresh.
 */
package app.ui;

import br.com.selledor.cubetimer.R;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.database.SolveDatabase;
import app.model.Solve;
import app.scramble.Settings;
import app.timer.ShareHelper;
import app.timer.Timestamp;

import br.com.selledor.cubetimer._old.fragments.TemposFragment;

import java.util.ArrayList;
import java.util.Locale;

public class TemposAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * It is non-null only during an edit, because each action opens it, uses it and sets it back
     * to null.
     */
    SolveDatabase tempoStore = null;
    /**
     * These are the solves in row order, so adapter positions index into this list.
     */
    private final ArrayList items;
    /**
     * Ranks come from a solve's index in this list, not from its row position.
     */
    private final ArrayList ids;
    /**
     * It stores solve ids rather than positions, so a reload that moves a solve keeps it selected.
     */
    private final ArrayList selectedIds;
    private final Settings settings;
    /**
     * It is optional, and every call into it is guarded by a null check.
     */
    TemposFragment fragment;

    public TemposAdapter(ArrayList items, ArrayList ids, ArrayList selectedIds, Context context) {
        this.items = items;
        this.ids = ids;
        // A null selection list is replaced by an empty one, so the selection methods never check
        // for null.
        this.selectedIds = (selectedIds == null) ? new ArrayList() : selectedIds;
        this.context = context;
        this.settings = new Settings(context);
    }

    /**
     * Returning true consumes the long press, so the plain click listener does not also fire for
     * it.
     */
    private boolean onItemLongClick(int position, TemposViewHolder viewHolder, View view) {
        this.toggleSelection(position);
        // The holder's current binding position is used here because the captured position was
        // fixed at bind time.
        this.notifyItemChanged(viewHolder.getBindingAdapterPosition());
        return true;
    }

    private void onItemClick(int position, TemposViewHolder viewHolder, View view) {
        // Taps do nothing until a long press starts a selection; after that they add or remove
        // rows, and emptying the selection makes taps do nothing again.
        if (this.selectedIds.size() <= 0) {
            return;
        }
        this.toggleSelection(position);
        this.notifyItemChanged(viewHolder.getBindingAdapterPosition());
    }

    private void onDeleteConfirmed(int position, DialogInterface dialogInterface, int i) {
        this.tempoStore = new SolveDatabase(this.context);
        this.tempoStore.deleteSolve((Solve) this.items.get(position));
        // Reloading while the store is still open replaces both in-memory lists, so rows, ids and
        // ranks reflect the deletion.
        this.replaceData(this.tempoStore.loadSolves(), this.tempoStore.loadSolveIds());
        this.tempoStore.close();
        this.tempoStore = null;
        if (this.fragment != null) { this.fragment.reloadSessions(); this.fragment.refreshStats(); }
    }

    private boolean onMenuItemSelected(int position, MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.actionPenalty) {
            ((Solve) this.items.get(position)).changePenalty();
            // The Solve is changed in memory first, and then updateSolve persists that same
            // object.
            this.tempoStore = new SolveDatabase(this.context);
            this.tempoStore.updateSolve((Solve) this.items.get(position));
            this.replaceData(this.tempoStore.loadSolves(), this.tempoStore.loadSolveIds());
            this.tempoStore.close();
            this.tempoStore = null;
            if (this.fragment != null) { this.fragment.reloadSessions(); this.fragment.refreshStats(); }
        } else if (menuItem.getItemId() == R.id.actionFlag) {
            ((Solve) this.items.get(position)).changeDnf();
            this.tempoStore = new SolveDatabase(this.context);
            this.tempoStore.updateSolve((Solve) this.items.get(position));
            this.replaceData(this.tempoStore.loadSolves(), this.tempoStore.loadSolveIds());
            this.tempoStore.close();
            this.tempoStore = null;
            if (this.fragment != null) { this.fragment.reloadSessions(); this.fragment.refreshStats(); }
        } else if (menuItem.getItemId() == R.id.actionDelete) {
            // Deletion runs only from the positive button, so cancelling the dialog leaves the
            // solve in place.
            new AlertDialog.Builder(this.context)
                    .setMessage(R.string.deleteConfirmation)
                    .setPositiveButton(R.string.confirm, (dialogInterface, i) -> onDeleteConfirmed(position, dialogInterface, i)).show();
        } else if (menuItem.getItemId() == R.id.actionShare) {
            new ShareHelper(this.context).shareSolve((Solve) this.items.get(position), this.settings);
        } else if (menuItem.getItemId() == R.id.actionReturnToMain && this.fragment != null) {
            this.fragment.returnToMain(((Solve) this.items.get(position)).getScramble());
        }
        // It returns false in every branch.
        return false;
    }

    private void showMenu(TemposViewHolder viewHolder, int position, View view) {
        // The popup is anchored to the row's menu icon, which stays hidden while the row is
        // selected.
        PopupMenu popupMenu = new PopupMenu(this.context, TemposViewHolder.getMenuIcon(viewHolder));
        popupMenu.inflate(R.menu.tempos_item_menu);
        popupMenu.setOnMenuItemClickListener((menuItem) -> onMenuItemSelected(position, menuItem));
        popupMenu.show();
    }

    public void clearSelection() {
        this.selectedIds.clear();
    }

    public ArrayList getSelectedIds() {
        return this.selectedIds;
    }

    public void toggleSelection(int position) {
        // Selection is keyed by solve id, and because toggling removes an id already present, an
        // id appears at most once. For example, with selectedIds [7, 12], toggling solve 12 finds
        // index 1 and removes it, leaving [7], while toggling solve 3 appends it.
        int solveId = ((Solve) this.items.get(position)).getId();
        int selectedSolveIndex = this.selectedIds.indexOf(solveId);
        if (selectedSolveIndex == -1)
            this.selectedIds.add(solveId);
        else
            this.selectedIds.remove(selectedSolveIndex);

        if (this.fragment != null) {
            // The fragment is asked to redraw its list and recompute stats after each toggle.
            this.fragment.refreshTimesList();
            this.fragment.refreshStats();
        }
    }

    public void setFragment(TemposFragment fragment) {
        this.fragment = fragment;
    }

    public void replaceData(ArrayList newItems, ArrayList newIds) {
        // The fields are final, so the lists are refilled in place, and any caller holding the
        // same ArrayList objects sees the new contents.
        this.items.clear();
        this.items.addAll(newItems);
        this.ids.clear();
        this.ids.addAll(newIds);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The items field comes straight from the constructor argument, and this guard reports
        // zero rows when that argument was null.
        return (this.items != null) ? this.items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TemposViewHolder row_viewHolder = (TemposViewHolder) viewHolder;
        Solve solve = (Solve) this.items.get(position);

        // The rank is the solve's index in ids plus one, followed by the ordinal sign, so a solve
        // whose id is third in ids shows 3º. An id missing from ids gives indexOf -1 and a rank of
        // 0º.
        TemposViewHolder.getRankText(row_viewHolder).setText(String.format(Locale.getDefault(), "%d\u00ba", this.ids.indexOf(solve.getId()) + 1));
        TemposViewHolder.getTimeText(row_viewHolder).setText(Timestamp.formatTime(solve.getTime(), this.settings.getTimeFormat()));
        TemposViewHolder.getIdText(row_viewHolder).setText(String.format(Locale.getDefault(), "#%d", solve.getId()));
        TemposViewHolder.getDateText(row_viewHolder).setText(new Timestamp(solve.getDate()).formatDateTime());
        TemposViewHolder.getNameText(row_viewHolder).setText(solve.getScramble());

        if (solve.getPenalty() > 0) {
            // Integer division by 1000 drops the remainder, so a penalty of 2000 shows +2 and 1500
            // shows +1.
            TemposViewHolder.getPenaltyText(row_viewHolder).setText(String.format(Locale.getDefault(), "+%d", solve.getPenalty() / 1000));
            TemposViewHolder.getPenaltyText(row_viewHolder).setVisibility(View.VISIBLE);
        } else {
            TemposViewHolder.getPenaltyText(row_viewHolder).setVisibility(View.GONE);
        }
        if (solve.getDnf() > 0) {
            TemposViewHolder.getFlagText(row_viewHolder).setText(R.string.flagLabel);
            TemposViewHolder.getFlagText(row_viewHolder).setVisibility(View.VISIBLE);
        } else {
            TemposViewHolder.getFlagText(row_viewHolder).setVisibility(View.GONE);
        }

        // A selected row gets the highlight colour and an INVISIBLE menu icon, which still takes
        // up its space, so the row layout does not shift.
        if (!this.selectedIds.contains(solve.getId())) {
            TemposViewHolder.getRow(row_viewHolder).setBackgroundColor(ContextCompat.getColor(this.context, R.color.itemBackground));
            TemposViewHolder.getMenuIcon(row_viewHolder).setVisibility(View.VISIBLE);
        } else {
            TemposViewHolder.getRow(row_viewHolder).setBackgroundColor(ContextCompat.getColor(this.context, R.color.itemSelectedBackground));
            TemposViewHolder.getMenuIcon(row_viewHolder).setVisibility(View.INVISIBLE);
        }

        // Listeners are rebound on every bind because they capture this bind's position, and
        // passing the holder lets the handlers read its live position.
        TemposViewHolder.getRow(row_viewHolder).setOnLongClickListener((clickedView) -> onItemLongClick(position, row_viewHolder, clickedView));
        TemposViewHolder.getRow(row_viewHolder).setOnClickListener((clickedView) -> onItemClick(position, row_viewHolder, clickedView));
        TemposViewHolder.getMenuIcon(row_viewHolder).setOnClickListener((clickedView) -> showMenu(row_viewHolder, position, clickedView));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the view itself while still
        // applying the container's layout params.
        return new TemposViewHolder(LayoutInflater.from(container.getContext()).inflate(R.layout.tempos_item, container, false));
    }

    /**
     * It looks up each row view once when the holder is created, so binding does no view lookups.
     */
    public static class TemposViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout row;
        private final TextView rankText;
        private final TextView timeText;
        private final TextView idText;
        private final TextView penaltyText;
        private final TextView flagText;
        private final TextView dateText;
        private final TextView nameText;
        private final ImageView menuIcon;

        TemposViewHolder(View itemView) {
            super(itemView);
            this.row = itemView.findViewById(R.id.rowLayout);
            this.rankText = itemView.findViewById(R.id.rankText);
            this.timeText = itemView.findViewById(R.id.timeText);
            this.idText = itemView.findViewById(R.id.idText);
            this.dateText = itemView.findViewById(R.id.dateText);
            this.penaltyText = itemView.findViewById(R.id.penaltyText);
            this.flagText = itemView.findViewById(R.id.flagText);
            this.nameText = itemView.findViewById(R.id.nameText);
            this.menuIcon = itemView.findViewById(R.id.menuIcon);
        }

        static ImageView getMenuIcon(TemposViewHolder viewHolder) {
            return viewHolder.menuIcon;
        }
        static LinearLayout getRow(TemposViewHolder viewHolder) {
            return viewHolder.row;
        }
        static TextView getDateText(TemposViewHolder viewHolder) {
            return viewHolder.dateText;
        }
        static TextView getIdText(TemposViewHolder viewHolder) {
            return viewHolder.idText;
        }
        static TextView getNameText(TemposViewHolder viewHolder) {
            return viewHolder.nameText;
        }
        static TextView getFlagText(TemposViewHolder viewHolder) {
            return viewHolder.flagText;
        }
        static TextView getPenaltyText(TemposViewHolder viewHolder) {
            return viewHolder.penaltyText;
        }
        static TextView getRankText(TemposViewHolder viewHolder) {
            return viewHolder.rankText;
        }
        static TextView getTimeText(TemposViewHolder viewHolder) {
            return viewHolder.timeText;
        }

    }
}
