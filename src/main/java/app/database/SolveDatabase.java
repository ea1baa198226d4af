/*
 * Reads and writes solve rows in the "tempos" table and turns them into statistics text, raw
 * numbers and chart data. Most queries share one filter. It is built from the current category id
 * in Settings, optionally the current session and an explicit id list, and buildWhereClause and
 * buildWhereArgs must stay in step so that placeholders and arguments line up. The statistics use
 * the penalised time tempo + punicao and, through buildActiveWhere, leave out DNF rows. The text
 * methods format through Timestamp.formatTime with the user's time format and return "N/A" when
 * data is missing, while their numeric twins return 0. The grouping and point-loading methods
 * return nothing: they replace the public labels, summaries and chartPoints lists, which callers
 * read afterwards as parallel lists sharing one index.
 */
package app.database;

import br.com.selledor.cubetimer.R;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.scramble.Settings;
import app.scramble.BaseDatabase;
import app.timer.Timestamp;
import app.model.Solve;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

public class SolveDatabase extends BaseDatabase {

    /**
     * Columns selected by full-row queries; the loaders read each column by name through
     * getColumnIndex, so reordering this array does not change what they read.
     */
    public String[] columnNames = new String[]{
            "_id",
            "tipo",
            "tempo",
            "embaralhamento",
            "punicao",
            "data",
            "sessao",
            "dnf",
            "categoria_id"
    };

    /**
     * When true, every filtered query also requires sessao to equal the session id from Settings.
     * It is set by the two-argument constructor or assigned directly, and it also decides how many
     * arguments buildWhereArgs returns.
     */
    public Boolean sessionFilter = false;
    /**
     * Optional row ids; when non-empty, its toString form is turned into an SQL IN list, e.g. [3,
     * 7] becomes (3, 7).
     */
    public ArrayList idFilter = null;
    /**
     * Output of groupByCount, groupByDay, groupByMonth and loadReversedPoints. Each of those calls
     * replaces all three lists with new ones, and the entries at the same index describe the same
     * group or point.
     */
    public ArrayList labels = null;
    public ArrayList summaries = null;
    /**
     * Chart entries whose x is the group or point index and whose y is the average or single
     * penalised time.
     */
    public ArrayList chartPoints = null;
    /**
     * Supplies the time format for every formatted result and the sort flag read by loadSolves.
     */
    Settings settings;

    /**
     * Like the one-argument constructor, but also decides whether statistics are limited to the
     * current session.
     */
    public SolveDatabase(Context context, Boolean sessionFilter) {
        super(context);
        this.settings = new Settings(context);
        this.sessionFilter = sessionFilter;
        this.tableName = "tempos";
    }

    public SolveDatabase(Context context) {
        super(context);
        this.settings = new Settings(context);
        this.tableName = "tempos";
    }

    // Filters by current category, optionally by session, DNF state and an explicit id list.
    private String buildWhereClause(Boolean withoutDNF) {
        // The category placeholder always comes first, matching the first element returned by
        // buildWhereArgs.
        String whereClause = " categoria_id = ? ";
        // The session placeholder is second, so this branch must stay paired with the
        // sessionFilter branch in buildWhereArgs.
        if (this.sessionFilter) {
            whereClause += " AND sessao = ? ";
        }
        // A literal condition, so it adds no bound argument.
        if (withoutDNF) {
            whereClause += " AND dnf = 0 ";
        }
        // The ids are written into the SQL text rather than bound, so they add no entries to the
        // argument array.
        if (this.idFilter != null && this.idFilter.size() > 0) {
            String idFilterStr = " AND _id in " + this.idFilter.toString().replace("[", "(").replace("]", ")");
            whereClause += idFilterStr;
        }
        return whereClause;
    }

    /**
     * Filter used by the statistics: the full filter plus dnf = 0, so DNF rows never reach an
     * average, best or worst.
     */
    private String buildActiveWhere() {
        return buildWhereClause(true);
    }

