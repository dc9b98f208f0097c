/*
 * Click handler that opens AddDiagnosisForClinicalFeature from ShowDiagnosisForClinicalFeature,
 * passing the activity's current textView text under the "clinicalfeature" extra key.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.Intent;
import android.view.View;

class AddDiagnosisForFeatureClickListener implements View.OnClickListener {
    
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(feature,AddDiagnosisForClinicalFeature.class);
        intent.putExtra("clinicalfeature", feature.textView.getText().toString());
        feature.startActivity(intent);
    }

     AddDiagnosisForFeatureClickListener(ShowDiagnosisForClinicalFeature showdiagnosis) {
        feature = showdiagnosis;
    }
    
    final ShowDiagnosisForClinicalFeature feature;
}
