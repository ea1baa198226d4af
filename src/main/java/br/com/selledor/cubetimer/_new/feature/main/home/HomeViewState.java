/*
 * Describes one snapshot of the home timer screen: run status, category, scrambler, elapsed time,
 * the dnf, penalty and inspecting flags, the averages and an event. Instances never change;
 * callers derive a new one through copy or copy$default, which rebuild the object from all nine
 * fields. Average and Event are hierarchies whose cases are nested subclasses, and an
 * AttentionDialog event carries a list of Average entries. A null status stands for idle, which
 * HomeViewStateKt relies on, and equals, hashCode and toString cover every field.
 */
package br.com.selledor.cubetimer._new.feature.main.home;

import java.util.List;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HomeViewState {
    /**
     * May be null, like status, category, scrambler and event; equals and hashCode handle null for
     * each of them.
     */
    private final model.AveragesModel averages;
    private final String category;
    private final boolean dnf;
    /**
     * An Event case such as AttentionDialog, or null.
     */
    private final Event event;
    private final boolean inspecting;
    private final boolean penalty;
    private final String scrambler;
    /**
     * Null when no timing phase applies; the defaulting constructor with bit 1 set leaves it null.
     */
    private final Status status;
    /**
     * Defaults to 0 when bit 8 of the constructor mask is set, and enters hashCode through
     * Long.hashCode.
     */
    private final long time;

    /**
     * Base of the entries that AttentionDialog lists; each case keeps one long value, except Dnf
     * and Penalty, which carry none.
     */
    public static abstract class Average {

        public static final class BestAverageOf3 extends Average {
            private final long average;

            public BestAverageOf3(long average) {
                // Passing null selects Average's one-argument constructor, which forwards to the
                // private one.
                super(null);
                this.average = average;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // Matches only another BestAverageOf3 with the same value; a BestTime holding that
                // value does not match.
                return (obj instanceof BestAverageOf3) && this.average == ((BestAverageOf3) obj).average;
            }

            public final long getAverage() {
                return this.average;
            }

            public int hashCode() {
                return Long.hashCode(this.average);
            }

            public String toString() {
                return "BestAverageOf3(average=" + this.average + ")";
            }
        }

        public static final class BestAverageTruncatedOf12 extends Average {
            private final long average;

            public BestAverageTruncatedOf12(long average) {
                super(null);
                this.average = average;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                return (obj instanceof BestAverageTruncatedOf12) && this.average == ((BestAverageTruncatedOf12) obj).average;
            }

            public final long getAverage() {
                return this.average;
            }

            public int hashCode() {
                return Long.hashCode(this.average);
            }

            public String toString() {
                return "BestAverageTruncatedOf12(average=" + this.average + ")";
            }
        }

        public static final class BestAverageTruncatedOf5 extends Average {
            private final long average;

            public BestAverageTruncatedOf5(long average) {
                super(null);
                this.average = average;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                return (obj instanceof BestAverageTruncatedOf5) && this.average == ((BestAverageTruncatedOf5) obj).average;
            }

            public final long getAverage() {
                return this.average;
            }

            public int hashCode() {
                return Long.hashCode(this.average);
            }

            public String toString() {
                return "BestAverageTruncatedOf5(average=" + this.average + ")";
            }
        }

        public static final class BestTime extends Average {
            private final long time;

            public BestTime(long time) {
                super(null);
                this.time = time;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                return (obj instanceof BestTime) && this.time == ((BestTime) obj).time;
            }

            public final long getTime() {
                return this.time;
            }

            public int hashCode() {
                return Long.hashCode(this.time);
            }

            public String toString() {
                return "BestTime(time=" + this.time + ")";
            }
        }

        public static final class Dnf extends Average {

            /**
             * Single shared instance; the private constructor keeps outside code from making
             * another.
             */
            public static final Dnf INSTANCE = new Dnf();

            private Dnf() {
                super(null);
            }

            public boolean equals(Object obj) {
                // Any Dnf equals any other Dnf, and the fixed hash keeps equal instances hashing
                // alike.
                if (this != obj) {
                    return obj instanceof Dnf;
                }
                return true;
            }

            public int hashCode() {
                return 1779804381;
            }

            public String toString() {
                return "Dnf";
            }
        }

        /**
         * Private, so subclasses reach it through the marker constructor below.
         */
        private Average() {
        }

        public static final class Penalty extends Average {

            public static final Penalty INSTANCE = new Penalty();

            private Penalty() {
                super(null);
            }

            public boolean equals(Object obj) {
                if (this != obj) {
                    return obj instanceof Penalty;
                }
                return true;
            }

            public int hashCode() {
                return 255431626;
            }

            public String toString() {
                return "Penalty";
            }
        }

        /**
         * Only forwards to the private constructor; the marker argument is never read, which is
         * why subclasses can pass null.
         */
        public Average(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static abstract class Event {

        /**
         * Carries the Average entries for one dialog; the list must not be null, and equality
         * compares the two lists element by element in order.
         */
        public static final class AttentionDialog extends Event {
            private final List messages;

            public AttentionDialog(List messages) {
                super(null);
                Intrinsics.checkNotNullParameter(messages, "messages");
                this.messages = messages;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                return (obj instanceof AttentionDialog) && Intrinsics.areEqual(this.messages, ((AttentionDialog) obj).messages);
            }

            public final List<Average> getMessages() {
                return this.messages;
            }

            public int hashCode() {
                return this.messages.hashCode();
            }

            public String toString() {
                return "AttentionDialog(messages=" + this.messages + ")";
            }
        }

        private Event() {
        }

        public Event(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Three timing phases; idle has no constant and is represented by a null status, as
     * HomeViewStateKt.isIdle checks.
     */
    public enum Status {
        TIME_STARTED,
        TIME_STOPPED,
        TIME_SAVED;

        /**
         * Holds the constants as an EnumEntries list built once from values().
         */
        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }

    /**
     * Stores the arguments as given with no null checks, so any object field may be null.
     */
    public HomeViewState(Status status, String category, String scrambler, long time, boolean dnf, boolean penalty, boolean inspecting,
                         model.AveragesModel averages, Event event) {
        this.status = status;
        this.category = category;
        this.scrambler = scrambler;
        this.time = time;
        this.dnf = dnf;
        this.penalty = penalty;
        this.inspecting = inspecting;
        this.averages = averages;
        this.event = event;
    }

    // Each set bit of the mask keeps the current value of the matching field.
    public static HomeViewState copy$default(HomeViewState homeViewState, Status status, String category, String scrambler, long time, boolean dnf, boolean penalty, boolean inspecting, model.AveragesModel averages, Event event, int mask, Object obj) {
        // Example: mask 8 keeps the old time and takes every other field from the arguments; mask
        // 511 sets all nine bits and returns a state equal to homeViewState.
        if ((mask & 1) != 0) {
            status = homeViewState.status;
        }
        if ((mask & 2) != 0) {
            category = homeViewState.category;
        }
        if ((mask & 4) != 0) {
            scrambler = homeViewState.scrambler;
        }
        if ((mask & 8) != 0) {
            time = homeViewState.time;
        }
        if ((mask & 16) != 0) {
            dnf = homeViewState.dnf;
        }
        if ((mask & 32) != 0) {
            penalty = homeViewState.penalty;
        }
        if ((mask & 64) != 0) {
            inspecting = homeViewState.inspecting;
        }
        if ((mask & 128) != 0) {
            averages = homeViewState.averages;
        }
        if ((mask & 256) != 0) {
            event = homeViewState.event;
        }
        // Delegates the rebuild to copy, so both paths produce a new state the same way.
        return homeViewState.copy(status, category, scrambler, time, dnf, penalty, inspecting, averages, event);
    }

    /**
     * Takes all nine fields explicitly and returns a new instance; this object stays unchanged.
     */
    public final HomeViewState copy(Status status, String category, String scrambler, long time, boolean dnf, boolean penalty,
                                    boolean inspecting, model.AveragesModel averages, Event event) {
        return new HomeViewState(status, category, scrambler, time, dnf, penalty, inspecting, averages, event);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeViewState)) {
            return false;
        }
        HomeViewState homeViewState = (HomeViewState) obj;
        // Status is an enum, so an identity comparison decides it; two null statuses match.
        if (this.status != homeViewState.status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.category, homeViewState.category)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scrambler, homeViewState.scrambler)) {
            return false;
        }
        // Primitive fields compare with ==, while the object fields go through
        // Intrinsics.areEqual, which treats two nulls as equal.
        if (this.time != homeViewState.time) {
            return false;
        }
        if (this.dnf != homeViewState.dnf) {
            return false;
        }
        if (this.penalty != homeViewState.penalty) {
            return false;
        }
        if (this.inspecting != homeViewState.inspecting) {
            return false;
        }
        if (!Intrinsics.areEqual(this.averages, homeViewState.averages)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.event, homeViewState.event)) {
            return false;
        }
        return true;
    }

    public final model.AveragesModel getAverages() {
        return this.averages;
    }

    public final String getCategory() {
        return this.category;
    }

    public final boolean getDnf() {
        return this.dnf;
    }

    public final Event getEvent() {
        return this.event;
    }

    public final boolean getInspecting() {
        return this.inspecting;
    }

    public final boolean getPenalty() {
        return this.penalty;
    }

    public final String getScrambler() {
        return this.scrambler;
    }

    public final Status getStatus() {
        return this.status;
    }

    public final long getTime() {
        return this.time;
    }

    public int hashCode() {
        Status status = this.status;
        // Each nullable field contributes 0 when null, and each step multiplies by 31 before
        // adding the next field, in the same field order as equals.
        int hashCode = (status == null ? 0 : status.hashCode()) * 31;
        String category = this.category;
        int hashCode2 = (hashCode + (category == null ? 0 : category.hashCode())) * 31;
        String scrambler = this.scrambler;
        int hashCode3 = (((((hashCode2 + (scrambler == null ? 0 : scrambler.hashCode())) * 31 + Long.hashCode(this.time)) * 31
                + Boolean.hashCode(this.dnf)) * 31 + Boolean.hashCode(this.penalty)) * 31
                + Boolean.hashCode(this.inspecting)) * 31;
        model.AveragesModel averagesModel = this.averages;
        int hashCode4 = (hashCode3 + (averagesModel == null ? 0 : averagesModel.hashCode())) * 31;
        Event event = this.event;
        return hashCode4 + (event != null ? event.hashCode() : 0);
    }

    /**
     * Labels category as categoria and time as tempo while the getters use category and time, so
     * searches over logged states need those labels.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("HomeViewState(status=");
        sb.append(status);
        sb.append(", categoria=");
        sb.append(category);
        sb.append(", scrambler=");
        sb.append(scrambler);
        sb.append(", tempo=");
        sb.append(time);
        sb.append(", dnf=");
        sb.append(dnf);
        sb.append(", penalty=");
        sb.append(penalty);
        sb.append(", inspecting=");
        sb.append(inspecting);
        sb.append(", averages=");
        sb.append(averages);
        sb.append(", event=");
        sb.append(event);
        sb.append(")");
        return sb.toString();
    }

    // Each set bit of the mask selects the default value of the matching argument.
    public HomeViewState(Status status, String category, String scrambler, long time, boolean dnf, boolean penalty,
                         boolean inspecting, model.AveragesModel averages, Event event, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Defaults are null for objects, 0L for time and false for flags; mask 511 yields an
        // all-default state whose null status makes isIdle true.
        this((mask & 1) != 0 ? null : status, (mask & 2) != 0 ? null : category, (mask & 4) != 0 ? null : scrambler, (mask & 8) != 0 ? 0L : time, (mask & 16) != 0 ? false : dnf, (mask & 32) != 0 ? false : penalty, (mask & 64) == 0 ? inspecting : false, (mask & 128) != 0 ? null : averages, (mask & 256) == 0 ? event : null);
    }
}
