/*
 * Click handler that starts ActivityHelpGpadPopup from the help activity with "ph" stored under
 * the "howtostart" key. The four help listeners differ only in this value.
 */
package com.tormeren.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenPhHelpClickListener implements View.OnClickListener {
    final ActivityHelpGpad activity;

    OpenPhHelpClickListener(ActivityHelpGpad activityHelpGpad){
        activity = activityHelpGpad;
    }

    @Override
    public void onClick(View view) {
        Intent showbox = new Intent(activity, ActivityHelpGpadPopup.class);
        Bundle bundle = new Bundle();
        bundle.putString("howtostart", "ph");
        showbox.putExtras(bundle);
        activity.startActivity(showbox);
    }
}
