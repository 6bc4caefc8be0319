/*
 * Shows a paged list of store reviews with summary star statistics, and lets the user reply to a
 * review. init() builds the row adapter, wires pull-to-refresh and load-more to
 * app_comment_manage(), and requests the first page. Both network calls report back through
 * result(), which the activity implements as its IHttpResult callback. The page field is shared
 * between the refresh listeners and result(), and imageRootPath from the latest list answer
 * prefixes every picture name. A reply records its button and text in returnView and val, so
 * result() can append it to that row once the server confirms it.
 */
package com.zenlabex.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenlabex.mall.R;
import com.zenlabex.mall.adapter.BaseRecyclerAdapter;
import com.zenlabex.mall.adapter.SmartViewHolder;
import com.zenlabex.mall.api.IHttpResult;
import com.zenlabex.mall.api.IStore;
import com.zenlabex.mall.api.impl.StoreImpl;
import com.zenlabex.mall.bean.Comment;
import com.zenlabex.mall.bean.GetComment;
import com.zenlabex.mall.bean.JsonBean;
import com.zenlabex.mall.config.MyConfig;
import com.zenlabex.mall.utils.GlideUtils;
import com.zenlabex.mall.utils.ImmersionBarUtil;
import com.zenlabex.mall.utils.ToastUtil;
import com.zenlabex.mall.view.CommentReturnPopup;
import com.zenlabex.mall.view.MyListView;
import com.zenlabex.mall.zoom_preview_image.PreviewImage;
import com.zenlabex.mall.zoom_preview_image.ZoomPreviewImageLoader;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 评价管理
 */
public class CommentListActivity extends BaseActivity implements IHttpResult {