    /**
     * The array holds either one value (category) or two (category, session), in the same order as
     * the placeholders that buildWhereClause emits.
     */
    private String[] buildWhereArgs() {
        String[] whereArgs;
        if (this.sessionFilter) {
            whereArgs = new String[]{String.valueOf(Settings.getInstance(this.context).getCategoryId()), String.valueOf(Settings.getInstance(this.context).getSessionId())};
        } else {
            whereArgs = new String[]{String.valueOf(Settings.getInstance(this.context).getCategoryId())};
        }
        return whereArgs;
    }

    /**
     * DNF rows are included here. With sortByTime, rows with dnf 0 sort before dnf 1 and each
     * block runs from the fastest penalised time; otherwise the newest date comes first and the
     * higher _id wins ties.
     */
    private ArrayList loadSolvesOrdered(Boolean sortByTime) {
        String orderBy = sortByTime ? "dnf ASC, punicao + tempo ASC " : "data DESC, _id DESC";
        Cursor cursor = getReadableDatabase().query(this.tableName, this.columnNames, buildWhereClause(false), buildWhereArgs(), null, null, orderBy);
        ArrayList<Solve> solves = new ArrayList<>();
        // Builds one Solve per row. The tipo column is selected but not copied into the Solve.
        while (cursor.moveToNext()) {
            Solve solve = new Solve();
            solve.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            solve.setCategoryId(cursor.getInt(cursor.getColumnIndex("categoria_id")));
            solve.setTime(cursor.getInt(cursor.getColumnIndex("tempo")));
            solve.setScramble(cursor.getString(cursor.getColumnIndex("embaralhamento")));
            solve.setPenalty(cursor.getInt(cursor.getColumnIndex("punicao")));
            solve.setDate(cursor.getString(cursor.getColumnIndex("data")));
            solve.setSession(cursor.getLong(cursor.getColumnIndex("sessao")));
            solve.setDnf(cursor.getInt(cursor.getColumnIndex("dnf")));
            solves.add(solve);
        }
        cursor.close();
        return solves;
    }

    // Best rolling average over every window of `count` consecutive solves.
    public String bestAverageText(int count, boolean excludeExtremes) {
        // Rows come newest first, so times fills from the newest solve and each window covers
        // times[index - count + 1] up to times[index].
        Cursor cursor = getReadableDatabase().query(this.tableName, new String[]{"tempo", "punicao"}, buildActiveWhere(), buildWhereArgs(), null, null, "data DESC, _id DESC");
        // With fewer non-DNF rows than count, no window can be formed and the method returns N/A.
        if (cursor.getCount() >= count) {
            int[] times = new int[cursor.getCount()];
            // Large starting value so that the first complete window always replaces it.
            int best = 999999999;
            int index = 0;
            while (cursor.moveToNext()) {
                times[index] = cursor.getInt(cursor.getColumnIndex("tempo")) + cursor.getInt(cursor.getColumnIndex("punicao"));
                // A window is complete once count entries are stored; with count 5, the first
                // average is taken at index 4 over indices 0 to 4, the next at index 5 over 1 to
                // 5.
                if (index >= count - 1) {
                    int sum = 0;
                    int min = 999999999;
                    int max = 0;
                    for (int offset = 0; offset < count; offset++) {
                        if (excludeExtremes) {
                            if (times[index - offset] < min) {
                                min = times[index - offset];
                            }
                            if (times[index - offset] > max) {
                                max = times[index - offset];
                            }
                        }
                        sum += times[index - offset];
                    }
                    // With excludeExtremes, the fastest and slowest times in the window are
                    // dropped: 10, 12, 8, 15, 11 sum to 56, removing 8 and 15 leaves 33, and 33 /
                    // 3 gives 11.
                    int divisor = count;
                    if (excludeExtremes) {
                        divisor = count - 2;
                        sum = (sum - min) - max;
                    }
                    // Integer division truncates, so each window average is a whole number of time
                    // units.
                    if (sum / divisor < best) {
                        best = sum / divisor;
                    }
                }
                index++;
            }
            cursor.close();
            return Timestamp.formatTime(best, this.settings.getTimeFormat());
        }
        cursor.close();
        return "N/A";
    }

