/*
 * Click handler for the collection gallery: after optional logging under
 * DeviceState.engineEnabled, it finds the clicked view among the visible children and passes that
 * view's CollectionItem to openCollection.
 */
package com.game.motionelf.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.android.motionelf.DeviceState;
import com.game.motionelf.adapter.GameCollectionViewHolder;
import com.game.motionelf.model.CollectionItem;

class CollectionItemClickListener implements AdapterView.OnItemClickListener {

    final FragmentGameCollection collection;

    CollectionItemClickListener(FragmentGameCollection collection) {
        this.collection = collection;
    }

    @Override
    public void onItemClick(AdapterView arg0, View arg1,
                            int arg2, long arg3) {
        if (DeviceState.engineEnabled)
            Log.e("onItemClick", "arg2 = " + String.valueOf(arg2)
                    + ", arg3 = " + String.valueOf(arg3));

        int count = arg0.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = arg0.getChildAt(i);

            // This assignment is inside the loop, so when there are no children (count 0)
            // selectedPosition keeps its old value.
            collection.selectedPosition = arg2;

            // The tag is read and cast for every child before the match test, so each visible
            // child must carry a GameCollectionViewHolder.
            GameCollectionViewHolder holder = (GameCollectionViewHolder) view.getTag();
            CollectionItem model = holder.getModel();
            if (view == arg1) {
                collection.openCollection(model);
                break;
            }
        }
    }

}
