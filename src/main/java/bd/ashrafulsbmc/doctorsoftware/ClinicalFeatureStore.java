/*
 * Builds ranked suggestions from what the user enters. Entered features lead to candidate
 * diagnoses, and those diagnoses lead to the features, investigations and treatments to suggest,
 * found by walking link tables with SQL text queries through a DatabaseHelper. Every list it reads
 * or writes is a SharedData list held by reference, so results show up in SharedData without
 * copying. computeDiagnoses writes the count and score that computeFeatures and
 * computeInvestigations read as weights, and loadAllNames fills the diseaseNames list that the
 * disease walk uses to decide where to stop. Each public compute method opens the shared helper on
 * entry and closes it before returning, and the private loaders expect it to be open already.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class ClinicalFeatureStore {
	
	/**
	 * These are shared by all instances. Collections.sort is stable, so when the compute methods
	 * sort several times in a row, the last comparator sets the primary order and the earlier ones
	 * only break ties.
	 */
	private static Comparator nameComparator =new NameComparator();
	private static Comparator indicationNameComparator =new InvestigationNameComparator();
	private static Comparator treatmentNameComparator=new TreatmentNameComparator();
	private static Comparator countComparator =new DescendingCountComparator();
	private static Comparator rankingComparator =new FrequencyDescendingComparator();
	private static Comparator nameOrderComparator=new IndexOrderComparator();
	
	private static Comparator featureNameComparator=new ByNameComparator();
	
	private static Comparator orderComparator=new DescendingOrderComparator();
	
	private static Comparator matchComparator=new DescendingIndexComparator();
	
	/**
	 * selectedFeatures is the input that computeDiagnoses reads; the suggested lists are outputs
	 * that the compute methods clear and rebuild on every call.
	 */
	private final ArrayList selectedFeatures;
	private final ArrayList suggestedFeatures;
	private final ArrayList selectedDiagnoses;
	private final ArrayList suggestedDiagnoses;
	private final ArrayList suggestedInvestigations;
	private final ArrayList suggestedTreatments;
	
	/**
	 * Unlike the static comparators above, these are built in the constructor with a reference to
	 * this store.
	 */
	private Comparator diseaseSorter;
	private Comparator conditionSorter;
	private Comparator treatmentSorter;
	private Comparator indicationSorter;
	private Comparator treatmentNameSorter;
	private Comparator treatmentRankSorter;
	
	final Context context;
	
	/**
	 * The private loaders query this helper without opening it, so they work only between the open
	 * and close calls that each public compute method and loadAllNames make.
	 */
	DatabaseHelper database;
	
	/**
	 * The list fields refer to the SharedData lists themselves, so clearing or adding through them
	 * changes the shared lists directly.
	 */
	public ClinicalFeatureStore(Context context){
	
		 this.context=context;
		 selectedFeatures= SharedData.selectedFeatures;
		 suggestedFeatures= SharedData.suggestedFeatures;
		 selectedDiagnoses=SharedData.selectedDiagnoses;
		 suggestedDiagnoses=SharedData.suggestedDiagnoses;
		 suggestedInvestigations=SharedData.suggestedInvestigations;
		 suggestedTreatments=SharedData.suggestedTreatments;
		 diseaseSorter = new DiagnosisRankComparator( this); 
		 conditionSorter=new DiagnosisOrderComparator( this);
	     treatmentSorter= new ItemRankComparator( this);
	     indicationSorter=new CountComparator( this);
		 treatmentNameSorter=new TypePriorityComparator( this);
		 treatmentRankSorter=new PriorityComparator( this);
		 database= new DatabaseHelper(context); 
	}

	/**
	 * "I" adds the diagnosis count and raises order by one. "D" subtracts the count but leaves
	 * order alone. "N" changes nothing. Only entries already in suggestedTreatments are touched, so
	 * a change for an unlisted name has no effect. Example: count 3 with diagnosis count 2 gives
	 * 5 for "I" and 1 for "D".
	 */
	private void applyTreatmentChange(NamedItem item, String action, DiagnosisEntry diagnosis) {
		int nameCount;
		nameCount= suggestedTreatments.size();
		// Every entry with a matching name is updated, although computeTreatments adds each name
		// to suggestedTreatments at most once.
		for (int i=0;i<nameCount;i++){
			if (((NamedItem)suggestedTreatments.get(i)).name.equals(item.name)){
		      	if (action.equals("I")){
					
					((NamedItem)suggestedTreatments.get(i)).count=((NamedItem)suggestedTreatments.get(i)).count+diagnosis.count*1;
					((NamedItem)suggestedTreatments.get(i)).order=((NamedItem)suggestedTreatments.get(i)).order+1;
				} else if (action.equals("D")){
					
					((NamedItem)suggestedTreatments.get(i)).count=((NamedItem)suggestedTreatments.get(i)).count-diagnosis.count*1;
					
				}
				if (action.equals("N")){
					
					((NamedItem)suggestedTreatments.get(i)).count=((NamedItem)suggestedTreatments.get(i)).count+0;
				}
			}
		}
		
	}

    /**
     * Looks up a treatment's name and type by exact name. If several rows match, the last row's
     * values remain; if none match, the item keeps whatever NamedItem sets on construction. The
     * helper is local to this call and is opened and closed here, so addTreatment can use it
     * outside the compute methods.
     */
    private NamedItem loadTreatment(String title) {
    	NamedItem item = new NamedItem(this);
    	DatabaseHelper databaseH =new DatabaseHelper(context);
    	databaseH.open();
     	// Doubling each single quote lets a name that contains an apostrophe sit inside the quoted
     	// SQL literal. Every query in this class that embeds a name escapes it the same way.
     	String sqlQ2 =
					"SELECT * FROM TT_DATABASE_TABLE" + 
							" WHERE " + "TT_NAME" + "= '" + 
							title.replace("'", "''") + "'";  
		Cursor c = databaseH.query(sqlQ2, null);
		// getCount is checked first because an empty cursor has no first row for the do-while to
		// read.
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				item.name = c.getString(c.getColumnIndex(
									"TT_NAME")).toString();
				item.type = c.getString(c.getColumnIndex(
									"TT_TYPE")).toString();	
			} while (c.moveToNext());
		}
		c.close();
    	databaseH.close();
		return item;
	}

	/*
	 * Recursively add the clinical features linked to a feature's name.
	 */
	private void addRelatedFeatures(ClinicalFeatureItem feature, ArrayList  visited,
			String tag, int freq) {
		ArrayList relatedFeatures;
		int nameCount;
		// Each new feature goes into visited before the recursive call, so cyclic links end
		// once every reachable name is listed. Names already among the entered features are never
		// added or followed.
		relatedFeatures=loadFeaturesByDiagnosis(feature.name);
		if (relatedFeatures!=null){
			nameCount= relatedFeatures.size();
			for (int i=0;i<nameCount;i++){
				ClinicalFeatureItem related=(ClinicalFeatureItem) relatedFeatures.get(i);
		       if (!containsFeature(related,selectedFeatures)){
		    	   if (!containsFeature(related,visited)){
		    		  
		    		 
		    		   visited.add(related);
				       // updateFeatureCount finds entries by name in suggestedFeatures. It changes
				       // something only when visited is that list or the name is already
				       // suggested, and with tag N it leaves count and order as they are.
				       updateFeatureCount(related,tag,freq);
				       addRelatedFeatures(related, visited,tag,freq);
		    	   
		    	   }
		    	   
		       }
		       
		       
			}
		}
	}

	/**
	 * Returns one DiagnosisEntry per distinct disease name linked to the given feature name. When
	 * a disease appears in several rows, the first row's type and status are kept. The list is new
	 * on each call and is empty when no row matches.
	 */
	private ArrayList loadDiseasesByTotal(String feature) {
		Cursor c;
		String sqlQ2;
		ArrayList list2=new ArrayList();
		sqlQ2 = "SELECT * FROM CF_DD_DATABASE_TABLE" + 
				  " WHERE " + "CF_TOTAL"+ 
				  "= '" + feature.toString().replace("'", "''") + "'";
		c=database.query(sqlQ2, null);
		
		list2.clear();
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
					DiagnosisEntry item=new DiagnosisEntry(this);
					String id = c.getString(c.getColumnIndex(
							"_id"));
					item.featureName = c.getString(c.getColumnIndex(
							"CF_TOTAL"));
					item.type = c.getString(c.getColumnIndex(
							"CF_TYPE"));
					item.name = c.getString(c.getColumnIndex(
							"DD_NAME"));
					item.status = c.getString(c.getColumnIndex(
							"CF_STATUS"));
					
					if (!hasDisease(item,list2)){
						list2.add(item);
					}
							
				} while (c.moveToNext());
			}
			c.close();
		
		return list2 ;
	}

	/**
	 * True when a link row from the cause's feature name to this disease name has a status on the
	 * same side as the cause: Present and History count as one side, and Absent must meet Absent.
	 * Row values are trimmed before the comparison. Example: a cause marked History and a row
	 * marked Present for the same disease match; a cause marked Absent and a row marked History do
	 * not.
	 */
	private boolean matchesDiseaseStatus(Context co, ClinicalFeatureItem cause, DiagnosisEntry disease) {
		Cursor c;
		String sqlQ2 =
				"SELECT * FROM CF_DD_DATABASE_TABLE" +
				" WHERE " + "CF_TOTAL"+ "= '" + 
				cause.name. 
				toString().replace("'", "''") + "'";
		c = database.query(sqlQ2, null);
		boolean is=false;
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				DiagnosisEntry item=new DiagnosisEntry(this);
					
					item.name = c.getString(c.getColumnIndex(
							 "DD_NAME")).trim();
					item.status= c.getString(c.getColumnIndex(
							"CF_STATUS")).trim();
					
					// The name test applies to both status alternatives, because the two are
					// grouped together in one pair of parentheses after the &&.
					if ((item.name.equals(disease.name))
					&& ((item.status.equals("Present") || item.status.equals("History")) && (cause.status.equals("Present") || cause.status.equals("History"))
					|| (item.status.equals("Absent") && cause.status.equals("Absent")))){
						
						is=true;
						break;
					}
						
			} while (c.moveToNext());
		}
		c.close();
		return is ;
	}

	/**
	 * The reverse of loadDiseasesByTotal: rows are chosen by disease name and kept one per
	 * distinct feature name. The result lists the features linked to that disease, and featureName
	 * is the field that varies between its entries.
	 */
	private ArrayList loadDiseasesByName(String  disease) {
		Cursor c;
		String sqlQ2;
		ArrayList list2=new ArrayList();
		sqlQ2 = 
				"SELECT * FROM CF_DD_DATABASE_TABLE" +
						" WHERE " + "DD_NAME"+ "= '" + 
						disease.toString().replace("'", "''") + "'";
		c=database.query(sqlQ2, null);
		
		list2.clear();
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
					DiagnosisEntry item=new DiagnosisEntry(this);
					String id = c.getString(c.getColumnIndex(
							"_id"));
					item.featureName = c.getString(c.getColumnIndex(
							"CF_TOTAL"));
					item.type = c.getString(c.getColumnIndex(
							"CF_TYPE"));
					item.name = c.getString(c.getColumnIndex(
							"DD_NAME"));
					item.status = c.getString(c.getColumnIndex(
							"CF_STATUS"));
					
					if (!hasDiseaseTotal(item,list2)){
						list2.add(item);
					}
							
				} while (c.moveToNext());
			}
			c.close();
		
		return list2 ;
	}
	
		/**
		 * Reads the same rows as loadDiseasesByName but returns ClinicalFeatureItem objects named
		 * after the linked feature, one per name. addRelatedFeatures passes a feature name here as
		 * the disease name, which lets chains of links be followed.
		 */
		private ArrayList loadFeaturesByDiagnosis(String  disease) {
			Cursor c;
			
			String sqlQ2;
			ArrayList list2=new ArrayList();
			sqlQ2 = 
					"SELECT * FROM CF_DD_DATABASE_TABLE" +
							" WHERE " + "DD_NAME"+ "= '" + 
							disease.toString().replace("'", "''") + "'";
			c=database.query(sqlQ2, null);
			
			list2.clear();
			if (c.getCount() > 0) {
				c.moveToFirst();
				do {
						ClinicalFeatureItem item=new ClinicalFeatureItem(this);
						String id = c.getString(c.getColumnIndex(
								"_id"));
						item.name = c.getString(c.getColumnIndex(
								"CF_TOTAL"));
						item.type = c.getString(c.getColumnIndex(
								"CF_TYPE"));
						String itemDisease = c.getString(c.getColumnIndex(
								"DD_NAME"));
						item.status = c.getString(c.getColumnIndex(
								"CF_STATUS"));
						
						if (!containsFeature(item,list2)){
							list2.add(item);
						}
								
					} while (c.moveToNext());
				}
				c.close();
			
			return list2 ;
		}
		
		/**
		 * Returns the investigations linked to a name, one per investigation name. Each carries
		 * the first matching row's status, and computeInvestigations uses that status to decide
		 * whether to add to or subtract from the score.
		 */
		private ArrayList loadInvestigations(String  disease) {
			Cursor c;
			
			String sqlQ2;
			ArrayList list2=new ArrayList();
			sqlQ2 = 
					"SELECT * FROM INV_I_C_DATABASE_TABLE" +
							" WHERE " + "INV_I_C_NAME"+ "= '" + 
							disease.toString().replace("'", "''") + "'";
			c=database.query(sqlQ2, null);
			
			list2.clear();
			if (c.getCount() > 0) {
				c.moveToFirst();
				do {
						InvestigationItem item=new InvestigationItem(this);
						String id = c.getString(c.getColumnIndex(
								"_id"));
						item.name = c.getString(c.getColumnIndex(
								"INV_NAME"));
						String cause = c.getString(c.getColumnIndex(
								"INV_I_C_NAME"));
						String type = c.getString(c.getColumnIndex(
								"INV_I_C_TYPE"));
						item.status = c.getString(c.getColumnIndex(
								"INV_I_C_STATUS"));
						
						if (!hasIndication(item,list2)){
							list2.add(item);
						}
								
					} while (c.moveToNext());
				}
				c.close();
			
			return list2 ;
		}	

		/**
		 * Returns one NamedItem per treatment name linked to the diagnosis, with the link row's
		 * type and status. The query runs on the shared helper field.
		 */
		private ArrayList loadTreatments(DiagnosisEntry disease,Context context) {

			Cursor c;
			
			String sqlQ2;
			ArrayList list2=new ArrayList();
			sqlQ2 = 
					"SELECT * FROM TT_I_C_DATABASE_TABLE" +
							" WHERE " + "TT_I_C_NAME"+ "= '" + 
							disease.name.toString().replace("'", "''") + "'";
			c=database.query(sqlQ2, null);
			
			list2.clear();
			if (c.getCount() > 0) {
				c.moveToFirst();
				do {
						NamedItem item=new NamedItem(this);
						String id = c.getString(c.getColumnIndex(
								"_id"));
						item.name = c.getString(c.getColumnIndex(
								"TT_NAME"));
						String cause = c.getString(c.getColumnIndex(
								"TT_I_C_NAME"));
						item.type = c.getString(c.getColumnIndex(
								"TT_I_C_TYPE"));
						item.status = c.getString(c.getColumnIndex(
								"TT_I_C_STATUS"));
						
						if (!hasTreatmentNamed(item,list2)){
							list2.add(item);
						}
								
					} while (c.moveToNext());
				}
				c.close();
			
			return list2;
		}	

	/*
	 * Recursively collect the diseases linked to a clinical feature name.
	 */
	private void collectDiseases(String initial, ArrayList collected) {
		 ArrayList links=new ArrayList();
		links=loadDiseasesByTotal(initial);
		
		if (links!=null){
			for (DiagnosisEntry disease:(ArrayList<DiagnosisEntry>) links){
				// A name already collected is skipped entirely, so each disease name is followed
				// at most once and cycles in the links end.
				if (!hasDiseaseNamed(disease.name,collected)){
					collected.add(disease);
				}else{
					continue;
				}
				// Reaching a name listed in SharedData.diseaseNames ends the walk at this level:
				// the remaining links are added, then one more level through addDiseasesOf, and
				// the loop breaks without recursing. Example: if feature F links to A, which is
				// not a known disease, and then to B, which is, A is collected and followed first;
				// when B is reached, all of F's links and the diseases linked to their names are
				// added.
				if (SharedData.diseaseNames.contains(disease.name)){
					for (DiagnosisEntry disease2:(ArrayList<DiagnosisEntry>) links){
						if (!hasDiseaseNamed(disease2.name,collected)){
							collected.add(disease2);
						}
					}
					
					addDiseasesOf(links,collected);
					break;
				}
				
				// A name not in diseaseNames is treated as an intermediate feature name, and its
				// own links are collected recursively into the same list.
				collectDiseases(disease.name, collected);
				
			}
		}
	}

	/*
	 * Recursively collect the investigations linked to a disease through investigation reports.
	 */
	private ArrayList collectIndications(String initial, ArrayList collected, ArrayList total) {
		ArrayList links=new ArrayList();
		
		ArrayList list=new ArrayList();
		links=loadDiseasesByName(initial);
		
		if (links!=null){
			int diseaseSize=links.size();
			for (int i=0;i<diseaseSize;i++){
				DiagnosisEntry disease=(DiagnosisEntry)links.get(i);
				// Feature names already followed anywhere in this walk are skipped, which ends the
				// recursion when links form a cycle. Only rows of type
				// "Investigation Report" contribute investigations, looked up by that row's
				// disease name.
				if (!hasTotal(disease.featureName,total)){
					if (disease.type.equals("Investigation Report")){
					
						// Each row's name equals initial, because loadDiseasesByName selected the
						// rows by that name. Repeated Investigation Report rows therefore load the
						// same investigations, and hasIndicationNamed keeps only the first copy of
						// each.
						ArrayList investigations=loadInvestigations(disease.name);
						for (int j=0;j<investigations.size();j++){
							if (!hasIndicationNamed(( (InvestigationItem)investigations.get(j)).name,collected)){
								collected.add(investigations.get(j));
							}
						}
					} 
				total.add(disease);
				// The walk goes on from the feature name, used here as a disease name, so
				// investigations attached further along chained links are gathered too.
				collectIndications(disease.featureName, collected, total);
				}
				
			}
		}
		// The returned list is the collected argument itself.
		return collected;
	}
	
	
      /**
       * Matches by name against suggestedFeatures, using the same test that containsFeature
       * applies to any list.
       */
      private boolean isSuggestedFeature(ClinicalFeatureItem feature) {
    	  int featureCount=suggestedFeatures.size();
    	  boolean is=false;
    	  for (int i=0;i<featureCount;i++){
  		    if (((ClinicalFeatureItem)suggestedFeatures.get(i)).name.equals(feature.name)){
  		    	is=true;
  		    	break;
  		    }
  	       
  	    }
    	  return is;
	}
    /*
     * Check if a feature with the same name is in the list.
     */
	private boolean containsFeature(ClinicalFeatureItem feature, ArrayList features) {
		// Matching is a linear scan with case-sensitive String.equals on the name. The other
		// membership checks in this class use the same kind of test.
		int featureCount=features.size();
  	    boolean reply = false;
  	       for (int i=0;i<featureCount;i++){
  		    if (((ClinicalFeatureItem)features.get(i)).name.equals(feature.name)){
  		    	reply=true;
  		    	break;
  		    }
  	    }
  	       return reply;
		
	}
	/*
   * Check if feature name is in list.
   */
    private boolean containsFeatureName(String feature, ArrayList features) {
  	  int featureCount=features.size();
  	 
  	  boolean reply = false;
  	  for (int i=0;i<featureCount;i++){
  		    if (((ClinicalFeatureItem)features.get(i)).name.equals(feature)){
  		    	reply=true;
  		    	break;
  		    }
  	       
  	    }
		return reply;
    }
    /*
     * Check if a disease name is in the list.
     */
	private boolean hasDiseaseNamed(String diseaseName, ArrayList arrayList) {
		int nameCount = arrayList.size();
		
		boolean reply = false;
		for ( int i=0;i<nameCount;i++){
		    if (
				    ( (DiagnosisEntry)(arrayList.get(i)) ).name
				 .equals(diseaseName)){
		        
		    	reply=true;
		    	break;
		    }
		}
		return reply;
	}	
	
