/*
 * Opens AddInvestigationReportForInvsestigation for the investigation the owner screen is showing,
 * passing its name under the "investigationname" extra.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.Intent;
import android.view.View;

class InvestigationAddClickListener implements View.OnClickListener {
    final ShowInvestigationReportForUnvestigation owner;
    InvestigationAddClickListener(ShowInvestigationReportForUnvestigation sInvestigationReportForUnvestigation)
    {
        owner=sInvestigationReportForUnvestigation;
    }
    @Override
    public void onClick(View v) {

        Intent intent = new Intent(owner, AddInvestigationReportForInvsestigation.class);
        // The title text is read when the click happens, so the current title is passed.
        intent.putExtra("investigationname", owner.titleView.getText().toString());
        owner.startActivity(intent);
        return;
    }
}
