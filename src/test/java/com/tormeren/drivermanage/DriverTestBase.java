package com.tormeren.drivermanage;

import android.content.Intent;

import com.tormeren.ShellTestBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the driver dialog (drivermanage.MainActivity) with a type extra, as its callers do. */
abstract class DriverTestBase extends ShellTestBase {

    /**
     * setup() takes the activity through create, start and resume, so the dialog is showing when
     * it is returned.
     */
    MainActivity open(String type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", type);
        MainActivity a = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        advance(0);
        return a;
    }

    static String title(MainActivity a) {
        return a.titleText.getText().toString();
    }
}
