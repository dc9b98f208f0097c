/*
 * Dialog button handler that starts the Option screen from the application context and then
 * finishes the diagnosis screen, removing it from the back stack.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.content.Intent;

class DiagnosisExitListener implements android.content.DialogInterface.OnClickListener {
    private final Diagnosis diagnosis;

    DiagnosisExitListener(Diagnosis d) {
        diagnosis = d;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent intent=new Intent(diagnosis.getApplicationContext(),Option.class);
        diagnosis.startActivity(intent);

        diagnosis.finish();

    }
}
