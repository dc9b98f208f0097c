/*
 * Handles a tap on a dialog option by saving the clinical feature typed on the host screen. The
 * tapped option is compared against four labels: History, Present, Absent and Cancel. The first
 * three run the same steps. They read and trim the name and description fields and build a
 * bracketed key. They write status records for the current disease through host.diagnosis and add
 * catalogue entries. Then, depending on host.diagnosis.pendingType, they place the name in one of
 * the static SharedData lists. Each of these branches ends with checkDatabase, a toast and finish.
 * The static lists, pendingType and diseaseName are the shared state; this code reads pendingType
 * and diseaseName but never assigns them.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * A dialog listener that pairs the host listener with the labels the dialog shows. The index
 * passed to onClick is applied to options, so this array must list the labels in the same order as
 * the dialog.
 */
class FeatureFoundAsListener implements DialogInterface.OnClickListener {
    /**
     * Every read and write goes through host.diagnosis. Its nameField, descField, pendingType and
     * diseaseName are read fresh on each click, so the listener holds no copy of them.
     */
    final AddClinicalFeatureClickListener host;
    /**
     * The array is read by index on each click, and the constructor keeps this same array
     * reference.
     */
    final CharSequence[] options;

    /**
     * Stores both references as given. Nothing is checked here, so a null host or array only fails
     * later, when onClick dereferences it.
     */
    FeatureFoundAsListener(AddClinicalFeatureClickListener host, CharSequence[] options) {
        this.host = host;
        this.options = options;
    }