    @BindView(R.id.tvAverage)
    TextView tvAverage;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.llay11)
    LinearLayout llay11;
    @BindView(R.id.tvSumNum)
    TextView tvSumNum;
    @BindView(R.id.tvFiveStar)
    TextView tvFiveStar;
    @BindView(R.id.tvFiveStarRate)
    TextView tvFiveStarRate;
    @BindView(R.id.progressBarFiveStar)
    ProgressBar progressBarFiveStar;
    @BindView(R.id.tvFourStar)
    TextView tvFourStar;
    @BindView(R.id.tvFourStarRate)
    TextView tvFourStarRate;
    @BindView(R.id.progressBarFourStar)
    ProgressBar progressBarFourStar;
    @BindView(R.id.tvOtherStar)
    TextView tvOtherStar;
    @BindView(R.id.tvOtherStarRate)
    TextView tvOtherStarRate;
    @BindView(R.id.progressBarOtherStar)
    ProgressBar progressBarOtherStar;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Adapter for the outer review list; result() refreshes it with page 1 and appends to it for
     * later pages.
     */
    BaseRecyclerAdapter<Comment> mAdapter;
    /**
     * Page number sent with the next list request; 1 means a fresh load, load-more raises it, and
     * a failed load-more lowers it again.
     */
    int page = 1;
    /**
     * Reply button of the row whose reply is being posted; its tag holds that row's reply adapter.
     */
    View returnView=null;
    /**
     * Text of the reply being posted, appended to the row's reply list when the server answers
     * with code "0".
     */
    String val="";
    /**
     * Prefix taken from each list answer and joined to the relative picture names to form full
     * image URLs.
     */
    String imageRootPath="";

    /*
     * 启动Activity
     */
    public static final void startActivity(Activity context) {
        Intent intent = new Intent(context, CommentListActivity.class);
        // Started with request code 1, which the caller's onActivityResult receives when this
        // screen finishes.
        context.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        //绑定view
        ButterKnife.bind(this);
        // init() reads the bound views, so it must run after ButterKnife.bind.
        init();
    }

    private void init() {
        // Registers the image loader used by the full-screen picture preview; it must be set
        // before any preview starts.
        ZoomMediaLoader.getInstance().init(new ZoomPreviewImageLoader());
        tvTitle.setText("评价管理");
        tvLeft.setVisibility(View.VISIBLE);
        mImmersionBar = ImmersionBarUtil.getInstance().initImmersionBar(this, R.color.title_bar_color, true, true);
        loading.setEmptyImage(R.mipmap.data_kong);
        loading.setEmptyText("暂无评价");
        // The empty state shows until the first page arrives; result() switches to content only
        // when page 1 has reviews.
        loading.showEmpty();
        // Each bind builds the row's picture grid and reply list with new adapters, so a recycled
        // row gets adapters for its current review.
        lv.setAdapter(mAdapter = new BaseRecyclerAdapter<Comment>(R.layout.item_store_comment) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, final Comment model, int position) {
                RoundedImageView ivHead = (RoundedImageView) holder.findViewById(R.id.ivHead);
                TextView tvName = (TextView) holder.findViewById(R.id.tvName);
                TextView tvTime = (TextView) holder.findViewById(R.id.tvTime);
                TextView tvInfo = (TextView) holder.findViewById(R.id.tvInfo);
                RecyclerView rvPic = (RecyclerView) holder.findViewById(R.id.rvPic);
                RatingBar ratingBar=(RatingBar) holder.findViewById(R.id.ratingBar);
                TextView tvDZ = (TextView) holder.findViewById(R.id.tvDZ);//点赞
                TextView tvReturn = (TextView) holder.findViewById(R.id.tvReturn);
                MyListView lvStoreComment = (MyListView) holder.findViewById(R.id.lvStoreComment);
                // Captured as final so the reply callback below sends the id of this row's review.
                final String comment_id=model.getCommentid();
                String headimgurl = model.getHeadimgurl();
                String name = model.getNickname();
                String info = model.getComment();
                String time = model.getTime();
                tvName.setText(TextUtils.isEmpty(name)?"未知":name);
                // Concatenating with an empty string shows a null time or text as the word "null"
                // instead of throwing.
                tvTime.setText(""+time);
                tvInfo.setText(""+info);
                GlideUtils.getGlideUtils().loadGlide(CommentListActivity.this.getApplicationContext(), headimgurl, R.mipmap.touxinag_wo, ivHead);
                tvDZ.setText(""+model.getPraise());
                //处理图片
                final List<String> picList=new ArrayList<>();
                String pic = model.getPic();
                // pic is a comma-separated list of relative names: "a.jpg,b.jpg" gives two
                // entries, a value without a comma gives one, and null or empty gives none. split
                // drops trailing empty pieces, so "a.jpg," gives one entry, while "a.jpg,,b.jpg"
                // keeps an empty middle entry that the cell binder does not load.
                if(!TextUtils.isEmpty(pic)){
                    if(pic.contains(",")){
                        String[] split = pic.split(",");
                        for (String s : split) {
                            picList.add(s);
                        }
                    }else{
                        picList.add(pic);
                    }
                }

                // Three pictures per row, so five pictures fill two rows of three and two.
                GridLayoutManager layoutManager=new GridLayoutManager(CommentListActivity.this,3);
                layoutManager.setOrientation(GridLayoutManager.VERTICAL);
                rvPic.setLayoutManager(layoutManager);
                rvPic.setHasFixedSize(true);
                // Nested scrolling is off so the grid does not scroll on its own inside the list
                // row.
                rvPic.setNestedScrollingEnabled(false);
                final BaseRecyclerAdapter<String> adapter2=new BaseRecyclerAdapter<String>(R.layout.item_g_comment_pic) {
                    @Override
                    protected void onBindViewHolder(SmartViewHolder holder, String model2, int position2) {
                        ImageView ivPic = (ImageView) holder.findViewById(R.id.ivPic);
                        if(!TextUtils.isEmpty(model2)) {
                            String url = imageRootPath + model2;
                            GlideUtils.getGlideUtils().loadGlide(CommentListActivity.this.getApplicationContext(), url, R.mipmap.bg_334, ivPic);
                        }
                    }
                };
                rvPic.setAdapter(adapter2);
                //刷新数据
                adapter2.refresh(picList);
                adapter2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Builds one preview entry per picture of this row, in list order, so
                        // setCurrentIndex(position) opens the clicked one; every entry takes the
                        // on-screen bounds of the clicked cell.
                        final List thumbViewInfoList = new ArrayList<>();
                        for (int i = 0; i < adapter2.mList.size(); i++) {
                            String url = imageRootPath + adapter2.mList.get(i);
                            Rect bounds = new Rect();
                            view.getGlobalVisibleRect(bounds);
                            thumbViewInfoList.add(new PreviewImage(url, bounds));
                        }

                        // Opens the full-screen preview at the clicked picture with a dot
                        // indicator, using the loader registered in init().
                        GPreviewBuilder.from(CommentListActivity.this)
                                .setData(thumbViewInfoList)
                                .setCurrentIndex(position)
                                .setSingleFling(true)
                                .setDrag(false)
                                .setType(GPreviewBuilder.IndicatorType.Dot)
                                .start();//启动
                    }
                });

                // Lists the replies already attached to this review, one text line each.
                BaseRecyclerAdapter<Comment.StoreComment> adapter=new BaseRecyclerAdapter<Comment.StoreComment>(R.layout.item_store_comment_return) {
                    @Override
                    protected void onBindViewHolder(SmartViewHolder holder, Comment.StoreComment model2, int position2) {
                        TextView tvValue = (TextView) holder.findViewById(R.id.tvValue);
                        tvValue.setText(model2.getComment());
                    }
                };
                lvStoreComment.setAdapter(adapter);
                adapter.refresh(model.getSubcomment());
                // The tag carries this row's reply adapter to result(), which appends the new
                // reply to it after a successful post.
                tvReturn.setTag(adapter);
                tvReturn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // The popup hands back the typed reply; the request goes out with this
                        // row's comment id, and the button and text are kept for result().
                        CommentReturnPopup popup = new CommentReturnPopup(CommentListActivity.this, new CommentReturnPopup.IFeedBackClickBack() {
                            @Override
                            public void backData(String val) {
                                showProgressToast(CommentListActivity.this,"回复中..");
                                app_huifu(val,comment_id);
                                returnView=v;
                                // The parameter shadows the field, so the field is set through the
                                // outer instance.
                                CommentListActivity.this.val=val;
                            }
                        });
                        popup.setAllowDismissWhenTouchOutside(false);
                        popup.showPopupWindow();
                    }
                });
            }
        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull starts over from page 1, which makes result() replace the list instead of
                // appending to it.
                page = 1;
                app_comment_manage();
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so it asks for the next page; result() uses this value
                // to decide whether to append.
                page++;
                app_comment_manage();
            }
        });
        // result() hides this progress toast once the first answer arrives.
        showProgressToast(this);
        app_comment_manage();
    }

    /*
   * app_comment_manage
   * */
    private void app_comment_manage() {
        // Sends only the current page number; result() reads the list answer as request type 1,
        // with a GetComment under "getComment".
        IStore app = new StoreImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("page", String.valueOf(page));
        app.app_comment_manage(this, params, this);
    }

    /*
    * app_huifu
    * */
    private void app_huifu(String value,String commentId) {
        // Posts the reply text with the review id; result() reads the answer as request type 2,
        // with a JsonBean under "jsonBean".
        IStore app = new StoreImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("comment", value);
        params.put("comment_id", commentId);
        app.app_huifu(this, params, this);
    }

    @OnClick({R.id.tvLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back arrow closes the screen.
            case R.id.tvLeft:
                finish();
                break;
        }
    }

    @Override
    public void result(Object... object) {
        // object[0] is the success flag, object[1] the request type and object[2] the result map.
        // A failed page load only ends the refresh or load-more; every outcome hides the progress toast.
        boolean isSuccess = (boolean) object[0];
        int requestType = (int) object[1];
        if (isSuccess) {
            Map<String, Object> params = (Map<String, Object>) object[2];
            switch (requestType) {
                case 1:
                    if (params != null && params.size() != 0) {
                        // The statistics and imageRootPath are updated from every page, not only
                        // the first.
                        GetComment getComment = (GetComment) params.get("getComment");
                        ArrayList<Comment> commentlist= getComment.getCommentlist();
                        imageRootPath=getComment.getImageRootPath();

                        float average = getComment.getDatas().getAverage();
                        tvAverage.setText(String.valueOf(average));
                        final String llay11Sum="评价总数："+getComment.getDatas().getAmount();
                        final String sStar ="五星："+ getComment.getDatas().getFivestar();
                        final String fStar ="四星："+ getComment.getDatas().getFourstar();
                        final String otherStar ="三星以下："+ getComment.getDatas().getThreestar();
                        tvSumNum.setText(llay11Sum);
                        tvFiveStar.setText(sStar);
                        tvFourStar.setText(fStar);
                        tvOtherStar.setText(otherStar);
                        // The three rates are whole-number percentages: a rate of 40 is shown as
                        // "40%" and also sets that bar's progress to 40.
                        final int fiveRate=getComment.getDatas().getFiverate();
                        final int fourRate=getComment.getDatas().getFourrate();
                        final int otherRate=getComment.getDatas().getThreerate();
                        tvFiveStarRate.setText(fiveRate+"%");
                        tvFourStarRate.setText(fourRate+"%");
                        tvOtherStarRate.setText(otherRate+"%");
                        progressBarFiveStar.setProgress(fiveRate);
                        progressBarFourStar.setProgress(fourRate);
                        progressBarOtherStar.setProgress(otherRate);
                        // Page 1 replaces the list. With reviews it shows the content and allows
                        // load-more; with none it shows the empty state and turns load-more off.
                        if (page == 1) {
                            if (commentlist != null && commentlist.size() != 0) {
                                loading.showContent();
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                                loading.showEmpty();
                            }
                            //设置数据
                            mAdapter.refresh(commentlist);
                            refreshLayout.finishRefresh();
                            // Clears any earlier no-more-data state so load-more works again after
                            // a refresh.
                            refreshLayout.setNoMoreData(false);
                        } else {
                            if (commentlist != null) {
                                mAdapter.loadMore(commentlist);
                                // A page shorter than MyConfig.PAGE_SIZE is taken as the last one,
                                // so load-more stays ended until the next refresh resets it.
                                if (commentlist.size() < MyConfig.PAGE_SIZE) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            } else {
                                // A null list still ends the load-more so its loading indicator
                                // stops.
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }
                    break;
                case 2:
                    if (params != null && params.size() != 0) {
                        JsonBean jsonBean = (JsonBean) params.get("jsonBean");
                        // Only code "0" adds the reply locally; the server message is toasted
                        // whatever the code.
                        if("0".equals(jsonBean.getCode())){
                            if(returnView.getTag()!=null) {
                                BaseRecyclerAdapter<Comment.StoreComment> adapter = (BaseRecyclerAdapter<Comment.StoreComment>) returnView.getTag();
                                Comment.StoreComment comment1=new Comment.StoreComment();
                                comment1.setComment(val);
                                // The new entry holds only the reply text and goes to the end of
                                // the row's reply list.
                                adapter.mList.add(comment1);
                                // The adapter is told its data changed so the row's reply list
                                // redraws with the new entry.
                                adapter.notifyDataSetInvalidated();
                                adapter.notifyListDataSetChanged();
                            }
                        }
                        final String msg = jsonBean.getMsg();
                        ToastUtil.getToastUtil().showToast(this.getApplicationContext(), "" + msg);
                    }
                    break;
            }
        } else if (requestType == 1) {
            // A failed first page only ends the pull-to-refresh; page stays at 1.
            if (page == 1) {
                refreshLayout.finishRefresh();
            } else {
                // The failed page is requested again by the next load-more.
                page--;
                refreshLayout.finishLoadMore();
            }
        }
        hideProgressToast();
    }

}