    /**
     * Average of the count newest non-DNF solves, formatted as text.
     */
    public String averageOfCountText(int count, boolean excludeExtremes) {
        // The LIMIT keeps only the newest count rows, so getCount equals count only when enough
        // solves exist; otherwise the method returns N/A.
        Cursor cursor = getReadableDatabase().query(this.tableName, new String[]{"tempo", "punicao"}, buildActiveWhere(), buildWhereArgs(), null, null, "data DESC, _id DESC", String.valueOf(count));
        if (cursor.getCount() != count) {
            cursor.close();
            return "N/A";
        }
        int sum = 0;
        int min = 999999999;
        int max = 0;
        while (cursor.moveToNext()) {
            int time = cursor.getInt(cursor.getColumnIndex("tempo"));
            int penalty = cursor.getInt(cursor.getColumnIndex("punicao"));
            if (excludeExtremes) {
                if (time + penalty < min) {
                    min = time + penalty;
                }
                if (time + penalty > max) {
                    max = time + penalty;
                }
            }
            sum += time + penalty;
        }
        cursor.close();
        // A total of zero, such as every time and penalty being zero, is reported as N/A.
        if (sum <= 0) {
            return "N/A";
        }

        int divisor = count;
        int total = sum;
        // Extremes are dropped only when more than two solves take part, so count 2 with
        // excludeExtremes gives a plain mean of both.
        if (excludeExtremes && count > 2) {
            divisor = count - 2;
            total = (sum - min) - max;
        }
        return Timestamp.formatTime(total / divisor, this.settings.getTimeFormat());
    }

    /**
     * Fastest non-DNF penalised time, or N/A when no row matches the filter.
     */
    public String bestTimeText() {
        // Ordering by the penalised sum with LIMIT 1 lets SQLite return the minimum as the single
        // row.
        Cursor cursor = getReadableDatabase().query(this.tableName, new String[]{"tempo", "punicao"}, buildActiveWhere(), buildWhereArgs(), null, null, "punicao + tempo ASC", "1");
        if (cursor.getCount() <= 0) {
            cursor.close();
            return "N/A";
        }
        cursor.moveToNext();
        int time = cursor.getInt(cursor.getColumnIndex("tempo"));
        int penalty = cursor.getInt(cursor.getColumnIndex("punicao"));
        cursor.close();
        return Timestamp.formatTime(time + penalty, this.settings.getTimeFormat());
    }

    /**
     * Numeric twin of bestTimeText, returning 0 where that method returns N/A.
     */
    public int bestTimeValue() {
        Cursor cursor = getReadableDatabase().query(this.tableName, new String[]{"tempo", "punicao"}, buildActiveWhere(), buildWhereArgs(), null, null, "punicao + tempo ASC", "1");
        if (cursor.getCount() <= 0) {
            cursor.close();
            return 0;
        }
        cursor.moveToNext();
        int value = cursor.getInt(cursor.getColumnIndex("tempo")) + cursor.getInt(cursor.getColumnIndex("punicao"));
        cursor.close();
        return value;
    }

    /**
     * Counts every filtered row including DNF ones, unlike the statistics methods, which go
     * through buildActiveWhere.
     */
    public String countSolvesText() {
        Cursor cursor = getReadableDatabase().query(this.tableName, new String[]{"tempo", "punicao"}, buildWhereClause(false), buildWhereArgs(), null, null, "_id DESC");
        int count = cursor.getCount();
        cursor.close();
        return String.valueOf(count);
    }

    /**
     * Slowest non-DNF penalised time, found by descending order with LIMIT 1.
     */
    public String worstTimeText() {
        Cursor cursor = getReadableDatabase().query(this.tableName, new String[]{"tempo", "punicao"}, buildActiveWhere(), buildWhereArgs(), null, null, "punicao + tempo DESC", "1");
        if (cursor.getCount() <= 0) {
            cursor.close();
            return "N/A";
        }
        cursor.moveToNext();
        int tempo = cursor.getInt(cursor.getColumnIndex("tempo"));
        int punicao = cursor.getInt(cursor.getColumnIndex("punicao"));
        cursor.close();
        return Timestamp.formatTime(tempo + punicao, this.settings.getTimeFormat());
    }

