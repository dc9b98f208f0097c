/*
 * Dialog button handler that only cancels the dialog; the VisitMaker passed to the constructor is
 * not kept.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class VisitMakerCancelListener implements android.content.DialogInterface.OnClickListener {
    VisitMakerCancelListener(VisitMaker v) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
