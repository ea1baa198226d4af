/*
 * Holds five strings describing a competition: date, name, country, city and place. Null arguments
 * are rejected at construction, and equality, hashing and the text form all use the five fields in
 * declaration order.
 */
package model;

import kotlin.jvm.internal.Intrinsics;

public final class CompetitionModel {
    private final String date;
    private final String name;
    private final String country;
    private final String city;
    private final String place;

    /**
     * Rejects null for each argument by name, so the later hashCode calls on the fields cannot hit
     * null.
     */
    public CompetitionModel(String date, String name, String country, String city, String place) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(place, "place");
        this.date = date;
        this.name = name;
        this.country = country;
        this.city = city;
        this.place = place;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPlace() {
        return this.place;
    }

    /**
     * Two instances are equal only when all five strings are equal; the check stops at the first
     * mismatch.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompetitionModel)) {
            return false;
        }
        CompetitionModel competitionModel = (CompetitionModel) other;
        if (!Intrinsics.areEqual(this.date, competitionModel.date)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, competitionModel.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, competitionModel.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.city, competitionModel.city)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.place, competitionModel.place)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the five field hashes with multiplier 31. For example, a date hash of 1 and a name
     * hash of 2 would start the fold at 1 * 31 + 2 = 33, which is then multiplied by 31 before
     * country's hash is added.
     */
    public int hashCode() {
        return (((this.date.hashCode() * 31 + this.name.hashCode()) * 31 + this.country.hashCode()) * 31 + this.city.hashCode()) * 31 + this.place.hashCode();
    }

    public String toString() {
        return "CompetitionModel(date=" + this.date + ", name=" + this.name + ", country=" + this.country + ", city=" + this.city + ", place=" + this.place + ")";
    }
}
