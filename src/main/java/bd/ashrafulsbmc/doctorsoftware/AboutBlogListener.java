/*
 * Click handler that asks the About screen to open a fixed blog page through its openUrl method.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.view.View;
import android.widget.Toast;

class AboutBlogListener implements View.OnClickListener {
    private final About about;

    AboutBlogListener(About about) {
        this.about = about;
    }

    public void onClick(View v) {
        try {
            String url = "https://blog.example/about.html";
            about.openUrl(url);
        } catch (Exception e) {
            // Any exception thrown by openUrl is caught here and shown as a long toast instead of
            // crashing the screen.
            Toast.makeText(about.getApplicationContext(), "Check Your Internet Connection!!!", Toast.LENGTH_LONG).show();
        }
    }
}
