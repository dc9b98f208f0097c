/*
 * Closes the owner investigation report screen when the attached view is clicked.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.view.View;

class InvestigationReportCloseListener implements View.OnClickListener {
    final ShowInvestigationReportForUnvestigation owner;
    InvestigationReportCloseListener(ShowInvestigationReportForUnvestigation o)
    {
        owner=o;
    }
    @Override
    public void onClick(View arg0) {

        owner.finish();

    }
}
