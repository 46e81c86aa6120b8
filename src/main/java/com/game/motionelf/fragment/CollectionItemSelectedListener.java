/*
 * On each selection change in the collection gallery, the selected visible child goes to
 * enlargeView and every other visible child goes to resetViewScale. onNothingSelected leaves all
 * scales as they are, and logging happens only while DeviceState.engineEnabled is true.
 */
package com.game.motionelf.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.android.motionelf.DeviceState;

class CollectionItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final FragmentGameCollection collection;

    CollectionItemSelectedListener(FragmentGameCollection collection) {
        this.collection = collection;
    }

    @Override
    public void onItemSelected(AdapterView arg0, View arg1,
                               int arg2, long arg3) {
        if (DeviceState.engineEnabled)
            Log.e("onItemSelected", "arg2 = " + String.valueOf(arg2)
                    + ", arg3 = " + String.valueOf(arg3));

        int count = arg0.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = arg0.getChildAt(i);

            // getChildAt returns null for an index out of range, so null children are skipped and
            // get neither call.
            if (view != null) {
                if (view == arg1)
                    collection.enlargeView(view);
                else
                    collection.resetViewScale(view);

            }

        }

    }

    @Override
    public void onNothingSelected(AdapterView arg0) {

    }
}
