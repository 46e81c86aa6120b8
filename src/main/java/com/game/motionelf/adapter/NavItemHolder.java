/*
 * Caches the child views of one TVItemNavigator container, together with the CategoryItem bound to
 * it and the container's index. This lets the navigator rebind a container without looking its
 * views up again. The view fields are filled by the navigator before any visibility method here is
 * called.
 */
package com.game.motionelf.adapter;

import android.view.View;
import android.widget.ImageView;

import com.tormeren.common.TVTextView;
import com.game.motionelf.model.CategoryItem;

public class NavItemHolder {
    TVTextView name;
    TVTextView label1;
    TVTextView label2;
    
    ImageView icon;
    ImageView iconBg;

    View moreLayout;
    View selectedLayout;
    View topLayout;

    
    /**
     * Set only when the navigator first builds the holder. A reused holder keeps that first index.
     */
    int position; 
    
    private CategoryItem item;

    final TVItemNavigator owner;

    public NavItemHolder(TVItemNavigator navigator) {
        owner = navigator;
        item = null;
        position = 0;
    }

    public CategoryItem getItem() {
        return item;
    }

    public void setItem(CategoryItem item) {
        this.item = item;
    }

    /**
     * After this call, exactly one of the 'more' and top layouts is VISIBLE and the other is GONE.
     */
    public void setMoreShown(boolean show) {
        moreLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        topLayout.setVisibility(show ? View.GONE : View.VISIBLE);
    }
    
    public int getPosition() {
        return this.position;
    }

    /**
     * Leaves topLayout untouched. The 'more' layout becomes INVISIBLE, not GONE, so it still holds
     * its space.
     */
    public void resetState() {
        hideSelected();
        moreLayout.setVisibility(View.INVISIBLE);
    }
    
    public void showSelected() {
        selectedLayout.setVisibility(View.VISIBLE);
    }
    
    public void hideSelected() {
        selectedLayout.setVisibility(View.INVISIBLE);
    }

}
