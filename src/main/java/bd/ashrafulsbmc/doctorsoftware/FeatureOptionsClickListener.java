/*
 * Click handler on AddDiagnosisForClinicalFeature that shows a non-cancelable list dialog of
 * History, Present, Absent and Cancel, handled by DiagnosisSaveListener, when the name field holds
 * text. A blank name only shows an "Empty !!!" toast.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class FeatureOptionsClickListener implements View.OnClickListener {
    
    @Override
    public void onClick(View view) {
        // Because of trim(), a name made only of spaces counts as empty.
        if (feature.nameView.getText().toString().trim().length() > 0) {
            // initialize the items list
            final CharSequence[] items = {"History", "Present", "Absent", "Cancel"};
            // build alert dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(feature);
            // set alert dialog title
            builder.setTitle("Feature Usually Found As:");
            // set alert dialog items and listener
            builder.setItems(items, new DiagnosisSaveListener(this,items));
            // create alert dialog box
            AlertDialog alertDialog = builder.create();
            // show alert dialog
            alertDialog.setCancelable(false);
            // Being non-cancelable, the dialog is not dismissed by back or an outside touch; an
            // item, Cancel included, must be picked.
            alertDialog.show();
        } else {
            Toast toast = Toast.makeText(feature.getApplicationContext(), "Empty !!!", Toast.LENGTH_LONG);
            toast.show();
        }
    }

    FeatureOptionsClickListener(AddDiagnosisForClinicalFeature featuredetails) {
        feature = featuredetails;
    }
    
    final AddDiagnosisForClinicalFeature feature;
}
