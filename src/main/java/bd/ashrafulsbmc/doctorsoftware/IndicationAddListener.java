/*
 * Opens AddIndicationContraIndicationForInvestigation on top of the current screen. It passes the
 * text of the investigation's titleView, read at click time, as the "investigationname" extra.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.Intent;
import android.view.View;

class IndicationAddListener implements View.OnClickListener {
	 final IndicationContraIndicationForInvestigation investigation;
	 IndicationAddListener(IndicationContraIndicationForInvestigation investigation) {
		 this.investigation=investigation;
		}
	@Override
	public void onClick(View v) {
		
		Intent intent=new Intent(investigation,AddIndicationContraIndicationForInvestigation.class);
		intent.putExtra("investigationname",investigation.titleView.getText().toString());
		investigation.startActivity(intent);
	}
}
