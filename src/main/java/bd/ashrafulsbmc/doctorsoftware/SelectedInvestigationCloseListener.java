/*
 * Click handler that only finishes the selected-investigation screen it was built with, returning
 * to the screen beneath it.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.view.View;

class SelectedInvestigationCloseListener implements View.OnClickListener {
    private final SelectedInvestigation investigation;

    SelectedInvestigationCloseListener(SelectedInvestigation investigation) {
        this.investigation = investigation;
    }

    public void onClick(View v) {
        investigation.finish();
    }
}
