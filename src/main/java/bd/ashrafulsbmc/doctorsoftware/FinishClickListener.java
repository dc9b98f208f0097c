/*
 * Click handler that closes ShowDiagnosisForClinicalFeature by calling finish on the activity it
 * was built with.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    
    @Override
    public void onClick(View view) {
        feature.finish();
    }

    FinishClickListener(ShowDiagnosisForClinicalFeature showdiagnosis) {
        feature = showdiagnosis;
    }
    
    final ShowDiagnosisForClinicalFeature feature;
}
