/*
 * Click handler for the ClinicalFeature activity that starts SelectedClinicalFeature with a bare
 * intent, so the started screen receives no extras from this click.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.Intent;
import android.view.View;

class ClinicalFeatureClickListener implements View.OnClickListener {
    
    @Override
    public void onClick(View view) {
        Intent intentCF = new Intent(feature,SelectedClinicalFeature.class);
        feature.startActivity(intentCF);
    }

    ClinicalFeatureClickListener(ClinicalFeature clinicalfeature) {
        feature = clinicalfeature;
    }
    
    final ClinicalFeature feature;
}
