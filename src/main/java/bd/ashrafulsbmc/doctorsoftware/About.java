/*
 * Shows the about screen and gives each of its three buttons a listener that receives this
 * activity. openUrl hands a URL string to whichever app handles ACTION_VIEW for it.
 */
package bd.ashrafulsbmc.doctorsoftware;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

public class About extends Activity {

	/**
	 * startActivity throws ActivityNotFoundException when no installed app can handle the parsed
	 * Uri.
	 */
	final void openUrl(String url_str){  
		Uri uri = Uri.parse(url_str);
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		Button bOkAbout = (Button) findViewById(R.id.bOkAbout);
		bOkAbout.setOnClickListener(new AboutCloseListener(About.this));
		
		Button bWebHelp= (Button) findViewById(R.id.bWebHelp);
		bWebHelp.setOnClickListener(new AboutBlogListener(About.this));
		
		Button bYoutubeHelp= (Button) findViewById(R.id.bYoutubeHelp);
		bYoutubeHelp.setOnClickListener(new AboutVideoListener(About.this));
	}
}
