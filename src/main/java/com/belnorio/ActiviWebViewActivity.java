/*
 * Shows one activity's detail page in a WebView and lets the user share it or sign up. initData
 * reads the page URL, share image, title, fee, head image and description from the intent's
 * "bundle" extra. It then loads the page, fills the share service and prints the price. While the
 * page loads, the progress callback keeps the sign-up button disabled. Once loading completes, a
 * tap opens the sign-up screen with the same bundle if the stored login flag is set, and the login
 * screen otherwise.
 */
package com.belnorio;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.belnorio.base.BaseActivity;
import com.belnorio.base.BaseApplication;
import com.belnorio.utils.SharedPreferencesUtils;

/**
 * 活动页面H5战源
 */
@SuppressLint("SetJavaScriptEnabled")
public class ActiviWebViewActivity extends BaseActivity {

    @Bind(R.id.title_bar_left_iv)
    ImageView titleBarLeftIv;
    @Bind(R.id.title_bar_title)
    TextView titleBarTitle;
    @Bind(R.id.title_bar_right_tv)
    ImageView titleBarRightTv;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.webview_tv_price)
    TextView webviewTvPrice;
    @Bind(R.id.webview_tv_sign_up)
    TextView webviewTvSignUp;
    private String desc;
    /**
     * One share service per activity: initData fills its content, and the title-bar right view
     * opens its share panel.
     */
    final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
    /**
     * Kept so the sign-up click can forward the exact extras this screen was opened with.
     */
    private Bundle bundleExtra;
    /**
     * Stays empty when there is no token, so the page URL is loaded unchanged.
     */
    String token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activi_web_view);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Expects the launching intent to carry a Bundle under "bundle"; every value below is read
        // from it.
        bundleExtra = getIntent().getBundleExtra("bundle");
        String detailPage = bundleExtra.getString("detail_page");
        String share_image = bundleExtra.getString("detail_page_share");
        String title = bundleExtra.getString("title");
        String fee = bundleExtra.getString("fee");
        String headImage = bundleExtra.getString("head_image");
        // Stored in a field before initWX runs, because initWX reads desc for both share contents.
        desc = bundleExtra.getString("desc");
        setWebview(detailPage);
        mController.setShareContent(title);
        mController.setShareImage(new UMImage(this, headImage));
        mController.setShareMedia(new UMImage(this, share_image));
        initWX(share_image, title, headImage);
        titleBarTitle.setText(title);
        // A fee of zero shows the free label; otherwise the parsed value is printed, e.g. fee "25"
        // parses to 25.0f and shows "￥25.0元".
        if (Float.parseFloat(fee) == 0)
            webviewTvPrice.setText("免费");
        else
           webviewTvPrice.setText("￥" + Float.parseFloat(fee) + "元");
    }

    /**
     * 设置webview 并且加载数据
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setWebview(String detailPage) {
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Network images are blocked during the load and unblocked in onPageFinished, so they are
        // fetched only after the page finishes.
        webview.getSettings().setBlockNetworkImage(true);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webview.getSettings().setJavaScriptEnabled(true);
        if (!TextUtils.isEmpty(BaseApplication.getToken())) {
            // The token is appended with '&', so detailPage is expected to already carry a query,
            // e.g. "...?id=3" becomes "...?id=3&token=abc".
            token = "&token=" + BaseApplication.getToken();
        }
        webview.loadUrl(detailPage + token);
        webview.setWebViewClient(new WebViewClient() {
            //在点击请求的是链接是才会调用，重写此方法返回true表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                webview.getSettings().setBlockNetworkImage(false);
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // The button is enabled only at 100. Every lower progress update shows the loading
                // text and disables it, so it cannot be tapped mid-load. javascript:hidden() runs
                // on every update.
                if (newProgress == 100) {
                    webviewTvSignUp.setText("立刻报名");
                    webviewTvSignUp.setClickable(true);
                    webview.loadUrl("javascript:hidden()");
                } else {
                    webview.loadUrl("javascript:hidden()");
                    webviewTvSignUp.setText("获取中...");
                    webviewTvSignUp.setClickable(false);
                }
            }
        });
    }


    @OnClick({R.id.title_bar_left_iv, R.id.title_bar_right_tv, R.id.webview_tv_sign_up})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_left_iv:
                finish();
                break;
            case R.id.title_bar_right_tv:
                //友盟分享
                mController.openShare(this, false);
                break;
            case R.id.webview_tv_sign_up:
                //登陆判断
                if (SharedPreferencesUtils.getBooleanData("LOG_IN", false)) {
                    Intent signUp = new Intent(this, SignUpActivity.class);
                    signUp.putExtras(bundleExtra);
                    startActivity(signUp);
                } else {
                    startActivity(new Intent(this, LogInActivity.class));
                }
                break;
        }
    }

    /**
     * 回到当前类调用
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The handler is looked up by requestCode; a result with no matching handler gets only the
        // super call.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);

        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 微信分享
     */
    private void initWX(String share_image, String title, String headImage) {
        // 微信图文分享
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(desc);
        weixinContent.setTitle(title);
        weixinContent.setTargetUrl(share_image);
        UMImage localImage = new UMImage(ActiviWebViewActivity.this, headImage);
        weixinContent.setShareImage(localImage);
        // Set after initData's setShareMedia call with the share image, and circleMedia is set
        // next. Both carry desc, title and the head image, with share_image as the target URL.
        mController.setShareMedia(weixinContent);
        // 朋友圈分享
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(desc);
        circleMedia.setTitle(title);
        circleMedia.setShareImage(new UMImage(this, headImage));
        circleMedia.setTargetUrl(share_image);
        mController.setShareMedia(circleMedia);
    }
}
