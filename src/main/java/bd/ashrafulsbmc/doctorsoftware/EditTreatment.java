/*
 * Screen that only shows the edittreatment layout; it binds no views or listeners in code.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.Activity;
import android.os.Bundle;

public class EditTreatment extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edittreatment);
	}
}
