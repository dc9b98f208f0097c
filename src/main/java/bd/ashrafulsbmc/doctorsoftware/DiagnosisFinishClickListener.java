/*
 * View click handler that closes the SelectedDiagnosis screen it was built with by calling finish
 * on that activity.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.view.View;

class DiagnosisFinishClickListener implements View.OnClickListener
{
    final SelectedDiagnosis screen;

    DiagnosisFinishClickListener(SelectedDiagnosis screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
            screen.finish();
    }
}
