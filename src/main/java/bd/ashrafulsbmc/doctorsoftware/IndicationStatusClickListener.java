/*
 * Handles the status list opened from the AddIndicationContraIndicationForTreatment screen. For
 * Indication, ContraIndication or Adverse Effect it builds a feature name from the typed name and
 * optional description, links that name and the bare typed name to the screen's treatment under
 * the chosen status, and adds any missing feature records. Depending on the screen's selected
 * type, it then files the typed name into SharedData.investigationNames, diseaseNames or
 * treatmentNames through the matching screen call, toasts and finishes the screen. Cancel only
 * toasts. Each insertRecord is paired with an add to featureNames so the shared list tracks the
 * records.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.widget.Toast;

class IndicationStatusClickListener implements DialogInterface.OnClickListener
{
    /**
     * Dialog-opening listener whose screen field supplies the input views, selected type,
     * treatment name and every persistence call used below.
     */
    final IndicationStatusDialogClickListener parent ;
    /**
     * Same array the dialog was built from, so options[which] gives the label of the clicked row.
     */
    final CharSequence[] options;


    IndicationStatusClickListener(IndicationStatusDialogClickListener parent, CharSequence[] options) {
        this.parent = parent;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {

        // Each saving branch reads the same input views and differs only in the status string
        // taken from options[which].
        if(options[which] == "Indication")
        {
            // The bare typed name is read from cfNameView again below wherever it is needed
            // without the description.
            String cfName = parent.screen.cfNameView.getText().toString().trim() ;
            // The description is trimmed up front, so a whitespace-only description becomes empty
            // and adds no suffix.
            String cfDescription = parent.screen.cfDescriptionView.getText().toString().trim() ;

            if(cfDescription.trim().length()> 0)
            {
                // The format is "( " + description + " )", with a space inside each bracket and
                // none before the opening one; e.g. "Fever" with "high" gives "Fever( high )".
                cfName = cfName +"( "+cfDescription+" )" ;
            }

            // Takes the spelling already in featureNames when one matches regardless of
            // case, so "fever" and "Fever" do not become two features.
            cfName = parent.screen.matchIgnoreCase(cfName,SharedData.featureNames);

            // The clicked label itself becomes the stored status, here "Indication".
            String status = (String) options[which];

            // The suffix is appended after matchIgnoreCase, so it takes no part in that lookup;
            // e.g. "Asthma" becomes "Asthma( Family History )".
            if(parent.screen.selectedType.equals("Family History")) cfName = cfName+"( Family History )" ;

            // insertEntry runs only when indicationExists returns false for this treatment, name
            // and status, so a repeated save of the same triple makes no insertEntry call.
            if (!parent.screen.indicationExists(parent.screen.treatmentName, cfName, status))
                parent.screen.insertEntry(parent.screen.treatmentName, cfName, status);

            // A second link uses the bare typed name, so a feature saved with a description is
            // linked both with and without it, e.g. "Fever( high )" and "Fever".
            if (!parent.screen.indicationExists(parent.screen.treatmentName, parent.screen.cfNameView.getText().toString().trim(), status))
                parent.screen.insertEntry(parent.screen.treatmentName, parent.screen.cfNameView.getText().toString().trim(), status);



            // The containsIgnoreCase result against featureNames decides whether a record is new;
            // the record gets the full name, bare name, description and selected type, in that
            // order.
            if (!parent.screen.containsIgnoreCase(cfName, SharedData.featureNames))
            {
                parent.screen.insertRecord(cfName, parent.screen.cfNameView.getText().toString().trim(), parent.screen.cfDescriptionView.getText().toString().trim(), parent.screen.selectedType);

                // Adding to featureNames right after insertRecord keeps the shared list in line
                // with the records, so the next save skips this name.
                SharedData.featureNames.add(cfName);
            }


            // Same check for the bare typed name, which is used for both name slots of its record.
            if (!parent.screen.containsIgnoreCase(parent.screen.cfNameView.getText().toString().trim(), SharedData.featureNames))
            {
                // This record's description slot is "", while the cfName record above got the
                // typed description.
                parent.screen.insertRecord(parent.screen.cfNameView.getText().toString().trim(), parent.screen.cfNameView.getText().toString().trim(), "", parent.screen.selectedType);

                SharedData.featureNames.add(parent.screen.cfNameView.getText().toString().trim());
            }


            // The typed name joins investigationNames only when absent; clearDescription runs only
            // on that first addition.
            if(parent.screen.selectedType.equals("Investigation Report"))
            {
                // The bare typed name, not cfName, is what goes into investigationNames.
                String investigation = parent.screen.cfNameView.getText().toString().trim();

                investigation = parent.screen.matchIgnoreCase(investigation,SharedData.investigationNames);

                if(!parent.screen.containsIgnoreCase(investigation, SharedData.investigationNames)) //if not contains
                {
                    parent.screen.clearDescription(investigation);
                    SharedData.investigationNames.add(investigation);
                }
            }

            if(parent.screen.selectedType.equals("Investigation History"))
            {
                // Investigation History takes the same path as Investigation Report.
                String investigation = parent.screen.cfNameView.getText().toString().trim();

                investigation = parent.screen.matchIgnoreCase(investigation,SharedData.investigationNames);

                // A Report save and a History save of the same test share one investigationNames
                // entry, since both check the same list.
                if(!parent.screen.containsIgnoreCase(investigation, SharedData.investigationNames)) //if not contains
                {
                    parent.screen.clearDescription(investigation);
                    SharedData.investigationNames.add(investigation);
                }
            }


            // For these disease-like types, deleteRecord runs and the name joins diseaseNames
            // only when the list does not already hold it.
            if(parent.screen.selectedType.equals("Family History"))
            {
                // Family History files only the bare typed name as a disease; cfName, which
                // carries the Family History suffix, is not added to diseaseNames.
                String disease = parent.screen.cfNameView.getText().toString().trim();

                // Matching here is against diseaseNames, not featureNames, so the spelling reused
                // can differ from cfName's.
                disease = parent.screen.matchIgnoreCase(disease,SharedData.diseaseNames);

                if(!parent.screen.containsIgnoreCase(disease, SharedData.diseaseNames)) //if not contains
                {
                    // deleteRecord is called only for a name new to diseaseNames, just before it
                    // joins the list.
                    parent.screen.deleteRecord(disease);
                    SharedData.diseaseNames.add(disease);
                }
            }


            if(parent.screen.selectedType.equals("Disease"))
            {
                // Disease files both the bare name and cfName, so with a description both
                // "Typhoid" and "Typhoid( severe )" can enter diseaseNames.
                String disease = parent.screen.cfNameView.getText().toString().trim();

                disease = parent.screen.matchIgnoreCase(disease,SharedData.diseaseNames);

                if(!parent.screen.containsIgnoreCase(disease, SharedData.diseaseNames)) //if not contains
                {
                    parent.screen.deleteRecord(disease);
                    SharedData.diseaseNames.add(disease);
                }

                // cfName here carries the featureNames-matched spelling, which may differ from the
                // diseaseNames spelling used above.
                if(!parent.screen.containsIgnoreCase(cfName, SharedData.diseaseNames)) //if not contains
                {
                    parent.screen.deleteRecord(cfName);
                    SharedData.diseaseNames.add(cfName);
                }
            }


            if(parent.screen.selectedType.equals("Syndrome"))
            {
                // Syndrome is filed exactly like Disease, under both spellings.
                String diseaseName = parent.screen.cfNameView.getText().toString().trim();

                diseaseName = parent.screen.matchIgnoreCase(diseaseName,SharedData.diseaseNames);

                if(!parent.screen.containsIgnoreCase(diseaseName, SharedData.diseaseNames)) //if not contains
                {
                    parent.screen.deleteRecord(diseaseName);
                    SharedData.diseaseNames.add(diseaseName);
                }

                if(!parent.screen.containsIgnoreCase(cfName, SharedData.diseaseNames)) //if not contains
                {
                    parent.screen.deleteRecord(cfName);
                    SharedData.diseaseNames.add(cfName);
                }
            }


            if(parent.screen.selectedType.equals("Past Medical illness History"))
            {
                // Past Medical illness History is also filed as a disease under both spellings.
                String disease = parent.screen.cfNameView.getText().toString().trim();

                disease = parent.screen.matchIgnoreCase(disease,SharedData.diseaseNames);

                if(!parent.screen.containsIgnoreCase(disease, SharedData.diseaseNames)) //if not contains
                {
                    parent.screen.deleteRecord(disease);
                    SharedData.diseaseNames.add(disease);
                }

                if(!parent.screen.containsIgnoreCase(cfName, SharedData.diseaseNames)) //if not contains
                {
                    parent.screen.deleteRecord(cfName);
                    SharedData.diseaseNames.add(cfName);
                }
            }


            // Drug entries are tagged "Drug" and go into treatmentNames only when absent.
            if(parent.screen.selectedType.equals("Drug Allergic History"))
            {
                // Only the bare typed name is filed for drug types; cfName is not added to
                // treatmentNames.
                String drug = parent.screen.cfNameView.getText().toString().trim();

                // Matching against treatmentNames reuses an existing treatment's spelling.
                drug = parent.screen.matchIgnoreCase(drug,SharedData.treatmentNames);

                if(!parent.screen.containsIgnoreCase(drug, SharedData.treatmentNames)) //if not contains
                {
                    // updateEntry receives the matched spelling, the same string then added to
                    // treatmentNames.
                    parent.screen.updateEntry(drug,"Drug");

                    SharedData.treatmentNames.add(drug);
                }
            }


            if(parent.screen.selectedType.equals("Drug History"))
            {
                // Drug History is handled the same as Drug Allergic History.
                String drug = parent.screen.cfNameView.getText().toString().trim();

                drug = parent.screen.matchIgnoreCase(drug,SharedData.treatmentNames);

                if(!parent.screen.containsIgnoreCase(drug, SharedData.treatmentNames)) //if not contains
                {
                    parent.screen.updateEntry(drug,"Drug");

                    SharedData.treatmentNames.add(drug);
                }
            }


            // Surgical details share treatmentNames with drugs; the "Surgery" tag is what tells
            // them apart.
            if(parent.screen.selectedType.equals("Surgical History"))
            {
                String detail = parent.screen.cfNameView.getText().toString().trim();

                detail = parent.screen.matchIgnoreCase(detail,SharedData.treatmentNames);

                if(!parent.screen.containsIgnoreCase(detail, SharedData.treatmentNames)) //if not contains
                {
                    // updateEntry runs only for a name new to treatmentNames; an existing
                    // treatment gets no updateEntry call here.
                    parent.screen.updateEntry(detail,"Surgery");

                    SharedData.treatmentNames.add(detail);
                }
            }


            // The toast shows cfName with any suffixes; each saving branch ends by finishing the
            // screen.
            Toast.makeText(parent.screen.getApplicationContext(),cfName+"-Save Cancel", Toast.LENGTH_SHORT).show();

            parent.screen.finish();

        }else if(options[which] == "ContraIndication")
        {
            // ContraIndication repeats the Indication steps; only the stored status,
            // "ContraIndication", differs.
            String cfName = parent.screen.cfNameView.getText().toString().trim() ;
            String cfDescription = parent.screen.cfDescriptionView.getText().toString().trim() ;

            if(cfDescription.trim().length()> 0)
            {
                cfName = cfName +"( "+cfDescription+" )" ;
            }

            // Case matching against featureNames happens before the Family History suffix, as in
            // the Indication branch.
            cfName = parent.screen.matchIgnoreCase(cfName,SharedData.featureNames);

            String status = (String) options[which];

            if(parent.screen.selectedType.equals("Family History")) cfName = cfName+"( Family History )" ;

            // The status passed to indicationExists and insertEntry here is "ContraIndication".
            if (!parent.screen.indicationExists(parent.screen.treatmentName, cfName, status))
                parent.screen.insertEntry(parent.screen.treatmentName, cfName, status);

            // The raw input is read from the view on each use rather than from a saved variable;
            // nothing in this method edits the view in between.
            if (!parent.screen.indicationExists(parent.screen.treatmentName, parent.screen.cfNameView.getText().toString().trim(), status))
                parent.screen.insertEntry(parent.screen.treatmentName, parent.screen.cfNameView.getText().toString().trim(), status);



            // Feature records carry the selected type, not the status, so a name already in
            // featureNames from an earlier save under another status gets no second record here.
            if (!parent.screen.containsIgnoreCase(cfName, SharedData.featureNames))
            {
                parent.screen.insertRecord(cfName, parent.screen.cfNameView.getText().toString().trim(), parent.screen.cfDescriptionView.getText().toString().trim(), parent.screen.selectedType);

                SharedData.featureNames.add(cfName);
            }


            if (!parent.screen.containsIgnoreCase(parent.screen.cfNameView.getText().toString().trim(), SharedData.featureNames))
            {
                parent.screen.insertRecord(parent.screen.cfNameView.getText().toString().trim(), parent.screen.cfNameView.getText().toString().trim(), "", parent.screen.selectedType);

                SharedData.featureNames.add(parent.screen.cfNameView.getText().toString().trim());
            }


            // The type blocks are separate if statements on distinct literals, so at most one of
            // them runs for a given selectedType.
            if(parent.screen.selectedType.equals("Investigation Report"))
            {
                String investigation = parent.screen.cfNameView.getText().toString().trim();

                investigation = parent.screen.matchIgnoreCase(investigation,SharedData.investigationNames);

                if(!parent.screen.containsIgnoreCase(investigation, SharedData.investigationNames)) //if not contains
                {
                    parent.screen.clearDescription(investigation);
                    SharedData.investigationNames.add(investigation);
                }
            }

            // clearDescription is called before the add and only for a name not yet in
            // investigationNames.
            if(parent.screen.selectedType.equals("Investigation History"))
            {
                String investigation = parent.screen.cfNameView.getText().toString().trim();

                investigation = parent.screen.matchIgnoreCase(investigation,SharedData.investigationNames);

                if(!parent.screen.containsIgnoreCase(investigation, SharedData.investigationNames)) //if not contains
                {
                    parent.screen.clearDescription(investigation);
                    SharedData.investigationNames.add(investigation);
                }
            }


            // Only the bare name is filed for Family History, because cfName includes the suffix.
            if(parent.screen.selectedType.equals("Family History"))
            {
                String disease = parent.screen.cfNameView.getText().toString().trim();

                disease = parent.screen.matchIgnoreCase(disease,SharedData.diseaseNames);

                if(!parent.screen.containsIgnoreCase(disease, SharedData.diseaseNames)) //if not contains
                {
                    parent.screen.deleteRecord(disease);
                    SharedData.diseaseNames.add(disease);
                }
            }


            // Disease, Syndrome and Past Medical illness History each file both the bare name and
            // cfName.
            if(parent.screen.selectedType.equals("Disease"))
            {
                String disease = parent.screen.cfNameView.getText().toString().trim();

                disease = parent.screen.matchIgnoreCase(disease,SharedData.diseaseNames);

                if(!parent.screen.containsIgnoreCase(disease, SharedData.diseaseNames)) //if not contains
                {
                    parent.screen.deleteRecord(disease);
                    SharedData.diseaseNames.add(disease);
                }

                if(!parent.screen.containsIgnoreCase(cfName, SharedData.diseaseNames)) //if not contains
                {
                    parent.screen.deleteRecord(cfName);
                    SharedData.diseaseNames.add(cfName);
                }
            }


            if(parent.screen.selectedType.equals("Syndrome"))
            {
                String diseaseName = parent.screen.cfNameView.getText().toString().trim();

                // Syndrome names share diseaseNames with diseases, so a syndrome and a disease
                // with the same name keep one entry.
                diseaseName = parent.screen.matchIgnoreCase(diseaseName,SharedData.diseaseNames);

                if(!parent.screen.containsIgnoreCase(diseaseName, SharedData.diseaseNames)) //if not contains
                {
                    parent.screen.deleteRecord(diseaseName);
                    SharedData.diseaseNames.add(diseaseName);
                }

                if(!parent.screen.containsIgnoreCase(cfName, SharedData.diseaseNames)) //if not contains
                {
                    parent.screen.deleteRecord(cfName);
                    SharedData.diseaseNames.add(cfName);
                }
            }


            if(parent.screen.selectedType.equals("Past Medical illness History"))
            {
                String disease = parent.screen.cfNameView.getText().toString().trim();

                disease = parent.screen.matchIgnoreCase(disease,SharedData.diseaseNames);

                if(!parent.screen.containsIgnoreCase(disease, SharedData.diseaseNames)) //if not contains
                {
                    parent.screen.deleteRecord(disease);
                    SharedData.diseaseNames.add(disease);
                }

                if(!parent.screen.containsIgnoreCase(cfName, SharedData.diseaseNames)) //if not contains
                {
                    parent.screen.deleteRecord(cfName);
                    SharedData.diseaseNames.add(cfName);
                }
            }


            // Names added to treatmentNames here also went into featureNames earlier in this
            // branch.
            if(parent.screen.selectedType.equals("Drug Allergic History"))
            {
                String drug = parent.screen.cfNameView.getText().toString().trim();

                drug = parent.screen.matchIgnoreCase(drug,SharedData.treatmentNames);

                if(!parent.screen.containsIgnoreCase(drug, SharedData.treatmentNames)) //if not contains
                {
                    parent.screen.updateEntry(drug,"Drug");

                    SharedData.treatmentNames.add(drug);
                }
            }


            if(parent.screen.selectedType.equals("Drug History"))
            {
                String drug = parent.screen.cfNameView.getText().toString().trim();

                drug = parent.screen.matchIgnoreCase(drug,SharedData.treatmentNames);

                if(!parent.screen.containsIgnoreCase(drug, SharedData.treatmentNames)) //if not contains
                {
                    parent.screen.updateEntry(drug,"Drug");

                    SharedData.treatmentNames.add(drug);
                }
            }


            if(parent.screen.selectedType.equals("Surgical History"))
            {
                String detail = parent.screen.cfNameView.getText().toString().trim();

                detail = parent.screen.matchIgnoreCase(detail,SharedData.treatmentNames);

                if(!parent.screen.containsIgnoreCase(detail, SharedData.treatmentNames)) //if not contains
                {
                    parent.screen.updateEntry(detail,"Surgery");

                    SharedData.treatmentNames.add(detail);
                }
            }


            // The toast and finish close the branch after every insert above.
            Toast.makeText(parent.screen.getApplicationContext(),cfName+"-Save Cancel", Toast.LENGTH_SHORT).show();

            parent.screen.finish();

        }else if(options[which] == "Adverse Effect")
        {
            // Adverse Effect follows the same save sequence with status "Adverse Effect".
            String cfName = parent.screen.cfNameView.getText().toString().trim() ;
            String cfDescription = parent.screen.cfDescriptionView.getText().toString().trim() ;

            // Only a description with non-space characters adds a suffix.
            if(cfDescription.trim().length()> 0)
            {
                cfName = cfName +"( "+cfDescription+" )" ;
            }

            cfName = parent.screen.matchIgnoreCase(cfName,SharedData.featureNames);

            String status = (String) options[which];

            if(parent.screen.selectedType.equals("Family History")) cfName = cfName+"( Family History )" ;

            // The first link uses the matched cfName and the second the raw trimmed input, so
            // their case can differ; e.g. typed "fever" with "Fever" already in featureNames links
            // both "Fever" and "fever".
            if (!parent.screen.indicationExists(parent.screen.treatmentName, cfName, status))
                parent.screen.insertEntry(parent.screen.treatmentName, cfName, status);

            if (!parent.screen.indicationExists(parent.screen.treatmentName, parent.screen.cfNameView.getText().toString().trim(), status))
                parent.screen.insertEntry(parent.screen.treatmentName, parent.screen.cfNameView.getText().toString().trim(), status);



            // For the bare-name record below, the bare name fills both name slots and the
            // description is empty.
            if (!parent.screen.containsIgnoreCase(cfName, SharedData.featureNames))
            {
                parent.screen.insertRecord(cfName, parent.screen.cfNameView.getText().toString().trim(), parent.screen.cfDescriptionView.getText().toString().trim(), parent.screen.selectedType);

                SharedData.featureNames.add(cfName);
            }


            if (!parent.screen.containsIgnoreCase(parent.screen.cfNameView.getText().toString().trim(), SharedData.featureNames))
            {
                parent.screen.insertRecord(parent.screen.cfNameView.getText().toString().trim(), parent.screen.cfNameView.getText().toString().trim(), "", parent.screen.selectedType);

                SharedData.featureNames.add(parent.screen.cfNameView.getText().toString().trim());
            }


            // Both investigation types call clearDescription only on a name not yet in
            // investigationNames.
            if(parent.screen.selectedType.equals("Investigation Report"))
            {
                String investigation = parent.screen.cfNameView.getText().toString().trim();

                investigation = parent.screen.matchIgnoreCase(investigation,SharedData.investigationNames);

                if(!parent.screen.containsIgnoreCase(investigation, SharedData.investigationNames)) //if not contains
                {
                    parent.screen.clearDescription(investigation);
                    SharedData.investigationNames.add(investigation);
                }
            }

            if(parent.screen.selectedType.equals("Investigation History"))
            {
                String investigation = parent.screen.cfNameView.getText().toString().trim();

                investigation = parent.screen.matchIgnoreCase(investigation,SharedData.investigationNames);

                if(!parent.screen.containsIgnoreCase(investigation, SharedData.investigationNames)) //if not contains
                {
                    parent.screen.clearDescription(investigation);
                    SharedData.investigationNames.add(investigation);
                }
            }


            if(parent.screen.selectedType.equals("Family History"))
            {
                String disease = parent.screen.cfNameView.getText().toString().trim();

                disease = parent.screen.matchIgnoreCase(disease,SharedData.diseaseNames);

                if(!parent.screen.containsIgnoreCase(disease, SharedData.diseaseNames)) //if not contains
                {
                    parent.screen.deleteRecord(disease);
                    SharedData.diseaseNames.add(disease);
                }
            }


            // diseaseNames gets the list-matched bare name first, then cfName if it is still
            // absent.
            if(parent.screen.selectedType.equals("Disease"))
            {
                String disease = parent.screen.cfNameView.getText().toString().trim();

                disease = parent.screen.matchIgnoreCase(disease,SharedData.diseaseNames);

                if(!parent.screen.containsIgnoreCase(disease, SharedData.diseaseNames)) //if not contains
                {
                    parent.screen.deleteRecord(disease);
                    SharedData.diseaseNames.add(disease);
                }

                if(!parent.screen.containsIgnoreCase(cfName, SharedData.diseaseNames)) //if not contains
                {
                    parent.screen.deleteRecord(cfName);
                    SharedData.diseaseNames.add(cfName);
                }
            }


            if(parent.screen.selectedType.equals("Syndrome"))
            {
                String diseaseName = parent.screen.cfNameView.getText().toString().trim();

                diseaseName = parent.screen.matchIgnoreCase(diseaseName,SharedData.diseaseNames);

                if(!parent.screen.containsIgnoreCase(diseaseName, SharedData.diseaseNames)) //if not contains
                {
                    parent.screen.deleteRecord(diseaseName);
                    SharedData.diseaseNames.add(diseaseName);
                }

                if(!parent.screen.containsIgnoreCase(cfName, SharedData.diseaseNames)) //if not contains
                {
                    parent.screen.deleteRecord(cfName);
                    SharedData.diseaseNames.add(cfName);
                }
            }


            if(parent.screen.selectedType.equals("Past Medical illness History"))
            {
                String disease = parent.screen.cfNameView.getText().toString().trim();

                disease = parent.screen.matchIgnoreCase(disease,SharedData.diseaseNames);

                if(!parent.screen.containsIgnoreCase(disease, SharedData.diseaseNames)) //if not contains
                {
                    parent.screen.deleteRecord(disease);
                    SharedData.diseaseNames.add(disease);
                }

                if(!parent.screen.containsIgnoreCase(cfName, SharedData.diseaseNames)) //if not contains
                {
                    parent.screen.deleteRecord(cfName);
                    SharedData.diseaseNames.add(cfName);
                }
            }


            // The drug and surgical blocks differ only in the tag passed to updateEntry.
            if(parent.screen.selectedType.equals("Drug Allergic History"))
            {
                String drug = parent.screen.cfNameView.getText().toString().trim();

                drug = parent.screen.matchIgnoreCase(drug,SharedData.treatmentNames);

                if(!parent.screen.containsIgnoreCase(drug, SharedData.treatmentNames)) //if not contains
                {
                    parent.screen.updateEntry(drug,"Drug");

                    SharedData.treatmentNames.add(drug);
                }
            }


            if(parent.screen.selectedType.equals("Drug History"))
            {
                String drug = parent.screen.cfNameView.getText().toString().trim();

                drug = parent.screen.matchIgnoreCase(drug,SharedData.treatmentNames);

                if(!parent.screen.containsIgnoreCase(drug, SharedData.treatmentNames)) //if not contains
                {
                    parent.screen.updateEntry(drug,"Drug");

                    SharedData.treatmentNames.add(drug);
                }
            }


            if(parent.screen.selectedType.equals("Surgical History"))
            {
                String detail = parent.screen.cfNameView.getText().toString().trim();

                detail = parent.screen.matchIgnoreCase(detail,SharedData.treatmentNames);

                if(!parent.screen.containsIgnoreCase(detail, SharedData.treatmentNames)) //if not contains
                {
                    parent.screen.updateEntry(detail,"Surgery");

                    SharedData.treatmentNames.add(detail);
                }
            }


            // Same closing toast and finish as the other saving branches.
            Toast.makeText(parent.screen.getApplicationContext(),cfName+"-Save Cancel", Toast.LENGTH_SHORT).show();

            parent.screen.finish();

        }else if(options[which] == "Cancel")
        {
            // Cancel builds the same display name but saves nothing and, unlike the other choices,
            // leaves the screen open.
            String cfName = parent.screen.cfNameView.getText().toString().trim() ;
            String cfDescription = parent.screen.cfDescriptionView.getText().toString().trim() ;

            if(cfDescription.trim().length()> 0)
            {
                cfName = cfName +"( "+cfDescription+" )" ;
            }


            // Only a toast is shown here: no inserts, no list changes and no finish call.
            Toast.makeText(parent.screen.getApplicationContext(),cfName+"-Save Cancel", Toast.LENGTH_SHORT).show();

        }
    }
}
