/*
 * Holds the child views of one channel row and its bound ResourceEntry, and switches the row
 * between its selected and unselected look.
 */
package com.game.motionelf.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.tormeren.common.TVTextView;
import com.game.motionelf.model.ResourceEntry;

public class ChannelViewHolder {

    final ChannelListBinder owner;
    ImageView iconSelected;
    ImageView iconActive;
    ImageView iconNormal;
    TVTextView nameText;
    private ResourceEntry model;
    int position;

    public ChannelViewHolder(ChannelListBinder owner_) {
        this.owner = owner_;
        this.position = 0;
        this.model = null;
    }

    public ResourceEntry getModel() {
        return model;
    }

    public void setModel(ResourceEntry model) {
        this.model = model;
    }

    /**
     * Selected shows iconActive, hides iconSelected and darkens the name text. Unselected reverses
     * both icons and makes the text white. The binder must already have assigned all three views.
     */
    public void setSelected(boolean value) {
        iconActive.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
        iconSelected.setVisibility(value ? View.INVISIBLE : View.VISIBLE);
        if (value) {
            this.nameText.setTextColor(Color.rgb(0x4c, 0x27, 0x27));
        } else {
            this.nameText.setTextColor(Color.rgb(0xff, 0xff, 0xff));
        }
    }
}
