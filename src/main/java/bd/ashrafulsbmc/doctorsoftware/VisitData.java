package bd.ashrafulsbmc.doctorsoftware;

/**
 * The patient and visit of the open case. PatientDataHelper.clearPatientData resets it and
 * saveVisit stores it as one PT_DATABASE_TABLE row.
 */
public class VisitData {
	public static long rowId;
	public static int visitNumber;
	public static String visitTime;
	public static String visitDate;

	public static String patientId;
	public static String patientName;
	public static String age;
	public static String ageUnit;
	public static String sex;
	public static String mobileNo;
	public static String district;
	public static String area;

	public static String clinicalFeature;
	public static String investigation;
	public static String diagnosis;
	public static String treatment;
}
