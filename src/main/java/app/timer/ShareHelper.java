/*
 * Builds plain text from a single solve or from database statistics and hands it to the system
 * share chooser. Both public methods overwrite the text field, then call share. share either
 * launches an ACTION_SEND chooser or, when the text is blank, shows a long toast instead. The
 * Context given at construction supplies the string resources and starts the chooser and the
 * toast.
 */
package app.timer;

import android.content.Context;
import android.content.Intent;

import app.database.SolveDatabase;
import app.model.Solve;
import br.com.selledor.cubetimer.R;
import app.scramble.Settings;

import java.util.ArrayList;

public class ShareHelper {

    private final Context context;
    /**
     * Filled by a public method right before share reads it, and holds only the latest built
     * message.
     */
    private String text;

    public ShareHelper(Context context) {
        this.context = context;
    }

    private void share(){
        // Whitespace-only text counts as empty, so the empty-statistics case lands in the toast
        // branch.
        if (!this.text.trim().isEmpty()) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, this.text);
            // Wrapping the intent in createChooser shows the app picker each time, titled with the
            // share string.
            context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share)));
        } else
            ToastUtils.showLong(context, context.getString(R.string.no_statistics_to_share));
    }

    public void shareSolve(Solve solve, Settings settings) {
        // Starts with a newline, then the formatted time, with millisecond digits only when the
        // settings ask for them.
        this.text = "\n" +Timestamp.formatTime(solve.getTime(), settings.getShowMillis());

        // The penalty is held in milliseconds and shown as whole seconds by integer division, so
        // 2000 or 2500 both give " - +2", and zero or less adds nothing.
        this.text += solve.getPenalty() > 0 ?  " - +" + solve.getPenalty() / 1000 : "";
        this.text += solve.getDnf() > 0 ?  " - DNF" : "";
        this.text += " - " + solve.getScramble();
        this.text += "\n\n https://play.google.com/store/apps/details?id=com.example.cubetimer";
        share();
    }

    /**
     * The list's contents are never read, and it only decides whether any statistics are built.
     */
    public void shareStatistics(ArrayList times, SolveDatabase solveDatabase) {
        // Reset first so an empty list leaves blank text, which share turns into the no-statistics
        // toast.
        text = "";
        if (!times.isEmpty()) {
            text += context.getString(R.string.count) + " " + solveDatabase.countSolvesText() + "\n";
            text += context.getString(R.string.move_count) + " " + solveDatabase.bestTimeText() + "\n";
            text += context.getString(R.string.solves) + " " + solveDatabase.worstTimeText() + "\n";
            text += context.getString(R.string.mean) + " " + solveDatabase.computeMeanTime(false) + "\n";
            text += context.getString(R.string.avg) + " " + solveDatabase.computeMeanTime(true) + "\n";
            // Each line pairs a string resource label with a value from solveDatabase, with the
            // same few database methods called using different count and flag arguments.
            text += context.getString(R.string.best) + " " + solveDatabase.averageOfCountText(3, false) + "\n";
            text += context.getString(R.string.average) + " " + solveDatabase.bestAverageText(3, false) + "\n";
            text += context.getString(R.string.ao5) + " " + solveDatabase.averageOfCountText(5, false) + "\n";
            text += context.getString(R.string.ao5_with_penalty) + " " + solveDatabase.averageOfCountText(5, true) + "\n";
            text += context.getString(R.string.average_with_penalty) + " " + solveDatabase.bestAverageText(5, true) + "\n";
            text += context.getString(R.string.ao12) + " " + solveDatabase.averageOfCountText(12, false) + "\n";
            text += context.getString(R.string.ao12_with_penalty) + " " + solveDatabase.averageOfCountText(12, true) + "\n";
            text += context.getString(R.string.average_with_penalty_12) + " " + solveDatabase.bestAverageText(12, true) + "\n";
            text += context.getString(R.string.ao50) + " " + solveDatabase.averageOfCountText(50, false) + "\n";
            text += context.getString(R.string.ao100) + " " + solveDatabase.averageOfCountText(100, false) + "\n";
            text += context.getString(R.string.time_sum) + " " + solveDatabase.getTotalTime() + "\n";
            text += "\n https://play.google.com/store/apps/details?id=com.example.cubetimer";
        }

        share();
    }

}
