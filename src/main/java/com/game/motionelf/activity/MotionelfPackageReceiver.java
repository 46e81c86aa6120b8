package com.game.motionelf.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.game.motionelf.gallery.GalleryResources;
import com.game.motionelf.manager.LocalGameManager;

/**
 * An app was installed or removed: raises the flag on which the next applyPendingUpdates rescans
 * storages, local apps and installed games.
 */
class MotionelfPackageReceiver extends BroadcastReceiver {
    final ActivityMotionelf activity;

    MotionelfPackageReceiver(ActivityMotionelf activity) {
        super(); this.activity = activity;
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        // Raised for every action this receiver gets, added and removed packages alike; only an
        // added package also has its install file handled.
        GalleryResources.visible = true;
        // with the delete-package setting on, the file a just-installed game came from is deleted
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()))
            LocalGameManager.getInstance().deleteInstallPackage(intent.getData().getSchemeSpecificPart());
    }
}
