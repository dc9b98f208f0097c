/*
 * Dialog button handler for the diagnosis screen. It shows that screen's interstitial ad if one
 * has finished loading, then cancels the dialog.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class DiagnosisCancelListener implements android.content.DialogInterface.OnClickListener {
    private final Diagnosis diagnosis;

    DiagnosisCancelListener(Diagnosis d) {
        diagnosis = d;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Checking isLoaded first means an ad that is not ready is skipped instead of shown.
        if (diagnosis.interstitialAd.isLoaded()) {
            diagnosis.interstitialAd.show();
        }
        dialog.cancel();
    }
}
