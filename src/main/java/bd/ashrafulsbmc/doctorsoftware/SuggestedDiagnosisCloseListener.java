/*
 * Click handler that finishes the SuggestedDiagnosis activity it was built with, closing that
 * screen when its view is tapped.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.view.View;

class SuggestedDiagnosisCloseListener implements View.OnClickListener {
    final SuggestedDiagnosis diagnosis;

    SuggestedDiagnosisCloseListener(SuggestedDiagnosis diagnosis) {
        this.diagnosis = diagnosis;
    }

    @Override
    public void onClick(View v) {
        diagnosis.finish();
    }
}
