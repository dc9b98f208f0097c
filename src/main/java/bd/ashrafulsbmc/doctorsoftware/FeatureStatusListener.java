/*
 * Handles a tap in the feature-status dialog. It reads the name and description typed on the
 * AddClinicalFeature screen, builds a feature key from them, and records the key with the tapped
 * status. For History, Present and Absent, a new key is saved and pushed with that status, while
 * an existing key first goes through updateCachedFeature. Only Save stores the key but never calls
 * pushFeature. Depending on selectedType, the bare name is then also filed into the
 * investigationNames, diseaseNames or treatmentNames lists in SharedData, so those in-memory lists
 * match what was saved. Every recognized label except Cancel opens ShowDiagnosisForClinicalFeature
 * for the key, and every recognized label shows a toast and finishes the screen.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

/**
 * Holds the opener and the label array the dialog was built with, so the index the dialog reports
 * can be turned back into the tapped label.
 */
class FeatureStatusListener implements DialogInterface.OnClickListener
{

    /**
     * All screen state comes through cl.feature: the input fields, selectedType, and every save,
     * push, lookup and delete call.
     */
    StatusDialogOpener cl;
    /**
     * Labels in dialog order. This must be the same array passed to setItems, or which would name
     * the wrong label.
     */
    CharSequence[] items;

