package bd.ashrafulsbmc.doctorsoftware;

/**
 * One PT_DATABASE_TABLE row as ReviewCase reads it. The constructor ignores its argument.
 */
public class VisitRecord {
	int id;
	int visitNo;
	String patientId;
	String visitTime;
	String patientName;
	String patientAge;
	String patientAgeUnit;
	String patientSex;
	String mobileNo;
	String district;
	String area;
	String clinicalFeature;
	String diagnosis;
	String investigation;
	String treatment;

	public VisitRecord(ReviewCase reviewCase) {
	}
}
