/*
 * Holds eight string values for a set of solves: best, worst, the averages labelled ao5 through
 * ao1000, and the solve count. The constructor rejects null for each argument, so every field is
 * non-null. equals, hashCode and toString all cover the same eight fields in the same order.
 */
package model;

import kotlin.jvm.internal.Intrinsics;

public final class AveragesModel {
    private final String best;
    private final String worst;
    private final String ao5;
    private final String ao12;
    private final String ao50;
    private final String ao100;
    private final String ao1000;
    private final String numberOfSolves;

    /**
     * Each checkNotNullParameter call fails with the parameter's name when that argument is null,
     * so the object is never built with a missing value.
     */
    public AveragesModel(String best, String worst, String ao5, String ao12, String ao50, String ao100, String ao1000, String numberOfSolves) {
        Intrinsics.checkNotNullParameter(best, "best");
        Intrinsics.checkNotNullParameter(worst, "worst");
        Intrinsics.checkNotNullParameter(ao5, "ao5");
        Intrinsics.checkNotNullParameter(ao12, "ao12");
        Intrinsics.checkNotNullParameter(ao50, "ao50");
        Intrinsics.checkNotNullParameter(ao100, "ao100");
        Intrinsics.checkNotNullParameter(ao1000, "ao1000");
        Intrinsics.checkNotNullParameter(numberOfSolves, "numberOfSolves");
        this.best = best;
        this.worst = worst;
        this.ao5 = ao5;
        this.ao12 = ao12;
        this.ao50 = ao50;
        this.ao100 = ao100;
        this.ao1000 = ao1000;
        this.numberOfSolves = numberOfSolves;
    }

    public final String getAo100() {
        return this.ao100;
    }

    public final String getAo1000() {
        return this.ao1000;
    }

    public final String getAo12() {
        return this.ao12;
    }

    public final String getAo5() {
        return this.ao5;
    }

    public final String getAo50() {
        return this.ao50;
    }

    /**
     * Compares the fields one by one as strings and returns false at the first difference; an
     * object of another class is never equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AveragesModel)) {
            return false;
        }
        AveragesModel averagesModel = (AveragesModel) other;
        if (!Intrinsics.areEqual(this.best, averagesModel.best)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.worst, averagesModel.worst)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ao5, averagesModel.ao5)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ao12, averagesModel.ao12)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ao50, averagesModel.ao50)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ao100, averagesModel.ao100)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ao1000, averagesModel.ao1000)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.numberOfSolves, averagesModel.numberOfSolves)) {
            return false;
        }
        return true;
    }

    public final String getBest() {
        return this.best;
    }

    public final String getNumberOfSolves() {
        return this.numberOfSolves;
    }

    public final String getWorst() {
        return this.worst;
    }

    /**
     * Folds the field hashes with multiplier 31 in declaration order. With only best and worst,
     * the value would be best.hashCode() * 31 + worst.hashCode(), and each further field
     * multiplies the running total by 31 before adding its own hash. Overflow simply wraps.
     * Calling hashCode directly is possible because the constructor rules out null fields.
     */
    public int hashCode() {
        return ((((((this.best.hashCode() * 31 + this.worst.hashCode()) * 31 + this.ao5.hashCode()) * 31 + this.ao12.hashCode()) * 31 + this.ao50.hashCode()) * 31 + this.ao100.hashCode()) * 31 + this.ao1000.hashCode()) * 31 + this.numberOfSolves.hashCode();
    }

    /**
     * Lists every field as name=value, in declaration order.
     */
    public String toString() {
        return "AveragesModel(best=" + this.best + ", worst=" + this.worst + ", ao5=" + this.ao5 + ", ao12=" + this.ao12 + ", ao50=" + this.ao50 + ", ao100=" + this.ao100 + ", ao1000=" + this.ao1000 + ", numberOfSolves=" + this.numberOfSolves + ")";
    }
}
