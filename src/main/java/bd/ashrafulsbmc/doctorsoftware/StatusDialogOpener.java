/*
 * When clicked, rejects a blank feature name with an "Empty !!!" toast. Otherwise it opens a
 * non-cancelable list dialog of five status labels, and FeatureStatusListener handles taps using
 * that same array.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class StatusDialogOpener implements View.OnClickListener
{

    AddClinicalFeature feature;

    StatusDialogOpener(AddClinicalFeature feature)
    {
        this.feature=feature;
    }

    @Override
    public void onClick(View v)
    {
        if (feature.nameField.getText().toString().trim().length()<=0)
        {
            Toast.makeText(feature.getApplicationContext(), "Empty !!!", Toast.LENGTH_LONG).show();

            return;
        }
        // The order here fixes the index each label gets, and FeatureStatusListener reads labels
        // by that index.
        final CharSequence[] items = {"History", "Present", "Absent","Only Save", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(feature);
        builder.setTitle("Status Of This Feature:");

        builder.setItems(items,new FeatureStatusListener(this,items));
        AlertDialog alert = builder.create();
        // Because the dialog cannot be cancelled, it closes only when one of the labels, Cancel
        // included, is tapped.
        alert.setCancelable(false);
        alert.show();
    }
}
