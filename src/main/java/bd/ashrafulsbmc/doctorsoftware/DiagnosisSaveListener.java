/*
 * Handles the status chosen in a dialog for a clinical feature being saved from host.feature's
 * name and description fields. The labels History, Present and Absent each run the same save
 * steps, with the chosen label passed as the status. Cancel shows a message and leaves the screen
 * open. Each save branch first builds the entry name, then links it to the feature loaded for
 * host.feature.clinicalFeature, then registers it in SharedData.featureNames, and last registers
 * it in the one category list picked by host.feature.extraValue. Every update, delete or save call
 * on host.feature runs only after a has… or containsIgnoreCase check on the same values returns
 * false.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * host supplies the screen, reached as host.feature, whose views, extraValue, clinicalFeature and
 * helper methods every branch reads. options is the label array the dialog shows, and the dialog's
 * which index selects a label from it.
 */
class DiagnosisSaveListener implements DialogInterface.OnClickListener {
    final FeatureOptionsClickListener host;
    final CharSequence[] options;

    DiagnosisSaveListener(FeatureOptionsClickListener host, CharSequence[] options) {
        this.host = host;
        this.options = options;
    }

    /**
     * Only the three save branches reach the Saved toast and finish at the end of this method. The
     * final else branch returns before them.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (options[which] == "History") {

            // Both fields are trimmed, so leading and trailing spaces never reach the stored names
            // or the bracketed form built below.
            String name = host.feature.nameView.getText().toString().trim();
            String c = host.feature.descView.getText().toString().trim();
            // d is the chosen label. It is passed as the status to every has/update entry call in
            // this branch, so each entry made here carries History.
            String d = (String) options[which];

            // Name with the description in brackets, matched against the saved diagnoses
            String n = name;
            // c is already trimmed, so this holds for any non-blank description. Example: name
            // Cough with description dry gives Cough( dry ). An empty description leaves n as
            // Cough.
            if (0 < c.trim().length()) {
                n = n + "( " + c + " )";
            }
            // The result of findCaseInsensitiveMatch replaces n. Every later use of n, including
            // the n.equals(name) test further down, sees the returned string rather than the typed
            // one.
            n = host.feature.findCaseInsensitiveMatch(n, SharedData.featureNames);

            // The suffix is appended after the matching step, so it is never part of what
            // findCaseInsensitiveMatch looked up. Example: Cough with no description becomes
            // Cough( Family History ), which then differs from name.
            if (host.feature.extraValue.equals("Family History")) {
                n = n + "( Family History )";
            }

            // cf may be null. When it is, every step that reads cf is skipped, both the linking
            // block here and the Indication calls in the Investigation Report block. The
            // featureNames and category registrations still run.
            ClinicalFeatureItem cf = host.feature.loadFeature(host.feature.clinicalFeature);

            if (cf != null) {
                // Passes clinicalFeature, cf.details, n and d. updateDiagnosisEntry runs only when
                // hasDiagnosisEntry returns false for those same four values, so repeating a save
                // with the same status skips the call.
                if (!host.feature.hasDiagnosisEntry(host.feature.clinicalFeature, cf.details, n, d)) {
                    host.feature.updateDiagnosisEntry(host.feature.clinicalFeature, cf.details, n, d);
                }

                // When cf.name equals cf.code, the whole cf.code section is skipped and only the
                // clinicalFeature call above is made.
                if (!cf.name.equals(cf.code)) {
                    // Two paths. If cf.details is Investigation Report, Score or Investigation
                    // History, cf.code is registered in investigationNames and Indication calls
                    // are made, but only when extraValue is not one of those three. Otherwise
                    // status entries for n, and possibly name, are made under cf.code.
                    if (cf.details.equals("Investigation Report") || cf.details.equals("Score") || cf.details.equals("Investigation History")) {
                        if (!host.feature.extraValue.equals("Investigation Report") && !host.feature.extraValue.equals("Score") && !host.feature.extraValue.equals("Investigation History")) {
                            // Every database change on a name is paired with an add to the
                            // matching SharedData list. This lets later containsIgnoreCase checks
                            // in the same session skip the name.
                            if (!host.feature.containsIgnoreCase(cf.code, SharedData.investigationNames)) {
                                host.feature.deleteDiagnosisByName(cf.code);
                                SharedData.investigationNames.add(cf.code);
                            }

                            // Family History makes two Indication calls, one for the suffixed n
                            // and one for the plain name. Every other extraValue makes only the
                            // plain-name call.
                            if (!host.feature.extraValue.equals("Family History")) {
                                if (!host.feature.hasInvestigationEntry(cf.code, name, "Indication")) {
                                    host.feature.deleteDiagnosisByType(cf.code, name, "Indication");
                                }
                            } else {
                                if (!host.feature.hasInvestigationEntry(cf.code, n, "Indication")) {
                                    host.feature.deleteDiagnosisByType(cf.code, n, "Indication");
                                }
                                if (!host.feature.hasInvestigationEntry(cf.code, name, "Indication")) {
                                    host.feature.deleteDiagnosisByType(cf.code, name, "Indication");
                                }
                            }
                        }
                    } else {
                        // The same four-value check and update as the clinicalFeature call above,
                        // keyed by cf.code instead.
                        if (!host.feature.hasDiagnosisEntry(cf.code, cf.details, n, d)) {
                            host.feature.updateDiagnosisEntry(cf.code, cf.details, n, d);
                        }
                        // n differs from name when a description was added, when the Family
                        // History suffix was appended, or when the matching step returned another
                        // string. Only then can the plain name get its own entry under cf.code.
                        if (!n.equals(name)) {
                            // The check uses hasDiagnosisEntryStatus with the same arguments,
                            // rather than the hasDiagnosisEntry check used for n.
                            if (!host.feature.hasDiagnosisEntryStatus(cf.code, cf.details, name, d)) {
                                // With extraValue Investigation Report, Score or Investigation
                                // History, only n gets an entry under cf.code, not the plain name.
                                if (!host.feature.extraValue.equals("Investigation Report") && !host.feature.extraValue.equals("Score") && !host.feature.extraValue.equals("Investigation History")) {
                                    host.feature.updateDiagnosisEntry(cf.code, cf.details, name, d);
                                }
                            }
                        }
                    }
                }
            }

            // saveDiagnosisEntry receives n, the plain name, the description and extraValue. For
            // Cough( dry ) with extraValue Disease, that is Cough( dry ), Cough, dry and Disease.
            if (!host.feature.containsIgnoreCase(n, SharedData.featureNames)) {
                host.feature.saveDiagnosisEntry(n, name, c, host.feature.extraValue);
                SharedData.featureNames.add(n);
            }

            // The plain name gets its own featureNames entry with an empty description, except for
            // four types. For Investigation Report and Investigation History, name is saved later
            // with the type Investigation History. For Family History, only the suffixed n is
            // saved. For Score, no plain name is saved at all.
            if (!host.feature.extraValue.equals("Investigation Report") && !host.feature.extraValue.equals("Score") && !host.feature.extraValue.equals("Investigation History") && !host.feature.extraValue.equals("Family History")) {
                if (!host.feature.containsIgnoreCase(name, SharedData.featureNames)) {
                    host.feature.saveDiagnosisEntry(name, name, "", host.feature.extraValue);
                    SharedData.featureNames.add(name);
                }
            }

            // This block and every extraValue block after it test for a different literal, so at
            // most one of them runs per save. The name they reassign is not read by any of the
            // others.
            if (host.feature.extraValue.equals("Investigation Report")) {
                // name is resolved against investigationNames here. From this point it may differ
                // from the name used in the linking block above.
                name = host.feature.findCaseInsensitiveMatch(name, SharedData.investigationNames);
                // Unlike the linking step, which registered cf.code, this registers the entered
                // name itself in investigationNames.
                if (!host.feature.containsIgnoreCase(name, SharedData.investigationNames)) {
                    host.feature.deleteDiagnosisByName(name);
                    SharedData.investigationNames.add(name);
                }

                // Saved with an empty description and the type Investigation History, even though
                // extraValue is Investigation Report here.
                if (!host.feature.containsIgnoreCase(name, SharedData.featureNames)) {
                    host.feature.saveDiagnosisEntry(name, name, "", "Investigation History");
                    SharedData.featureNames.add(name);
                }

                // These Indication calls take name first and the feature second, the reverse order
                // of the ones in the linking block. They are made only when a feature was loaded
                // and its details are not an investigation type.
                if (cf != null) {
                    if (!cf.details.equals("Investigation Report") && !cf.details.equals("Score") && !cf.details.equals("Investigation History")) {
                        if (!host.feature.extraValue.equals("Family History")) {
                            if (!host.feature.hasInvestigationEntry(name, host.feature.clinicalFeature, "Indication")) {
                                host.feature.deleteDiagnosisByType(name, host.feature.clinicalFeature, "Indication");
                            }
                        } else {
                            if (!host.feature.hasInvestigationEntry(name, host.feature.clinicalFeature, "Indication")) {
                                host.feature.deleteDiagnosisByType(name, host.feature.clinicalFeature, "Indication");
                            }
                            if (!host.feature.hasInvestigationEntry(name, cf.code, "Indication")) {
                                host.feature.deleteDiagnosisByType(name, cf.code, "Indication");
                            }
                        }
                    }
                }
            }

            // The same investigationNames and featureNames registration as Investigation Report,
            // without the Indication calls.
            if (host.feature.extraValue.equals("Investigation History")) {
                name = host.feature.findCaseInsensitiveMatch(name, SharedData.investigationNames);
                if (!host.feature.containsIgnoreCase(name, SharedData.investigationNames)) {
                    host.feature.deleteDiagnosisByName(name);
                    SharedData.investigationNames.add(name);
                }

                if (!host.feature.containsIgnoreCase(name, SharedData.featureNames)) {
                    host.feature.saveDiagnosisEntry(name, name, "", "Investigation History");
                    SharedData.featureNames.add(name);
                }
            }

            // Family History registers only the plain name in diseaseNames. Disease, Syndrome and
            // Past Medical illness History register both name and n.
            if (host.feature.extraValue.equals("Family History")) {
                // name is replaced by its match in diseaseNames before the check, so the call and
                // the add use the stored spelling when a match is returned.
                name = host.feature.findCaseInsensitiveMatch(name, SharedData.diseaseNames);
                if (!host.feature.containsIgnoreCase(name, SharedData.diseaseNames)) {
                    host.feature.deleteDiagnosis(name);

                    SharedData.diseaseNames.add(name);
                }
            }

            // Example: Asthma with description mild registers Asthma first and then Asthma( mild
            // ).
            if (host.feature.extraValue.equals("Disease")) {
                name = host.feature.findCaseInsensitiveMatch(name, SharedData.diseaseNames);
                if (!host.feature.containsIgnoreCase(name, SharedData.diseaseNames)) {
                    host.feature.deleteDiagnosis(name);

                    SharedData.diseaseNames.add(name);
                }
                // n here is the form built at the top of the branch. It is not re-resolved against
                // diseaseNames the way name is just above.
                if (!host.feature.containsIgnoreCase(n, SharedData.diseaseNames)) {
                    host.feature.deleteDiagnosis(n);

                    SharedData.diseaseNames.add(n);
                }
            }

            // Syndrome runs the same two registrations as Disease.
            if (host.feature.extraValue.equals("Syndrome")) {
                name = host.feature.findCaseInsensitiveMatch(name, SharedData.diseaseNames);
                if (!host.feature.containsIgnoreCase(name, SharedData.diseaseNames)) {
                    host.feature.deleteDiagnosis(name);

                    SharedData.diseaseNames.add(name);
                }
                if (!host.feature.containsIgnoreCase(n, SharedData.diseaseNames)) {
                    host.feature.deleteDiagnosis(n);

                    SharedData.diseaseNames.add(n);
                }
            }

            // Past Medical illness History also registers both name and n, with the same calls as
            // Disease.
            if (host.feature.extraValue.equals("Past Medical illness History")) {
                name = host.feature.findCaseInsensitiveMatch(name, SharedData.diseaseNames);
                if (!host.feature.containsIgnoreCase(name, SharedData.diseaseNames)) {
                    host.feature.deleteDiagnosis(name);

                    SharedData.diseaseNames.add(name);
                }
                if (!host.feature.containsIgnoreCase(n, SharedData.diseaseNames)) {
                    host.feature.deleteDiagnosis(n);

                    SharedData.diseaseNames.add(n);
                }
            }

            // The drug history types register in treatmentNames with the type "Drug".
            if (host.feature.extraValue.equals("Drug Allergic History")) {
                // Matched against treatmentNames rather than diseaseNames. It is passed to
                // updateDiagnosisName with Drug, where the disease blocks call deleteDiagnosis.
                name = host.feature.findCaseInsensitiveMatch(name, SharedData.treatmentNames);
                if (!host.feature.containsIgnoreCase(name, SharedData.treatmentNames)) {
                    host.feature.updateDiagnosisName(name, "Drug");

                    SharedData.treatmentNames.add(name);
                }
            }

            // Drug History uses the same steps and the same Drug type as Drug Allergic History.
            if (host.feature.extraValue.equals("Drug History")) {
                name = host.feature.findCaseInsensitiveMatch(name, SharedData.treatmentNames);
                if (!host.feature.containsIgnoreCase(name, SharedData.treatmentNames)) {
                    host.feature.updateDiagnosisName(name, "Drug");

                    SharedData.treatmentNames.add(name);
                }
            }

            if (host.feature.extraValue.equals("Surgical History")) {
                // Surgical History also registers in treatmentNames, but with the type "Surgery".
                name = host.feature.findCaseInsensitiveMatch(name, SharedData.treatmentNames);
                if (!host.feature.containsIgnoreCase(name, SharedData.treatmentNames)) {
                    host.feature.updateDiagnosisName(name, "Surgery");

                    SharedData.treatmentNames.add(name);
                }
            }
        } else if (options[which] == "Present") {
            // The Present branch runs the same steps as History, with d set to Present, so every
            // status entry made here carries Present.
            String name = host.feature.nameView.getText().toString().trim();
            String c = host.feature.descView.getText().toString().trim();
            String d = (String) options[which];

            String n = name;
            // Example for this branch: name Fever with description high gives Fever( high ). With
            // extraValue Family History it becomes Fever( high )( Family History ).
            if (c.trim().length() > 0) {
                n = n + "( " + c + " )";
            }
            n = host.feature.findCaseInsensitiveMatch(n, SharedData.featureNames);

            // extraValue is compared with equals throughout, so it must be non-null whenever this
            // listener runs.
            if (host.feature.extraValue.equals("Family History")) {
                n = n + "( Family History )";
            }

            // cf is loaded again in each branch. Only the null check below guards the cf.details,
            // cf.name and cf.code reads.
            ClinicalFeatureItem cf = host.feature.loadFeature(host.feature.clinicalFeature);

            if (cf != null) {
                if (!host.feature.hasDiagnosisEntry(host.feature.clinicalFeature, cf.details, n, d)) {
                    host.feature.updateDiagnosisEntry(host.feature.clinicalFeature, cf.details, n, d);
                }
                // cf.name and cf.details are dereferenced with equals, so a loaded item must have
                // them non-null.
                if (!cf.name.equals(cf.code)) {
                    if (cf.details.equals("Investigation Report") || cf.details.equals("Score") || cf.details.equals("Investigation History")) {
                        if (!host.feature.extraValue.equals("Investigation Report") && !host.feature.extraValue.equals("Score") && !host.feature.extraValue.equals("Investigation History")) {
                            // cf.code is registered only when the feature's details are an
                            // investigation type and the chosen extraValue is not.
                            if (!host.feature.containsIgnoreCase(cf.code, SharedData.investigationNames)) {
                                host.feature.deleteDiagnosisByName(cf.code);
                                SharedData.investigationNames.add(cf.code);
                            }
                            if (!host.feature.extraValue.equals("Family History")) {
                                if (!host.feature.hasInvestigationEntry(cf.code, name, "Indication")) {
                                    host.feature.deleteDiagnosisByType(cf.code, name, "Indication");
                                }
                            } else {
                                if (!host.feature.hasInvestigationEntry(cf.code, n, "Indication")) {
                                    host.feature.deleteDiagnosisByType(cf.code, n, "Indication");
                                }
                                if (!host.feature.hasInvestigationEntry(cf.code, name, "Indication")) {
                                    host.feature.deleteDiagnosisByType(cf.code, name, "Indication");
                                }
                            }
                        }
                    } else {
                        if (!host.feature.hasDiagnosisEntry(cf.code, cf.details, n, d)) {
                            host.feature.updateDiagnosisEntry(cf.code, cf.details, n, d);
                        }
                        if (!n.equals(name)) {
                            // Example: Fever( high ) gets a Present entry under cf.code above.
                            // Fever gets one here too if hasDiagnosisEntryStatus returns false and
                            // extraValue is not an investigation type.
                            if (!host.feature.hasDiagnosisEntryStatus(cf.code, cf.details, name, d)) {
                                if (!host.feature.extraValue.equals("Investigation Report") && !host.feature.extraValue.equals("Score") && !host.feature.extraValue.equals("Investigation History")) {
                                    host.feature.updateDiagnosisEntry(cf.code, cf.details, name, d);

                                }
                            }
                        }
                    }
                }
            }

            // With extraValue Score, this n is the only featureNames entry a save makes.
            if (!host.feature.containsIgnoreCase(n, SharedData.featureNames)) {
                host.feature.saveDiagnosisEntry(n, name, c, host.feature.extraValue);
                SharedData.featureNames.add(n);
            }
            if (!host.feature.extraValue.equals("Investigation Report") && !host.feature.extraValue.equals("Score") && !host.feature.extraValue.equals("Investigation History") && !host.feature.extraValue.equals("Family History")) {
                if (!host.feature.containsIgnoreCase(name, SharedData.featureNames)) {
                    host.feature.saveDiagnosisEntry(name, name, "", host.feature.extraValue);
                    SharedData.featureNames.add(name);
                }
            }

            // For Investigation Report, the value resolved here is the plain typed name, not the
            // bracketed n.
            if (host.feature.extraValue.equals("Investigation Report")) {
                name = host.feature.findCaseInsensitiveMatch(name, SharedData.investigationNames);
                if (!host.feature.containsIgnoreCase(name, SharedData.investigationNames)) {
                    host.feature.deleteDiagnosisByName(name);
                    SharedData.investigationNames.add(name);
                }

                if (!host.feature.containsIgnoreCase(name, SharedData.featureNames)) {
                    host.feature.saveDiagnosisEntry(name, name, "", "Investigation History");
                    SharedData.featureNames.add(name);
                }

                if (cf != null) {
                    if (!cf.details.equals("Investigation Report") && !cf.details.equals("Score") && !cf.details.equals("Investigation History")) {
                        if (!host.feature.extraValue.equals("Family History")) {
                            if (!host.feature.hasInvestigationEntry(name, host.feature.clinicalFeature, "Indication")) {
                                host.feature.deleteDiagnosisByType(name, host.feature.clinicalFeature, "Indication");
                            }
                        } else {
                            if (!host.feature.hasInvestigationEntry(name, host.feature.clinicalFeature, "Indication")) {
                                host.feature.deleteDiagnosisByType(name, host.feature.clinicalFeature, "Indication");
                            }
                            if (!host.feature.hasInvestigationEntry(name, cf.code, "Indication")) {
                                host.feature.deleteDiagnosisByType(name, cf.code, "Indication");
                            }
                        }
                    }
                }
            }

            // Example: extraValue Investigation History with name CBC registers CBC in
            // investigationNames and saves CBC with an empty description.
            if (host.feature.extraValue.equals("Investigation History")) {
                name = host.feature.findCaseInsensitiveMatch(name, SharedData.investigationNames);
                if (!host.feature.containsIgnoreCase(name, SharedData.investigationNames)) {
                    host.feature.deleteDiagnosisByName(name);
                    SharedData.investigationNames.add(name);
                }

                if (!host.feature.containsIgnoreCase(name, SharedData.featureNames)) {
                    host.feature.saveDiagnosisEntry(name, name, "", "Investigation History");
                    SharedData.featureNames.add(name);
                }
            }

            // Example: Family History with name Diabetes registers Diabetes in diseaseNames, while
            // featureNames received Diabetes( Family History ).
            if (host.feature.extraValue.equals("Family History")) {
                name = host.feature.findCaseInsensitiveMatch(name, SharedData.diseaseNames);
                if (!host.feature.containsIgnoreCase(name, SharedData.diseaseNames)) {
                    host.feature.deleteDiagnosis(name);

                    SharedData.diseaseNames.add(name);
                }
            }

            // Example: Hypertension with no description leaves n equal to name, so both
            // diseaseNames checks below test the same string.
            if (host.feature.extraValue.equals("Disease")) {
                name = host.feature.findCaseInsensitiveMatch(name, SharedData.diseaseNames);
                if (!host.feature.containsIgnoreCase(name, SharedData.diseaseNames)) {
                    host.feature.deleteDiagnosis(name);

                    SharedData.diseaseNames.add(name);
                }
                if (!host.feature.containsIgnoreCase(n, SharedData.diseaseNames)) {
                    host.feature.deleteDiagnosis(n);

                    SharedData.diseaseNames.add(n);
                }
            }

            if (host.feature.extraValue.equals("Syndrome")) {
                name = host.feature.findCaseInsensitiveMatch(name, SharedData.diseaseNames);
                if (!host.feature.containsIgnoreCase(name, SharedData.diseaseNames)) {
                    host.feature.deleteDiagnosis(name);

                    SharedData.diseaseNames.add(name);
                }
                if (!host.feature.containsIgnoreCase(n, SharedData.diseaseNames)) {
                    host.feature.deleteDiagnosis(n);

                    SharedData.diseaseNames.add(n);
                }
            }

            if (host.feature.extraValue.equals("Past Medical illness History")) {
                name = host.feature.findCaseInsensitiveMatch(name, SharedData.diseaseNames);
                if (!host.feature.containsIgnoreCase(name, SharedData.diseaseNames)) {
                    host.feature.deleteDiagnosis(name);

                    SharedData.diseaseNames.add(name);
                }
                if (!host.feature.containsIgnoreCase(n, SharedData.diseaseNames)) {
                    host.feature.deleteDiagnosis(n);

                    SharedData.diseaseNames.add(n);
                }
            }

            if (host.feature.extraValue.equals("Drug Allergic History")) {
                name = host.feature.findCaseInsensitiveMatch(name, SharedData.treatmentNames);
                if (!host.feature.containsIgnoreCase(name, SharedData.treatmentNames)) {
                    host.feature.updateDiagnosisName(name, "Drug");

                    SharedData.treatmentNames.add(name);
                }
            }

            if (host.feature.extraValue.equals("Drug History")) {
                name = host.feature.findCaseInsensitiveMatch(name, SharedData.treatmentNames);
                if (!host.feature.containsIgnoreCase(name, SharedData.treatmentNames)) {
                    host.feature.updateDiagnosisName(name, "Drug");

                    SharedData.treatmentNames.add(name);
                }
            }

            if (host.feature.extraValue.equals("Surgical History")) {
                name = host.feature.findCaseInsensitiveMatch(name, SharedData.treatmentNames);
                if (!host.feature.containsIgnoreCase(name, SharedData.treatmentNames)) {
                    host.feature.updateDiagnosisName(name, "Surgery");

                    SharedData.treatmentNames.add(name);
                }
            }
        } else if (options[which] == "Absent") {

            // The Absent branch runs the same steps with d set to Absent. An Absent choice still
            // saves and registers the feature; only the status passed to the entry calls differs.
            String name = host.feature.nameView.getText().toString().trim();
            String c = host.feature.descView.getText().toString().trim();
            String d = (String) options[which];

            String n = name;
            if (0 < c.trim().length()) {
                n = n + "( " + c + " )";
            }
            n = host.feature.findCaseInsensitiveMatch(n, SharedData.featureNames);

            if (host.feature.extraValue.equals("Family History")) {
                n = n + "( Family History )";
            }

            ClinicalFeatureItem cf = host.feature.loadFeature(host.feature.clinicalFeature);

            if (cf != null) {
                if (!host.feature.hasDiagnosisEntry(host.feature.clinicalFeature, cf.details, n, d)) {
                    host.feature.updateDiagnosisEntry(host.feature.clinicalFeature, cf.details, n, d);
                }

                if (!cf.name.equals(cf.code)) {
                    if (cf.details.equals("Investigation Report") || cf.details.equals("Score") || cf.details.equals("Investigation History")) {
                        if (!host.feature.extraValue.equals("Investigation Report") && !host.feature.extraValue.equals("Score") && !host.feature.extraValue.equals("Investigation History")) {
                            if (!host.feature.containsIgnoreCase(cf.code, SharedData.investigationNames)) {
                                host.feature.deleteDiagnosisByName(cf.code);
                                SharedData.investigationNames.add(cf.code);
                            }
                            if (!host.feature.extraValue.equals("Family History")) {
                                if (!host.feature.hasInvestigationEntry(cf.code, name, "Indication")) {
                                    host.feature.deleteDiagnosisByType(cf.code, name, "Indication");
                                }
                            } else {
                                if (!host.feature.hasInvestigationEntry(cf.code, n, "Indication")) {
                                    host.feature.deleteDiagnosisByType(cf.code, n, "Indication");
                                }
                                if (!host.feature.hasInvestigationEntry(cf.code, name, "Indication")) {
                                    host.feature.deleteDiagnosisByType(cf.code, name, "Indication");
                                }
                            }
                        }
                    } else {
                        // Example: for a feature whose details are not an investigation type, with
                        // n Cough( dry ) and d Absent, the Absent entry is made for Cough( dry )
                        // here and then for Cough below.
                        if (!host.feature.hasDiagnosisEntry(cf.code, cf.details, n, d)) {
                            host.feature.updateDiagnosisEntry(cf.code, cf.details, n, d);
                        }

                        if (!n.equals(name)) {
                            if (!host.feature.hasDiagnosisEntryStatus(cf.code, cf.details, name, d)) {
                                if (!host.feature.extraValue.equals("Investigation Report") && !host.feature.extraValue.equals("Score") && !host.feature.extraValue.equals("Investigation History")) {
                                    host.feature.updateDiagnosisEntry(cf.code, cf.details, name, d);
                                }
                            }
                        }
                    }
                }
            }

            // With extraValue Family History, the entry saved here is the suffixed form. Its
            // description argument c does not include the suffix.
            if (!host.feature.containsIgnoreCase(n, SharedData.featureNames)) {
                host.feature.saveDiagnosisEntry(n, name, c, host.feature.extraValue);
                SharedData.featureNames.add(n);
            }

            if (!host.feature.extraValue.equals("Investigation Report") && !host.feature.extraValue.equals("Score") && !host.feature.extraValue.equals("Investigation History") && !host.feature.extraValue.equals("Family History")) {
                if (!host.feature.containsIgnoreCase(name, SharedData.featureNames)) {
                    host.feature.saveDiagnosisEntry(name, name, "", host.feature.extraValue);
                    SharedData.featureNames.add(name);
                }
            }

            if (host.feature.extraValue.equals("Investigation Report")) {
                name = host.feature.findCaseInsensitiveMatch(name, SharedData.investigationNames);
                if (!host.feature.containsIgnoreCase(name, SharedData.investigationNames)) {
                    host.feature.deleteDiagnosisByName(name);
                    SharedData.investigationNames.add(name);
                }

                if (!host.feature.containsIgnoreCase(name, SharedData.featureNames)) {
                    host.feature.saveDiagnosisEntry(name, name, "", "Investigation History");
                    SharedData.featureNames.add(name);
                }

                // These calls are made only when a feature was loaded and its details are none of
                // the three investigation types.
                if (cf != null) {
                    if (!cf.details.equals("Investigation Report") && !cf.details.equals("Score") && !cf.details.equals("Investigation History")) {
                        if (!host.feature.extraValue.equals("Family History")) {
                            if (!host.feature.hasInvestigationEntry(name, host.feature.clinicalFeature, "Indication")) {
                                host.feature.deleteDiagnosisByType(name, host.feature.clinicalFeature, "Indication");
                            }
                        } else {
                            if (!host.feature.hasInvestigationEntry(name, host.feature.clinicalFeature, "Indication")) {
                                host.feature.deleteDiagnosisByType(name, host.feature.clinicalFeature, "Indication");
                            }
                            if (!host.feature.hasInvestigationEntry(name, cf.code, "Indication")) {
                                host.feature.deleteDiagnosisByType(name, cf.code, "Indication");
                            }
                        }
                    }
                }
            }

            if (host.feature.extraValue.equals("Investigation History")) {
                name = host.feature.findCaseInsensitiveMatch(name, SharedData.investigationNames);
                if (!host.feature.containsIgnoreCase(name, SharedData.investigationNames)) {
                    host.feature.deleteDiagnosisByName(name);
                    SharedData.investigationNames.add(name);
                }

                if (!host.feature.containsIgnoreCase(name, SharedData.featureNames)) {
                    host.feature.saveDiagnosisEntry(name, name, "", "Investigation History");
                    SharedData.featureNames.add(name);
                }
            }

            if (host.feature.extraValue.equals("Family History")) {
                name = host.feature.findCaseInsensitiveMatch(name, SharedData.diseaseNames);
                if (!host.feature.containsIgnoreCase(name, SharedData.diseaseNames)) {
                    host.feature.deleteDiagnosis(name);

                    SharedData.diseaseNames.add(name);
                }
            }

            if (host.feature.extraValue.equals("Disease")) {
                name = host.feature.findCaseInsensitiveMatch(name, SharedData.diseaseNames);
                if (!host.feature.containsIgnoreCase(name, SharedData.diseaseNames)) {
                    host.feature.deleteDiagnosis(name);

                    SharedData.diseaseNames.add(name);
                }
                if (!host.feature.containsIgnoreCase(n, SharedData.diseaseNames)) {
                    host.feature.deleteDiagnosis(n);

                    SharedData.diseaseNames.add(n);
                }
            }

            if (host.feature.extraValue.equals("Syndrome")) {
                name = host.feature.findCaseInsensitiveMatch(name, SharedData.diseaseNames);
                if (!host.feature.containsIgnoreCase(name, SharedData.diseaseNames)) {
                    host.feature.deleteDiagnosis(name);

                    SharedData.diseaseNames.add(name);
                }
                if (!host.feature.containsIgnoreCase(n, SharedData.diseaseNames)) {
                    host.feature.deleteDiagnosis(n);

                    SharedData.diseaseNames.add(n);
                }
            }

            if (host.feature.extraValue.equals("Past Medical illness History")) {
                name = host.feature.findCaseInsensitiveMatch(name, SharedData.diseaseNames);
                if (!host.feature.containsIgnoreCase(name, SharedData.diseaseNames)) {
                    host.feature.deleteDiagnosis(name);

                    SharedData.diseaseNames.add(name);
                }
                if (!host.feature.containsIgnoreCase(n, SharedData.diseaseNames)) {
                    host.feature.deleteDiagnosis(n);

                    SharedData.diseaseNames.add(n);
                }
            }

            if (host.feature.extraValue.equals("Drug Allergic History")) {
                name = host.feature.findCaseInsensitiveMatch(name, SharedData.treatmentNames);
                if (!host.feature.containsIgnoreCase(name, SharedData.treatmentNames)) {
                    host.feature.updateDiagnosisName(name, "Drug");

                    SharedData.treatmentNames.add(name);
                }
            }

            if (host.feature.extraValue.equals("Drug History")) {
                name = host.feature.findCaseInsensitiveMatch(name, SharedData.treatmentNames);
                if (!host.feature.containsIgnoreCase(name, SharedData.treatmentNames)) {
                    host.feature.updateDiagnosisName(name, "Drug");

                    SharedData.treatmentNames.add(name);
                }
            }

            if (host.feature.extraValue.equals("Surgical History")) {
                name = host.feature.findCaseInsensitiveMatch(name, SharedData.treatmentNames);
                if (!host.feature.containsIgnoreCase(name, SharedData.treatmentNames)) {
                    host.feature.updateDiagnosisName(name, "Surgery");

                    SharedData.treatmentNames.add(name);
                }
            }
        } else {
            // Reached for Cancel and for any label other than the three save labels. Only Cancel
            // shows a message, and both return before the Saved toast and finish.
            if (options[which] == "Cancel") {
                String n = host.feature.nameView.getText().toString().trim();
                String c = host.feature.descView.getText().toString().trim();

                // Example: Cough with description dry shows Cough( dry )-Save Cancel. No matching
                // and no Family History suffix are applied to this message.
                if (0 < c.trim().length()) {
                    n = n + "( " + c + " )";
                }

                Toast.makeText(host.feature.getApplicationContext(), n + "-Save Cancel", Toast.LENGTH_SHORT).show();
            }
            // Returning here leaves host.feature unfinished, unlike the save branches.
            return;
        }

        // The toast is shown with the application context, so it stays visible after the screen
        // finishes just below.
        Toast.makeText(host.feature.getApplicationContext(), "Saved", Toast.LENGTH_SHORT).show();

        // finish is called on host.feature after every save, so a single dialog choice ends that
        // screen.
        host.feature.finish();

    }
}