    /**
     * Most recent non-DNF solve by date, with the higher _id breaking ties between equal dates.
     */
    public String lastTimeText() {
        Cursor cursor = getReadableDatabase().query(this.tableName, new String[]{"tempo", "punicao"}, buildActiveWhere(), buildWhereArgs(), null, null, "data DESC, _id DESC", "1");
        if (cursor.getCount() <= 0) {
            cursor.close();
            return "N/A";
        }
        cursor.moveToNext();
        int time = cursor.getInt(cursor.getColumnIndex("tempo"));
        int penalty = cursor.getInt(cursor.getColumnIndex("punicao"));
        cursor.close();
        return Timestamp.formatTime(time + penalty, this.settings.getTimeFormat());
    }

    /**
     * Splits the filtered non-DNF solves, oldest date first, into consecutive groups of groupSize
     * and writes one summary, one label "#n" and one chart point per group.
     */
    public void groupByCount(int groupSize) {
        this.summaries = new ArrayList<>();
        this.labels = new ArrayList<>();
        this.chartPoints = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(this.tableName, this.columnNames, buildActiveWhere(), buildWhereArgs(), null, null, "data ASC, _id DESC");
        int index = 0;
        int count = 0;
        String detail = "";
        int total = 0;
        while (cursor.moveToNext()) {
            String dateTime = cursor.getString(cursor.getColumnIndex("data"));
            int time = cursor.getInt(cursor.getColumnIndex("tempo"));
            int penalty = cursor.getInt(cursor.getColumnIndex("punicao"));
            // A full group is flushed only when the next row arrives, so the row that triggers the
            // flush starts the new group; groupSize 3 with 7 rows yields groups of 3, 3 and 1.
            if (count == groupSize) {
                StringBuilder summary = new StringBuilder();
                // The heading average uses penalised times with integer division, while the chart
                // point below divides as float and keeps the fraction.
                summary.append(this.context.getString(R.string.countGroupTitle)).append(" ").append(count).append(" ").append(this.context.getString(R.string.countGroupUnit)).append(": ").append(Timestamp.formatTime(total / count, this.settings.getTimeFormat()));
                summary.append("\n\n");
                summary.append(this.context.getString(R.string.dateHeader)).append(" - ").append(this.context.getString(R.string.timeHeader));
                summary.append(detail);
                this.summaries.add(index, summary.toString());
                this.labels.add(index, "#" + (index + 1));
                this.chartPoints.add(new Entry(index, (float) total / count));
                count = 0;
                total = 0;
                detail = "";
                index++;
            }
            // Each detail line shows the raw time and marks any positive penalty as (+2), while
            // the running total adds the penalty itself.
            detail = detail + "\n" + dateTime + " - " + Timestamp.formatTime(time, this.settings.getTimeFormat()) + (penalty > 0 ? " (+2)" : "");
            total += time + penalty;
            count++;
        }
        cursor.close();
        // Emits the last group, whether full or partial; with no matching rows the three lists
        // stay empty.
        if (count > 0) {
            StringBuilder summary = new StringBuilder();
            summary.append(this.context.getString(R.string.countGroupTitle)).append(" ").append(count).append(" ").append(this.context.getString(R.string.countGroupUnit)).append(": ").append(Timestamp.formatTime(total / count, this.settings.getTimeFormat()));
            summary.append("\n\n");
            summary.append(this.context.getString(R.string.dateHeader)).append(" - ").append(this.context.getString(R.string.timeHeader));
            summary.append(detail);
            this.summaries.add(index, summary.toString());
            this.labels.add(index, "#" + (index + 1));
            this.chartPoints.add(new Entry(index, (float) total / count));
        }
    }

