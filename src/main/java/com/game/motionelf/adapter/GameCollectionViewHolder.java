/*
 * Caches the views of one collection row and the CollectionItem last bound to it.
 * GameCollectionAdapter fills the fields and stores the holder in the row's tag.
 */
package com.game.motionelf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.model.CollectionItem;

public class GameCollectionViewHolder {

    final GameCollectionAdapter owner;

    public ImageView coverImage;
    ImageView iconImage;
    TextView titleText;
    TextView subtitleText;
    ImageView placeholderImage;

    private CollectionItem model;

    public GameCollectionViewHolder(GameCollectionAdapter owner_) {
        this.owner = owner_;

    }

    public CollectionItem getModel() {
        return model;
    }

    public void setModel(CollectionItem model) {
        this.model = model;
    }
}
