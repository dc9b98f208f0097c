/*
 * Click handler that opens a fixed video address with an ACTION_VIEW intent started from the About
 * screen.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class AboutVideoListener implements View.OnClickListener {
    private final About about;

    AboutVideoListener(About about) {
        this.about = about;
    }

    public void onClick(View v) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=exampleVid1&t"));
            // If no installed app can handle the address, startActivity throws, and the catch
            // below turns that into a toast.
            about.startActivity(browserIntent);
        } catch (Exception e) {
            Toast.makeText(about.getApplicationContext(), "Check Your Internet Connection!!!", Toast.LENGTH_LONG).show();
        }
    }
}
