/*
 * Replacement for me.kungfucat.viewpagertransformers.RandomTransformer: the library
 * (viewpagertransformers) is not served by the registry. It is a ViewPager.PageTransformer
 * that picks one of a few simple page transforms at random when it is made.
 */
package me.kungfucat.viewpagertransformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.Random;

public class RandomTransformer implements ViewPager.PageTransformer {

    private final int kind = new Random().nextInt(3);

    @Override
    public void transformPage(View page, float position) {
        // position is -1 for the page just off to the left, 0 for the shown page, 1 to the right.
        float offset = Math.min(1f, Math.abs(position));
        switch (kind) {
            case 0: // fade
                page.setAlpha(1f - offset);
                break;
            case 1: // zoom out
                page.setScaleX(1f - 0.15f * offset);
                page.setScaleY(1f - 0.15f * offset);
                page.setAlpha(1f - 0.5f * offset);
                break;
            default: // rotate about the bottom edge
                page.setPivotX(page.getWidth() * 0.5f);
                page.setPivotY(page.getHeight());
                // a page at rest off screen stays upright, so no corner of it shows
                page.setRotation(Math.abs(position) < 1f ? -15f * position : 0f);
                break;
        }
    }
}
