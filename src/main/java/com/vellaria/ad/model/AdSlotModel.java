/*
 * Describes one ad slot as value objects: an id, five flags named after parts of an ad view, and a
 * pair of ad ids. Each of the three types compares by every field and hashes those same fields
 * through ObjectsCompat, so equal instances give equal hash codes and behave correctly as keys in
 * hash maps and sets.
 */
package com.vellaria.ad.model;

import androidx.core.util.ObjectsCompat;

public class AdSlotModel {
    public final String id;
    public final ClickViews clickViews;
    public final AdIds adIds;

    public AdSlotModel(String id, ClickViews clickViews, AdIds adIds) {
        this.id = id;
        this.clickViews = clickViews;
        this.adIds = adIds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(o instanceof AdSlotModel)) return false;
        AdSlotModel that = (AdSlotModel) o;
        // ObjectsCompat.equals counts two nulls as equal, so slots with missing parts still
        // compare field by field.
        return ObjectsCompat.equals(id, that.id)
                && ObjectsCompat.equals(clickViews, that.clickViews)
                && ObjectsCompat.equals(adIds, that.adIds);

    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, which keeps the two consistent.
        return ObjectsCompat.hash(id, clickViews, adIds);
    }

    /**
     * Flags compared with == since they are primitives, and all five must match for equality.
     */
    public static class ClickViews {
        public final boolean icon;
        public final boolean title;
        public final boolean desc;
        public final boolean media;
        public final boolean cta;

        public ClickViews(boolean icon, boolean title, boolean desc, boolean media, boolean cta) {
            this.icon = icon;
            this.title = title;
            this.desc = desc;
            this.media = media;
            this.cta = cta;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ClickViews)) return false;
            ClickViews that = (ClickViews) o;
            return icon == that.icon
                    && title == that.title
                    && desc == that.desc
                    && media == that.media
                    && cta == that.cta;

        }

        @Override
        public int hashCode() {
            // The booleans are boxed for ObjectsCompat.hash, and using all five keeps it in step
            // with equals.
            return ObjectsCompat.hash(icon, title, desc, media, cta);
        }

        @Override
        public String toString() {
            return "ClickViews{" +
                    "icon=" + icon +
                    ", title=" + title +
                    ", desc=" + desc +
                    ", media=" + media +
                    ", cta=" + cta +
                    '}';
        }
    }

    /**
     * Two ids compared with null-tolerant equality; toString wraps each in quotes, so a null fbId
     * prints as fbId='null'.
     */
    public static class AdIds {
        public final String fbId;
        public final String admobId;


        public AdIds(String fbId, String admobId) {
            this.fbId = fbId;
            this.admobId = admobId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof AdIds)) return false;
            AdIds adIds = (AdIds) o;
            return ObjectsCompat.equals(fbId, adIds.fbId)
                    && ObjectsCompat.equals(admobId, adIds.admobId);

        }

        @Override
        public int hashCode() {
            return ObjectsCompat.hash(fbId, admobId);
        }

        @Override
        public String toString() {
            return "AdIds{" +
                    "fbId='" + fbId + '\'' +
                    ", admobId='" + admobId + '\'' +
                    '}';
        }
    }
}
