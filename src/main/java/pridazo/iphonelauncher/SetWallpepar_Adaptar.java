/*
 * Supplies ViewPager pages, one per drawable id in the given array. Each page is inflated from
 * wallpepar_adapter, shows images[position] and is added to the container in instantiateItem. The
 * same view is returned as the page key, so isViewFromObject matches by identity and destroyItem
 * removes that view.
 */
package pridazo.iphonelauncher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

public class SetWallpepar_Adaptar extends PagerAdapter {
    private LayoutInflater layoutInflater;
    Context context;
    private int[] images;

    SetWallpepar_Adaptar(Context context, int[] images) {
        this.context = context;
        this.images = images;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Page count equals the array length, so positions run from 0 to images.length - 1.
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = layoutInflater.inflate(R.layout.wallpepar_adapter, container, false);
        ImageView imageView = view.findViewById(R.id.imageView);
        imageView.setImageResource(images[position]);
        container.addView(view);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position is zero-based, so the first image is reported as image 1.
                Toast.makeText(context, "you clicked image " + (position + 1), Toast.LENGTH_LONG).show();
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of wallpepar_adapter to be a RelativeLayout; any other root
        // type would throw ClassCastException here.
        container.removeView((RelativeLayout) object);
    }
}