    /**
     * Picks one branch from the tapped label. If the label matches none of the four literals, no
     * branch runs, and the click writes nothing, shows nothing and leaves the screen open.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is used as an index with no bounds check, so it must lie within the dialog's list.
        CharSequence[] choices = this.options;
        // Set inside each branch to the tapped label itself. That same text is stored as the
        // status in every record the branch writes, and it ends the toast text.
        String choice;
        // In the History branch, the record status is the literal "History". Present and Absent
        // repeat this branch step for step and change only that status. An edit to one of the
        // three branches has to be copied to the other two, or they will store features
        // differently.
        if(choices[which]=="History"){
            // Neither field is checked for emptiness. For example, an empty name with description
            // "dry" still gives the key "( dry )", and every step below runs with it.
            String name = host.diagnosis.nameField.getText().toString().trim();
            String description = host.diagnosis.descField.getText().toString().trim();

            // Synonyms go in brackets after the name, e.g. "Cough" with "dry cough" gives "Cough(
            // dry cough )". With empty description the key is the bare name, so the later
            // !nameWithId.equals(name) guards skip the bare-name copies unless the lookup below
            // changes the text.
            String nameWithId=(description.trim().length()>0)?name+"( " +description+" )":name;

            // The lookup runs before the Family History suffix is added, so the suffix is never
            // part of the text searched in featureNames. The returned text replaces the key, so it
            // may differ from what was typed.
            nameWithId = host.diagnosis.findIgnoreCaseMatch(nameWithId, SharedData.featureNames);
            // The cast is needed because the array holds CharSequence values. In this branch it
            // yields "History".
            choice=(String) this.options[which];
            // The suffix is appended after the lookup. With name "Asthma" and an empty
            // description, the key becomes "Asthma( Family History )". With description "mild", it
            // becomes "Asthma( mild )( Family History )".
            if(host.diagnosis.pendingType.equals("Family History"))nameWithId+="( Family History )";

            // This is the first record: the full key against the current diseaseName. It is
            // written only when hasDiagnosisFeatureStatus returns false for the same four values.
            // The later record guards use hasDiagnosisFeature instead.
            if (!host.diagnosis.hasDiagnosisFeatureStatus(nameWithId, host.diagnosis.pendingType, host.diagnosis.diseaseName, choice)) {
                host.diagnosis.updateFeatureRecord(nameWithId, host.diagnosis.pendingType, host.diagnosis.diseaseName, choice);
            }
            // This is the second record, under the bare name, for the same disease and status. It
            // is written only when the key differs from the name. For example, "Cough" with "dry"
            // gives "Cough( dry )", and "Cough" is recorded as well. Investigation Report, Score,
            // Investigation History and Family History never get this bare-name copy.
            if(!nameWithId.equals(name)&&!host.diagnosis.pendingType.equals("Investigation Report")&&!host.diagnosis.pendingType.equals("Score")&&!host.diagnosis.pendingType.equals("Investigation History")&&!host.diagnosis.pendingType.equals("Family History")){

                if (!host.diagnosis.hasDiagnosisFeature(name, host.diagnosis.pendingType, host.diagnosis.diseaseName, choice)) {

                    host.diagnosis.updateFeatureRecord(name, host.diagnosis.pendingType, host.diagnosis.diseaseName, choice);
                }
            }

            // The result may be null. When it isn't, its name, code and details fields decide
            // whether a third set of records is written under diagnosisFeature.code. They also
            // decide the Indication links made below.
            ClinicalFeatureItem diagnosisFeature = host.diagnosis.loadFeatureByTotal(host.diagnosis.diseaseName);

            // Both a null result and a result whose name equals its code skip every write under
            // code. The null test comes first, so .name is never read on null.
            if (diagnosisFeature != null&&! diagnosisFeature.name.equals(diagnosisFeature.code)) {

                // If details is an investigation type, only the bare name is copied under code.
                // Unlike the check at the second record, this test does not exclude Family
                // History. A Family History entry with a different key therefore gets its bare
                // name written here.
                if(diagnosisFeature.details.equals("Investigation Report")||diagnosisFeature.details.equals("Score")||diagnosisFeature.details.equals("Investigation History")){
                    if(!nameWithId.equals(name)
                            &&!host.diagnosis.pendingType.equals("Investigation Report")
                            && !host.diagnosis.pendingType.equals("Score")
                            && !host.diagnosis.pendingType.equals("Investigation History")){

                        // The copy is written only if hasDiagnosisFeature finds no record with
                        // this name, type, code and status.
                        if(!host.diagnosis.hasDiagnosisFeature(name, host.diagnosis.pendingType, diagnosisFeature.code, choice)){

                                    host.diagnosis.updateFeatureRecord(name, host.diagnosis.pendingType, diagnosisFeature.code, choice);
                        }
                    }
                }
                else if(!nameWithId.equals(name)){
                    // For any other details value, Family History copies the suffixed key under
                    // code, not the bare name. The remaining types copy the bare name, except the
                    // three investigation types. Both paths need the key to differ from the name.
                    if (host.diagnosis.pendingType.equals("Family History")) {
                        if (!host.diagnosis.hasDiagnosisFeature(nameWithId, host.diagnosis.pendingType, diagnosisFeature.code, choice)) {

                            host.diagnosis.updateFeatureRecord(nameWithId, host.diagnosis.pendingType, diagnosisFeature.code, choice);
                        }
                    }
                    else if(!host.diagnosis.pendingType.equals("Investigation Report")&&!host.diagnosis.pendingType.equals("Score")&&!host.diagnosis.pendingType.equals("Investigation History")) {
                        if (!host.diagnosis.hasDiagnosisFeature(name, host.diagnosis.pendingType, diagnosisFeature.code, choice)) {

                            host.diagnosis.updateFeatureRecord(name, host.diagnosis.pendingType, diagnosisFeature.code, choice);
                        }
                    }
                }
            }

            // This is the catalogue entry for the full key, stored with its name, description and
            // type. featureNames gains the key only when insertFeature ran and no entry already
            // matches it ignoring case. That keeps this path from adding case variants to the
            // list.
            if (!host.diagnosis.hasFeatureMatch(nameWithId, name, description, host.diagnosis.pendingType)) {
                host.diagnosis.insertFeature(nameWithId, name, description, host.diagnosis.pendingType);
                if (!host.diagnosis.containsItemIgnoreCase(nameWithId, SharedData.featureNames)) {
                    SharedData.featureNames.add(nameWithId);
                }
            }
            // Adds a second catalogue entry for the bare name with empty description. It is skipped
            // for the same four types as the bare-name record above.
            if(!host.diagnosis.pendingType.equals("Investigation Report")&&!host.diagnosis.pendingType.equals("Score")&&!host.diagnosis.pendingType.equals("Investigation History")&&!host.diagnosis.pendingType.equals("Family History")){
                // When the description is empty and the lookup left the text as typed, the
                // arguments match the check above ("Cough", "Cough", "", type). The bare-name
                // entry then repeats the same check.
                if (!host.diagnosis.hasFeatureMatch(name, name, "", host.diagnosis.pendingType)) {
                    host.diagnosis.insertFeature(name, name, "", host.diagnosis.pendingType);
                    if (!host.diagnosis.containsItemIgnoreCase(name, SharedData.featureNames)) {
                        SharedData.featureNames.add(name);
                    }
                }
            }
            // From here, name may be replaced by the entry found in investigationNames, so later
            // steps use that text, not the typed one. pendingType equals exactly one literal, so
            // at most one of the type blocks from here to Surgical History runs on a click.
            if(host.diagnosis.pendingType.equals("Investigation Report")) {
                name = host.diagnosis.findIgnoreCaseMatch(name, SharedData.investigationNames);
                if (!host.diagnosis.containsItemIgnoreCase(name, SharedData.investigationNames)) {

                    // removeFeatureByName is called with the name before it joins
                    // investigationNames. Both steps run only for a name that is not yet in that
                    // list.
                    host.diagnosis.removeFeatureByName(name);
                    SharedData.investigationNames.add(name);
                }
                // The catalogue entry is stored with type "Investigation History" even in this
                // Investigation Report block. It is skipped when featureNames already holds the
                // name, for example when an empty description made the key equal the name and the
                // step above added it.
                if (!host.diagnosis.containsItemIgnoreCase(name, SharedData.featureNames)) {
                    host.diagnosis.insertFeature(name, name, "", "Investigation History");
                    SharedData.featureNames.add(name);
                }

                // The null check here is needed because, unlike the record copies, this block does
                // not require the feature's name to differ from its code.
                if (diagnosisFeature != null) {

                    // A feature whose details is an investigation type gets no Indication link. A
                    // Family History feature links the investigation only to diseaseName. Every
                    // other feature links it to diseaseName and also to its code, each link
                    // guarded by hasInvestigationFeature.
                    if (!diagnosisFeature.details.equals("Investigation Report")&&!diagnosisFeature.details.equals("Score")&&!diagnosisFeature.details.equals("Investigation History")) {
                        if(diagnosisFeature.details.equals("Family History")){
                            if (!host.diagnosis.hasInvestigationFeature(name, host.diagnosis.diseaseName, "Indication")) {
                                host.diagnosis.linkDiagnosisFeature(name, host.diagnosis.diseaseName, "Indication");
                            }
                        }
                        else {
                            if (!host.diagnosis.hasInvestigationFeature(name, host.diagnosis.diseaseName, "Indication")) {
                                host.diagnosis.linkDiagnosisFeature(name, host.diagnosis.diseaseName, "Indication");
                            }
                            if (!host.diagnosis.hasInvestigationFeature(name, diagnosisFeature.code, "Indication")) {
                                host.diagnosis.linkDiagnosisFeature(name, diagnosisFeature.code, "Indication");
                            }
                        }
                    }
                }

            }
            // Matches the Investigation Report block: the same lookup, removal and catalogue
            // entry, but with no Indication links.
            if(host.diagnosis.pendingType.equals("Investigation History")) {
                name = host.diagnosis.findIgnoreCaseMatch(name, SharedData.investigationNames);
                if (!host.diagnosis.containsItemIgnoreCase(name, SharedData.investigationNames)) {

                    host.diagnosis.removeFeatureByName(name);
                    SharedData.investigationNames.add(name);
                }
                if (!host.diagnosis.containsItemIgnoreCase(name, SharedData.featureNames)) {
                    host.diagnosis.insertFeature(name, name, "", "Investigation History");
                    SharedData.featureNames.add(name);
                }

            }

            // Only the bare name goes to diseaseNames. The suffixed key built above is never
            // added to that list.
            if(host.diagnosis.pendingType.equals("Family History")) {
                // The lookup may replace name with the entry found in diseaseNames. The suffixed
                // key is not looked up in that list.
                name= host.diagnosis.findIgnoreCaseMatch(name,SharedData.diseaseNames);
                if (!host.diagnosis.containsItemIgnoreCase(name, SharedData.diseaseNames)) {

                    host.diagnosis.removeDiagnosisFeature(name);
                    SharedData.diseaseNames.add(name);
                }
            }
            // Disease, Complication, Syndrome and Past Medical illness History add both the bare
            // name and the full key to diseaseNames. Each is passed to removeDiagnosisFeature
            // before it is added.
            if(host.diagnosis.pendingType.equals("Disease")) {
                // Only name is looked up in diseaseNames here. nameWithId keeps the text it got
                // from featureNames before this point.
                name= host.diagnosis.findIgnoreCaseMatch(name,SharedData.diseaseNames);
                if (!host.diagnosis.containsItemIgnoreCase(name, SharedData.diseaseNames)) {

                    host.diagnosis.removeDiagnosisFeature(name);
                    SharedData.diseaseNames.add(name);
                }
                // When description is empty and the lookup kept the text, nameWithId equals name
                // and this check finds it already added above.
                if (!host.diagnosis.containsItemIgnoreCase(nameWithId, SharedData.diseaseNames)) {

                    host.diagnosis.removeDiagnosisFeature(nameWithId);
                    SharedData.diseaseNames.add(nameWithId);
                }

            }
            // Complication follows the same steps as Disease.
            if(host.diagnosis.pendingType.equals("Complication")) {
                name= host.diagnosis.findIgnoreCaseMatch(name,SharedData.diseaseNames);
                if (!host.diagnosis.containsItemIgnoreCase(name, SharedData.diseaseNames)) {

                    host.diagnosis.removeDiagnosisFeature(name);
                    SharedData.diseaseNames.add(name);
                }
                if (!host.diagnosis.containsItemIgnoreCase(nameWithId, SharedData.diseaseNames)) {

                    host.diagnosis.removeDiagnosisFeature(nameWithId);
                    SharedData.diseaseNames.add(nameWithId);
                }

            }

            // Syndrome follows the same steps as Disease.
            if(host.diagnosis.pendingType.equals("Syndrome")) {
                name= host.diagnosis.findIgnoreCaseMatch(name,SharedData.diseaseNames);
                if (!host.diagnosis.containsItemIgnoreCase(name, SharedData.diseaseNames)) {

                    host.diagnosis.removeDiagnosisFeature(name);
                    SharedData.diseaseNames.add(name);
                }
                if (!host.diagnosis.containsItemIgnoreCase(nameWithId, SharedData.diseaseNames)) {

                    host.diagnosis.removeDiagnosisFeature(nameWithId);
                    SharedData.diseaseNames.add(nameWithId);
                }

            }

            // This block follows the same steps as Disease.
            if(host.diagnosis.pendingType.equals("Past Medical illness History")) {
                name= host.diagnosis.findIgnoreCaseMatch(name,SharedData.diseaseNames);
                if (!host.diagnosis.containsItemIgnoreCase(name, SharedData.diseaseNames)) {

                    host.diagnosis.removeDiagnosisFeature(name);
                    SharedData.diseaseNames.add(name);
                }
                if (!host.diagnosis.containsItemIgnoreCase(nameWithId, SharedData.diseaseNames)) {

                    host.diagnosis.removeDiagnosisFeature(nameWithId);
                    SharedData.diseaseNames.add(nameWithId);
                }

            }

            // The drug types call renameFeature with "Drug" before the name joins treatmentNames.
            if(host.diagnosis.pendingType.equals("Drug Allergic History")){
                // Drug Allergic History and Drug History share treatmentNames. A name already
                // added under one type is found by the other, and renameFeature is skipped for it.
                name= host.diagnosis.findIgnoreCaseMatch(name,SharedData.treatmentNames);
                if (!host.diagnosis.containsItemIgnoreCase(name,SharedData.treatmentNames)){
                    host.diagnosis.renameFeature(name,"Drug");
                    SharedData.treatmentNames.add(name);
                }

            }
            if(host.diagnosis.pendingType.equals("Drug History")){
                name= host.diagnosis.findIgnoreCaseMatch(name,SharedData.treatmentNames);
                if (!host.diagnosis.containsItemIgnoreCase(name,SharedData.treatmentNames)){
                    host.diagnosis.renameFeature(name,"Drug");
                    SharedData.treatmentNames.add(name);
                }

            }

            // A separate variable is used, so name keeps its value. The surgery name is added to
            // treatmentNames after renameFeature with "Surgery".
            if(host.diagnosis.pendingType.equals("Surgical History")){
                String modifiedName= host.diagnosis.findIgnoreCaseMatch(name,SharedData.treatmentNames);
                if (!host.diagnosis.containsItemIgnoreCase(modifiedName,SharedData.treatmentNames)){
                    host.diagnosis.renameFeature(modifiedName,"Surgery");
                    SharedData.treatmentNames.add(modifiedName);
                }

            }
            // checkDatabase runs only after every record and list update above. The toast shows
            // the key and the status, for example "Cough( dry )-History". Because the suffix is in
            // the key, Family History shows "Asthma( Family History )-History".
            host.diagnosis.checkDatabase();
            String text = nameWithId+"-"+choice;
            Toast.makeText(host.diagnosis.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            // finish runs right after the toast, so the user sees the saved key as the screen
            // closes.
            host.diagnosis.finish();

        }
        else if(choices[which]=="Present"){
            // The Present branch repeats the History steps, with "Present" as the status for every
            // record written.
            String name = host.diagnosis.nameField.getText().toString().trim();
            String description = host.diagnosis.descField.getText().toString().trim();

            String nameWithId=(description.trim().length()>0)?name+"( " +description+" )":name;

            // The lookup result replaces the typed key. For example, if the list holds an entry
            // that matches "Fever( high )" ignoring case, that stored text is used and the typed
            // text is dropped.
            nameWithId = host.diagnosis.findIgnoreCaseMatch(nameWithId, SharedData.featureNames);
            choice=(String) this.options[which];
            // With name "Diabetes" and description "type 2", the key becomes "Diabetes( type 2 )(
            // Family History )". This suffixed text is what gets recorded and shown.
            if(host.diagnosis.pendingType.equals("Family History"))nameWithId+="( Family History )";

            // The first record, for the full key, is guarded by hasDiagnosisFeatureStatus, as in
            // the History branch.
            if (!host.diagnosis.hasDiagnosisFeatureStatus(nameWithId, host.diagnosis.pendingType, host.diagnosis.diseaseName, choice)) {
                host.diagnosis.updateFeatureRecord(nameWithId, host.diagnosis.pendingType, host.diagnosis.diseaseName, choice);
            }
            // The bare-name copy needs the key to differ from the name. An empty description that
            // the lookup left unchanged produces no second record.
            if(!nameWithId.equals(name)&&!host.diagnosis.pendingType.equals("Investigation Report")&&!host.diagnosis.pendingType.equals("Score")&&!host.diagnosis.pendingType.equals("Investigation History")&&!host.diagnosis.pendingType.equals("Family History")){

                if (!host.diagnosis.hasDiagnosisFeature(name, host.diagnosis.pendingType, host.diagnosis.diseaseName, choice)) {
                    host.diagnosis.updateFeatureRecord(name, host.diagnosis.pendingType, host.diagnosis.diseaseName, choice);
                }
            }
            // As in the History branch, this may be null. Both the record copies under code and
            // the Indication links below depend on it.
            ClinicalFeatureItem diagnosisFeature = host.diagnosis.loadFeatureByTotal(host.diagnosis.diseaseName);

            if (diagnosisFeature != null&&! diagnosisFeature.name.equals(diagnosisFeature.code)) {

                // As in the History branch, only the bare name is copied under code when details
                // is an investigation type.
                if(diagnosisFeature.details.equals("Investigation Report")||diagnosisFeature.details.equals("Score")||diagnosisFeature.details.equals("Investigation History")){
                    if(!nameWithId.equals(name)
                            &&!host.diagnosis.pendingType.equals("Investigation Report")
                            && !host.diagnosis.pendingType.equals("Score")
                            && !host.diagnosis.pendingType.equals("Investigation History")){

                        if(!host.diagnosis.hasDiagnosisFeature(name, host.diagnosis.pendingType, diagnosisFeature.code, choice)){
                                    host.diagnosis.updateFeatureRecord(name, host.diagnosis.pendingType, diagnosisFeature.code, choice);
                        }
                    }
                }
                else if(!nameWithId.equals(name)){
                    // Family History copies the suffixed key under code. Other non-investigation
                    // types copy the bare name.
                    if (host.diagnosis.pendingType.equals("Family History")) {
                        if (!host.diagnosis.hasDiagnosisFeature(nameWithId, host.diagnosis.pendingType, diagnosisFeature.code, choice)) {
                            host.diagnosis.updateFeatureRecord(nameWithId, host.diagnosis.pendingType, diagnosisFeature.code, choice);
                        }
                    }
                    else if(!host.diagnosis.pendingType.equals("Investigation Report")&&!host.diagnosis.pendingType.equals("Score")&&!host.diagnosis.pendingType.equals("Investigation History")) {
                        if (!host.diagnosis.hasDiagnosisFeature(name, host.diagnosis.pendingType, diagnosisFeature.code, choice)) {
                            host.diagnosis.updateFeatureRecord(name, host.diagnosis.pendingType, diagnosisFeature.code, choice);
                        }
                    }
                }
            }

            // This catalogue entry for the full key is stored with the description the user typed.
            if (!host.diagnosis.hasFeatureMatch(nameWithId, name, description, host.diagnosis.pendingType)) {
                host.diagnosis.insertFeature(nameWithId, name, description, host.diagnosis.pendingType);
                if (!host.diagnosis.containsItemIgnoreCase(nameWithId, SharedData.featureNames)) {
                    SharedData.featureNames.add(nameWithId);
                }
            }
            // The bare-name catalogue entry is stored with an empty description.
            if(!host.diagnosis.pendingType.equals("Investigation Report")&&!host.diagnosis.pendingType.equals("Score")&&!host.diagnosis.pendingType.equals("Investigation History")&&!host.diagnosis.pendingType.equals("Family History")){
                if (!host.diagnosis.hasFeatureMatch(name, name, "", host.diagnosis.pendingType)) {
                    host.diagnosis.insertFeature(name, name, "", host.diagnosis.pendingType);
                    if (!host.diagnosis.containsItemIgnoreCase(name, SharedData.featureNames)) {
                        SharedData.featureNames.add(name);
                    }
                }
            }
            // As in the History branch, name may be replaced by its investigationNames entry
            // before the removal, the catalogue entry and the links.
            if(host.diagnosis.pendingType.equals("Investigation Report")) {
                name = host.diagnosis.findIgnoreCaseMatch(name, SharedData.investigationNames);
                if (!host.diagnosis.containsItemIgnoreCase(name, SharedData.investigationNames)) {

                    host.diagnosis.removeFeatureByName(name);
                    SharedData.investigationNames.add(name);
                }
                if (!host.diagnosis.containsItemIgnoreCase(name, SharedData.featureNames)) {
                    host.diagnosis.insertFeature(name, name, "", "Investigation History");
                    SharedData.featureNames.add(name);
                }

                // The Indication links follow the same details rules as in the History branch.
                if (diagnosisFeature != null) {

                    if (!diagnosisFeature.details.equals("Investigation Report")&&!diagnosisFeature.details.equals("Score")&&!diagnosisFeature.details.equals("Investigation History")) {
                        if(diagnosisFeature.details.equals("Family History")){
                            if (!host.diagnosis.hasInvestigationFeature(name, host.diagnosis.diseaseName, "Indication")) {
                                host.diagnosis.linkDiagnosisFeature(name, host.diagnosis.diseaseName, "Indication");
                            }
                        }
                        else {
                            if (!host.diagnosis.hasInvestigationFeature(name, host.diagnosis.diseaseName, "Indication")) {
                                host.diagnosis.linkDiagnosisFeature(name, host.diagnosis.diseaseName, "Indication");
                            }
                            if (!host.diagnosis.hasInvestigationFeature(name, diagnosisFeature.code, "Indication")) {
                                host.diagnosis.linkDiagnosisFeature(name, diagnosisFeature.code, "Indication");
                            }
                        }
                    }
                }

            }
            // Same lookup, removal and catalogue entry as for Investigation Report, with no links.
            if(host.diagnosis.pendingType.equals("Investigation History")) {
                name = host.diagnosis.findIgnoreCaseMatch(name, SharedData.investigationNames);
                if (!host.diagnosis.containsItemIgnoreCase(name, SharedData.investigationNames)) {

                    host.diagnosis.removeFeatureByName(name);
                    SharedData.investigationNames.add(name);
                }
                if (!host.diagnosis.containsItemIgnoreCase(name, SharedData.featureNames)) {
                    host.diagnosis.insertFeature(name, name, "", "Investigation History");
                    SharedData.featureNames.add(name);
                }

            }

            // Only the bare name, possibly replaced by its diseaseNames entry, joins diseaseNames.
            if(host.diagnosis.pendingType.equals("Family History")) {
                name= host.diagnosis.findIgnoreCaseMatch(name,SharedData.diseaseNames);
                if (!host.diagnosis.containsItemIgnoreCase(name, SharedData.diseaseNames)) {

                    host.diagnosis.removeDiagnosisFeature(name);
                    SharedData.diseaseNames.add(name);
                }
            }
            // Both name and nameWithId may join diseaseNames, and each is passed to
            // removeDiagnosisFeature first.
            if(host.diagnosis.pendingType.equals("Disease")) {
                name= host.diagnosis.findIgnoreCaseMatch(name,SharedData.diseaseNames);
                if (!host.diagnosis.containsItemIgnoreCase(name, SharedData.diseaseNames)) {

                    host.diagnosis.removeDiagnosisFeature(name);
                    SharedData.diseaseNames.add(name);
                }
                if (!host.diagnosis.containsItemIgnoreCase(nameWithId, SharedData.diseaseNames)) {

                    host.diagnosis.removeDiagnosisFeature(nameWithId);
                    SharedData.diseaseNames.add(nameWithId);
                }

            }
            // Same steps as Disease, for Complication.
            if(host.diagnosis.pendingType.equals("Complication")) {
                name= host.diagnosis.findIgnoreCaseMatch(name,SharedData.diseaseNames);
                if (!host.diagnosis.containsItemIgnoreCase(name, SharedData.diseaseNames)) {

                    host.diagnosis.removeDiagnosisFeature(name);
                    SharedData.diseaseNames.add(name);
                }
                if (!host.diagnosis.containsItemIgnoreCase(nameWithId, SharedData.diseaseNames)) {

                    host.diagnosis.removeDiagnosisFeature(nameWithId);
                    SharedData.diseaseNames.add(nameWithId);
                }

            }

            // Same steps as Disease, for Syndrome.
            if(host.diagnosis.pendingType.equals("Syndrome")) {
                name= host.diagnosis.findIgnoreCaseMatch(name,SharedData.diseaseNames);
                if (!host.diagnosis.containsItemIgnoreCase(name, SharedData.diseaseNames)) {

                    host.diagnosis.removeDiagnosisFeature(name);
                    SharedData.diseaseNames.add(name);
                }
                if (!host.diagnosis.containsItemIgnoreCase(nameWithId, SharedData.diseaseNames)) {

                    host.diagnosis.removeDiagnosisFeature(nameWithId);
                    SharedData.diseaseNames.add(nameWithId);
                }

            }

            // Same steps as Disease, for Past Medical illness History.
            if(host.diagnosis.pendingType.equals("Past Medical illness History")) {
                name= host.diagnosis.findIgnoreCaseMatch(name,SharedData.diseaseNames);
                if (!host.diagnosis.containsItemIgnoreCase(name, SharedData.diseaseNames)) {

                    host.diagnosis.removeDiagnosisFeature(name);
                    SharedData.diseaseNames.add(name);
                }
                if (!host.diagnosis.containsItemIgnoreCase(nameWithId, SharedData.diseaseNames)) {

                    host.diagnosis.removeDiagnosisFeature(nameWithId);
                    SharedData.diseaseNames.add(nameWithId);
                }

            }

            // renameFeature is called with "Drug" before the name joins treatmentNames.
            if(host.diagnosis.pendingType.equals("Drug Allergic History")){
                name= host.diagnosis.findIgnoreCaseMatch(name,SharedData.treatmentNames);
                if (!host.diagnosis.containsItemIgnoreCase(name,SharedData.treatmentNames)){
                    host.diagnosis.renameFeature(name,"Drug");
                    SharedData.treatmentNames.add(name);
                }

            }
            if(host.diagnosis.pendingType.equals("Drug History")){
                name= host.diagnosis.findIgnoreCaseMatch(name,SharedData.treatmentNames);
                if (!host.diagnosis.containsItemIgnoreCase(name,SharedData.treatmentNames)){
                    host.diagnosis.renameFeature(name,"Drug");
                    SharedData.treatmentNames.add(name);
                }

            }
            // A separate variable keeps name as it was, so nothing after this block sees the
            // looked-up text.
            if(host.diagnosis.pendingType.equals("Surgical History")){
                String modifiedName= host.diagnosis.findIgnoreCaseMatch(name,SharedData.treatmentNames);
                if (!host.diagnosis.containsItemIgnoreCase(modifiedName,SharedData.treatmentNames)){
                    host.diagnosis.renameFeature(modifiedName,"Surgery");
                    SharedData.treatmentNames.add(modifiedName);
                }

            }

            // The write steps are complete; checkDatabase runs, then the toast (for example
            // "Fever-Present") and finish.
            host.diagnosis.checkDatabase();
            String text = nameWithId+"-"+choice;
            Toast.makeText(host.diagnosis.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            host.diagnosis.finish();

        }
        else if(choices[which]=="Absent"){
            // The Absent branch repeats the History steps, with "Absent" as the status for every
            // record written.
            String name = host.diagnosis.nameField.getText().toString().trim();
            String description = host.diagnosis.descField.getText().toString().trim();

            String nameWithId=(description.trim().length()>0)?name+"( " +description+" )":name;

            // As in the other branches, the lookup in featureNames runs before the Family History
            // suffix is added.
            nameWithId = host.diagnosis.findIgnoreCaseMatch(nameWithId, SharedData.featureNames);
            choice=(String) this.options[which];
            // Once the suffix is added, the key differs from the bare name, so the Family History
            // branch under code can write the suffixed key.
            if(host.diagnosis.pendingType.equals("Family History"))nameWithId+="( Family History )";

            // The full-key record uses "Absent" as its status. It is written only if
            // hasDiagnosisFeatureStatus returns false.
            if (!host.diagnosis.hasDiagnosisFeatureStatus(nameWithId, host.diagnosis.pendingType, host.diagnosis.diseaseName, choice)) {
                host.diagnosis.updateFeatureRecord(nameWithId, host.diagnosis.pendingType, host.diagnosis.diseaseName, choice);
            }
            // The same four types as in the other branches skip the bare-name record for
            // diseaseName.
            if(!nameWithId.equals(name)&&!host.diagnosis.pendingType.equals("Investigation Report")&&!host.diagnosis.pendingType.equals("Score")&&!host.diagnosis.pendingType.equals("Investigation History")&&!host.diagnosis.pendingType.equals("Family History")){

                if (!host.diagnosis.hasDiagnosisFeature(name, host.diagnosis.pendingType, host.diagnosis.diseaseName, choice)) {

                    host.diagnosis.updateFeatureRecord(name, host.diagnosis.pendingType, host.diagnosis.diseaseName, choice);
                }
            }
            // The feature loaded for diseaseName decides the copies under code and the Indication
            // links below.
            ClinicalFeatureItem diagnosisFeature = host.diagnosis.loadFeatureByTotal(host.diagnosis.diseaseName);

            if (diagnosisFeature != null&&! diagnosisFeature.name.equals(diagnosisFeature.code)) {

                // An investigation-type details value gets the bare-name copy under code, and
                // pendingType Family History is not excluded here.
                if(diagnosisFeature.details.equals("Investigation Report")||diagnosisFeature.details.equals("Score")||diagnosisFeature.details.equals("Investigation History")){
                    if(!nameWithId.equals(name)
                            &&!host.diagnosis.pendingType.equals("Investigation Report")
                            && !host.diagnosis.pendingType.equals("Score")
                            && !host.diagnosis.pendingType.equals("Investigation History")){

                        if(!host.diagnosis.hasDiagnosisFeature(name, host.diagnosis.pendingType, diagnosisFeature.code, choice)){

                                    host.diagnosis.updateFeatureRecord(name, host.diagnosis.pendingType, diagnosisFeature.code, choice);
                        }
                    }
                }
                else if(!nameWithId.equals(name)){
                    // Family History records the suffixed key under code, for example "Asthma(
                    // Family History )" with status "Absent".
                    if (host.diagnosis.pendingType.equals("Family History")) {
                        if (!host.diagnosis.hasDiagnosisFeature(nameWithId, host.diagnosis.pendingType, diagnosisFeature.code, choice)) {

                            host.diagnosis.updateFeatureRecord(nameWithId, host.diagnosis.pendingType, diagnosisFeature.code, choice);
                        }
                    }
                    else if(!host.diagnosis.pendingType.equals("Investigation Report")&&!host.diagnosis.pendingType.equals("Score")&&!host.diagnosis.pendingType.equals("Investigation History")) {
                        if (!host.diagnosis.hasDiagnosisFeature(name, host.diagnosis.pendingType, diagnosisFeature.code, choice)) {

                            host.diagnosis.updateFeatureRecord(name, host.diagnosis.pendingType, diagnosisFeature.code, choice);
                        }
                    }
                }
            }

            // The full key joins featureNames only when insertFeature ran and no case-insensitive
            // match already exists.
            if (!host.diagnosis.hasFeatureMatch(nameWithId, name, description, host.diagnosis.pendingType)) {
                host.diagnosis.insertFeature(nameWithId, name, description, host.diagnosis.pendingType);
                if (!host.diagnosis.containsItemIgnoreCase(nameWithId, SharedData.featureNames)) {
                    SharedData.featureNames.add(nameWithId);
                }
            }
            // The four excluded types get no bare-name catalogue entry, matching the record step
            // above.
            if(!host.diagnosis.pendingType.equals("Investigation Report")&&!host.diagnosis.pendingType.equals("Score")&&!host.diagnosis.pendingType.equals("Investigation History")&&!host.diagnosis.pendingType.equals("Family History")){
                if (!host.diagnosis.hasFeatureMatch(name, name, "", host.diagnosis.pendingType)) {
                    host.diagnosis.insertFeature(name, name, "", host.diagnosis.pendingType);
                    if (!host.diagnosis.containsItemIgnoreCase(name, SharedData.featureNames)) {
                        SharedData.featureNames.add(name);
                    }
                }
            }
            // The looked-up name is used for the removal, the investigationNames entry, the
            // catalogue entry typed "Investigation History" and the links.
            if(host.diagnosis.pendingType.equals("Investigation Report")) {
                name = host.diagnosis.findIgnoreCaseMatch(name, SharedData.investigationNames);
                if (!host.diagnosis.containsItemIgnoreCase(name, SharedData.investigationNames)) {

                    host.diagnosis.removeFeatureByName(name);
                    SharedData.investigationNames.add(name);
                }
                if (!host.diagnosis.containsItemIgnoreCase(name, SharedData.featureNames)) {
                    host.diagnosis.insertFeature(name, name, "", "Investigation History");
                    SharedData.featureNames.add(name);
                }

                // The same Indication link rules apply as in the History branch, keyed on details.
                if (diagnosisFeature != null) {

                    if (!diagnosisFeature.details.equals("Investigation Report")&&!diagnosisFeature.details.equals("Score")&&!diagnosisFeature.details.equals("Investigation History")) {
                        if(diagnosisFeature.details.equals("Family History")){
                            if (!host.diagnosis.hasInvestigationFeature(name, host.diagnosis.diseaseName, "Indication")) {
                                host.diagnosis.linkDiagnosisFeature(name, host.diagnosis.diseaseName, "Indication");
                            }
                        }
                        else {
                            if (!host.diagnosis.hasInvestigationFeature(name, host.diagnosis.diseaseName, "Indication")) {
                                host.diagnosis.linkDiagnosisFeature(name, host.diagnosis.diseaseName, "Indication");
                            }
                            if (!host.diagnosis.hasInvestigationFeature(name, diagnosisFeature.code, "Indication")) {
                                host.diagnosis.linkDiagnosisFeature(name, diagnosisFeature.code, "Indication");
                            }
                        }
                    }
                }

            }
            // Investigation History gets no Indication links.
            if(host.diagnosis.pendingType.equals("Investigation History")) {
                name = host.diagnosis.findIgnoreCaseMatch(name, SharedData.investigationNames);
                if (!host.diagnosis.containsItemIgnoreCase(name, SharedData.investigationNames)) {

                    host.diagnosis.removeFeatureByName(name);
                    SharedData.investigationNames.add(name);
                }
                if (!host.diagnosis.containsItemIgnoreCase(name, SharedData.featureNames)) {
                    host.diagnosis.insertFeature(name, name, "", "Investigation History");
                    SharedData.featureNames.add(name);
                }

            }

            // The suffixed key does not join diseaseNames here either.
            if(host.diagnosis.pendingType.equals("Family History")) {
                name= host.diagnosis.findIgnoreCaseMatch(name,SharedData.diseaseNames);
                if (!host.diagnosis.containsItemIgnoreCase(name, SharedData.diseaseNames)) {

                    host.diagnosis.removeDiagnosisFeature(name);
                    SharedData.diseaseNames.add(name);
                }
            }
            // When the description is empty and the key equals the name, the second check finds
            // the name already added.
            if(host.diagnosis.pendingType.equals("Disease")) {
                name= host.diagnosis.findIgnoreCaseMatch(name,SharedData.diseaseNames);
                if (!host.diagnosis.containsItemIgnoreCase(name, SharedData.diseaseNames)) {

                    host.diagnosis.removeDiagnosisFeature(name);
                    SharedData.diseaseNames.add(name);
                }
                if (!host.diagnosis.containsItemIgnoreCase(nameWithId, SharedData.diseaseNames)) {

                    host.diagnosis.removeDiagnosisFeature(nameWithId);
                    SharedData.diseaseNames.add(nameWithId);
                }

            }
            // Same as Disease.
            if(host.diagnosis.pendingType.equals("Complication")) {
                name= host.diagnosis.findIgnoreCaseMatch(name,SharedData.diseaseNames);
                if (!host.diagnosis.containsItemIgnoreCase(name, SharedData.diseaseNames)) {

                    host.diagnosis.removeDiagnosisFeature(name);
                    SharedData.diseaseNames.add(name);
                }
                if (!host.diagnosis.containsItemIgnoreCase(nameWithId, SharedData.diseaseNames)) {

                    host.diagnosis.removeDiagnosisFeature(nameWithId);
                    SharedData.diseaseNames.add(nameWithId);
                }

            }

            // Same as Disease.
            if(host.diagnosis.pendingType.equals("Syndrome")) {
                name= host.diagnosis.findIgnoreCaseMatch(name,SharedData.diseaseNames);
                if (!host.diagnosis.containsItemIgnoreCase(name, SharedData.diseaseNames)) {

                    host.diagnosis.removeDiagnosisFeature(name);
                    SharedData.diseaseNames.add(name);
                }
                if (!host.diagnosis.containsItemIgnoreCase(nameWithId, SharedData.diseaseNames)) {

                    host.diagnosis.removeDiagnosisFeature(nameWithId);
                    SharedData.diseaseNames.add(nameWithId);
                }

            }

            // Same as Disease.
            if(host.diagnosis.pendingType.equals("Past Medical illness History")) {
                name= host.diagnosis.findIgnoreCaseMatch(name,SharedData.diseaseNames);
                if (!host.diagnosis.containsItemIgnoreCase(name, SharedData.diseaseNames)) {

                    host.diagnosis.removeDiagnosisFeature(name);
                    SharedData.diseaseNames.add(name);
                }
                if (!host.diagnosis.containsItemIgnoreCase(nameWithId, SharedData.diseaseNames)) {

                    host.diagnosis.removeDiagnosisFeature(nameWithId);
                    SharedData.diseaseNames.add(nameWithId);
                }

            }

            // Both drug types rename with "Drug" and share treatmentNames.
            if(host.diagnosis.pendingType.equals("Drug Allergic History")){
                name= host.diagnosis.findIgnoreCaseMatch(name,SharedData.treatmentNames);
                if (!host.diagnosis.containsItemIgnoreCase(name,SharedData.treatmentNames)){
                    host.diagnosis.renameFeature(name,"Drug");
                    SharedData.treatmentNames.add(name);
                }

            }
            if(host.diagnosis.pendingType.equals("Drug History")){
                name= host.diagnosis.findIgnoreCaseMatch(name,SharedData.treatmentNames);
                if (!host.diagnosis.containsItemIgnoreCase(name,SharedData.treatmentNames)){
                    host.diagnosis.renameFeature(name,"Drug");
                    SharedData.treatmentNames.add(name);
                }

            }
            // Surgery names also join treatmentNames, after renameFeature with "Surgery".
            if(host.diagnosis.pendingType.equals("Surgical History")){
                String modifiedName= host.diagnosis.findIgnoreCaseMatch(name,SharedData.treatmentNames);
                if (!host.diagnosis.containsItemIgnoreCase(modifiedName,SharedData.treatmentNames)){
                    host.diagnosis.renameFeature(modifiedName,"Surgery");
                    SharedData.treatmentNames.add(modifiedName);
                }

            }
            // The Absent branch ends with checkDatabase, a toast such as "Cough( dry )-Absent",
            // and finish.
            host.diagnosis.checkDatabase();
            String text = nameWithId+"-"+choice;
            Toast.makeText(host.diagnosis.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            host.diagnosis.finish();

        }
        else if(choices[which]=="Cancel"){
            // The fields are read only to build the toast text. Nothing is written and no list
            // changes.
            String name = host.diagnosis.nameField.getText().toString().trim();
            String description = host.diagnosis.descField.getText().toString().trim();

            String nameWithId=(description.trim().length()>0)?name+"( " +description+" )":name;

            // No lookup and no Family History suffix apply here, so the toast shows the text as
            // typed, for example "Cough( dry )-Cancel".
            choice=(String) this.options[which];

            // Cancel only reports the entry; the screen stays open
            String text = nameWithId+"-"+choice;
            Toast.makeText(host.diagnosis.getApplicationContext(), text, Toast.LENGTH_SHORT).show();

        }

    }
}
