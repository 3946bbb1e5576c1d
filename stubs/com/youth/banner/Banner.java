// Stand-in for the banner library's Banner, its own page view: a page's image, its title as its
// description; turns every two seconds while auto-playing.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class Banner extends ImageView implements Runnable {
    private List<?> images;
    private List<String> titles;
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int current;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF90CAF9);
        setOnClickListener(v -> listener.OnBannerClick(current));
    }

    public View getViewPager() {
        return this;
    }

    public void setSelectBackcolor(int color) {
    }

    public void setUnselectBackcolor(int color) {
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles = titles;
        return this;
    }

    /**
     * The style is ignored here; the library's Banner uses it to pick its indicator and title
     * layout.
     */
    public Banner setBannerStyle(int style) {
        return this;
    }

    public void updateBannerStyle(int style) {
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    public Banner start() {
        show(0);
        return this;
    }

    private void show(int page) {
        current = page;
        setContentDescription(titles.get(page));
        imageLoader.displayImage(getContext(), images.get(page), this);
    }

    @Override
    public void run() {
        show((current + 1) % images.size());
        startAutoPlay();
    }

    public void startAutoPlay() {
        stopAutoPlay();
        if (images != null) {
            postDelayed(this, 2000);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(this);
    }
}