    FeatureStatusListener(StatusDialogOpener cl,CharSequence[] items)
    {
        this.cl=cl;
        this.items=items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Left unassigned until a branch sets it. This is why the unmatched case must return
        // before the show call at the end.
        Toast toast;
        // The labels are compared by reference with the literals StatusDialogOpener builds items
        // from. Identical string literals are one interned object in Java, so the tapped label
        // selects its branch.
        if(items[which]=="History")
        {
            String name, desc, nameText, select;
            String selectedFeature;
            Toast toastSave;

            // Both inputs are trimmed, so text made only of spaces counts as empty.
            name = cl.feature.nameField.getText().toString().trim();
            desc = cl.feature.descField.getText().toString().trim(); //descField

            // The description is attached only when it is non-blank. For example, name "Fever"
            // with description "high grade" gives "Fever( high grade )", while an empty
            // description leaves just "Fever".
            if (desc.trim().length() > 0)
            {
                nameText = name + "( " + desc + " )";
            }
            else
            {
                nameText = name;
            }
            // The key used from here on is whatever findMatchingItem returns for nameText against
            // featureNames, not the raw typed text. That same key goes to the save, the status
            // push and the intent extra.
            select = cl.feature.findMatchingItem(nameText, SharedData.featureNames);
            // The status recorded for the key is the tapped label itself, "History" in this
            // branch.
            selectedFeature = (String) items[which];

            // Family History keys get a suffix, so the stored key differs from the plain name. For
            // example, "Diabetes" becomes "Diabetes( Family History )". The suffix is added after
            // the lookup, so the lookup itself never sees it.
            if (cl.feature.selectedType.equals("Family History"))
            {
                select = select + "( Family History )";
            }

            // A key already in featureNames (ignoring case) is not saved again; only its status is
            // handled.
            if (cl.feature.hasItemIgnoreCase(select, SharedData.featureNames))
            {
                // When updateCachedFeature returns true, this block does nothing more and shows no
                // toast of its own. On false, the status is pushed and the user is told the key
                // already exists.
                if (!cl.feature.updateCachedFeature(select, selectedFeature))
                {
                    cl.feature.pushFeature(select, selectedFeature, name, desc);
                    toastSave = Toast.makeText(cl.feature.getApplicationContext(), "Already Present !!!", Toast.LENGTH_LONG);
                    toastSave.show();
                }

            }
            else
            {
                // For a new key, the save is mirrored into featureNames at once. That way
                // the checks below, and later taps, see it without a reload.
                cl.feature.saveFeature(cl.feature, select, name, desc, cl.feature.selectedType);
                SharedData.featureNames.add(select);
                // The bare name is saved as a feature of its own when featureNames does not hold
                // it yet. For example, saving "Fever( high grade )" also saves "Fever" with an
                // empty description. With no description, select and name usually match, so the
                // add just above makes this check true.
                if (!cl.feature.containsIgnoreCase(name, SharedData.featureNames))
                {
                    // Four types skip this bare-name save. Investigation Report and Investigation
                    // History get their bare name saved further down as Investigation History.
                    // Family History keeps only its suffixed key here. Score gets no bare entry at
                    // all.
                    if (!cl.feature.selectedType.equals("Investigation Report") && !cl.feature.selectedType.equals("Score") && !cl.feature.selectedType.equals("Investigation History") && !cl.feature.selectedType.equals("Family History"))
                    {
                        // The bare entry keeps the same selectedType and has an empty description.
                        cl.feature.saveFeature(cl.feature, name, name, "", cl.feature.selectedType);
                        // Listing the name at once stops the investigation blocks below from
                        // saving it a second time.
                        SharedData.featureNames.add(name);
                    }

                }

                // The status is pushed only after the key, and any bare entry, have been saved.
                cl.feature.pushFeature(select, selectedFeature, name, desc);
                // A new key always reports "Saved!!!", whatever the status label.
                toastSave = Toast.makeText(cl.feature.getApplicationContext(), "Saved!!!", Toast.LENGTH_LONG);
                toastSave.show();

            }

            // The type-specific filing below runs whether the key was new or already present. Each
            // block is guarded by its own containsIgnoreCase check, so repeated taps do not add
            // duplicates.
            if (cl.feature.selectedType.equals("Investigation Report"))
            {
                // name is replaced by its match in investigationNames, so the checks and adds that
                // follow use that spelling.
                name = cl.feature.findMatchingItem(name, SharedData.investigationNames);
                if (!cl.feature.containsIgnoreCase(name, SharedData.investigationNames))
                {
                    // deleteFeatureByName runs on the name just before the name is added to
                    // investigationNames. The add keeps the shared list current for later taps.
                    cl.feature.deleteFeatureByName(name);
                    SharedData.investigationNames.add(name);
                }

                // Because the bare-name save above skips this type, this is where the plain
                // investigation name can first enter featureNames. It is saved as Investigation
                // History, not as Investigation Report.
                if (!cl.feature.containsIgnoreCase(name, SharedData.featureNames))
                {
                    cl.feature.saveFeature(cl.feature, name, name, "", "Investigation History");
                    SharedData.featureNames.add(name);
                }
            }

            // Investigation History is handled exactly like Investigation Report: the name is
            // filed into investigationNames and saved as an Investigation History feature when
            // featureNames lacks it.
            if (cl.feature.selectedType.equals("Investigation History"))
            {
                name = cl.feature.findMatchingItem(name, SharedData.investigationNames);
                if (!cl.feature.containsIgnoreCase(name, SharedData.investigationNames))
                {
                    cl.feature.deleteFeatureByName(name);
                    SharedData.investigationNames.add(name);
                }

                if (!cl.feature.containsIgnoreCase(name, SharedData.featureNames))
                {
                    cl.feature.saveFeature(cl.feature, name, name, "", "Investigation History");
                    SharedData.featureNames.add(name);
                }
            }

            // The lookup uses name without the "( Family History )" suffix, so diseaseNames
            // receives the plain name.
            if (cl.feature.selectedType.equals("Family History"))
            {
                // name still holds the typed text, not the suffixed select, so diseaseNames is
                // checked against that.
                name = cl.feature.findMatchingItem(name, SharedData.diseaseNames);
                if (!cl.feature.containsIgnoreCase(name, SharedData.diseaseNames))
                {
                    // deleteFeature runs on the plain name before it is listed. Family History
                    // adds only this plain name to diseaseNames, never the suffixed key.
                    cl.feature.deleteFeature(name);
                    SharedData.diseaseNames.add(name);
                }
            }

            // Disease files both the bare name and the full key (with description, if any) into
            // diseaseNames. Each is added only if it is not already there.
            if (cl.feature.selectedType.equals("Disease"))
            {
                // After this line name is the diseaseNames match, while select is still the
                // featureNames match from above.
                name = cl.feature.findMatchingItem(name, SharedData.diseaseNames);
                if (!cl.feature.containsIgnoreCase(name, SharedData.diseaseNames))
                {
                    cl.feature.deleteFeature(name);
                    SharedData.diseaseNames.add(name);
                }

                // select is checked separately because it differs from name when a description was
                // given, for example "Asthma" and "Asthma( severe )". When the two are equal, the
                // add just made makes this check true, so no duplicate is added.
                if (!cl.feature.containsIgnoreCase(select, SharedData.diseaseNames))
                {
                    cl.feature.deleteFeature(select);
                    SharedData.diseaseNames.add(select);
                }
            }

            // Syndrome is filed exactly like Disease, into the same diseaseNames list, both as the
            // bare name and as the full key.
            if (cl.feature.selectedType.equals("Syndrome"))
            {
                name = cl.feature.findMatchingItem(name, SharedData.diseaseNames);
                if (!cl.feature.containsIgnoreCase(name, SharedData.diseaseNames))
                {
                    cl.feature.deleteFeature(name);
                    SharedData.diseaseNames.add(name);
                }

                if (!cl.feature.containsIgnoreCase(select, SharedData.diseaseNames))
                {
                    cl.feature.deleteFeature(select);
                    SharedData.diseaseNames.add(select);
                }
            }

            // The name is marked "Drug" and listed in treatmentNames once.
            if (cl.feature.selectedType.equals("Drug Allergic History"))
            {
                name = cl.feature.findMatchingItem(name, SharedData.treatmentNames);
                if (!cl.feature.containsIgnoreCase(name, SharedData.treatmentNames))
                {
                    // updateFeature tags the stored name with "Drug". It runs only for names not
                    // yet in treatmentNames, so names already listed are not tagged again here.
                    cl.feature.updateFeature(name, "Drug");
                    SharedData.treatmentNames.add(name);
                }
            }

            // Drug History gets the same "Drug" tag and the same treatmentNames listing as Drug
            // Allergic History.
            if (cl.feature.selectedType.equals("Drug History"))
            {
                name = cl.feature.findMatchingItem(name, SharedData.treatmentNames);
                if (!cl.feature.containsIgnoreCase(name, SharedData.treatmentNames))
                {
                    cl.feature.updateFeature(name, "Drug");
                    SharedData.treatmentNames.add(name);
                }
            }


            // The name is marked "Surgery" but is still listed in treatmentNames.
            if (cl.feature.selectedType.equals("Surgical History"))
            {
                name = cl.feature.findMatchingItem(name, SharedData.treatmentNames);
                if (!cl.feature.containsIgnoreCase(name, SharedData.treatmentNames))
                {
                    // This runs only for names not yet in treatmentNames, the same guard the drug
                    // blocks use.
                    cl.feature.updateFeature(name, "Surgery");
                    SharedData.treatmentNames.add(name);
                }
            }

            // The intent is started while this screen is still open. finish runs only after the
            // toast at the end of the method.
            Intent intent = new Intent(cl.feature, ShowDiagnosisForClinicalFeature.class);
            // The diagnosis screen receives select under the "clinicalfeature" extra. This is the
            // stored key, including any description or Family History suffix.
            intent.putExtra("clinicalfeature", select);
            cl.feature.startActivity(intent);

            // Shown by the shared tail after the branch, for example "Fever( high grade
            // )-History".
            toast = Toast.makeText(cl.feature.getApplicationContext(),
                    select + "-" + (String) items[which], Toast.LENGTH_SHORT);


        }
        else if (items[which] == "Present")
        {
            // Present repeats the History flow step by step. Only the status label passed to
            // updateCachedFeature and pushFeature differs.
            String name, desc, nameText, select;
            String selectedFeature;
            Toast toastSave;

            name = cl.feature.nameField.getText().toString().trim();
            desc = cl.feature.descField.getText().toString().trim(); //descField

            if (desc.trim().length() > 0)
            {
                nameText = name + "( " + desc + " )";
            }
            else
            {
                nameText = name;
            }
            select = cl.feature.findMatchingItem(nameText, SharedData.featureNames);
            // Here the recorded status is "Present".
            selectedFeature = (String) items[which];

            if (cl.feature.selectedType.equals("Family History"))
            {
                select = select + "( Family History )";
            }

            // An existing key follows the same update-then-push fallback as in History, but with
            // "Present" as the status.
            if (cl.feature.hasItemIgnoreCase(select, SharedData.featureNames))
            {
                if (!cl.feature.updateCachedFeature(select, selectedFeature))
                {
                    cl.feature.pushFeature(select, selectedFeature, name, desc);
                    toastSave = Toast.makeText(cl.feature.getApplicationContext(), "Already Present !!!", Toast.LENGTH_LONG);
                    toastSave.show();
                }

            }
            else
            {
                cl.feature.saveFeature(cl.feature, select, name, desc, cl.feature.selectedType);
                SharedData.featureNames.add(select);
                if (!cl.feature.containsIgnoreCase(name, SharedData.featureNames))
                {
                    if (!cl.feature.selectedType.equals("Investigation Report") && !cl.feature.selectedType.equals("Score") && !cl.feature.selectedType.equals("Investigation History") && !cl.feature.selectedType.equals("Family History"))
                    {
                        cl.feature.saveFeature(cl.feature, name, name, "", cl.feature.selectedType);
                        SharedData.featureNames.add(name);
                    }

                }

                // The new key is pushed with status "Present" after it is saved.
                cl.feature.pushFeature(select, selectedFeature, name, desc);
                toastSave = Toast.makeText(cl.feature.getApplicationContext(), "Saved!!!", Toast.LENGTH_LONG);
                toastSave.show();

            }

            // The filing by selectedType is the same as in History and does not depend on which
            // status was tapped.
            if (cl.feature.selectedType.equals("Investigation Report"))
            {
                name = cl.feature.findMatchingItem(name, SharedData.investigationNames);
                if (!cl.feature.containsIgnoreCase(name, SharedData.investigationNames))
                {
                    cl.feature.deleteFeatureByName(name);
                    SharedData.investigationNames.add(name);
                }

                if (!cl.feature.containsIgnoreCase(name, SharedData.featureNames))
                {
                    cl.feature.saveFeature(cl.feature, name, name, "", "Investigation History");
                    SharedData.featureNames.add(name);
                }
            }

            if (cl.feature.selectedType.equals("Investigation History"))
            {
                name = cl.feature.findMatchingItem(name, SharedData.investigationNames);
                if (!cl.feature.containsIgnoreCase(name, SharedData.investigationNames))
                {
                    cl.feature.deleteFeatureByName(name);
                    SharedData.investigationNames.add(name);
                }

                if (!cl.feature.containsIgnoreCase(name, SharedData.featureNames))
                {
                    cl.feature.saveFeature(cl.feature, name, name, "", "Investigation History");
                    SharedData.featureNames.add(name);
                }
            }

            if (cl.feature.selectedType.equals("Family History"))
            {
                name = cl.feature.findMatchingItem(name, SharedData.diseaseNames);
                if (!cl.feature.containsIgnoreCase(name, SharedData.diseaseNames))
                {
                    cl.feature.deleteFeature(name);
                    SharedData.diseaseNames.add(name);
                }
            }

            if (cl.feature.selectedType.equals("Disease"))
            {
                name = cl.feature.findMatchingItem(name, SharedData.diseaseNames);
                if (!cl.feature.containsIgnoreCase(name, SharedData.diseaseNames))
                {
                    cl.feature.deleteFeature(name);
                    SharedData.diseaseNames.add(name);
                }

                if (!cl.feature.containsIgnoreCase(select, SharedData.diseaseNames))
                {
                    cl.feature.deleteFeature(select);
                    SharedData.diseaseNames.add(select);
                }
            }

            if (cl.feature.selectedType.equals("Syndrome"))
            {
                name = cl.feature.findMatchingItem(name, SharedData.diseaseNames);
                if (!cl.feature.containsIgnoreCase(name, SharedData.diseaseNames))
                {
                    cl.feature.deleteFeature(name);
                    SharedData.diseaseNames.add(name);
                }

                if (!cl.feature.containsIgnoreCase(select, SharedData.diseaseNames))
                {
                    cl.feature.deleteFeature(select);
                    SharedData.diseaseNames.add(select);
                }
            }

            if (cl.feature.selectedType.equals("Drug Allergic History"))
            {
                name = cl.feature.findMatchingItem(name, SharedData.treatmentNames);
                if (!cl.feature.containsIgnoreCase(name, SharedData.treatmentNames))
                {
                    cl.feature.updateFeature(name, "Drug");
                    SharedData.treatmentNames.add(name);
                }
            }

            if (cl.feature.selectedType.equals("Drug History"))
            {
                name = cl.feature.findMatchingItem(name, SharedData.treatmentNames);
                if (!cl.feature.containsIgnoreCase(name, SharedData.treatmentNames))
                {
                    cl.feature.updateFeature(name, "Drug");
                    SharedData.treatmentNames.add(name);
                }
            }


            if (cl.feature.selectedType.equals("Surgical History"))
            {
                name = cl.feature.findMatchingItem(name, SharedData.treatmentNames);
                if (!cl.feature.containsIgnoreCase(name, SharedData.treatmentNames))
                {
                    cl.feature.updateFeature(name, "Surgery");
                    SharedData.treatmentNames.add(name);
                }
            }

            // As in History, the diagnosis screen opens for the stored key.
            Intent intent = new Intent(cl.feature, ShowDiagnosisForClinicalFeature.class);
            intent.putExtra("clinicalfeature", select);
            cl.feature.startActivity(intent);

            // The toast reads, for example, "Fever-Present".
            toast = Toast.makeText(cl.feature.getApplicationContext(),
                    select + "-" + (String) items[which], Toast.LENGTH_SHORT);


        }
        else if (items[which] == "Absent")
        {
            // Absent follows the same steps as History and Present, with "Absent" as the status.
            String name, desc, nameText, select;
            String selectedFeature;
            Toast toastSave;

            name = cl.feature.nameField.getText().toString().trim();
            desc = cl.feature.descField.getText().toString().trim(); //descField

            if (desc.trim().length() > 0)
            {
                nameText = name + "( " + desc + " )";
            }
            else
            {
                nameText = name;
            }
            select = cl.feature.findMatchingItem(nameText, SharedData.featureNames);
            // Here the recorded status is "Absent".
            selectedFeature = (String) items[which];

            if (cl.feature.selectedType.equals("Family History"))
            {
                select = select + "( Family History )";
            }

            // A key already known has its status handled through updateCachedFeature, with
            // pushFeature as the fallback.
            if (cl.feature.hasItemIgnoreCase(select, SharedData.featureNames))
            {
                if (!cl.feature.updateCachedFeature(select, selectedFeature))
                {
                    cl.feature.pushFeature(select, selectedFeature, name, desc);
                    toastSave = Toast.makeText(cl.feature.getApplicationContext(), "Already Present !!!", Toast.LENGTH_LONG);
                    toastSave.show();
                }

            }
            else
            {
                cl.feature.saveFeature(cl.feature, select, name, desc, cl.feature.selectedType);
                SharedData.featureNames.add(select);
                if (!cl.feature.containsIgnoreCase(name, SharedData.featureNames))
                {
                    if (!cl.feature.selectedType.equals("Investigation Report") && !cl.feature.selectedType.equals("Score") && !cl.feature.selectedType.equals("Investigation History") && !cl.feature.selectedType.equals("Family History"))
                    {
                        cl.feature.saveFeature(cl.feature, name, name, "", cl.feature.selectedType);
                        SharedData.featureNames.add(name);
                    }

                }

                // The new key is pushed with status "Absent".
                cl.feature.pushFeature(select, selectedFeature, name, desc);
                toastSave = Toast.makeText(cl.feature.getApplicationContext(), "Saved!!!", Toast.LENGTH_LONG);
                toastSave.show();

            }

            // The list filing is the same as in the other branches, so a feature marked absent is
            // still listed in the matching shared list.
            if (cl.feature.selectedType.equals("Investigation Report"))
            {
                name = cl.feature.findMatchingItem(name, SharedData.investigationNames);
                if (!cl.feature.containsIgnoreCase(name, SharedData.investigationNames))
                {
                    cl.feature.deleteFeatureByName(name);
                    SharedData.investigationNames.add(name);
                }

                if (!cl.feature.containsIgnoreCase(name, SharedData.featureNames))
                {
                    cl.feature.saveFeature(cl.feature, name, name, "", "Investigation History");
                    SharedData.featureNames.add(name);
                }
            }

            if (cl.feature.selectedType.equals("Investigation History"))
            {
                name = cl.feature.findMatchingItem(name, SharedData.investigationNames);
                if (!cl.feature.containsIgnoreCase(name, SharedData.investigationNames))
                {
                    cl.feature.deleteFeatureByName(name);
                    SharedData.investigationNames.add(name);
                }

                if (!cl.feature.containsIgnoreCase(name, SharedData.featureNames))
                {
                    cl.feature.saveFeature(cl.feature, name, name, "", "Investigation History");
                    SharedData.featureNames.add(name);
                }
            }

            if (cl.feature.selectedType.equals("Family History"))
            {
                name = cl.feature.findMatchingItem(name, SharedData.diseaseNames);
                if (!cl.feature.containsIgnoreCase(name, SharedData.diseaseNames))
                {
                    cl.feature.deleteFeature(name);
                    SharedData.diseaseNames.add(name);
                }
            }

            if (cl.feature.selectedType.equals("Disease"))
            {
                name = cl.feature.findMatchingItem(name, SharedData.diseaseNames);
                if (!cl.feature.containsIgnoreCase(name, SharedData.diseaseNames))
                {
                    cl.feature.deleteFeature(name);
                    SharedData.diseaseNames.add(name);
                }

                if (!cl.feature.containsIgnoreCase(select, SharedData.diseaseNames))
                {
                    cl.feature.deleteFeature(select);
                    SharedData.diseaseNames.add(select);
                }
            }

            if (cl.feature.selectedType.equals("Syndrome"))
            {
                name = cl.feature.findMatchingItem(name, SharedData.diseaseNames);
                if (!cl.feature.containsIgnoreCase(name, SharedData.diseaseNames))
                {
                    cl.feature.deleteFeature(name);
                    SharedData.diseaseNames.add(name);
                }

                if (!cl.feature.containsIgnoreCase(select, SharedData.diseaseNames))
                {
                    cl.feature.deleteFeature(select);
                    SharedData.diseaseNames.add(select);
                }
            }

            if (cl.feature.selectedType.equals("Drug Allergic History"))
            {
                name = cl.feature.findMatchingItem(name, SharedData.treatmentNames);
                if (!cl.feature.containsIgnoreCase(name, SharedData.treatmentNames))
                {
                    cl.feature.updateFeature(name, "Drug");
                    SharedData.treatmentNames.add(name);
                }
            }

            if (cl.feature.selectedType.equals("Drug History"))
            {
                name = cl.feature.findMatchingItem(name, SharedData.treatmentNames);
                if (!cl.feature.containsIgnoreCase(name, SharedData.treatmentNames))
                {
                    cl.feature.updateFeature(name, "Drug");
                    SharedData.treatmentNames.add(name);
                }
            }


            if (cl.feature.selectedType.equals("Surgical History"))
            {
                name = cl.feature.findMatchingItem(name, SharedData.treatmentNames);
                if (!cl.feature.containsIgnoreCase(name, SharedData.treatmentNames))
                {
                    cl.feature.updateFeature(name, "Surgery");
                    SharedData.treatmentNames.add(name);
                }
            }

            // The diagnosis screen opens for the stored key, exactly as after a positive status.
            Intent intent = new Intent(cl.feature, ShowDiagnosisForClinicalFeature.class);
            intent.putExtra("clinicalfeature", select);
            cl.feature.startActivity(intent);

            toast = Toast.makeText(cl.feature.getApplicationContext(),
                    select + "-" + (String) items[which], Toast.LENGTH_SHORT);


        }
        else if (items[which] == "Only Save")
        {
            // Only Save stores the key and files the names like the other branches, but it never
            // calls pushFeature.
            String name, desc, nameText, select;
            String selectedFeature;
            Toast toastSave;

            name = cl.feature.nameField.getText().toString().trim();
            desc = cl.feature.descField.getText().toString().trim(); //descField

            if (desc.trim().length() > 0)
            {
                nameText = name + "( " + desc + " )";
            }
            else
            {
                nameText = name;
            }
            select = cl.feature.findMatchingItem(nameText, SharedData.featureNames);
            // The label "Only Save" is still what gets passed to updateCachedFeature for an
            // existing key.
            selectedFeature = (String) items[which];

            if (cl.feature.selectedType.equals("Family History"))
            {
                select = select + "( Family History )";
            }

            if (cl.feature.hasItemIgnoreCase(select, SharedData.featureNames))
            {
                // On false this branch only shows the toast; unlike the status branches, it pushes
                // nothing.
                if (!cl.feature.updateCachedFeature(select, selectedFeature))
                {
                    toastSave = Toast.makeText(cl.feature.getApplicationContext(), "Already Present !!!", Toast.LENGTH_LONG);
                    toastSave.show();
                }

            }
            else
            {
                // A new key is saved and listed, but not pushed, so this tap gives it no status
                // entry.
                cl.feature.saveFeature(cl.feature, select, name, desc, cl.feature.selectedType);
                SharedData.featureNames.add(select);
                if (!cl.feature.containsIgnoreCase(name, SharedData.featureNames))
                {
                    if (!cl.feature.selectedType.equals("Investigation Report") && !cl.feature.selectedType.equals("Score") && !cl.feature.selectedType.equals("Investigation History") && !cl.feature.selectedType.equals("Family History"))
                    {
                        cl.feature.saveFeature(cl.feature, name, name, "", cl.feature.selectedType);
                        SharedData.featureNames.add(name);
                    }

                }

                // "Saved!!!" here means only that the feature was stored.
                toastSave = Toast.makeText(cl.feature.getApplicationContext(), "Saved!!!", Toast.LENGTH_LONG);
                toastSave.show();

            }

            // The same filing by type runs even though no status was recorded.
            if (cl.feature.selectedType.equals("Investigation Report"))
            {
                name = cl.feature.findMatchingItem(name, SharedData.investigationNames);
                if (!cl.feature.containsIgnoreCase(name, SharedData.investigationNames))
                {
                    cl.feature.deleteFeatureByName(name);
                    SharedData.investigationNames.add(name);
                }

                if (!cl.feature.containsIgnoreCase(name, SharedData.featureNames))
                {
                    cl.feature.saveFeature(cl.feature, name, name, "", "Investigation History");
                    SharedData.featureNames.add(name);
                }
            }

            if (cl.feature.selectedType.equals("Investigation History"))
            {
                name = cl.feature.findMatchingItem(name, SharedData.investigationNames);
                if (!cl.feature.containsIgnoreCase(name, SharedData.investigationNames))
                {
                    cl.feature.deleteFeatureByName(name);
                    SharedData.investigationNames.add(name);
                }

                if (!cl.feature.containsIgnoreCase(name, SharedData.featureNames))
                {
                    cl.feature.saveFeature(cl.feature, name, name, "", "Investigation History");
                    SharedData.featureNames.add(name);
                }
            }

            if (cl.feature.selectedType.equals("Family History"))
            {
                name = cl.feature.findMatchingItem(name, SharedData.diseaseNames);
                if (!cl.feature.containsIgnoreCase(name, SharedData.diseaseNames))
                {
                    cl.feature.deleteFeature(name);
                    SharedData.diseaseNames.add(name);
                }
            }

            if (cl.feature.selectedType.equals("Disease"))
            {
                name = cl.feature.findMatchingItem(name, SharedData.diseaseNames);
                if (!cl.feature.containsIgnoreCase(name, SharedData.diseaseNames))
                {
                    cl.feature.deleteFeature(name);
                    SharedData.diseaseNames.add(name);
                }

                if (!cl.feature.containsIgnoreCase(select, SharedData.diseaseNames))
                {
                    cl.feature.deleteFeature(select);
                    SharedData.diseaseNames.add(select);
                }
            }

            if (cl.feature.selectedType.equals("Syndrome"))
            {
                name = cl.feature.findMatchingItem(name, SharedData.diseaseNames);
                if (!cl.feature.containsIgnoreCase(name, SharedData.diseaseNames))
                {
                    cl.feature.deleteFeature(name);
                    SharedData.diseaseNames.add(name);
                }

                if (!cl.feature.containsIgnoreCase(select, SharedData.diseaseNames))
                {
                    cl.feature.deleteFeature(select);
                    SharedData.diseaseNames.add(select);
                }
            }

            if (cl.feature.selectedType.equals("Drug Allergic History"))
            {
                name = cl.feature.findMatchingItem(name, SharedData.treatmentNames);
                if (!cl.feature.containsIgnoreCase(name, SharedData.treatmentNames))
                {
                    cl.feature.updateFeature(name, "Drug");
                    SharedData.treatmentNames.add(name);
                }
            }

            if (cl.feature.selectedType.equals("Drug History"))
            {
                name = cl.feature.findMatchingItem(name, SharedData.treatmentNames);
                if (!cl.feature.containsIgnoreCase(name, SharedData.treatmentNames))
                {
                    cl.feature.updateFeature(name, "Drug");
                    SharedData.treatmentNames.add(name);
                }
            }


            if (cl.feature.selectedType.equals("Surgical History"))
            {
                name = cl.feature.findMatchingItem(name, SharedData.treatmentNames);
                if (!cl.feature.containsIgnoreCase(name, SharedData.treatmentNames))
                {
                    cl.feature.updateFeature(name, "Surgery");
                    SharedData.treatmentNames.add(name);
                }
            }

            // The diagnosis screen is opened for the key even though no status was recorded for
            // it.
            Intent intent = new Intent(cl.feature, ShowDiagnosisForClinicalFeature.class);
            intent.putExtra("clinicalfeature", select);
            cl.feature.startActivity(intent);

            // The toast reads, for example, "Fever-Only Save".
            toast = Toast.makeText(cl.feature.getApplicationContext(),
                    select + "-" + (String) items[which], Toast.LENGTH_SHORT);


        }
        else if (items[which] == "Cancel")
        {
            // Cancel saves nothing, files nothing and opens nothing. It only rebuilds the display
            // text for the toast.
            String name, desc, nameText;
            String selectedFeature;

            name = cl.feature.nameField.getText().toString().trim();
            desc = cl.feature.descField.getText().toString().trim(); //descField

            if (desc.trim().length() > 0)
            {
                nameText = name + "( " + desc + " )";
            }
            else
            {
                nameText = name;
            }

            selectedFeature = (String) items[which];
            // Uses the raw nameText, with no lookup. For example, with an empty description it
            // reads "Fever-Cancel".
            toast = Toast.makeText(cl.feature.getApplicationContext(),
                    nameText + "-" + selectedFeature, Toast.LENGTH_SHORT);


        }
        else
        {
            // A label matching none of the five returns here, before any toast or finish, so the
            // screen stays open.
            return;
        }

        // Every branch that reaches this point has set toast.
        toast.show();

        // Closes the AddClinicalFeature screen after any recognized label, Cancel included, so it
        // is not left on the back stack.
        cl.feature.finish();
    }

}
