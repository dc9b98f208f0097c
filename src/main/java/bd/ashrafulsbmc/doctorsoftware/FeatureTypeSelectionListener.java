/*
 * Reacts to a type choice in the owner's type selector by recording the chosen text in
 * owner.selectedType and relabelling the name and description captions of the entry form. Most
 * types set only the name caption and then fall through to the shared "Description :" caption at
 * the end. Score, Investigation Report, Investigation History and Traveling History set both
 * captions and return early. An unmatched type changes neither caption.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.view.View;
import android.widget.AdapterView;

class FeatureTypeSelectionListener implements AdapterView.OnItemSelectedListener {
    final AddIndicationContraIndicationForTreatment owner;

    FeatureTypeSelectionListener(AddIndicationContraIndicationForTreatment a)
    {
        owner=a;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int pos, long arg3) {
        // The type is stored before any matching, so selectedType is updated even when no branch
        // matches.
        owner.selectedType = parent.getItemAtPosition(pos).toString();
        // The item object's own equals is compared with a string literal, so a branch matches only
        // when the item compares equal to that string, as a String item does.
        if(parent.getItemAtPosition(pos).equals("Symptom"))
        {
            owner.cfNameLabel.setText("Name Of Symptom :");
        }
        else if(parent.getItemAtPosition(pos).equals("Sign"))
        {
            owner.cfNameLabel.setText("Name Of Sign :");
        }
        else if(parent.getItemAtPosition(pos).equals("Score"))
        {
            // Returning here keeps "Value :" from being overwritten by the "Description :" caption
            // set at the end of the method.
            owner.cfNameLabel.setText("Name Of Scroe System :");
            owner.cfDescriptionLabel.setText("Value :");
            return;
        }
        else if(parent.getItemAtPosition(pos).equals("Investigation Report"))
        {
            owner.cfNameLabel.setText("Investigation Name :");
            owner.cfDescriptionLabel.setText("Investigation Report :");
            return;
        }
        else if(parent.getItemAtPosition(pos).equals("Drug History"))
        {
            owner.cfNameLabel.setText("Drug Name :");
        }

        else if(parent.getItemAtPosition(pos).equals("Family History"))
        {
            owner.cfNameLabel.setText("Diagnosis Name :");
        }
        else if(parent.getItemAtPosition(pos).equals("Personal History"))
        {
            owner.cfNameLabel.setText("Habit Name :");
        }
        else if(parent.getItemAtPosition(pos).equals("Investigation History"))
        {
            owner.cfNameLabel.setText("Investigation Name :");
            owner.cfDescriptionLabel.setText("Investigation Report :");
            return;
        }
        else if(parent.getItemAtPosition(pos).equals("Surgical History"))
        {
            owner.cfNameLabel.setText("Sugery Name :");
        }
        else if(parent.getItemAtPosition(pos).equals("Traveling History"))
        {
            owner.cfNameLabel.setText("Traveling District Name :");
            owner.cfDescriptionLabel.setText("Traveling Area Name :");
            return;
        }
        else if(parent.getItemAtPosition(pos).equals("Occupational History"))
        {
            owner.cfNameLabel.setText("Occupational Name :");
        }

        else if(parent.getItemAtPosition(pos).equals("Disease"))
        {
            owner.cfNameLabel.setText("Diagnosis Name :");
        }
        else if(parent.getItemAtPosition(pos).equals("Socio-economic Condition"))
        {
            owner.cfNameLabel.setText("Condition :");
        }

        else if(parent.getItemAtPosition(pos).equals("Food Allergic History"))
        {
            owner.cfNameLabel.setText("Food Name :");
        }

        else if(parent.getItemAtPosition(pos).equals("Drug Allergic History"))
        {
            owner.cfNameLabel.setText("Drug Name :");
        }

        else if(parent.getItemAtPosition(pos).equals("Past Medical illness History"))
        {
            owner.cfNameLabel.setText("Diagnosis Name :");
        }
        else if(parent.getItemAtPosition(pos).equals("Syndrome"))
        {
            owner.cfNameLabel.setText("Syndrome Name :");
        }
        else
        {
            // An unrecognised type leaves both captions as they were, skipping the shared
            // description caption.
            return;
        }
        // Reached by every branch that does not return, for example "Symptom" gives "Name Of
        // Symptom :" over "Description :".
        owner.cfDescriptionLabel.setText("Description :");
    }

    /**
     * With nothing selected, the captions and selectedType keep their last values.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }


}