    /**
     * Groups the filtered non-DNF solves by day, oldest first, and writes one summary, one day
     * label and one chart point per day.
     */
    public void groupByDay() {
        this.summaries = new ArrayList<>();
        this.labels = new ArrayList<>();
        this.chartPoints = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(this.tableName, this.columnNames, buildActiveWhere(), buildWhereArgs(), null, null, "data ASC, _id DESC");
        int total = 0;
        int count = 0;
        int index = 0;
        int rowCount = 0;
        String lastDay = null;
        String detail = "";
        while (cursor.moveToNext()) {
            String dateTime = cursor.getString(cursor.getColumnIndex("data"));
            int time = cursor.getInt(cursor.getColumnIndex("tempo"));
            int penalty = cursor.getInt(cursor.getColumnIndex("punicao"));
            // The day key is the first ten characters of data and the displayed clock is
            // characters 11 to 15; a data string shorter than 16 characters throws
            // StringIndexOutOfBoundsException.
            String currentDay = dateTime.substring(0, 10);
            String clockTime = dateTime.substring(11, 16);
            // A change of key closes the previous day; the rowCount check skips the first row,
            // where lastDay is still null.
            if (rowCount > 0 && !currentDay.equals(lastDay)) {
                StringBuilder summary = new StringBuilder();
                summary.append(this.context.getString(R.string.dayGroupTitle)).append(" (").append(lastDay).append("): ").append(Timestamp.formatTime(total / count, this.settings.getTimeFormat())).append("\n\n");
                summary.append(this.context.getString(R.string.hourHeader)).append(" - ").append(this.context.getString(R.string.timeHeader));
                summary.append(detail);
                this.summaries.add(index, summary.toString());
                this.labels.add(index, lastDay);
                this.chartPoints.add(new Entry(index, (float) total / count));
                index++;
                count = 0;
                total = 0;
                detail = "";
            }
            rowCount++;
            total += time + penalty;
            count++;
            detail = detail + "\n" + clockTime + " - " + Timestamp.formatTime(time, this.settings.getTimeFormat()) + (penalty > 0 ? " (+2)" : "");
            // Each day forms one run only because rows arrive in ascending data order, which keeps
            // rows with equal keys together.
            lastDay = currentDay;
        }
        cursor.close();
        // Flushes the final day; skipped when no row matched.
        if (rowCount > 0) {
            StringBuilder summary = new StringBuilder();
            summary.append(this.context.getString(R.string.dayGroupTitle)).append(" (").append(lastDay).append("): ").append(Timestamp.formatTime(total / count, this.settings.getTimeFormat())).append("\n\n");
            summary.append(this.context.getString(R.string.hourHeader)).append(" - ").append(this.context.getString(R.string.timeHeader));
            summary.append(detail);
            this.summaries.add(index, summary.toString());
            this.labels.add(index, lastDay);
            this.chartPoints.add(new Entry(index, (float) total / count));
        }
    }

    /**
     * Works like groupByDay but keys on the first seven characters of data and lists the full data
     * string in each detail line.
     */
    public void groupByMonth() {
        this.summaries = new ArrayList<>();
        this.labels = new ArrayList<>();
        this.chartPoints = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(this.tableName, this.columnNames, buildActiveWhere(), buildWhereArgs(), null, null, "data ASC, _id DESC");
        int total = 0;
        int count = 0;
        int index = 0;
        int rowCount = 0;
        String lastMonth = null;
        String detail = "";
        while (cursor.moveToNext()) {
            String dateTime = cursor.getString(cursor.getColumnIndex("data"));
            int time = cursor.getInt(cursor.getColumnIndex("tempo"));
            int penalty = cursor.getInt(cursor.getColumnIndex("punicao"));
            String currentMonth = dateTime.substring(0, 7);
            // The rowCount check keeps the first row, with lastMonth still null, from closing an
            // empty group.
            if (rowCount > 0 && !currentMonth.equals(lastMonth)) {
                StringBuilder summary = new StringBuilder();
                summary.append(this.context.getString(R.string.monthGroupTitle)).append(" (").append(lastMonth).append("): ").append(Timestamp.formatTime(total / count, this.settings.getTimeFormat())).append("\n\n");
                summary.append(this.context.getString(R.string.dateHeader)).append(" - ").append(this.context.getString(R.string.timeHeader));
                summary.append(detail);
                this.summaries.add(index, summary.toString());
                this.labels.add(index, lastMonth);
                this.chartPoints.add(new Entry(index, (float) total / count));
                index++;
                count = 0;
                total = 0;
                detail = "";
            }
            rowCount++;
            total += time + penalty;
            count++;
            detail = detail + "\n" + dateTime + " - " + Timestamp.formatTime(time, this.settings.getTimeFormat()) + (penalty > 0 ? " (+2)" : "");
            lastMonth = currentMonth;
        }
        cursor.close();
        // Flushes the final month; skipped when no row matched.
        if (rowCount > 0) {
            StringBuilder summary = new StringBuilder();
            summary.append(this.context.getString(R.string.monthGroupTitle)).append(" (").append(lastMonth).append("): ").append(Timestamp.formatTime(total / count, this.settings.getTimeFormat())).append("\n\n");
            summary.append(this.context.getString(R.string.dateHeader)).append(" - ").append(this.context.getString(R.string.timeHeader));
            summary.append(detail);
            this.summaries.add(index, summary.toString());
            this.labels.add(index, lastMonth);
            this.chartPoints.add(new Entry(index, (float) total / count));
        }
    }

