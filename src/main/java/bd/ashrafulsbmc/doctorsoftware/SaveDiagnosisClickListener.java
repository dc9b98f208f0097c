/*
 * Saves the name and description typed in the outer report form once the user picks a status in a
 * dialog. History, Present and Absent run one sequence and differ only in the status string. Each
 * builds the display name, records entries pairing it with investigationReport and with the code
 * of the item loadReport returns, if any, and stores it (and in some categories its bare name) as
 * a feature. It then registers the name in the SharedData investigation, disease or treatment
 * cache that savedReport selects. Each recording call runs only after a has...Entry query or
 * containsIgnoreCase lookup finds the entry missing. Each status ends with a Saved toast and
 * finishes the activity; other labels return without saving.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.widget.Toast;

class SaveDiagnosisClickListener implements DialogInterface.OnClickListener {
    /**
     * The dialog's option labels; onClick compares Items[index] by reference with History,
     * Present, Absent and Cancel, so these must be the same string literals.
     */
    final CharSequence[] Items;
    /**
     * The enclosing AddReportClickListener; every read of the form views, savedReport and
     * investigationReport, and every helper call, goes through outer.report.
     */
    final AddReportClickListener outer;

    /**
     * Only stores the two references; items must be the same array the dialog shows so that index
     * selects the clicked label.
     */
    SaveDiagnosisClickListener(AddReportClickListener outer, CharSequence[] items) {
        this.outer = outer;
        this.Items = items;
    }

    // Saves the entered entry with the chosen status ("History", "Present" or "Absent") and updates the cached lists.
    @Override
    public void onClick(DialogInterface di, int index) {
        // A label with equal text that is not the same string object fails this and the Present
        // test and reaches the else branch, which returns unless it is identical to Absent.
        if (this.Items[index] == "History") {
            // Both fields are trimmed here, so leading or trailing spaces never reach the stored
            // name or description.
            String name = this.outer.report.nameView.getText().toString().trim();
            String description = this.outer.report.descView.getText().toString().trim();
            // Example: name "Fever" with description "high" gives "Fever( high )"; an empty
            // description leaves fullName as "Fever".
            String fullName = description.trim().length() > 0 ? name + "( " + description + " )" : name;
            // reportName, not fullName, is what later code pairs, saves and caches; it comes from
            // findCaseInsensitiveMatch against featureNames.
            String reportName = this.outer.report.findCaseInsensitiveMatch(fullName, SharedData.featureNames);
            // The status label History is passed on as selectedItem to hasDiagnosisEntry and
            // updateDiagnosisEntry.
            String selectedItem = (String) this.Items[index];
            // The suffix is appended after the match above, so "Fever( high )" becomes "Fever(
            // high )( Family History )" and only the containsIgnoreCase check below sees the
            // suffixed form.
            if (this.outer.report.savedReport.equals("Family History")) {
                reportName = reportName + "( Family History )";
            }
            // loadReport is queried with investigationReport; a null result skips this whole
            // block, and the Investigation Report block below tests item for null again before
            // reading item.details.
            ClinicalFeatureItem item = this.outer.report.loadReport(this.outer.report.investigationReport);
            if (item != null) {
                // The entry joining investigationReport, savedReport, reportName and status is
                // written only when hasDiagnosisEntry does not already find that combination.
                if (!this.outer.report.hasDiagnosisEntry(this.outer.report.investigationReport, this.outer.report.savedReport, reportName, selectedItem)) {
                    this.outer.report.updateDiagnosisEntry(this.outer.report.investigationReport, this.outer.report.savedReport, reportName, selectedItem);
                }
                // For any category other than Investigation Report, Score or Investigation
                // History, item.code is registered as an investigation and checked for an
                // Indication entry with the report name.
                if (!(this.outer.report.savedReport.equals("Investigation Report") || this.outer.report.savedReport.equals("Score") || this.outer.report.savedReport.equals("Investigation History"))) {
                    if (!this.outer.report.containsIgnoreCase(item.code, SharedData.investigationNames)) {
                        // deleteDiagnosisByName runs only when item.code is missing from
                        // investigationNames, and the code is cached right after so a later save
                        // with the same code skips it.
                        this.outer.report.deleteDiagnosisByName(item.code);
                        SharedData.investigationNames.add(item.code);
                    }
                    // Family History needs two Indication checks because reportName carries the "(
                    // Family History )" suffix; the second pairs item.code with the bare name as
                    // well.
                    if (!this.outer.report.savedReport.equals("Family History")) {
                        if (!this.outer.report.hasInvestigationEntry(item.code, reportName, "Indication")) {
                            this.outer.report.deleteDiagnosisByType(item.code, reportName, "Indication");
                        }
                    } else {
                        if (!this.outer.report.hasInvestigationEntry(item.code, reportName, "Indication")) {
                            this.outer.report.deleteDiagnosisByType(item.code, reportName, "Indication");
                        }
                        if (!this.outer.report.hasInvestigationEntry(item.code, name, "Indication")) {
                            this.outer.report.deleteDiagnosisByType(item.code, name, "Indication");
                        }
                    }
                }
            }
            // Stores reportName with the bare name, the description and savedReport as separate
            // values, then caches it in featureNames so this check skips the save for that name
            // afterwards.
            if (!this.outer.report.containsIgnoreCase(reportName, SharedData.featureNames)) {
                this.outer.report.saveDiagnosisEntry(reportName, name, description, this.outer.report.savedReport);
                SharedData.featureNames.add(reportName);
            }
            // Outside these four categories, the bare name is also saved as a feature of the same
            // category with an empty description; for "Fever( high )" this adds "Fever" as well.
            if (!(this.outer.report.savedReport.equals("Investigation Report") || this.outer.report.savedReport.equals("Score") || this.outer.report.savedReport.equals("Investigation History") || this.outer.report.savedReport.equals("Family History"))) {
                if (!this.outer.report.containsIgnoreCase(name, SharedData.featureNames)) {
                    this.outer.report.saveDiagnosisEntry(name, name, "", this.outer.report.savedReport);
                    SharedData.featureNames.add(name);
                }
            }
            // For Investigation Report the bare name is treated as an investigation: name is
            // replaced by its match in investigationNames, and that value is cached there and
            // saved as a feature under Investigation History.
            if (this.outer.report.savedReport.equals("Investigation Report")) {
                name = this.outer.report.findCaseInsensitiveMatch(name, SharedData.investigationNames);
                if (!this.outer.report.containsIgnoreCase(name, SharedData.investigationNames)) {
                    this.outer.report.deleteDiagnosisByName(name);
                    SharedData.investigationNames.add(name);
                }
                if (!this.outer.report.containsIgnoreCase(name, SharedData.featureNames)) {
                    this.outer.report.saveDiagnosisEntry(name, name, "", "Investigation History");
                    SharedData.featureNames.add(name);
                }
                // item == null is tested first so item.details is never read when loadReport
                // returned null; the Indication check between name and investigationReport runs
                // only when the loaded item's details is outside these three categories.
                if (!(item == null || item.details.equals("Investigation Report") || item.details.equals("Score") || item.details.equals("Investigation History"))) {
                    if (!this.outer.report.savedReport.equals("Family History")) {
                        if (!this.outer.report.hasInvestigationEntry(name, this.outer.report.investigationReport, "Indication")) {
                            this.outer.report.deleteDiagnosisByType(name, this.outer.report.investigationReport, "Indication");
                        }
                    } else {
                        if (!this.outer.report.hasInvestigationEntry(name, this.outer.report.investigationReport, "Indication")) {
                            this.outer.report.deleteDiagnosisByType(name, this.outer.report.investigationReport, "Indication");
                        }
                        if (!this.outer.report.hasInvestigationEntry(name, item.code, "Indication")) {
                            this.outer.report.deleteDiagnosisByType(name, item.code, "Indication");
                        }
                    }
                }
            }
            // Investigation History fills investigationNames and featureNames like the block above
            // but makes no Indication check.
            if (this.outer.report.savedReport.equals("Investigation History")) {
                name = this.outer.report.findCaseInsensitiveMatch(name, SharedData.investigationNames);
                if (!this.outer.report.containsIgnoreCase(name, SharedData.investigationNames)) {
                    this.outer.report.deleteDiagnosisByName(name);
                    SharedData.investigationNames.add(name);
                }
                if (!this.outer.report.containsIgnoreCase(name, SharedData.featureNames)) {
                    this.outer.report.saveDiagnosisEntry(name, name, "", "Investigation History");
                    SharedData.featureNames.add(name);
                }
            }
            // Uses the bare name against diseaseNames, not the suffixed reportName.
            if (this.outer.report.savedReport.equals("Family History")) {
                // name is replaced by its diseaseNames match before the check, so the cached value
                // is the matched spelling, not the raw input.
                name = this.outer.report.findCaseInsensitiveMatch(name, SharedData.diseaseNames);
                if (!this.outer.report.containsIgnoreCase(name, SharedData.diseaseNames)) {
                    this.outer.report.deleteDiagnosis(name);
                    SharedData.diseaseNames.add(name);
                }
            }
            // Disease and Syndrome register both the bare name and the combined reportName in
            // diseaseNames.
            if (this.outer.report.savedReport.equals("Disease")) {
                name = this.outer.report.findCaseInsensitiveMatch(name, SharedData.diseaseNames);
                if (!this.outer.report.containsIgnoreCase(name, SharedData.diseaseNames)) {
                    this.outer.report.deleteDiagnosis(name);
                    SharedData.diseaseNames.add(name);
                }
                // reportName is checked separately from name, so with a description both "Fever"
                // and "Fever( high )" can enter diseaseNames.
                if (!this.outer.report.containsIgnoreCase(reportName, SharedData.diseaseNames)) {
                    this.outer.report.deleteDiagnosis(reportName);
                    SharedData.diseaseNames.add(reportName);
                }
            }
            if (this.outer.report.savedReport.equals("Syndrome")) {
                name = this.outer.report.findCaseInsensitiveMatch(name, SharedData.diseaseNames);
                if (!this.outer.report.containsIgnoreCase(name, SharedData.diseaseNames)) {
                    this.outer.report.deleteDiagnosis(name);
                    SharedData.diseaseNames.add(name);
                }
                if (!this.outer.report.containsIgnoreCase(reportName, SharedData.diseaseNames)) {
                    this.outer.report.deleteDiagnosis(reportName);
                    SharedData.diseaseNames.add(reportName);
                }
            }
            // Drug Allergic History and Drug History use the type "Drug". Surgical History uses
            // "Surgery" and also records the name in treatmentNames.
            if (this.outer.report.savedReport.equals("Drug Allergic History")) {
                // All three treatment categories test the same treatmentNames list, so a name
                // cached by Drug History, Drug Allergic History or Surgical History skips
                // updateDiagnosisName in the other two.
                name = this.outer.report.findCaseInsensitiveMatch(name, SharedData.treatmentNames);
                if (!this.outer.report.containsIgnoreCase(name, SharedData.treatmentNames)) {
                    this.outer.report.updateDiagnosisName(name, "Drug");
                    SharedData.treatmentNames.add(name);
                }
            }
            if (this.outer.report.savedReport.equals("Drug History")) {
                name = this.outer.report.findCaseInsensitiveMatch(name, SharedData.treatmentNames);
                if (!this.outer.report.containsIgnoreCase(name, SharedData.treatmentNames)) {
                    this.outer.report.updateDiagnosisName(name, "Drug");
                    SharedData.treatmentNames.add(name);
                }
            }
            if (this.outer.report.savedReport.equals("Surgical History")) {
                name = this.outer.report.findCaseInsensitiveMatch(name, SharedData.treatmentNames);
                if (!this.outer.report.containsIgnoreCase(name, SharedData.treatmentNames)) {
                    this.outer.report.updateDiagnosisName(name, "Surgery");
                    SharedData.treatmentNames.add(name);
                }
            }
        } else if (this.Items[index] == "Present") {
            String name = this.outer.report.nameView.getText().toString().trim();
            String description = this.outer.report.descView.getText().toString().trim();
            // Example: name "Cough" and description "dry" give "Cough( dry )", with spaces inside
            // the parentheses and none before the opening one.
            String fullName = description.trim().length() > 0 ? name + "( " + description + " )" : name;
            String reportName = this.outer.report.findCaseInsensitiveMatch(fullName, SharedData.featureNames);
            String selectedItem = (String) this.Items[index];
            // For Family History the stored feature is the suffixed name, while the disease cache
            // below receives the bare name.
            if (this.outer.report.savedReport.equals("Family History")) {
                reportName = reportName + "( Family History )";
            }
            // item is kept for the whole branch, because the Investigation Report block reads
            // item.details and item.code again further down.
            ClinicalFeatureItem item = this.outer.report.loadReport(this.outer.report.investigationReport);
            if (item != null) {
                if (!this.outer.report.hasDiagnosisEntry(this.outer.report.investigationReport, this.outer.report.savedReport, reportName, selectedItem)) {
                    this.outer.report.updateDiagnosisEntry(this.outer.report.investigationReport, this.outer.report.savedReport, reportName, selectedItem);
                }
                // Example: savedReport "Symptom" with item.code "CBC" caches CBC in
                // investigationNames if missing and checks for an Indication entry between CBC and
                // reportName.
                if (!(this.outer.report.savedReport.equals("Investigation Report") || this.outer.report.savedReport.equals("Score") || this.outer.report.savedReport.equals("Investigation History"))) {
                    if (!this.outer.report.containsIgnoreCase(item.code, SharedData.investigationNames)) {
                        this.outer.report.deleteDiagnosisByName(item.code);
                        SharedData.investigationNames.add(item.code);
                    }
                    if (!this.outer.report.savedReport.equals("Family History")) {
                        if (!this.outer.report.hasInvestigationEntry(item.code, reportName, "Indication")) {
                            this.outer.report.deleteDiagnosisByType(item.code, reportName, "Indication");
                        }
                    } else {
                        if (!this.outer.report.hasInvestigationEntry(item.code, reportName, "Indication")) {
                            this.outer.report.deleteDiagnosisByType(item.code, reportName, "Indication");
                        }
                        // Example: reportName "Asthma( Family History )" and name "Asthma" each
                        // get their own Indication check against item.code.
                        if (!this.outer.report.hasInvestigationEntry(item.code, name, "Indication")) {
                            this.outer.report.deleteDiagnosisByType(item.code, name, "Indication");
                        }
                    }
                }
            }
            // This save runs before the category blocks below, so reportName is stored even when
            // those blocks register the name in another cache.
            if (!this.outer.report.containsIgnoreCase(reportName, SharedData.featureNames)) {
                this.outer.report.saveDiagnosisEntry(reportName, name, description, this.outer.report.savedReport);
                SharedData.featureNames.add(reportName);
            }
            // Family History is excluded here because its bare name goes to diseaseNames instead
            // of becoming a separate feature.
            if (!(this.outer.report.savedReport.equals("Investigation Report") || this.outer.report.savedReport.equals("Score") || this.outer.report.savedReport.equals("Investigation History") || this.outer.report.savedReport.equals("Family History"))) {
                if (!this.outer.report.containsIgnoreCase(name, SharedData.featureNames)) {
                    this.outer.report.saveDiagnosisEntry(name, name, "", this.outer.report.savedReport);
                    SharedData.featureNames.add(name);
                }
            }
            // From here on, name holds the investigationNames match, and that value, not the typed
            // text, is cached, saved and checked.
            if (this.outer.report.savedReport.equals("Investigation Report")) {
                name = this.outer.report.findCaseInsensitiveMatch(name, SharedData.investigationNames);
                if (!this.outer.report.containsIgnoreCase(name, SharedData.investigationNames)) {
                    this.outer.report.deleteDiagnosisByName(name);
                    SharedData.investigationNames.add(name);
                }
                if (!this.outer.report.containsIgnoreCase(name, SharedData.featureNames)) {
                    this.outer.report.saveDiagnosisEntry(name, name, "", "Investigation History");
                    SharedData.featureNames.add(name);
                }
                // Example: a loaded item whose details is "Symptom" leads to the Indication check
                // for name and investigationReport; details "Score" skips it.
                if (!(item == null || item.details.equals("Investigation Report") || item.details.equals("Score") || item.details.equals("Investigation History"))) {
                    if (!this.outer.report.savedReport.equals("Family History")) {
                        if (!this.outer.report.hasInvestigationEntry(name, this.outer.report.investigationReport, "Indication")) {
                            this.outer.report.deleteDiagnosisByType(name, this.outer.report.investigationReport, "Indication");
                        }
                    } else {
                        if (!this.outer.report.hasInvestigationEntry(name, this.outer.report.investigationReport, "Indication")) {
                            this.outer.report.deleteDiagnosisByType(name, this.outer.report.investigationReport, "Indication");
                        }
                        if (!this.outer.report.hasInvestigationEntry(name, item.code, "Indication")) {
                            this.outer.report.deleteDiagnosisByType(name, item.code, "Indication");
                        }
                    }
                }
            }
            // Unlike Investigation Report, this category needs no loaded item and makes no
            // Indication check; it only fills the two caches.
            if (this.outer.report.savedReport.equals("Investigation History")) {
                name = this.outer.report.findCaseInsensitiveMatch(name, SharedData.investigationNames);
                if (!this.outer.report.containsIgnoreCase(name, SharedData.investigationNames)) {
                    this.outer.report.deleteDiagnosisByName(name);
                    SharedData.investigationNames.add(name);
                }
                if (!this.outer.report.containsIgnoreCase(name, SharedData.featureNames)) {
                    this.outer.report.saveDiagnosisEntry(name, name, "", "Investigation History");
                    SharedData.featureNames.add(name);
                }
            }
            if (this.outer.report.savedReport.equals("Family History")) {
                name = this.outer.report.findCaseInsensitiveMatch(name, SharedData.diseaseNames);
                if (!this.outer.report.containsIgnoreCase(name, SharedData.diseaseNames)) {
                    this.outer.report.deleteDiagnosis(name);
                    SharedData.diseaseNames.add(name);
                }
            }
            // Disease and Syndrome run identical steps, differing only in the savedReport value
            // they match.
            if (this.outer.report.savedReport.equals("Disease")) {
                name = this.outer.report.findCaseInsensitiveMatch(name, SharedData.diseaseNames);
                if (!this.outer.report.containsIgnoreCase(name, SharedData.diseaseNames)) {
                    this.outer.report.deleteDiagnosis(name);
                    SharedData.diseaseNames.add(name);
                }
                // deleteDiagnosis is called for each of the two names that diseaseNames lacks, and
                // each is cached immediately, so a repeat save calls it for neither.
                if (!this.outer.report.containsIgnoreCase(reportName, SharedData.diseaseNames)) {
                    this.outer.report.deleteDiagnosis(reportName);
                    SharedData.diseaseNames.add(reportName);
                }
            }
            if (this.outer.report.savedReport.equals("Syndrome")) {
                name = this.outer.report.findCaseInsensitiveMatch(name, SharedData.diseaseNames);
                if (!this.outer.report.containsIgnoreCase(name, SharedData.diseaseNames)) {
                    this.outer.report.deleteDiagnosis(name);
                    SharedData.diseaseNames.add(name);
                }
                if (!this.outer.report.containsIgnoreCase(reportName, SharedData.diseaseNames)) {
                    this.outer.report.deleteDiagnosis(reportName);
                    SharedData.diseaseNames.add(reportName);
                }
            }
            if (this.outer.report.savedReport.equals("Drug Allergic History")) {
                name = this.outer.report.findCaseInsensitiveMatch(name, SharedData.treatmentNames);
                if (!this.outer.report.containsIgnoreCase(name, SharedData.treatmentNames)) {
                    this.outer.report.updateDiagnosisName(name, "Drug");
                    SharedData.treatmentNames.add(name);
                }
            }
            if (this.outer.report.savedReport.equals("Drug History")) {
                name = this.outer.report.findCaseInsensitiveMatch(name, SharedData.treatmentNames);
                if (!this.outer.report.containsIgnoreCase(name, SharedData.treatmentNames)) {
                    this.outer.report.updateDiagnosisName(name, "Drug");
                    SharedData.treatmentNames.add(name);
                }
            }
            if (this.outer.report.savedReport.equals("Surgical History")) {
                name = this.outer.report.findCaseInsensitiveMatch(name, SharedData.treatmentNames);
                if (!this.outer.report.containsIgnoreCase(name, SharedData.treatmentNames)) {
                    this.outer.report.updateDiagnosisName(name, "Surgery");
                    SharedData.treatmentNames.add(name);
                }
            }
        } else {
            // Any label that is not History or Present by reference lands here; only the exact
            // Absent literal continues, Cancel shows a toast, and both Cancel and unknown labels
            // return without the Saved toast or finishing the activity.
            if (this.Items[index] != "Absent") {
                if (this.Items[index] == "Cancel") {
                    String name = this.outer.report.nameView.getText().toString().trim();
                    String description = this.outer.report.descView.getText().toString().trim();
                    // fullName is built only for the toast text; nothing is saved on Cancel.
                    String fullName = description.trim().length() > 0 ? name + "( " + description + " )" : name;
                    // Example: name "Fever" and description "high" show "Fever( high )-Save
                    // Cancel" briefly.
                    Toast.makeText(this.outer.report.getApplicationContext(), fullName + "-Save Cancel", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // Absent goes through the same steps as the other two statuses, so an absent finding
            // is stored, paired and cached like a present one.
            String name = this.outer.report.nameView.getText().toString().trim();
            String description = this.outer.report.descView.getText().toString().trim();
            String fullName = description.trim().length() > 0 ? name + "( " + description + " )" : name;
            String reportName = this.outer.report.findCaseInsensitiveMatch(fullName, SharedData.featureNames);
            String selectedItem = (String) this.Items[index];
            if (this.outer.report.savedReport.equals("Family History")) {
                reportName = reportName + "( Family History )";
            }
            // When investigationReport has no loaded item, Absent still saves the feature and
            // registers the name; only the status entry and Indication checks are skipped.
            ClinicalFeatureItem item = this.outer.report.loadReport(this.outer.report.investigationReport);
            if (item != null) {
                if (!this.outer.report.hasDiagnosisEntry(this.outer.report.investigationReport, this.outer.report.savedReport, reportName, selectedItem)) {
                    this.outer.report.updateDiagnosisEntry(this.outer.report.investigationReport, this.outer.report.savedReport, reportName, selectedItem);
                }
                // These three categories skip registering the loaded item's code; Investigation
                // Report and Investigation History instead register the entry's own name as an
                // investigation below.
                if (!(this.outer.report.savedReport.equals("Investigation Report") || this.outer.report.savedReport.equals("Score") || this.outer.report.savedReport.equals("Investigation History"))) {
                    if (!this.outer.report.containsIgnoreCase(item.code, SharedData.investigationNames)) {
                        this.outer.report.deleteDiagnosisByName(item.code);
                        SharedData.investigationNames.add(item.code);
                    }
                    if (!this.outer.report.savedReport.equals("Family History")) {
                        if (!this.outer.report.hasInvestigationEntry(item.code, reportName, "Indication")) {
                            this.outer.report.deleteDiagnosisByType(item.code, reportName, "Indication");
                        }
                    } else {
                        if (!this.outer.report.hasInvestigationEntry(item.code, reportName, "Indication")) {
                            this.outer.report.deleteDiagnosisByType(item.code, reportName, "Indication");
                        }
                        if (!this.outer.report.hasInvestigationEntry(item.code, name, "Indication")) {
                            this.outer.report.deleteDiagnosisByType(item.code, name, "Indication");
                        }
                    }
                }
            }
            // As in the other branches, each cache add follows its save call directly, keeping
            // featureNames aligned with what this listener has saved.
            if (!this.outer.report.containsIgnoreCase(reportName, SharedData.featureNames)) {
                this.outer.report.saveDiagnosisEntry(reportName, name, description, this.outer.report.savedReport);
                SharedData.featureNames.add(reportName);
            }
            if (!(this.outer.report.savedReport.equals("Investigation Report") || this.outer.report.savedReport.equals("Score") || this.outer.report.savedReport.equals("Investigation History") || this.outer.report.savedReport.equals("Family History"))) {
                if (!this.outer.report.containsIgnoreCase(name, SharedData.featureNames)) {
                    this.outer.report.saveDiagnosisEntry(name, name, "", this.outer.report.savedReport);
                    SharedData.featureNames.add(name);
                }
            }
            if (this.outer.report.savedReport.equals("Investigation Report")) {
                name = this.outer.report.findCaseInsensitiveMatch(name, SharedData.investigationNames);
                if (!this.outer.report.containsIgnoreCase(name, SharedData.investigationNames)) {
                    this.outer.report.deleteDiagnosisByName(name);
                    SharedData.investigationNames.add(name);
                }
                // For Absent too, the investigation is saved as a feature under Investigation
                // History, whatever status was chosen.
                if (!this.outer.report.containsIgnoreCase(name, SharedData.featureNames)) {
                    this.outer.report.saveDiagnosisEntry(name, name, "", "Investigation History");
                    SharedData.featureNames.add(name);
                }
                // item.details is compared with the same category labels used for savedReport, and
                // the Indication check is skipped when it matches one of these three.
                if (!(item == null || item.details.equals("Investigation Report") || item.details.equals("Score") || item.details.equals("Investigation History"))) {
                    if (!this.outer.report.savedReport.equals("Family History")) {
                        if (!this.outer.report.hasInvestigationEntry(name, this.outer.report.investigationReport, "Indication")) {
                            this.outer.report.deleteDiagnosisByType(name, this.outer.report.investigationReport, "Indication");
                        }
                    } else {
                        if (!this.outer.report.hasInvestigationEntry(name, this.outer.report.investigationReport, "Indication")) {
                            this.outer.report.deleteDiagnosisByType(name, this.outer.report.investigationReport, "Indication");
                        }
                        if (!this.outer.report.hasInvestigationEntry(name, item.code, "Indication")) {
                            this.outer.report.deleteDiagnosisByType(name, item.code, "Indication");
                        }
                    }
                }
            }
            if (this.outer.report.savedReport.equals("Investigation History")) {
                name = this.outer.report.findCaseInsensitiveMatch(name, SharedData.investigationNames);
                if (!this.outer.report.containsIgnoreCase(name, SharedData.investigationNames)) {
                    this.outer.report.deleteDiagnosisByName(name);
                    SharedData.investigationNames.add(name);
                }
                if (!this.outer.report.containsIgnoreCase(name, SharedData.featureNames)) {
                    this.outer.report.saveDiagnosisEntry(name, name, "", "Investigation History");
                    SharedData.featureNames.add(name);
                }
            }
            if (this.outer.report.savedReport.equals("Family History")) {
                name = this.outer.report.findCaseInsensitiveMatch(name, SharedData.diseaseNames);
                if (!this.outer.report.containsIgnoreCase(name, SharedData.diseaseNames)) {
                    this.outer.report.deleteDiagnosis(name);
                    SharedData.diseaseNames.add(name);
                }
            }
            if (this.outer.report.savedReport.equals("Disease")) {
                name = this.outer.report.findCaseInsensitiveMatch(name, SharedData.diseaseNames);
                if (!this.outer.report.containsIgnoreCase(name, SharedData.diseaseNames)) {
                    this.outer.report.deleteDiagnosis(name);
                    SharedData.diseaseNames.add(name);
                }
                if (!this.outer.report.containsIgnoreCase(reportName, SharedData.diseaseNames)) {
                    this.outer.report.deleteDiagnosis(reportName);
                    SharedData.diseaseNames.add(reportName);
                }
            }
            if (this.outer.report.savedReport.equals("Syndrome")) {
                name = this.outer.report.findCaseInsensitiveMatch(name, SharedData.diseaseNames);
                if (!this.outer.report.containsIgnoreCase(name, SharedData.diseaseNames)) {
                    this.outer.report.deleteDiagnosis(name);
                    SharedData.diseaseNames.add(name);
                }
                if (!this.outer.report.containsIgnoreCase(reportName, SharedData.diseaseNames)) {
                    this.outer.report.deleteDiagnosis(reportName);
                    SharedData.diseaseNames.add(reportName);
                }
            }
            // An absent drug allergy still adds the drug name to treatmentNames, the same as a
            // present one.
            if (this.outer.report.savedReport.equals("Drug Allergic History")) {
                name = this.outer.report.findCaseInsensitiveMatch(name, SharedData.treatmentNames);
                if (!this.outer.report.containsIgnoreCase(name, SharedData.treatmentNames)) {
                    this.outer.report.updateDiagnosisName(name, "Drug");
                    SharedData.treatmentNames.add(name);
                }
            }
            if (this.outer.report.savedReport.equals("Drug History")) {
                name = this.outer.report.findCaseInsensitiveMatch(name, SharedData.treatmentNames);
                if (!this.outer.report.containsIgnoreCase(name, SharedData.treatmentNames)) {
                    this.outer.report.updateDiagnosisName(name, "Drug");
                    SharedData.treatmentNames.add(name);
                }
            }
            if (this.outer.report.savedReport.equals("Surgical History")) {
                name = this.outer.report.findCaseInsensitiveMatch(name, SharedData.treatmentNames);
                if (!this.outer.report.containsIgnoreCase(name, SharedData.treatmentNames)) {
                    this.outer.report.updateDiagnosisName(name, "Surgery");
                    SharedData.treatmentNames.add(name);
                }
            }
        }
        // Reached only after one of the three status branches; the Saved toast is shown and the
        // activity is finished, so each completed save closes the form.
        Toast.makeText(this.outer.report.getApplicationContext(), "Saved", Toast.LENGTH_SHORT).show();
        this.outer.report.finish();
    }
}
