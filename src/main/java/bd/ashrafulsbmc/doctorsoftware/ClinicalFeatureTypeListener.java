/*
 * Relabels the name and description fields of an AddClinicalFeature form to fit the feature type
 * picked in an AdapterView, and records that type on the form. Each selection event rewrites
 * selectedType, nameLabel and descLabel on the shared AddClinicalFeature instance.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class ClinicalFeatureTypeListener implements AdapterView.OnItemSelectedListener {
    /**
     * Form whose selectedType, nameLabel and descLabel this listener writes on each selection.
     */
    final AddClinicalFeature feature;

    ClinicalFeatureTypeListener(AddClinicalFeature feature) {
        this.feature = feature;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The item text is stored before any matching, so even a type with no label branch below
        // becomes the form's selectedType.
        feature.selectedType = parent.getItemAtPosition(position).toString();
        // Each branch compares the adapter item itself with a literal, so a match needs an item
        // equal to that String; branches like this one set only the name label and fall through to
        // the shared description label at the end.
        if (parent.getItemAtPosition(position).equals("Symptom")) {
            feature.nameLabel.setText("Name Of Symptom :");
        } else if (parent.getItemAtPosition(position).equals("Sign")) {
            feature.nameLabel.setText("Name Of Sign :");
        } else if (parent.getItemAtPosition(position).equals("Drug History")) {
            feature.nameLabel.setText("Drug Name :");
        } else if (parent.getItemAtPosition(position).equals("Family History")) {
            feature.nameLabel.setText("Diagnosis Name :");
        } else if (parent.getItemAtPosition(position).equals("Score")) {
            feature.nameLabel.setText("Name Of Scroe System :");
            // Score and the two investigation types and the traveling type set their own second
            // label and return early, so the generic "Description :" below does not overwrite it.
            feature.descLabel.setText("Value :");
            return;
        } else if (parent.getItemAtPosition(position).equals("Investigation Report")) {
            feature.nameLabel.setText("Investigation Name :");
            feature.descLabel.setText("Investigation Report :");
            return;
        } else if (parent.getItemAtPosition(position).equals("Personal History")) {
            feature.nameLabel.setText("Habit Name :");
        } else if (parent.getItemAtPosition(position).equals("Investigation History")) {
            feature.nameLabel.setText("Investigation Name :");
            feature.descLabel.setText("Investigation Report :");
            return;
        } else if (parent.getItemAtPosition(position).equals("Surgical History")) {
            feature.nameLabel.setText("Sugery Name :");
        } else if (parent.getItemAtPosition(position).equals("Traveling History")) {
            feature.nameLabel.setText("Traveling District Name :");
            feature.descLabel.setText("Traveling Area Name :");
            return;
        } else if (parent.getItemAtPosition(position).equals("Occupational History")) {
            feature.nameLabel.setText("Occupational Name :");
        } else if (parent.getItemAtPosition(position).equals("Disease")) {
            feature.nameLabel.setText("Diagnosis Name :");
        } else if (parent.getItemAtPosition(position).equals("Socio-economic Condition")) {
            feature.nameLabel.setText("Condition :");
        } else if (parent.getItemAtPosition(position).equals("Food Allergic History")) {
            feature.nameLabel.setText("Food Name :");
        } else if (parent.getItemAtPosition(position).equals("Drug Allergic History")) {
            feature.nameLabel.setText("Drug Name :");
        } else if (parent.getItemAtPosition(position).equals("Past Medical illness History")) {
            feature.nameLabel.setText("Diagnosis Name :");
        } else if (parent.getItemAtPosition(position).equals("Syndrome")) {
            feature.nameLabel.setText("Syndrome Name :");
        } else return;
        // Reached only by branches that set just the name label, e.g. picking "Sign" gives "Name
        // Of Sign :" and "Description :".
        feature.descLabel.setText("Description :");
    }

    /**
     * With nothing selected, the labels and selectedType keep their last values.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