    // Walks the newest-first cursor backwards so points come out oldest first.
    public void loadReversedPoints(int limit) {
        this.labels = new ArrayList<>();
        this.summaries = new ArrayList<>();
        this.chartPoints = new ArrayList<>();
        // A limit of zero or less passes null, so every matching row is read; otherwise only the
        // newest limit rows are fetched.
        Cursor cursor = getReadableDatabase().query(this.tableName, this.columnNames, buildActiveWhere(), buildWhereArgs(), null, null, "data DESC, _id DESC", limit > 0 ? String.valueOf(limit) : null);
        // Starts at the oldest fetched row; i counts up while position counts down, so label #1
        // belongs to the oldest solve.
        int position = cursor.getCount() - 1;
        for (int i = 0; position >= 0 && cursor.moveToPosition(position); i++) {
            String dateTime = cursor.getString(cursor.getColumnIndex("data"));
            int time = cursor.getInt(cursor.getColumnIndex("tempo"));
            int penalty = cursor.getInt(cursor.getColumnIndex("punicao"));
            this.labels.add("#" + (i + 1));
            StringBuilder summary = new StringBuilder();
            summary.append(this.context.getString(R.string.dateHeader)).append(": ").append(dateTime);
            this.summaries.add(i, summary.toString());
            // The y value is the penalised time of this single solve.
            this.chartPoints.add(new Entry(i, (float) time + penalty));
            position--;
        }
        cursor.close();
    }

    /**
     * Stores the solve through the base class save and returns its result. tipo takes the current
     * category from Settings, not the solve's own category id.
     */
    public long insertSolve(Solve solve) {
        ContentValues values = new ContentValues();
        values.put("tipo", Settings.getInstance(this.context).getCategoryId());
        values.put("categoria_id", solve.getCategoryId());
        values.put("tempo", solve.getTime());
        values.put("embaralhamento", solve.getScramble());
        values.put("punicao", solve.getPenalty());
        values.put("data", solve.getDate());
        values.put("sessao", solve.getSession());
        values.put("dnf", solve.getDnf());
        return save(values);
    }

    /**
     * Writes every column except _id and tipo to the row whose _id equals solve.getId(), returning
     * the base class update result.
     */
    public int updateSolve(Solve solve) {
        ContentValues values = new ContentValues();
        values.put("categoria_id", solve.getCategoryId());
        values.put("tempo", solve.getTime());
        values.put("embaralhamento", solve.getScramble());
        values.put("punicao", solve.getPenalty());
        values.put("data", solve.getDate());
        values.put("sessao", solve.getSession());
        values.put("dnf", solve.getDnf());
        return update(values, solve.getId());
    }

    /**
     * True when some row matches all seven value columns; _id and tipo are not compared, so a
     * matching row under any id counts.
     */
    public boolean solveExists(Solve solve) {
        SQLiteDatabase db = getReadableDatabase();
        String selection = "categoria_id=? AND tempo=? AND embaralhamento=? AND punicao=? AND data=? AND sessao=? AND dnf=?";
        String[] args = new String[]{String.valueOf(solve.getCategoryId()), String.valueOf(solve.getTime()), solve.getScramble(), String.valueOf(solve.getPenalty()), solve.getDate(), String.valueOf(solve.getSession()), String.valueOf(solve.getDnf())};
        // queryNumEntries counts the rows that match the bound arguments, so the scramble and date
        // strings must match exactly.
        return DatabaseUtils.queryNumEntries(db, this.tableName, selection, args) > 0;
    }

