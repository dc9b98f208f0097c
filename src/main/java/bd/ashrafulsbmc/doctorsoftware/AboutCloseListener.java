/*
 * Click handler that closes the About screen it was given by calling finish on it.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.view.View;

class AboutCloseListener implements View.OnClickListener {
    private final About about;

    AboutCloseListener(About about) {
        this.about = about;
    }

    public void onClick(View v) {
        about.finish();
    }
}
