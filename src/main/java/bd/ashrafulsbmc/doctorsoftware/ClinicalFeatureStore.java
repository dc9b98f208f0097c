package bd.ashrafulsbmc.doctorsoftware;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class ClinicalFeatureStore {
	
	/**
	 * These comparators are shared static instances used by every store.
	 */
	private static Comparator nameComparator =new NameComparator();
	private static Comparator indicationNameComparator =new NameComparator2();
	private static Comparator treatmentNameComparator=new NameComparator3();
	private static Comparator drawFront =new DescendingOrderComparator2();
	private static Comparator rankingComparator =new FrequencyDescendingComparator();
	private static Comparator nameOrderComparator=new IndexOrderComparator();
	
	private static Comparator drugAlphaComparator=new ByNameComparator();
	
	private static Comparator emulateComparator=new DescendingOrderComparator();
	
	private static Comparator reverseMessuComparator=new DescendingIndexComparator();
	
	private final ArrayList ingredients;
	private final ArrayList drugs;
	private final ArrayList diseases;
	private final ArrayList conditions;
	private final ArrayList indications;
	private final ArrayList treatments;
	
	private Comparator diseaseSorter;
	private Comparator conditionSorter;
	private Comparator treatmentSorter;
	private Comparator indicationSorter;
	private Comparator treatmentNameSorter;
	private Comparator treatmentRankSorter;
	
	final Context context;
	
	DatabaseHelper database;
	
	/**
	 * The list fields refer to the SharedData lists themselves, so clearing or adding through them
	 * changes the shared lists directly.
	 */
	public ClinicalFeatureStore(Context context){
	
		 this.context=context;
		 ingredients= SharedData.selectedFeatures;
		 drugs= SharedData.suggestedFeatures;
		 diseases=SharedData.selectedDiagnoses;
		 conditions=SharedData.suggestedDiagnoses;
		 ArrayList investigationItems= SharedData.selectedInvestigations;
		 indications=SharedData.suggestedInvestigations;
         ArrayList treatmentItems= SharedData.selectedTreatments;
		 treatments=SharedData.suggestedTreatments;
		 // These comparators take this store when they are built.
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
	 * order alone. "N" changes nothing. Only entries already in treatments are touched, so a
	 * change for an unlisted name has no effect. Example: count 3 with diagnosis count 2 gives 5
	 * for "I" and 1 for "D".
	 */
	private void applyTreatmentChange(NamedItem item, String action, DiagnosisEntry diagnosis) {
		int nameCount;
		nameCount= treatments.size();
		for (int i=0;i<nameCount;i++){
			if (((NamedItem)treatments.get(i)).name.equals(item.name)){
		      	if (action.equals("I")){
					
					((NamedItem)treatments.get(i)).count=((NamedItem)treatments.get(i)).count+diagnosis.count*1;
					((NamedItem)treatments.get(i)).order=((NamedItem)treatments.get(i)).order+1;
				} else if (action.equals("D")){
					
					((NamedItem)treatments.get(i)).count=((NamedItem)treatments.get(i)).count-diagnosis.count*1;
					
				}
				if (action.equals("N")){
					
					((NamedItem)treatments.get(i)).count=((NamedItem)treatments.get(i)).count+0;
				}
			}
		}
		
	}

    /**
     * This method opens its own helper, so it works whether or not the shared database is open. If
     * several rows share the title, the last row's values win. With no row, the item keeps the
     * fields NamedItem starts with.
     */
    private NamedItem loadTreatment(String title) {
    	NamedItem item = new NamedItem(this);
    	DatabaseHelper databaseH =new DatabaseHelper(context);
    	databaseH.open();
     	// Single quotes are doubled so the value stays one SQL string literal, e.g. a'b becomes
     	// 'a''b'. Every query in this class builds its literal the same way.
     	String sqlQ2 =
					"SELECT * FROM TT_DATABASE_TABLE" + 
							" WHERE " + "TT_NAME" + "= '" + 
							title.replace("'", "''") + "'";  
		Cursor c = databaseH.query(sqlQ2, null);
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
	private void addRelatedDrugs(ClinicalFeatureItem drug, ArrayList  searchHeap,
			String tag, int freq) {
		ArrayList relatedDrugs;
		int nameCount;
		// Each new feature goes into searchHeap before the recursive call, so cyclic links end
		// once every reachable name is listed. Names already among the entered features are never
		// added or followed.
		relatedDrugs=loadDrugsByName(drug.name);
		if (relatedDrugs!=null){
			nameCount= relatedDrugs.size();
			for (int i=0;i<nameCount;i++){
				ClinicalFeatureItem drug2=(ClinicalFeatureItem) relatedDrugs.get(i);
		       if (!containsDrug(drug2,ingredients)){
		    	   if (!containsDrug(drug2,searchHeap)){
		    		  
		    		 
		    		   searchHeap.add(drug2);
				       updateDrugCount(drug2,tag,freq);
				       addRelatedDrugs(drug2, searchHeap,tag,freq);
		    	   
		    	   }
		    	   
		       }
		       
		       
			}
		}
	}

	/**
	 * Rows are deduplicated by disease name, keeping the first row for each. The result is empty
	 * rather than null when nothing matches.
	 */
	private ArrayList loadDiseasesByTotal(String drug) {
		Cursor c;
		String sqlQ2;
		ArrayList list2=new ArrayList();
		sqlQ2 = "SELECT * FROM CF_DD_DATABASE_TABLE" + 
				  " WHERE " + "CF_TOTAL"+ 
				  "= '" + drug.toString().replace("'", "''") + "'";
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
	 * Present and History count as the same state, and Absent matches only Absent. The disease
	 * name must match in both cases. The first matching row ends the scan.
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
	 * Rows are deduplicated by feature name (CF_TOTAL) rather than by disease name, keeping the
	 * first row for each.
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
		 * Rows are looked up by DD_NAME, and one ClinicalFeature is returned per distinct
		 * CF_TOTAL, with the first row's type and status.
		 */
		private ArrayList loadDrugsByName(String  disease) {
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
						
						if (!containsDrug(item,list2)){
							list2.add(item);
						}
								
					} while (c.moveToNext());
				}
				c.close();
			
			return list2 ;
		}
		
		/**
		 * One item is returned per distinct INV_NAME linked to the given name, and the first row's
		 * status is kept.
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
		 * One item is returned per distinct TT_NAME, and the first row's type and status win.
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
		 ArrayList diseaseButton=new ArrayList();
		diseaseButton=loadDiseasesByTotal(initial);
		
		if (diseaseButton!=null){
			for (DiagnosisEntry disease:(ArrayList<DiagnosisEntry>) diseaseButton){
				// A disease that is already collected is skipped and not followed again. This
				// check is what ends the recursion when links form a cycle.
				if (!hasDiseaseNamed(disease.name,collected)){
					collected.add(disease);
				}else{
					continue;
				}
				// When a result is itself a known diagnosis name, the whole result set is taken,
				// plus one more level through addDiseasesOf. The loop then stops without recursing
				// further.
				if (SharedData.diseaseNames.contains(disease.name)){
					for (DiagnosisEntry disease2:(ArrayList<DiagnosisEntry>) diseaseButton){
						if (!hasDiseaseNamed(disease2.name,collected)){
							collected.add(disease2);
						}
					}
					
					addDiseasesOf(diseaseButton,collected);
					break;
				}
				
				collectDiseases(disease.name, collected);
				
			}
		}
	}

	/*
	 * Recursively collect the investigations linked to a disease through investigation reports.
	 */
	private ArrayList collectIndications(String initial, ArrayList collected, ArrayList total) {
		ArrayList diseaseButton=new ArrayList();
		
		ArrayList list=new ArrayList();
		diseaseButton=loadDiseasesByName(initial);
		
		if (diseaseButton!=null){
			int diseaseSize=diseaseButton.size();
			for (int i=0;i<diseaseSize;i++){
				DiagnosisEntry disease=(DiagnosisEntry)diseaseButton.get(i);
				// Feature names already followed anywhere in this walk are skipped, which ends the
				// recursion when links form a cycle. Only rows of type
				// "Investigation Report" contribute investigations, looked up by that row's
				// disease name.
				if (!hasTotal(disease.featureName,total)){
					if (disease.type.equals("Investigation Report")){
					
						ArrayList diseaseButton2=loadInvestigations(disease.name);
						for (int j=0;j<diseaseButton2.size();j++){
							if (!hasIndicationNamed(( (InvestigationItem)diseaseButton2.get(j)).name,collected)){
								collected.add(diseaseButton2.get(j));
							}
						}
					} 
				total.add(disease);
				collectIndications(disease.featureName, collected, total);
				}
				
			}
		}
		// This returns the same list that was passed in.
		return collected;
	}
	
	
      private boolean isInDrugList(ClinicalFeatureItem demoDrug) {
    	  int drugNames=drugs.size();
    	  boolean is=false;
    	  for (int i=0;i<drugNames;i++){
  		    if (((ClinicalFeatureItem)drugs.get(i)).name.equals(demoDrug.name)){
  		    	is=true;
  		    	break;
  		    }
  	       
  	    }
    	  return is;
	}
    /*
     * Check if a feature with the same name is in the list.
     */
	private boolean containsDrug(ClinicalFeatureItem demoDrug, ArrayList binXShelf) {
		int drugNames=binXShelf.size();
  	    boolean reply = false;
  	       for (int i=0;i<drugNames;i++){
  		    if (((ClinicalFeatureItem)binXShelf.get(i)).name.equals(demoDrug.name)){
  		    	reply=true;
  		    	break;
  		    }
  	    }
  	       return reply;
		
	}
	/*
   * Check if drug name is in list.
   */
    private boolean containsDrugName(String demoDrug, ArrayList binXShelf) {
  	  int drugNames=binXShelf.size();
  	 
  	  boolean reply = false;
  	  for (int i=0;i<drugNames;i++){
  		    if (((ClinicalFeatureItem)binXShelf.get(i)).name.equals(demoDrug)){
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
 * Update Drug Count
 */
	private void updateDrugCount(ClinicalFeatureItem drug, String tag, Integer freq) {
     int drugs2=drugs.size();
		
		for (int i=0;i<drugs2;i++){
			if (((ClinicalFeatureItem)drugs.get(i)).name.equals(drug.name)){
		      	if (tag.equals("I")){
					
					((ClinicalFeatureItem)drugs.get(i)).count=((ClinicalFeatureItem)drugs.get(i)).count+freq*1;
					((ClinicalFeatureItem)drugs.get(i)).order=((ClinicalFeatureItem)drugs.get(i)).order+1;
				} else if (tag.equals("D")){
					
					((ClinicalFeatureItem)drugs.get(i)).count=((ClinicalFeatureItem)drugs.get(i)).count-freq*1;
					((ClinicalFeatureItem)drugs.get(i)).order=((ClinicalFeatureItem)drugs.get(i)).order-1;
				}
				if (tag.equals("N")){
					
					((ClinicalFeatureItem)drugs.get(i)).count=((ClinicalFeatureItem)drugs.get(i)).count+0;
					((ClinicalFeatureItem)drugs.get(i)).order=((ClinicalFeatureItem)drugs.get(i)).order+0;
				}
			}
		}
		
	}

	private boolean containsCondition(DiagnosisEntry disease) {
		boolean replay = false;
		int iCount=conditions.size();
		for (int i=0;i<iCount;i++){
			if ( ((DiagnosisEntry)conditions.get(i)).name.equals(disease.name)){
				replay=true;
				break;
			}
		}
		
		return replay;
	}

	private boolean hasDisease(DiagnosisEntry c2, ArrayList ar) {
		boolean replay=false;
		int iCount=ar.size();
		for(int i=0;i<iCount;i++){
			
			if ((( (DiagnosisEntry) ar.get(i) ).name  
			).equals(c2.name)){
		
				replay = true;
				break;
			}
	    }
		return replay;
	}

	private boolean hasDiseaseTotal(DiagnosisEntry c2, ArrayList ar) {
		boolean replay=false;
		int iCount=ar.size();
		for(int i=0;i<iCount;i++){
			
			if ((( (DiagnosisEntry) ar.get(i) ).featureName  
			).equals(c2.featureName)){
		
				replay = true;
				break;
			}
	    }
		return replay;
	}

	private void updateConditionCount(DiagnosisEntry diag, String tag) {
		int conditionCount=conditions.size();
		
		for (int i=0;i<conditionCount;i++){
			if (((DiagnosisEntry)conditions.get(i)).name.equals(diag.name)){
		      	if (tag == "I"){
					((DiagnosisEntry)conditions.get(i)).count=((DiagnosisEntry)conditions.get(i)).count+1;
					
				} else if (tag == "D"){
					((DiagnosisEntry)conditions.get(i)).count=((DiagnosisEntry)conditions.get(i)).count-1;
					
				}
				if (tag.equals("N")){
					((DiagnosisEntry)conditions.get(i)).count=((DiagnosisEntry)conditions.get(i)).count+0;
				}
			}
		}
		
	}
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

	private boolean isIndicationListed(InvestigationItem demoTest) {
		boolean getIn=false;
		int indicationCount=indications.size();
		for (int i=0;i<indicationCount;i++){
			if (( (InvestigationItem)indications.get(i) ).name
					.equals(demoTest.name)){
				getIn=true;
				break;
			}
		
		
		}
		return getIn;
	}

		private boolean hasIndication(InvestigationItem ii, ArrayList ar) {
			
			boolean replay=false;
			
			int iCount=ar.size();
			for(int i=0;i<iCount;i++){
				if (( (InvestigationItem) ar.get(i) ).name  
				.equals(ii.name)){
					
					replay = true;
					break;
				}
		    }
			
			return replay;
		}

		private void updateIndicationScore(InvestigationItem demoTest,
				String tag, DiagnosisEntry diagnosis) {
	     int drugs2=indications.size();
			
			for (int i=0;i<drugs2;i++){
				if (( (InvestigationItem)indications.get(i) ).name
						.equals(demoTest.name)){
			      	if (tag.equals("I")){
						
						((InvestigationItem)indications.get(i)).count=
								( (InvestigationItem)indications.get(i)).count +
								diagnosis.count * 1;
						((InvestigationItem)indications.get(i)).order=
								( (InvestigationItem)indications.get(i)).order + 1;
					} else if (tag.equals("D")){
						
						((InvestigationItem)indications.get(i)).count=
								( (InvestigationItem)indications.get(i)).count-   
								diagnosis.count * 1;
						
					}
					if (tag.equals("N")){
						
						((InvestigationItem)indications.get(i)).count=
								( (InvestigationItem)indications.get(i) ).count+0;
						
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
		 * Returns true only for a row of this diagnosis with status "Indication" that names the
		 * investigation. The cursor is closed on both exits.
		 */
		private boolean hasIndicationLink(InvestigationItem demoTest,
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
					String demo = c.getString(c.getColumnIndex(
									"INV_NAME"));
					if ((type.equals("Indication")) && demo.equals(demoTest.name)){
						c.close();
						return true;
					} 
						
				} while (c.moveToNext());
			}
			c.close();
				
			return false;
		}

		private boolean hasTreatmentLink(NamedItem demoTest,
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
					String demo = c.getString(c.getColumnIndex(
									"TT_NAME"));
					if ((type.equals("Indication")) && demo.equals(demoTest.name)){
						c.close();
						return true;
					} 
						
				} while (c.moveToNext());
			}
			c.close();
				
			return false;
		}	

	/**
	 * With no matching drug name, a fresh empty DoseItem is returned, so callers never get null.
	 */
	private DoseItem findDrugInfo(String title) {
		DoseItem	info= new DoseItem(new DoseList());
		int doseItemCount=SharedData.selectedDoses.size();
		for (int i=0;i< doseItemCount;i++){
			
					
					if (((DoseItem)SharedData.selectedDoses.get(i)).dosage.equals(title)){
						
						info=(DoseItem)SharedData.selectedDoses.get(i);
						
						break;
					}
			
		}
		return info;
	}

	/**
	 * Only the first entry with that name is removed. Stopping right after the remove keeps the
	 * loop from walking past the shortened list.
	 */
	private void removeCondition(DiagnosisEntry diag) {
		int conditionCount=conditions.size();
		for (int i=0;i<conditionCount;i++){
			if (((DiagnosisEntry)conditions.get(i)).name.equals(diag.name)){
		      	conditions.remove(i);
		      	break;
			}
		}
		
	}

	/**
	 * Adds exactly one further level of linked diseases, without recursion.
	 */
	private void addDiseasesOf(ArrayList diseaseButton,
			ArrayList collected) {
		 
		ArrayList OVERLORD=new ArrayList();
		
		for(DiagnosisEntry diagnosis:(ArrayList<DiagnosisEntry>) diseaseButton){
			ArrayList relatedDiseaseButton=loadDiseasesByTotal(diagnosis.name);
			if (relatedDiseaseButton!=null){
				for(DiagnosisEntry disease2:(ArrayList<DiagnosisEntry>)relatedDiseaseButton){
					if (!hasDiseaseNamed(disease2.name,collected)){
						     
						collected.add(disease2);
					}
				}
			}
		}
	}

		/**
		 * Returns true when any item after position "here" has an order at least as high as
		 * caseItem's. Positions come from indexOf, which gives the first equal element.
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

			private boolean isTreatmentListed(NamedItem demoTest) {
				boolean getIn=false;
				int treatNo=treatments.size();
				for (int i=0;i<treatNo;i++){
					if (((NamedItem)treatments.get(i)).name
							.equals(demoTest.name)){
						getIn=true;
						break;
					}
				
				
				}
				return getIn;
			}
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
	 * The feature is appended even if one with this name is already entered; only the name list is
	 * kept unique. The list is sorted again after every add.
	 */
	public void addFeature(String plugin, String note) {
		ClinicalFeatureItem drug=new ClinicalFeatureItem(this);
		drug.name=plugin;
		drug.status = note;
		drug.checked=true;
		 SharedData.selectedFeatures.add(drug);
		if (!SharedData.featureNames.contains(plugin)){
			
			 SharedData.featureNames.add(plugin);
		}
		Collections.sort( SharedData.selectedFeatures, drugAlphaComparator);
		
		
	}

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

	public void addInvestigation(String investigation) {
		InvestigationItem demoTest= new InvestigationItem(this);
		demoTest.name = investigation;
		demoTest.selected=true;
		 SharedData.selectedInvestigations.add(demoTest);
		if (!SharedData.investigationNames.contains(investigation)){
			 SharedData.investigationNames.add(investigation);
		}
		Collections.sort( SharedData.selectedInvestigations, indicationNameComparator);
		
	}

	
	/**
	 * Drug treatments get a label built from their dose entry: name, details, then the dose
	 * description, each on its own line. Other treatments are labelled with the type and then the
	 * name, e.g. "T:\nname".
	 */
	public void addTreatment(String treatment) {
		NamedItem demoTest= new NamedItem(this);
		demoTest.name = treatment;
		demoTest.type=loadTreatment(treatment).type;
		if (demoTest.type.equals("Drug")){
			DoseItem info=findDrugInfo(demoTest.name);
			demoTest.text=demoTest.name+":\n"+info.duration+" " +
					"\n "+ info.toDisplayText();
		} else{
		demoTest.text = demoTest.type+":\n" +
				treatment;
		}
		 SharedData.selectedTreatments.add(demoTest);
		if (!SharedData.treatmentNames.contains(treatment)){
			 SharedData.treatmentNames.add(treatment);
		}
		Collections.sort( SharedData.selectedTreatments, treatmentNameComparator);
	}

	/**
	 * Rebuilds drugs from the current conditions, weighting each change by the condition's score.
	 * Present/History features count up under a Present/History condition and down otherwise.
	 * Absent features count up only under an Absent condition. Features the user has already
	 * entered are never listed.
	 */
	public void computeFeatures(){
		// The private loaders query the shared helper and assume it is open. Each compute method
		// opens it first and closes it at the end.
		database.open();
		conditions.trimToSize();
		int diseaseSize=conditions.size();
        
		// The default categories are set afresh on every call.
		SharedData.categoryOrder.clear();
		SharedData.categoryOrder.addAll(Arrays.asList( SharedData.historyCategories));
		drugs.clear();
		for (int i=0;i<diseaseSize;i++){
			DiagnosisEntry disease=(DiagnosisEntry)conditions.get(i);
			ArrayList diseaseButton=loadDrugsByName(disease.name);
			int diseaseButtonCount=diseaseButton.size();
			for (int j=0;j<diseaseButtonCount;j++){
				ClinicalFeatureItem demoDrug; 
				demoDrug=(ClinicalFeatureItem)diseaseButton.get(j);
			  
			
		        
				if (demoDrug.status.equals("Present") || (demoDrug.status.equals("History"))){
					       if (disease.status.equals("Present") || disease.status.equals("History")){
					    	   if (!isInDrugList(demoDrug)){
					    		   if (containsDrug(demoDrug,ingredients)){
					    			   continue;
					    		   }
					    		   drugs.add(demoDrug);
							    }
					    	   updateDrugCount(demoDrug,"I",disease.score);
					    	   // Linked features are added with "N", so they join the list without
					    	   // changing their counts.
					    	   addRelatedDrugs(demoDrug, drugs,"N",disease.score);
					    
						    } else{
						    	 if (!isInDrugList(demoDrug)){
						    		 if (containsDrug(demoDrug,ingredients)){
						    			 continue;
						    		 }
						    		 drugs.add(demoDrug);
								 }
						    	 updateDrugCount(demoDrug,"D",disease.score);
						    	 }
				} else if (demoDrug.status.equals("Absent")){
					
					if (disease.status.equals("Absent")){
							   if (!isInDrugList(demoDrug)){
								   if (containsDrug(demoDrug,ingredients)){
									   continue;
								   }
								   drugs.add(demoDrug);
								   }
							    	 
							    	 updateDrugCount(demoDrug,"I",disease.score);
				    
				    } else{
				    	if (!isInDrugList(demoDrug)){
				    		if (containsDrug(demoDrug,ingredients)){
				    			continue;
				    		}
				    		drugs.add(demoDrug);
						 }	
				    	updateDrugCount(demoDrug,"D",disease.score);
				    }
			    }
				}
		   }

		
		// A feature whose name also names a current condition, but is not a known diagnosis name,
		// gets one conditionMatches point.
		int drugListCount=drugs.size();
		for (int h=0;h<drugListCount;h++){
       	 if (hasDiseaseNamed(((ClinicalFeatureItem)drugs.get(h)).name,conditions)
       		 && (SharedData.diseaseNames.contains(((ClinicalFeatureItem)drugs.get(h)).name)==false)
       		 		){
       		      ( (ClinicalFeatureItem)drugs.get(h) ).selectedIndex=  
       		    		  ((ClinicalFeatureItem)drugs.get(h)).selectedIndex+1;
       	    } 
		}
		        
		// Collections.sort is stable, so each later sort reorders only the items its comparator
		// tells apart and keeps the previous order for ties. The last comparator is the primary
		// key and the earlier ones only break ties, so the order of these sorts must be kept.
		Collections.sort(drugs, drugAlphaComparator);
		Collections.sort(drugs, nameOrderComparator);
		Collections.sort(drugs, reverseMessuComparator);
		Collections.sort(drugs, emulateComparator);
		Collections.sort(drugs, rankingComparator);
		 // drugs is already this list object, so SharedData keeps pointing at the same list.
		 SharedData.suggestedFeatures=drugs;
		drugs.trimToSize();
		database.close();
	}

	/**
	 * Rebuilds conditions from the entered features. A Present/History feature adds or raises
	 * Present/History diseases and lowers listed Absent ones. An Absent feature raises listed
	 * Absent diseases and lowers listed Present/History ones.
	 */
	public void computeDiagnoses(){
		database.open();
	  	ingredients.trimToSize();
    	int causeSize=ingredients.size();
    	conditions.clear();
    	 ArrayList causeButton=new ArrayList();
    	 for (int i=0;i<causeSize;i++){
    	  
    		  ClinicalFeatureItem cause =(ClinicalFeatureItem)this.ingredients.get(i);
    		  causeButton.clear();
    		  collectDiseases(cause.name,causeButton);
    		  
    		  int causeButtonCount=causeButton.size();
    		  for (int j=0;j<causeButtonCount;j++){
    			  DiagnosisEntry disease=(DiagnosisEntry)causeButton.get(j);
    			   
    	  
    			   if (cause.status.toString().equals("Present") || (cause.status.equals("History"))){
    				  
    		            if ( (disease.status).equals("Present") || ((disease.status).equals("History"))){
    		        	  
    		        	  if (!containsCondition(disease)){
    		        		 
    		        		  this.conditions.add(disease);
    		        	  }
    		        	     updateConditionCount(disease,"I");
    		              
    		             } else{
    		            	 if (disease.status.equals("Absent")){
    		        		  if (containsCondition(disease)){
    		        			  updateConditionCount(disease,"D");
    		        		  }
    		        		  
    		        	  	 }
    		               }	
    		              
    			        }else if (cause.status.toString().equals("Absent")){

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
    			   
    			   // A disease whose name is also an entered feature is dropped from conditions.
    			   if (containsDrugName( disease.name,ingredients)){
    				   try {
    				    removeCondition(disease);
    				   }catch(Exception e){}
    			   }
    			 			   
    		   }
    		
     	}
    	 // Sorting happens before scoring because the scoring pass below depends on the order of
    	 // conditions.
    	 Collections.sort(conditions,nameComparator);
    	 Collections.sort(conditions,conditionSorter);
    	 for (int i=0;i<causeSize;i++){
    		 ClinicalFeatureItem cause =(ClinicalFeatureItem)ingredients.get(i);
    		 // prev holds the count of the last condition this feature matched. After that,
    		 // conditions with a lower count are skipped, neither raised nor lowered. For example,
    		 // after a match at count 4, a later condition with count 2 keeps its score for this
    		 // feature.
    		 int prev=0;
    		 int conditionCount = conditions.size();
    		 for(int j=0;j<conditionCount;j++){
    			
    			if (((DiagnosisEntry)conditions.get(j)).count >= prev){
    			
                if (matchesDiseaseStatus(context, cause, (DiagnosisEntry)conditions.get(j))){
             
                		((DiagnosisEntry)conditions.get(j)).score = ((DiagnosisEntry)conditions.get(j)).score+1;
    			
    					prev = ((DiagnosisEntry)conditions.get(j)).count;
                	}else{
    				
    						((DiagnosisEntry)conditions.get(j)).score = ((DiagnosisEntry)conditions.get(j)).score-1;
                	}
               }
    		 }
    	 }
 		database.close();
 		Collections.sort(conditions,nameComparator);
		Collections.sort(conditions,diseaseSorter);
		Collections.sort(conditions,conditionSorter);
		
		
		 SharedData.suggestedDiagnoses=this.conditions;
		 SharedData.suggestedDiagnoses.trimToSize();
	}

	public void computeInvestigations(){
		database.open();
		ArrayList temp=new ArrayList();
		// Computed conditions are preferred, with the selected diagnoses as the fallback when
		// there are none. They are copied so the loop works on a fixed snapshot.
		temp.addAll(conditions.size()>0 ? conditions : diseases);
		temp.trimToSize();
		int temSize=temp.size();
		indications.clear();
		ArrayList collected=new ArrayList();
		for ( int i=0;i<temSize;i++){
			DiagnosisEntry disease=(DiagnosisEntry)temp.get(i);
			
			collected.clear();
			// The same list is cleared and reused for each disease.
			collected=collectIndications(disease.name,collected,new ArrayList());
			int collectedCount=collected.size();
			for ( int j=0;j<collectedCount;j++){
			    InvestigationItem demoTest=(InvestigationItem)collected.get(j);
			         // Only "Indication" rows add items. ContraIndication and Adverse Effect rows
			         // only lower an item that is already listed.
			         if (demoTest.status.equals("Indication")){
			        	 if (!isIndicationListed(demoTest)){
			        		 indications.add(demoTest);
			        	 }
			        	 updateIndicationScore(demoTest,"I",disease);
			         }else
			             if (demoTest.status.equals("ContraIndication") 
			        	  || demoTest.status.equals("Adverse Effect")){
			                updateIndicationScore(demoTest,"D",disease);
			        }
			    
			}
			
		}
		Collections.sort(indications, indicationNameComparator);
		Collections.sort( indications, indicationSorter);
		// Linked indications get linkCount raised in the current sorted order. The inner loop
		// stops at the first linked item that has no later item of equal or higher order, so items
		// after it get no count from that disease.
		for ( DiagnosisEntry disease:(ArrayList<DiagnosisEntry>)temp){
			for(InvestigationItem demoTest:(ArrayList<InvestigationItem>)indications){
				if (hasIndicationLink(demoTest, disease)){
					demoTest.total=demoTest.total+1;
					if (!hasHigherIndication(demoTest,indications,indications.indexOf(demoTest))){
						
						break;
					}
						
				}
			}
		}
		Collections.sort(indications, indicationNameComparator);
		Collections.sort( indications, indicationSorter);
		Collections.sort(indications, treatmentSorter);
		 SharedData.suggestedInvestigations=indications;
		indications.trimToSize();
		database.close();
	}

	public void computeTreatments(){
		database.open();
		ArrayList temp=new ArrayList();
		// The reverse of indications: selected diagnoses come first, and conditions are used only
		// when none are selected.
		temp.addAll(diseases.size()>0 ? diseases : conditions);
		temp.trimToSize();
		int temSize=temp.size();
		treatments.clear();
		
		for (int i=0;i<temSize;i++){
			DiagnosisEntry disease=(DiagnosisEntry)temp.get(i);
			ArrayList diseaseButton=loadTreatments(disease, context);
			int diseaseButtonCount = diseaseButton.size();
			for ( int j=0;j<diseaseButtonCount;j++){
			    NamedItem demoTest=(NamedItem)diseaseButton.get(j);
			         if (demoTest.status.equals("Indication")){
			        	 if (!isTreatmentListed(demoTest)){
			        		 treatments.add(demoTest);
			        	 }
			        	 applyTreatmentChange(demoTest,"I",disease);
			         }else
			             if (demoTest.status.equals("ContraIndication") 
			        	  || demoTest.status.equals("Adverse Effect")){
			                applyTreatmentChange(demoTest,"D",disease);
			        }
			    
			}
			
		}
		Collections.sort(treatments, treatmentNameComparator);
		Collections.sort( treatments, drawFront);
		// Same rule as for indications: linkCount rises in sorted order and stops at the first
		// linked item with no later item of equal or higher order.
		for ( DiagnosisEntry disease:(ArrayList<DiagnosisEntry>)temp){
			for(NamedItem demoTest:(ArrayList<NamedItem>)treatments){
				if (hasTreatmentLink(demoTest, disease)){
					demoTest.length=demoTest.length+1;
					if (!hasHigherTreatment(demoTest,treatments,treatments.indexOf(demoTest))){
						
						break;
					}
						
				}
			}
		}
		Collections.sort(treatments, treatmentNameComparator);
		Collections.sort( treatments,treatmentNameSorter);
		Collections.sort(treatments, drawFront);
		Collections.sort(treatments, treatmentRankSorter);
		
		database.close();
		SharedData.suggestedTreatments= treatments;
		 SharedData.suggestedTreatments.trimToSize();
	}

	/**
	 * Only the clinical feature name list is deduplicated. The investigation, diagnosis and
	 * treatment name lists keep any repeated names from their tables.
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
