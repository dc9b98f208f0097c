/*
 * On confirmation, clears the current visit data, re-initialises the shared static data with
 * StaticDataInitializer and closes the selected-feature screen.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class SelectedFeatureResetListener implements DialogInterface.OnClickListener {
    final SelectedClinicalFeature feature;
    SelectedFeatureResetListener(SelectedClinicalFeature c)
    {
        feature=c;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        PatientDataHelper.clearPatientData();
        StaticDataInitializer.initialize();
        feature.finish();
    }
}
