package smilies.vnum.com.smilies;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

public class Splash extends Activity {

    //Delay in milliseconds before the main activity is started
    private static int SPLASH_SCREEN_OUT = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        View decorView = getWindow().getDecorView();

        // Hides the status bar. The layout flags let content draw under the system bars without
        // re-laying out when they appear.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );

        int uiOption = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOption);

        //This method is used so that when the user clicks our app, our logo will be displayed to the user for 3 seconds.
        new Handler().postDelayed(new Runnable() {
            @Override
                public void run() {

                //This method will be executed once the time is finished
                Intent mainIntent = new Intent(Splash.this, Main2Activity.class);
                startActivity(mainIntent);
                // Removes the splash from the back stack so Back does not return to it.
                finish();
            }
        }, SPLASH_SCREEN_OUT);
    }
}
