/*
 * Starts the app's launcher activity under Robolectric with native graphics and routes its
 * plain-HTTP traffic to a local server. It then prints the screen's text and the search field's
 * hint, and saves a PNG snapshot of the window. The keywords and type system properties become
 * intent extras, with type defaulting to 0.
 */
package com.norsalia.users;

import android.content.Intent;
import android.graphics.*;
import android.view.View;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;
import readserver.ReadServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + ReadServer.start(0).getAddress().getPort());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.norsalia.users")
                .putExtra("keywords", System.getProperty("keywords")).putExtra("type", Integer.getInteger("type", 0));
        View root = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(android.app.Activity.class), intent).setup().get().getWindow().getDecorView();
        System.out.println(ShadowView.innerText(root) + "\nhint: " + ((TextView) root.findViewById(R.id.search_et)).getHint());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/launch.png"));
    }
}
