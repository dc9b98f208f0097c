/*
 * Dialog button handler that finishes the visit-maker screen without touching patient data, unlike
 * VisitMakerDialogListener, which resets it first.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class VisitMakerCloseListener implements android.content.DialogInterface.OnClickListener {
    private final VisitMaker visitMaker;

    VisitMakerCloseListener(VisitMaker v) {
        visitMaker = v;
    }

    public void onClick(DialogInterface dialog, int which) {
        visitMaker.finish();
    }
}
