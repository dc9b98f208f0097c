/*
 * Screen that only shows the editdiagnosis layout; it binds no views or listeners in code.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.Activity;
import android.os.Bundle;

public class EditDiagnosis extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editdiagnosis);
	}
}
