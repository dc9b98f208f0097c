/*
 * Dialog button handler for the Diagnosis screen: shows that screen's interstitial ad only if it
 * has finished loading, then cancels the clicked dialog either way.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class DiagnosisCancelClickListener implements DialogInterface.OnClickListener
{
    final Diagnosis screen;

    DiagnosisCancelClickListener(Diagnosis screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
            if (screen.interstitialAd.isLoaded())
            {
                screen.interstitialAd.show();
            }

        dialog.cancel();
    }
}
