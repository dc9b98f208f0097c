/*
 * Dialog button handler that starts the Option screen and then finishes the diagnosis screen, so
 * going back from Option does not return to it.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;
import android.content.Intent;

class DiagnosisDialogListener implements android.content.DialogInterface.OnClickListener {
    private final Diagnosis diagnosis;

    DiagnosisDialogListener(Diagnosis d) {
        diagnosis = d;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent intent=new Intent(diagnosis.getApplicationContext(),Option.class);
        diagnosis.startActivity(intent);

        diagnosis.finish();
    }
}
