/*
 * Runs a closing screen offering rate, exit yes, exit no and an optional game link. Exit yes ends
 * the whole task stack through finishAffinity, while exit no starts StartActivity and finishes
 * this screen. The first Splace_Activity.adItems entry decides whether the game button is shown
 * and supplies the URL it opens.
 */
package all.hdvideo.maxhd.videoplayer.localad;

import all.hdvideo.maxhd.videoplayer.R;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

public class ThankyouActivity extends AppCompatActivity {

    public RelativeLayout exitYesLayout, exitNoLayout;
    public TextView rateUsText;
    public ImageView gameOpeButton;

    @Override
    public void onBackPressed() {
        // Back only closes this screen, whereas exit yes also closes the activities beneath it.
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thanku);
        exitYesLayout = findViewById(R.id.exit_yess);
        exitNoLayout = findViewById(R.id.exit_noo);
        rateUsText = findViewById(R.id.rateus);
        gameOpeButton = findViewById(R.id.gamesope);


        if (Splace_Activity.adItems != null && Splace_Activity.adItems.size() > 0) {
            // Matching is case-insensitive. A value other than on or off leaves the button as the
            // layout declares it.
            if(Splace_Activity.adItems.get(0).checkGamezopBtn.equalsIgnoreCase("on"))
            {
                gameOpeButton.setVisibility(View.VISIBLE);


            }
            else if(Splace_Activity.adItems.get(0).checkGamezopBtn.equalsIgnoreCase("off"))
            {
                gameOpeButton.setVisibility(View.GONE);
            }

        }

        rateUsText.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                // Uses the runtime package name, with the same market-then-web fallback as the
                // start screen.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent intent2 = new Intent("android.intent.action.VIEW", uri);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                        | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(intent2);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
            }
        });

        exitYesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity finishes this activity and every one below it in the task that
                // shares its affinity.
                finishAffinity();
            }
        });

        exitNoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ThankyouActivity.this, StartActivity.class);
                startActivity(i);
                finish();
            }
        });
        gameOpeButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);

                // Custom tabs session extras, opened in Chrome
                Bundle extras = new Bundle();
                // The session key must be present, even with no binder, for Chrome to treat the
                // intent as a Custom Tab.
                IBinder binder = null;
                extras.putBinder("android.support.customtabs.extra.SESSION", binder);

                intent.putExtras(extras);

                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                        ContextCompat.getColor(ThankyouActivity.this, R.color.colorPrimary));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                // Reads adItems.get(0) without its own check, so it depends on the list having an
                // entry at click time.
                String URL = Splace_Activity.adItems.get(0).gamezopUrl;
                // Pinning the package means only Chrome can handle the intent; no other browser is
                // offered.
                intent.setPackage("com.android.chrome");
                intent.setData(Uri.parse(URL));
                startActivity(intent, null);
            }
        });

    }


}
