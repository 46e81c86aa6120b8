/*
 * Click handler for a dialog button that cancels the dialog it is attached to, whichever button
 * was pressed.
 */
package com.android.motionelf;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener
    {
        final UsbGamepadHost owner;

        CancelDialogListener(final UsbGamepadHost owner)
        {
            this.owner = owner;

        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            dialog.cancel();
        }
    }