    /**
     * Writes the same values as insertSolve, including tipo from Settings, but stores them through
     * the base class insert rather than save.
     */
    public long addSolve(Solve solve) {
        ContentValues values = new ContentValues();
        values.put("tipo", Settings.getInstance(this.context).getCategoryId());
        values.put("categoria_id", solve.getCategoryId());
        values.put("tempo", solve.getTime());
        values.put("embaralhamento", solve.getScramble());
        values.put("punicao", solve.getPenalty());
        values.put("data", solve.getDate());
        values.put("sessao", solve.getSession());
        values.put("dnf", solve.getDnf());
        return insert(values);
    }

    public void deleteSolve(Solve solve) {
        // The row is chosen by the solve's id alone; no other field is checked.
        delete(solve.getId());
    }

    public void deleteSolve(Integer id) {
        delete(id);
    }

    // Sum of the penalised times of the filtered non-DNF solves.
    public String getTotalTime() {
        // The aggregate yields one row, whose sum over the non-DNF filtered rows is read as a
        // long.
        Cursor cursor = getReadableDatabase().query(this.tableName, new String[]{"SUM(tempo + punicao)"}, buildActiveWhere(), buildWhereArgs(), null, null, null);
        cursor.moveToNext();
        long total = cursor.getLong(0);
        cursor.close();
        return Timestamp.formatTime(total, this.settings.getTimeFormat());
    }

    /**
     * Removes the rows matching the full filter, DNF ones included; when sessionFilter or idFilter
     * is set, only that subset of the current category is deleted, and other categories stay
     * untouched.
     */
    public void deleteAllSolves() {
        getWritableDatabase().delete(this.tableName, buildWhereClause(false), buildWhereArgs());
    }

    /**
     * Returns whatever the base class remove reports for this solve's id.
     */
    public int deleteSolveCount(Solve solve) {
        return remove(solve.getId());
    }

