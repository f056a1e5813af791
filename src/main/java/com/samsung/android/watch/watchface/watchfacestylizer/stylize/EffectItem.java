package com.samsung.android.watch.watchface.watchfacestylizer.stylize;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class EffectItem implements Parcelable {
    public static final Creator<EffectItem> CREATOR = new Creator<EffectItem>() {
        @Override
        public EffectItem createFromParcel(Parcel parcel) {
            return new EffectItem(parcel);
        }

        @Override
        public EffectItem[] newArray(int size) {
            return new EffectItem[size];
        }
    };
    public Effect effect;
    public String name = null;
    public String description = null;
    public int id;
    public ArrayList<Integer> resIds;
    /**
     * The selection and candidate an effect of a single candidate belongs to; null for a group's
     * default effect.
     */
    public String selectionId = null;
    public String candidateId = null;

    public enum Effect {
        EFFECT_NONE,
        EFFECT_GETTING_BRIGHTER,
        EFFECT_GETTING_DARKER
    }

    /**
     * The varargs are copied into a new list; passing no ids gives an empty list.
     */
    public EffectItem(int id, Effect effect, int... resIds) {
        this.id = id;
        this.effect = effect;
        this.resIds = new ArrayList<>();
        for (int resId : resIds) {
            this.resIds.add(Integer.valueOf(resId));
        }
    }

    public int getId() {
        return this.id;
    }

    public Effect getEffect() {
        return this.effect;
    }

    public String getDescription() {
        return this.description;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns the live list, so changes made through it change this item.
     */
    public ArrayList<Integer> getResIds() {
        return this.resIds;
    }

    public String getSelectionId() {
        return this.selectionId;
    }

    public String getCandidateId() {
        return this.candidateId;
    }

    /**
     * The colour the effect's image is multiplied with: black for an image that darkens, so it
     * shades by its own alpha, and white for the others, which keeps the image as it is.
     */
    public int getColor() {
        return this.effect == Effect.EFFECT_GETTING_DARKER ? Color.BLACK : Color.WHITE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the id is parcelled.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
    }

    /**
     * Effect and resIds stay null after unparcelling, as do name and description.
     */
    public EffectItem(Parcel in) {
        this.id = in.readInt();
    }
}
