/*
 * Finishes the NewCase screen for any dialog button; which is ignored, so every button closes it.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.DialogInterface;

class NewCaseBackFinishListener implements DialogInterface.OnClickListener {
    final NewCase newCase;

    NewCaseBackFinishListener(NewCase newCase) {
        this.newCase = newCase;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        newCase.finish();
    }
}
