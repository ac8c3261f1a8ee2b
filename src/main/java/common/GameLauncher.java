/*
 * Opens a URL through an ACTION_VIEW chooser titled with the given name, so the user picks the
 * app.
 */
package common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class GameLauncher {

    public static void launch(String url, String name, Context context) {
        context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), name));
    }
}
