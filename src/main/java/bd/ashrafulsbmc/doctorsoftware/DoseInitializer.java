/*
 * Holds no state and does nothing; its constructor takes an AddDose and ignores it.
 */
package bd.ashrafulsbmc.doctorsoftware;

public class DoseInitializer {
	public DoseInitializer(AddDose addDose){
	}
}
