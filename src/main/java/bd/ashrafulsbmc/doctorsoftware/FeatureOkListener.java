package bd.ashrafulsbmc.doctorsoftware;

import android.view.View;

/**
 * Closes the suggested-feature screen without clearing patient data.
 */
class FeatureOkListener implements View.OnClickListener {
    final SuggestedClinicalFeature feature;

    FeatureOkListener(SuggestedClinicalFeature feature) {
        this.feature = feature;
    }

    @Override
    public void onClick(View v) {
        feature.finish();
    }
}
