/*
 * On confirmation, clears the current visit data, re-initialises the shared static data with
 * StaticDataInitializer and closes the Treatment screen.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class TreatmentResetListener implements DialogInterface.OnClickListener {
    final Treatment treatment;
    TreatmentResetListener(Treatment t)
    {
        treatment=t;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        PatientDataHelper.clearPatientData();
        StaticDataInitializer.initialize();
        treatment.finish();
    }
}
