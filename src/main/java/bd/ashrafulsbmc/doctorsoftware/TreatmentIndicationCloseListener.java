/*
 * Holds one IndicationContraIndicationForTreatment activity from construction; the clicked view is
 * ignored, so any view using this listener closes that same screen.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.view.View;

/**
 * Closes the treatment indication screen on click.
 */
class TreatmentIndicationCloseListener implements View.OnClickListener {
    final IndicationContraIndicationForTreatment owner;
    TreatmentIndicationCloseListener(IndicationContraIndicationForTreatment  t)
    {
        owner=t;
    }
    @Override
    public void onClick(View arg0) {

        owner.finish();

    }
}
