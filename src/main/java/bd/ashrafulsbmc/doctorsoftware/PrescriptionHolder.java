package bd.ashrafulsbmc.doctorsoftware;

/**
 * Holds a plain label/text pair. The constructor ignores its activity argument.
 */
class PrescriptionHolder {

	String label;
	String text;

	PrescriptionHolder(final Prescription activity) {
	}
}