    /**
     * Counts the rows of every category and session, ignoring sessionFilter and idFilter; the
     * ordering has no effect on the count.
     */
    public int countAllSolves() {
        Cursor cursor = getReadableDatabase().query(getTableName(), this.columnNames, "", null, null, null, "categoria_id ASC, data DESC");
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Loads every row of the table, grouped by category and newest date first within each
     * category, with no filter applied.
     */
    public ArrayList<Solve> loadAllSolves() {
        Cursor cursor = getReadableDatabase().query(getTableName(), this.columnNames, "", null, null, null, "categoria_id ASC, data DESC");
        ArrayList<Solve> solves = new ArrayList<>();
        while (cursor.moveToNext()) {
            Solve solve = new Solve();
            solve.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            solve.setCategoryId(cursor.getInt(cursor.getColumnIndex("categoria_id")));
            solve.setTime(cursor.getInt(cursor.getColumnIndex("tempo")));
            solve.setScramble(cursor.getString(cursor.getColumnIndex("embaralhamento")));
            solve.setPenalty(cursor.getInt(cursor.getColumnIndex("punicao")));
            solve.setDate(cursor.getString(cursor.getColumnIndex("data")));
            solve.setSession(cursor.getLong(cursor.getColumnIndex("sessao")));
            solve.setDnf(cursor.getInt(cursor.getColumnIndex("dnf")));
            solves.add(solve);
        }
        cursor.close();
        return solves;
    }

    /**
     * The order follows the user's sort setting; see loadSolvesOrdered for both orders.
     */
    public ArrayList loadSolves() {
        return loadSolvesOrdered(this.settings.isSortByTime());
    }

    /**
     * Ids of all filtered rows, DNF included, in the time order used by loadSolvesOrdered,
     * whatever the sort setting.
     */
    public ArrayList loadSolveIds() {
        Cursor cursor = getReadableDatabase().query(this.tableName, new String[]{"_id"}, buildWhereClause(false), buildWhereArgs(), null, null, "dnf ASC, punicao + tempo ASC");
        ArrayList<Integer> ids = new ArrayList<>();
        while (cursor.moveToNext()) {
            ids.add(cursor.getInt(cursor.getColumnIndex("_id")));
        }
        cursor.close();
        return ids;
    }

    /**
     * Mean of all filtered non-DNF penalised times. With excludeExtremes and more than two rows,
     * the fastest and slowest are dropped first: 10, 20, 30, 40 give (100 - 10 - 40) / 2 = 25.
     */
    public String computeMeanTime(Boolean excludeExtremes) {
        Cursor cursor = getReadableDatabase().query(this.tableName, new String[]{"tempo", "punicao"}, buildActiveWhere(), buildWhereArgs(), null, null, "data DESC, _id DESC");
        int sum = 0;
        int min = 999999999;
        int max = 0;
        while (cursor.moveToNext()) {
            int tempo = cursor.getInt(cursor.getColumnIndex("tempo"));
            int punicao = cursor.getInt(cursor.getColumnIndex("punicao"));
            if (excludeExtremes) {
                if (tempo + punicao < min) {
                    min = tempo + punicao;
                }
                if (tempo + punicao > max) {
                    max = tempo + punicao;
                }
            }
            sum += tempo + punicao;
        }
        // No rows, or only zero times, give N/A; the cursor is closed on both paths.
        if (sum <= 0) {
            cursor.close();
            return "N/A";
        }
        int total = sum;
        // The row count is read before closing the cursor because it is the divisor.
        int divisor = cursor.getCount();
        cursor.close();
        if (excludeExtremes && divisor > 2) {
            total = (sum - min) - max;
            divisor -= 2;
        }
        return Timestamp.formatTime(total / divisor, this.settings.getTimeFormat());
    }

    // Best rolling average over every window of `count` consecutive solves.
    public int bestAverageValue(int count, boolean excludeExtremes) {
        // Uses the same window walk as bestAverageText but returns the raw best average instead of
        // formatted text.
        Cursor cursor = getReadableDatabase().query(this.tableName, new String[]{"tempo", "punicao"}, buildActiveWhere(), buildWhereArgs(), null, null, "data DESC, _id DESC");
        // With fewer rows than count the method returns 0, which callers cannot tell apart from a
        // real zero average.
        if (cursor.getCount() >= count) {
            int[] times = new int[cursor.getCount()];
            int index = 0;
            int best = 999999999;
            while (cursor.moveToNext()) {
                times[index] = cursor.getInt(cursor.getColumnIndex("tempo")) + cursor.getInt(cursor.getColumnIndex("punicao"));
                if (index >= count - 1) {
                    int sum = 0;
                    int max = 0;
                    int min = 999999999;
                    for (int offset = 0; offset < count; offset++) {
                        if (excludeExtremes) {
                            if (times[index - offset] < min) {
                                min = times[index - offset];
                            }
                            if (times[index - offset] > max) {
                                max = times[index - offset];
                            }
                        }
                        sum += times[index - offset];
                    }
                    int divisor = count;
                    if (excludeExtremes) {
                        divisor = count - 2;
                        sum = (sum - min) - max;
                    }
                    // Integer division truncates each window average before it is compared with
                    // best.
                    int avg = sum / divisor;
                    if (avg < best) {
                        best = avg;
                    }
                }
                index++;
            }
            cursor.close();
            return best;
        }
        cursor.close();
        return 0;
    }

    /**
     * Raw counterpart of averageOfCountText over the newest n non-DNF solves, with 0 standing for
     * every case where that method returns N/A.
     */
    public int averageOfCountValue(int n, boolean excludeExtremes) {
        Cursor cursor = getReadableDatabase().query(this.tableName, new String[]{"tempo", "punicao"}, buildActiveWhere(), buildWhereArgs(), null, null, "data DESC, _id DESC", String.valueOf(n));
        if (cursor.getCount() != n) {
            cursor.close();
            return 0;
        }
        int sum = 0;
        int min = 999999999;
        int max = 0;
        while (cursor.moveToNext()) {
            int time = cursor.getInt(cursor.getColumnIndex("tempo"));
            int penalty = cursor.getInt(cursor.getColumnIndex("punicao"));
            if (excludeExtremes) {
                if (time + penalty < min) {
                    min = time + penalty;
                }
                if (time + penalty > max) {
                    max = time + penalty;
                }
            }
            sum += time + penalty;
        }
        cursor.close();
        if (sum <= 0) {
            return 0;
        }

        int total = sum;
        int count = n;
        // As in the text version, extremes are removed only when n exceeds 2, so the divisor never
        // drops below 1.
        if (excludeExtremes && n > 2) {
            count = n - 2;
            total = (sum - min) - max;
        }
        return total / count;
    }
}
