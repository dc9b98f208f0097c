/*
 * Click handler tied to one ClinicalFeature activity, which is stored at construction and reused
 * on every click.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.Intent;
import android.view.View;

/**
 * Opens AddClinicalFeature, using the ClinicalFeature activity as the Intent's context.
 */
class OpenAddClinicalFeatureListener implements View.OnClickListener {
    final ClinicalFeature feature;

    OpenAddClinicalFeatureListener(ClinicalFeature feature) {
        this.feature = feature;
    }

    @Override
    public void onClick(View view) {
        // No extras are added, so the new screen gets no data from here.
        Intent intent = new Intent(feature, AddClinicalFeature.class);
        feature.startActivity(intent);
    }
}