/*
 * Update Feature Count
 */
	private void updateFeatureCount(ClinicalFeatureItem feature, String tag, Integer freq) {
     int featureCount=suggestedFeatures.size();
		
		for (int i=0;i<featureCount;i++){
			if (((ClinicalFeatureItem)suggestedFeatures.get(i)).name.equals(feature.name)){
		      	if (tag.equals("I")){
					
					((ClinicalFeatureItem)suggestedFeatures.get(i)).count=((ClinicalFeatureItem)suggestedFeatures.get(i)).count+freq*1;
					((ClinicalFeatureItem)suggestedFeatures.get(i)).order=((ClinicalFeatureItem)suggestedFeatures.get(i)).order+1;
				} else if (tag.equals("D")){
					
					((ClinicalFeatureItem)suggestedFeatures.get(i)).count=((ClinicalFeatureItem)suggestedFeatures.get(i)).count-freq*1;
					((ClinicalFeatureItem)suggestedFeatures.get(i)).order=((ClinicalFeatureItem)suggestedFeatures.get(i)).order-1;
				}
				if (tag.equals("N")){
					
					((ClinicalFeatureItem)suggestedFeatures.get(i)).count=((ClinicalFeatureItem)suggestedFeatures.get(i)).count+0;
					((ClinicalFeatureItem)suggestedFeatures.get(i)).order=((ClinicalFeatureItem)suggestedFeatures.get(i)).order+0;
				}
			}
		}
		
	}

	/**
	 * computeDiagnoses uses this to add a disease only once and to adjust only diseases already
	 * listed.
	 */
	private boolean containsCondition(DiagnosisEntry disease) {
		boolean found = false;
		int iCount=suggestedDiagnoses.size();
		for (int i=0;i<iCount;i++){
			if ( ((DiagnosisEntry)suggestedDiagnoses.get(i)).name.equals(disease.name)){
				found=true;
				break;
			}
		}
		
		return found;
	}

	/**
	 * Removes duplicate disease names from the results of loadDiseasesByTotal.
	 */
	private boolean hasDisease(DiagnosisEntry c2, ArrayList ar) {
		boolean found=false;
		int iCount=ar.size();
		for(int i=0;i<iCount;i++){
			
			if ((( (DiagnosisEntry) ar.get(i) ).name  
			).equals(c2.name)){
		
				found = true;
				break;
			}
	    }
		return found;
	}

	/**
	 * Removes duplicate feature names from the results of loadDiseasesByName.
	 */
	private boolean hasDiseaseTotal(DiagnosisEntry c2, ArrayList ar) {
		boolean found=false;
		int iCount=ar.size();
		for(int i=0;i<iCount;i++){
			
			if ((( (DiagnosisEntry) ar.get(i) ).featureName  
			).equals(c2.featureName)){
		
				found = true;
				break;
			}
	    }
		return found;
	}

	private void updateConditionCount(DiagnosisEntry diag, String tag) {
		int conditionCount=suggestedDiagnoses.size();
		
		for (int i=0;i<conditionCount;i++){
			if (((DiagnosisEntry)suggestedDiagnoses.get(i)).name.equals(diag.name)){
		      	if (tag == "I"){
					((DiagnosisEntry)suggestedDiagnoses.get(i)).count=((DiagnosisEntry)suggestedDiagnoses.get(i)).count+1;
					
				} else if (tag == "D"){
					((DiagnosisEntry)suggestedDiagnoses.get(i)).count=((DiagnosisEntry)suggestedDiagnoses.get(i)).count-1;
					
				}
				if (tag.equals("N")){
					((DiagnosisEntry)suggestedDiagnoses.get(i)).count=((DiagnosisEntry)suggestedDiagnoses.get(i)).count+0;
				}
			}
		}
		
	}
	/**
	 * The visited test for collectIndications, keyed on featureName.
	 */
	private boolean hasTotal(String total, ArrayList arrayList) {
		int iCount=arrayList.size();
		boolean is=false;
		for(int i=0;i<iCount;i++){
			if (( (DiagnosisEntry)arrayList.get(i) ).featureName
			.equals(total)){
				is=true;
				break;
			}
		}
		return is;
	}

	private boolean isIndicationListed(InvestigationItem candidate) {
		boolean getIn=false;
		int indicationCount=suggestedInvestigations.size();
		for (int i=0;i<indicationCount;i++){
			if (( (InvestigationItem)suggestedInvestigations.get(i) ).name
					.equals(candidate.name)){
				getIn=true;
				break;
			}
		
		
		}
		return getIn;
	}

		/**
		 * Removes duplicate investigation names from the results of loadInvestigations.
		 */
		private boolean hasIndication(InvestigationItem ii, ArrayList ar) {
			
			boolean found=false;
			
			int iCount=ar.size();
			for(int i=0;i<iCount;i++){
				if (( (InvestigationItem) ar.get(i) ).name  
				.equals(ii.name)){
					
					found = true;
					break;
				}
		    }
			
			return found;
		}

		private void updateIndicationScore(InvestigationItem candidate,
				String tag, DiagnosisEntry diagnosis) {
	     int featureCount=suggestedInvestigations.size();
			
			for (int i=0;i<featureCount;i++){
				if (( (InvestigationItem)suggestedInvestigations.get(i) ).name
						.equals(candidate.name)){
			      	if (tag.equals("I")){
						
						((InvestigationItem)suggestedInvestigations.get(i)).count=
								( (InvestigationItem)suggestedInvestigations.get(i)).count +
								diagnosis.count * 1;
						((InvestigationItem)suggestedInvestigations.get(i)).order=
								( (InvestigationItem)suggestedInvestigations.get(i)).order + 1;
					} else if (tag.equals("D")){
						
						((InvestigationItem)suggestedInvestigations.get(i)).count=
								( (InvestigationItem)suggestedInvestigations.get(i)).count-   
								diagnosis.count * 1;
						
					}
					if (tag.equals("N")){
						
						((InvestigationItem)suggestedInvestigations.get(i)).count=
								( (InvestigationItem)suggestedInvestigations.get(i) ).count+0;
						
					}
				}
			}
			
			
		}
		private boolean hasIndicationNamed(String investigation, ArrayList list) {
			boolean has=false;
			int nameCount = list.size();
			for ( int index=0;index<nameCount;index++){
				
				if ((( (InvestigationItem)(list.get(index)) ).name).equals(investigation)){
					has=true;
					break;
				}
			}
			return has;
		}

		/**
		 * True when the diagnosis has a row that names this investigation with status Indication.
		 * The cursor is closed before the early return as well as at the end.
		 */
		private boolean hasIndicationLink(InvestigationItem candidate,
				DiagnosisEntry diagnosis) {
            Cursor c;
		     String sqlQ2;
		     
            sqlQ2 = 
						"SELECT * FROM INV_I_C_DATABASE_TABLE" +
							" WHERE " + "INV_I_C_NAME"+ "= '" + 
							diagnosis.name.toString().replace("'", "''") + "'";  
			c = database.query(sqlQ2, null);
			if (c.getCount() > 0) {
				c.moveToFirst();
				do {
					String type = c.getString(c.getColumnIndex(
									"INV_I_C_STATUS"));
					String linkedName = c.getString(c.getColumnIndex(
									"INV_NAME"));
					if ((type.equals("Indication")) && linkedName.equals(candidate.name)){
						c.close();
						return true;
					} 
						
				} while (c.moveToNext());
			}
			c.close();
				
			return false;
		}

		/**
		 * The same test as hasIndicationLink, run against the treatment link table.
		 */
		private boolean hasTreatmentLink(NamedItem candidate,
				DiagnosisEntry diagnosis) {
           Cursor c;
		     String sqlQ2;
           sqlQ2 = 
						"SELECT * FROM TT_I_C_DATABASE_TABLE" +
							" WHERE " + "TT_I_C_NAME"+ "= '" + 
							diagnosis.name.toString().replace("'", "''") + "'";  
			c = database.query(sqlQ2, null);
			if (c.getCount() > 0) {
				c.moveToFirst();
				do {
					String type = c.getString(c.getColumnIndex(
									"TT_I_C_STATUS"));
					String linkedName = c.getString(c.getColumnIndex(
									"TT_NAME"));
					if ((type.equals("Indication")) && linkedName.equals(candidate.name)){
						c.close();
						return true;
					} 
						
				} while (c.moveToNext());
			}
			c.close();
				
			return false;
		}	

	/**
	 * Returns the first selected dose whose treatment name matches. When none matches it returns a
	 * new DoseItem on an empty DoseList, so addTreatment always gets an object to format.
	 */
	private DoseItem findDrugInfo(String title) {
		DoseItem	info= new DoseItem(new DoseList());
		int doseItemCount=SharedData.selectedDoses.size();
		for (int i=0;i< doseItemCount;i++){
			
					
					if (SharedData.selectedDoses.get(i).treatmentName.equals(title)){
						
						info=SharedData.selectedDoses.get(i);
						
						break;
					}
			
		}
		return info;
	}

	/**
	 * Removes only the first entry with the name. The break matters: after remove the list is
	 * shorter, but the loop bound is fixed.
	 */
	private void removeCondition(DiagnosisEntry diag) {
		int conditionCount=suggestedDiagnoses.size();
		for (int i=0;i<conditionCount;i++){
			if (((DiagnosisEntry)suggestedDiagnoses.get(i)).name.equals(diag.name)){
		      	suggestedDiagnoses.remove(i);
		      	break;
			}
		}
		
	}

	/**
	 * Expands exactly one level without recursing: for each link's disease name, the diseases
	 * linked to that name as a feature are added if they are new.
	 */
	private void addDiseasesOf(ArrayList links,
			ArrayList collected) {

		for(DiagnosisEntry diagnosis:(ArrayList<DiagnosisEntry>) links){
			ArrayList linkedDiseases=loadDiseasesByTotal(diagnosis.name);
			if (linkedDiseases!=null){
				for(DiagnosisEntry disease2:(ArrayList<DiagnosisEntry>)linkedDiseases){
					if (!hasDiseaseNamed(disease2.name,collected)){
						     
						collected.add(disease2);
					}
				}
			}
		}
	}

		/**
		 * True when any item placed after index here has an order at least as high as caseItem's.
		 * Positions come from indexOf, the first equal element, so the scan is quadratic in list
		 * size. Example: with orders 4, 2, 2, 1, here=1 gives true, because index 2 also has order
		 * 2; here=2 gives false.
		 */
		private boolean hasHigherIndication(InvestigationItem caseItem,
				ArrayList indications, int here) {
			  
			    for (InvestigationItem iItem:(ArrayList<InvestigationItem>) indications){
				    if (indications.indexOf(iItem) > here){
					    if (iItem.order >=  caseItem.order){
						   return true;
					    }
				    }
			    }
			return false;
		}

			/**
			 * The same test as hasHigherIndication, applied to the order that applyTreatmentChange
			 * raises.
			 */
			private boolean hasHigherTreatment(NamedItem caseItem,
					ArrayList treatments, int here) {
				  
				    for (NamedItem iItem:(ArrayList<NamedItem>) treatments){
					    if (treatments.indexOf(iItem) > here){
						    if (iItem.order >=  caseItem.order){
							   return true;
						    }
					    }
				    }
				return false;
			}

			private boolean isTreatmentListed(NamedItem candidate) {
				boolean getIn=false;
				int treatNo=suggestedTreatments.size();
				for (int i=0;i<treatNo;i++){
					if (((NamedItem)suggestedTreatments.get(i)).name
							.equals(candidate.name)){
						getIn=true;
						break;
					}
				
				
				}
				return getIn;
			}
			/**
			 * Removes duplicate treatment names from the results of loadTreatments.
			 */
			private boolean hasTreatmentNamed(NamedItem caseItem, ArrayList list) {
				boolean has=false; 
				int nameCount = list.size();
				for ( int index=0;index<nameCount;index++){
					
					if ((( (NamedItem)(list.get(index)) ).name).equals(caseItem.name)){
						has=true;
						break;
					}
				}
				return has;
			}

	/**
	 * Appends even when the name was entered before, so the same feature can appear twice; only
	 * featureNames is kept free of duplicates. The whole list is sorted again after each add.
	 */
	public void addFeature(String name, String status) {
		ClinicalFeatureItem feature=new ClinicalFeatureItem(this);
		feature.name=name;
		feature.status = status;
		feature.checked=true;
		 SharedData.selectedFeatures.add(feature);
		if (!SharedData.featureNames.contains(name)){
			
			 SharedData.featureNames.add(name);
		}
		Collections.sort( SharedData.selectedFeatures, featureNameComparator);
		
		
	}

	/**
	 * Follows the same pattern for diagnoses. Because the name joins diseaseNames, collectDiseases
	 * then treats it as a stopping point.
	 */
	public void addDisease(String disease) {
		DiagnosisEntry diagnosis=new DiagnosisEntry(this);
		diagnosis.name=disease;
		diagnosis.selected=true;
		 SharedData.selectedDiagnoses.add(diagnosis);
		if (!SharedData.diseaseNames.contains(disease)){
			 SharedData.diseaseNames.add(disease);
		}
		
		Collections.sort( SharedData.selectedDiagnoses, nameComparator);
	}

	/**
	 * Follows the same pattern for investigations, using the investigation name comparator.
	 */
	public void addInvestigation(String investigation) {
		InvestigationItem candidate= new InvestigationItem(this);
		candidate.name = investigation;
		candidate.selected=true;
		 SharedData.selectedInvestigations.add(candidate);
		if (!SharedData.investigationNames.contains(investigation)){
			 SharedData.investigationNames.add(investigation);
		}
		Collections.sort( SharedData.selectedInvestigations, indicationNameComparator);
		
	}

	
	/**
	 * The type comes from the treatment table. A Drug's text comes from its selected dose, or from
	 * an empty DoseItem when no dose is selected; any other type shows as the type, a colon, a
	 * newline and the name. No field holds an alias for selectedTreatments, so it is reached
	 * through SharedData directly.
	 */
	public void addTreatment(String treatment) {
		NamedItem candidate= new NamedItem(this);
		candidate.name = treatment;
		candidate.type=loadTreatment(treatment).type;
		if (candidate.type.equals("Drug")){
			DoseItem info=findDrugInfo(candidate.name);
			candidate.text=candidate.name+":\n"+info.preparationName+" " +
					"\n "+ info.toDisplayText();
		} else{
		candidate.text = candidate.type+":\n" +
				treatment;
		}
		 SharedData.selectedTreatments.add(candidate);
		if (!SharedData.treatmentNames.contains(treatment)){
			 SharedData.treatmentNames.add(treatment);
		}
		Collections.sort( SharedData.selectedTreatments, treatmentNameComparator);
	}

	/**
	 * Rebuilds suggestedFeatures from the current suggested diagnoses (conditions), weighting each
	 * change by the condition's score.
	 * Present/History features count up under a Present/History condition and down otherwise.
	 * Absent features count up only under an Absent condition. Features the user has already
	 * entered are never listed.
	 */
	public void computeFeatures(){
		database.open();
		suggestedDiagnoses.trimToSize();
		int diseaseSize=suggestedDiagnoses.size();
        
		// The default categories are set afresh on every call.
		SharedData.categoryOrder.clear();
		SharedData.categoryOrder.addAll(Arrays.asList( SharedData.historyCategories));
		// Clearing first means each call starts again from freshly loaded objects instead of
		// adding to earlier counts.
		suggestedFeatures.clear();
		for (int i=0;i<diseaseSize;i++){
			DiagnosisEntry disease=(DiagnosisEntry)suggestedDiagnoses.get(i);
			ArrayList links=loadFeaturesByDiagnosis(disease.name);
			int linkedCount=links.size();
			for (int j=0;j<linkedCount;j++){
				ClinicalFeatureItem feature; 
				feature=(ClinicalFeatureItem)links.get(j);
			  
			
		        
				// The continue skips both adding and counting for a feature the user already
				// entered, and under a Present/History condition it also skips the related-feature
				// expansion.
				if (feature.status.equals("Present") || (feature.status.equals("History"))){
					       if (disease.status.equals("Present") || disease.status.equals("History")){
					    	   if (!isSuggestedFeature(feature)){
					    		   if (containsFeature(feature,selectedFeatures)){
					    			   continue;
					    		   }
					    		   suggestedFeatures.add(feature);
							    }
					    	   updateFeatureCount(feature,"I",disease.score);
					    	   // suggestedFeatures serves as the visited list, so every feature
					    	   // reached through the link chains is appended to the suggestions.
					    	   // Tag N leaves its loaded count and order unchanged.
					    	   addRelatedFeatures(feature, suggestedFeatures,"N",disease.score);
					    
						    } else{
						    	 if (!isSuggestedFeature(feature)){
						    		 if (containsFeature(feature,selectedFeatures)){
						    			 continue;
						    		 }
						    		 suggestedFeatures.add(feature);
								 }
						    	 updateFeatureCount(feature,"D",disease.score);
						    	 }
				} else if (feature.status.equals("Absent")){
					
					if (disease.status.equals("Absent")){
							   if (!isSuggestedFeature(feature)){
								   if (containsFeature(feature,selectedFeatures)){
									   continue;
								   }
								   suggestedFeatures.add(feature);
								   }
							    	 
							    	 updateFeatureCount(feature,"I",disease.score);
				    
				    } else{
				    	if (!isSuggestedFeature(feature)){
				    		if (containsFeature(feature,selectedFeatures)){
				    			continue;
				    		}
				    		suggestedFeatures.add(feature);
						 }	
				    	updateFeatureCount(feature,"D",disease.score);
				    }
			    }
				}
		   }

		
		// A feature whose name is also a suggested diagnosis, but is not in
		// SharedData.diseaseNames, has selectedIndex raised by one before sorting.
		int featureCount=suggestedFeatures.size();
		for (int h=0;h<featureCount;h++){
       	 if (hasDiseaseNamed(((ClinicalFeatureItem)suggestedFeatures.get(h)).name,suggestedDiagnoses)
       		 && (SharedData.diseaseNames.contains(((ClinicalFeatureItem)suggestedFeatures.get(h)).name)==false)
       		 		){
       		      ( (ClinicalFeatureItem)suggestedFeatures.get(h) ).selectedIndex=  
       		    		  ((ClinicalFeatureItem)suggestedFeatures.get(h)).selectedIndex+1;
       	    } 
		}
		        
		// Because each sort is stable, rankingComparator, applied last, sets the primary order,
		// and each earlier sort only settles ties that the later ones leave.
		Collections.sort(suggestedFeatures, featureNameComparator);
		Collections.sort(suggestedFeatures, nameOrderComparator);
		Collections.sort(suggestedFeatures, matchComparator);
		Collections.sort(suggestedFeatures, orderComparator);
		Collections.sort(suggestedFeatures, rankingComparator);
		 // suggestedFeatures is already this list object, so SharedData keeps pointing at the same
		 // list.
		 SharedData.suggestedFeatures=suggestedFeatures;
		suggestedFeatures.trimToSize();
		database.close();
	}

	/**
	 * Rebuilds suggestedDiagnoses from the entered features. A Present/History feature adds or
	 * raises Present/History diseases and lowers listed Absent ones. An Absent feature raises
	 * listed Absent diseases and lowers listed Present/History ones.
	 */
	public void computeDiagnoses(){
		database.open();
	  	selectedFeatures.trimToSize();
    	int causeSize=selectedFeatures.size();
    	suggestedDiagnoses.clear();
    	 // causes is reused and cleared for each feature, so counts build up across features only
    	 // in suggestedDiagnoses. Example: two Present features that both reach disease D with a
    	 // Present link raise D's count twice.
    	 ArrayList causes=new ArrayList();
    	 for (int i=0;i<causeSize;i++){
    	  
    		  ClinicalFeatureItem cause =(ClinicalFeatureItem)this.selectedFeatures.get(i);
    		  causes.clear();
    		  collectDiseases(cause.name,causes);
    		  
    		  int causeCount=causes.size();
    		  for (int j=0;j<causeCount;j++){
    			  DiagnosisEntry disease=(DiagnosisEntry)causes.get(j);
    			   
    	  
    			   if (cause.status.toString().equals("Present") || (cause.status.equals("History"))){
    				  
    		            if ( (disease.status).equals("Present") || ((disease.status).equals("History"))){
    		        	  
    		        	  if (!containsCondition(disease)){
    		        		 
    		        		  this.suggestedDiagnoses.add(disease);
    		        	  }
    		        	     updateConditionCount(disease,"I");
    		              
    		             } else{
    		            	 // Under a Present/History feature, an Absent link never adds a
    		            	 // disease; it only lowers one that is already listed.
    		            	 if (disease.status.equals("Absent")){
    		        		  if (containsCondition(disease)){
    		        			  updateConditionCount(disease,"D");
    		        		  }
    		        		  
    		        	  	 }
    		               }	
    		              
    			        }else if (cause.status.toString().equals("Absent")){

    				         // An Absent feature never adds diseases. It adjusts only those listed
    				         // by earlier features, so the order of selectedFeatures affects the
    				         // result.
    				         if (disease.status.equals("Absent")){
    					         if (containsCondition(disease)){
    						         updateConditionCount(disease,"I");
    					         }      
    	  
    				         }else if (disease.status.equals("Present") || (disease.status.equals("History"))){
    					        if (containsCondition(disease)){
    					        	 updateConditionCount( (DiagnosisEntry)disease,"D");
    					        }   
    				         }
    			       }
    			   
    			   // A disease whose name is also an entered feature is dropped from
    			   // suggestedDiagnoses.
    			   if (containsFeatureName( disease.name,selectedFeatures)){
    				   try {
    				    removeCondition(disease);
    				   }catch(Exception e){}
    			   }
    			 			   
    		   }
    		
     	}
    	 // The scoring pass below walks the diagnoses in the order these two sorts leave them.
    	 Collections.sort(suggestedDiagnoses,nameComparator);
    	 Collections.sort(suggestedDiagnoses,conditionSorter);
    	 for (int i=0;i<causeSize;i++){
    		 ClinicalFeatureItem cause =(ClinicalFeatureItem)selectedFeatures.get(i);
    		 // For each entered feature the walk starts again with prev at 0. An entry whose count
    		 // is below the last matched count is skipped. Otherwise its score rises by one on a
    		 // status match, and prev takes its count, or falls by one without a match. Example:
    		 // counts 3, 2, 4 with a match on the first only give +1 with prev 3, skip the 2, and
    		 // give -1 to the 4.
    		 int prev=0;
    		 int conditionCount = suggestedDiagnoses.size();
    		 for(int j=0;j<conditionCount;j++){
    			
    			if (((DiagnosisEntry)suggestedDiagnoses.get(j)).count >= prev){
    			
                if (matchesDiseaseStatus(context, cause, (DiagnosisEntry)suggestedDiagnoses.get(j))){
             
                		((DiagnosisEntry)suggestedDiagnoses.get(j)).score = ((DiagnosisEntry)suggestedDiagnoses.get(j)).score+1;
    			
    					prev = ((DiagnosisEntry)suggestedDiagnoses.get(j)).count;
                	}else{
    				
    						((DiagnosisEntry)suggestedDiagnoses.get(j)).score = ((DiagnosisEntry)suggestedDiagnoses.get(j)).score-1;
                	}
               }
    		 }
    	 }
 		// The helper is closed before the final sorts, and conditionSorter, applied last, sets the
 		// primary order.
 		database.close();
 		Collections.sort(suggestedDiagnoses,nameComparator);
		Collections.sort(suggestedDiagnoses,diseaseSorter);
		Collections.sort(suggestedDiagnoses,conditionSorter);
		
		
		 SharedData.suggestedDiagnoses=this.suggestedDiagnoses;
		 SharedData.suggestedDiagnoses.trimToSize();
	}

	public void computeInvestigations(){
		database.open();
		ArrayList temp=new ArrayList();
		// Suggested diagnoses are preferred, with the selected diagnoses as the fallback when
		// there are none. They are copied so the loop works on a fixed snapshot.
		temp.addAll(suggestedDiagnoses.size()>0 ? suggestedDiagnoses : selectedDiagnoses);
		temp.trimToSize();
		int temSize=temp.size();
		suggestedInvestigations.clear();
		ArrayList collected=new ArrayList();
		for ( int i=0;i<temSize;i++){
			DiagnosisEntry disease=(DiagnosisEntry)temp.get(i);
			
			collected.clear();
			// collectIndications fills and returns the same list. A new visited list for each
			// diagnosis lets every diagnosis walk the shared links afresh.
			collected=collectIndications(disease.name,collected,new ArrayList());
			int collectedCount=collected.size();
			for ( int j=0;j<collectedCount;j++){
			    InvestigationItem candidate=(InvestigationItem)collected.get(j);
			         // An Indication adds the investigation once and raises it by the diagnosis
			         // count. ContraIndication and Adverse Effect lower only investigations
			         // already listed, so a negative link seen before any indication has no
			         // effect.
			         if (candidate.status.equals("Indication")){
			        	 if (!isIndicationListed(candidate)){
			        		 suggestedInvestigations.add(candidate);
			        	 }
			        	 updateIndicationScore(candidate,"I",disease);
			         }else
			             if (candidate.status.equals("ContraIndication") 
			        	  || candidate.status.equals("Adverse Effect")){
			                updateIndicationScore(candidate,"D",disease);
			        }
			    
			}
			
		}
		Collections.sort(suggestedInvestigations, indicationNameComparator);
		Collections.sort( suggestedInvestigations, indicationSorter);
		// For each diagnosis, the candidates are scanned in sorted order and each one the
		// diagnosis indicates has its total raised by one. The scan for that diagnosis stops at
		// the first credited candidate that has no later candidate of equal or higher order.
		// Example: with orders 4, 2, 2, 1 and a diagnosis indicating the second and third, both
		// are credited and the scan stops at the third.
		for ( DiagnosisEntry disease:(ArrayList<DiagnosisEntry>)temp){
			for(InvestigationItem candidate:(ArrayList<InvestigationItem>)suggestedInvestigations){
				if (hasIndicationLink(candidate, disease)){
					candidate.total=candidate.total+1;
					if (!hasHigherIndication(candidate,suggestedInvestigations,suggestedInvestigations.indexOf(candidate))){
						
						break;
					}
						
				}
			}
		}
		Collections.sort(suggestedInvestigations, indicationNameComparator);
		Collections.sort( suggestedInvestigations, indicationSorter);
		// Of these three stable sorts, treatmentSorter, applied last, sets the primary order.
		Collections.sort(suggestedInvestigations, treatmentSorter);
		 SharedData.suggestedInvestigations=suggestedInvestigations;
		suggestedInvestigations.trimToSize();
		database.close();
	}

	public void computeTreatments(){
		database.open();
		ArrayList temp=new ArrayList();
		// The reverse of investigations: selected diagnoses come first, and suggested ones are used
		// only when none are selected.
		temp.addAll(selectedDiagnoses.size()>0 ? selectedDiagnoses : suggestedDiagnoses);
		temp.trimToSize();
		int temSize=temp.size();
		suggestedTreatments.clear();
		
		for (int i=0;i<temSize;i++){
			DiagnosisEntry disease=(DiagnosisEntry)temp.get(i);
			// Treatments come from one direct lookup per diagnosis, without the recursive walk
			// used for investigations.
			ArrayList links=loadTreatments(disease, context);
			int linkedCount = links.size();
			for ( int j=0;j<linkedCount;j++){
			    NamedItem candidate=(NamedItem)links.get(j);
			         // Same rule as for investigations: only Indication adds an entry, and the
			         // negative statuses lower entries already listed.
			         if (candidate.status.equals("Indication")){
			        	 if (!isTreatmentListed(candidate)){
			        		 suggestedTreatments.add(candidate);
			        	 }
			        	 applyTreatmentChange(candidate,"I",disease);
			         }else
			             if (candidate.status.equals("ContraIndication") 
			        	  || candidate.status.equals("Adverse Effect")){
			                applyTreatmentChange(candidate,"D",disease);
			        }
			    
			}
			
		}
		Collections.sort(suggestedTreatments, treatmentNameComparator);
		Collections.sort( suggestedTreatments, countComparator);
		// The same crediting pass as for investigations, but it raises the length field and uses
		// hasHigherTreatment.
		for ( DiagnosisEntry disease:(ArrayList<DiagnosisEntry>)temp){
			for(NamedItem candidate:(ArrayList<NamedItem>)suggestedTreatments){
				if (hasTreatmentLink(candidate, disease)){
					candidate.length=candidate.length+1;
					if (!hasHigherTreatment(candidate,suggestedTreatments,suggestedTreatments.indexOf(candidate))){
						
						break;
					}
						
				}
			}
		}
		Collections.sort(suggestedTreatments, treatmentNameComparator);
		Collections.sort( suggestedTreatments,treatmentNameSorter);
		Collections.sort(suggestedTreatments, countComparator);
		// treatmentRankSorter, applied last, sets the primary order; the three earlier sorts only
		// break ties.
		Collections.sort(suggestedTreatments, treatmentRankSorter);
		
		database.close();
		SharedData.suggestedTreatments= suggestedTreatments;
		 SharedData.suggestedTreatments.trimToSize();
	}

	/**
	 * Refills the four SharedData name lists from their tables, clearing each one first.
	 * collectDiseases reads diseaseNames to decide where to stop, so this needs to run before
	 * computeDiagnoses.
	 */
	public void loadAllNames(){
		database.open();
		Cursor c;
		String sqlQ2;
		
		sqlQ2 = 
				"SELECT " + "CF_TOTAL"+" FROM CFT_DATABASE_TABLE ";  
		c = database.query(sqlQ2, null);
		 SharedData.featureNames.clear();
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				// Only featureNames is checked for duplicates; the other three lists take every
				// row as returned. contains is a linear scan, so each row costs time that grows
				// with the list's length.
				if ( !SharedData.featureNames.contains(
						c.getString(c.getColumnIndex(
								"CF_TOTAL")))){
		         SharedData.featureNames.add(
		        		c.getString(c.getColumnIndex(
								"CF_TOTAL")));
				}		
			} while (c.moveToNext());
		}
		
		c.close();
		sqlQ2 = 
				 "SELECT " + "INV_NAME"+ " FROM INV_DATABASE_TABLE ";  
		c = database.query(sqlQ2, null);
		 SharedData.investigationNames.clear();
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
		         SharedData.investigationNames.add(
		        		c.getString(c.getColumnIndex(
								"INV_NAME")));
						
			} while (c.moveToNext());
		}
		
		c.close();
		sqlQ2 = 
				 "SELECT " + "DD_NAME"+ " FROM DD_DATABASE_TABLE ";  
		c = database.query(sqlQ2, null);
		 SharedData.diseaseNames.clear();
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
		         SharedData.diseaseNames.add(
		        		c.getString(c.getColumnIndex(
								"DD_NAME")));
								
			} while (c.moveToNext());
		}
		
		c.close();
		sqlQ2 = 
				 "SELECT " + "TT_NAME"+ " FROM TT_DATABASE_TABLE ";  
		c = database.query(sqlQ2, null);
		 SharedData.treatmentNames.clear();
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
		         SharedData.treatmentNames.add(
		        		c.getString(c.getColumnIndex(
								"TT_NAME")));
			} while (c.moveToNext());
		}
		
		c.close();
	   database.close();
	}
	
}
