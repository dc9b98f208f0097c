package bd.ashrafulsbmc.doctorsoftware;

import android.view.View;

/**
 * Closes the treatment indication screen on click.
 */
class IndicationCloseListener2 implements View.OnClickListener {
    final IndicationContraIndicationForTreatment owner;
    IndicationCloseListener2(IndicationContraIndicationForTreatment  t)
    {
        owner=t;
    }
    @Override
    public void onClick(View arg0) {

        owner.finish();

    }
}
