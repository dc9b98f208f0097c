/*
 * Button handler that starts AddIndicationContraIndicationForTreatment, passing the screen's title
 * text under the treatmentname extra.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.Intent;
import android.view.View;

class TreatmentOpenClickListener implements View.OnClickListener
{
    final IndicationContraIndicationForTreatment screen;

    TreatmentOpenClickListener(IndicationContraIndicationForTreatment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
            Intent myIntent = new Intent(screen, AddIndicationContraIndicationForTreatment.class);
            // The title is read at click time, so it reflects whatever the title view shows then.
            myIntent.putExtra("treatmentname", screen.titleView.getText().toString());

            screen.startActivity(myIntent);
    }
}
