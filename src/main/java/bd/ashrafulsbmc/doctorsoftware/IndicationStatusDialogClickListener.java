/*
 * Button handler on the AddIndicationContraIndicationForTreatment screen: a blank typed name gets
 * a toast and stops there, otherwise a non-cancelable list dialog opens whose four choices go to
 * IndicationStatusClickListener, which reads this object's screen field.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class IndicationStatusDialogClickListener implements View.OnClickListener
{
    final AddIndicationContraIndicationForTreatment screen;

    IndicationStatusDialogClickListener(AddIndicationContraIndicationForTreatment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v)
    {
        // Trimmed length zero catches input that is empty or only spaces.
        if(screen.cfNameView.getText().toString().trim().length() <= 0)
        {
            Toast.makeText(screen.getApplicationContext(),"Empty !!!", Toast.LENGTH_LONG).show();
            return ;
        }

        final CharSequence[] options = {"Indication","ContraIndication","Adverse Effect","Cancel"};

        // Creating and Building the Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(screen) ;
        builder.setTitle("Status Of This Feature:");

        // The same options array goes to the item listener so it can map the clicked index back to
        // its label.
        builder.setItems(options,new IndicationStatusClickListener(IndicationStatusDialogClickListener.this,options));

        AlertDialog alert = builder.create();
        alert.setCancelable(false); // disable outside touch and back button
        alert.show();
    }
}
