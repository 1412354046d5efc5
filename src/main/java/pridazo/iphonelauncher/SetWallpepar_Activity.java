/*
 * Lets the user swipe through five bundled images in a ViewPager backed by SetWallpepar_Adaptar.
 * The set button stores the index of the page on screen in the "wallpaper" preferences and closes
 * the screen, so readers of that value depend on the order of myImageList.
 */
package pridazo.iphonelauncher;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import pridazo.iphonelauncher.Admob.Native_Ads;

public class SetWallpepar_Activity extends AppCompatActivity {

    ViewPager viewPager;
    Button btn_set_wallpaper;

    private static CustomDialog customProgressDialog;
    // array of images
    int[] myImageList = new int[]{
            R.drawable.b1,
            R.drawable.b2,
            R.drawable.b3,
            R.drawable.b4,
            R.drawable.b5
    };
    SetWallpepar_Adaptar myCustomPagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_wallpepar);

        // Native_Ads fills the adaptive_banner view with a banner ad.
        new Native_Ads(SetWallpepar_Activity.this).Adaptive_Banner(findViewById(R.id.adaptive_banner));

        viewPager = findViewById(R.id.viewPager);
        btn_set_wallpaper = findViewById(R.id.btn_set_wallpaper);

        // The adapter gets the same array, so page index n shows myImageList[n].
        myCustomPagerAdapter = new SetWallpepar_Adaptar(SetWallpepar_Activity.this, myImageList);
        viewPager.setAdapter(myCustomPagerAdapter);

        btn_set_wallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("---vvh---", "onClick viewPager.getCurrentItem() : " + viewPager.getCurrentItem());
                SharedPreferences.Editor editor = getSharedPreferences("wallpaper", MODE_PRIVATE).edit();
                // Stores the page position 0..4, not the drawable id; e.g. the third page saves 2,
                // which maps back to b3 only through this array's order.
                editor.putInt("wallpaper", viewPager.getCurrentItem());
                editor.apply();

                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
