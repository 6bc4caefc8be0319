/*
 * Builds and fills one page of a ConvenientBanner carousel, showing either a video player or an
 * image for a Banner item. createView inflates the page and stores references to its image view
 * and player. UpdateUI then binds a Banner to those same views, so both must be called on the same
 * holder in that order. A non-empty video URL shows the player with the link URL as its thumbnail;
 * otherwise the image view shows the link URL.
 */
package com.zenlabex.mall.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bigkoo.convenientbanner.holder.Holder;
import com.zenlabex.mall.R;
import com.zenlabex.mall.bean.Banner;

public class BannerHolderView implements Holder<Banner> {

    public ImageView imageView;

    public JzvdStd videoPlayer;

    /**
     * Controls both FIT_XY scaling of the image and whether a gray placeholder is used.
     */
    boolean isFit_Xy = true;

    public BannerHolderView(boolean isFit_Xy){
        this.isFit_Xy = isFit_Xy;
    }

    @Override
    public View createView(Context context) {
        View view = LinearLayout.inflate(context, R.layout.item_banner,null);
        imageView = view.findViewById(R.id.ivBanner);
        videoPlayer = view.findViewById(R.id.videoPlayer);
        // SAVE_PROGRESS is a static flag, so turning off saved progress affects every Jzvd player
        // in the app, not just this one.
        Jzvd.SAVE_PROGRESS = false;

        videoPlayer.backButton.setVisibility(View.GONE);
        videoPlayer.batteryLevel.setVisibility(View.GONE);
        videoPlayer.fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getTag() != null){
                    int postion = (int)v.getTag();
                    if("activity.GoodsInfoActivity".equals(((Activity) context).getLocalClassName())){//商品详情界面
                    }
                }
            }
        });
        if(isFit_Xy){
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        return view;
    }


    @Override
    public void UpdateUI(Context context, int postion, Banner data) {
        // The page position goes into the fullscreen button's tag, which the click listener reads
        // back.
        videoPlayer.fullscreenButton.setTag(postion);
        // Without FIT_XY the placeholder stays 0, meaning no placeholder resource.
        int placeHolder = 0;

        if(isFit_Xy){
            placeHolder = R.drawable.shape_default_bg_gray;
        }

        String linkUrl = data.getLinkurl();

        String videoUrl = data.getVideoUrl();

        Logger.i("linkUrl--",data.getLinkurl()+"_"+videoPlayer.isCurrentPlay()+"__"+videoUrl);

        if(!TextUtils.isEmpty(videoUrl)){
            // Pauses whatever is playing before this player is set up again with a new URL.
            JzvdStd.goOnPlayOnPause();
            videoPlayer.startButton.setTag(videoUrl);

            videoPlayer.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);

            videoPlayer.setUp(videoUrl, "",
                            Jzvd.SCREEN_WINDOW_NORMAL);

            // If the shared media manager reports a position above 0 and this player is the
            // current one, that position is passed to seekToInAdvance so playback resumes there.
            // Any exception in this lookup is swallowed.
            try{
                JZMediaManager.instance();
                long currentPostion  = JZMediaManager.getCurrentPosition();
                if(currentPostion > 0 && videoPlayer.isCurrentPlay()){
                    videoPlayer.seekToInAdvance = currentPostion;
                }
            }catch (Exception e){

            }
            // For a video item, the link URL is loaded as the player's thumbnail, using the
            // application context.
            GlideUtils.getGlideUtils().loadGlide(context.getApplicationContext(),linkUrl,placeHolder,videoPlayer.thumbImageView);
        }else{
            videoPlayer.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);

            GlideUtils.getGlideUtils().loadGlide(context.getApplicationContext(),linkUrl,placeHolder,imageView);
        }
    }
}
