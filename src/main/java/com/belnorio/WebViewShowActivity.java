/*
 * Shows a web page in an in-app WebView and lets the user share it. The caller must put a Bundle
 * extra named "bundle" holding "link", "title" and "image". initData puts the title in the bar and
 * loads the link. It also feeds all three values into the UMSocialService from BaseApplication,
 * including WeChat and Moments content. The right icon opens the share panel. onActivityResult
 * passes results to the service's SSO handler so sign-in for sharing can finish.
 */
package com.belnorio;

import android.content.Intent;
import android.os.Bundle;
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

import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.belnorio.base.BaseActivity;
import com.belnorio.base.BaseApplication;

public class WebViewShowActivity extends BaseActivity {
    private String link;

    @Bind(R.id.title_bar_left_iv)
    ImageView titleBarLeftIv;
    @Bind(R.id.title_bar_title)
    TextView titleBarTitle;
    @Bind(R.id.title_bar_right_tv)
    ImageView titleBarRightTv;
    @Bind(R.id.webview)
    WebView webview;
    //友盟分享
    final UMSocialService mController = BaseApplication.getController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_show);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Looks up the handler for this request code. Codes with no handler are ignored.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
                requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }


    private void initData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        link = bundle.getString("link");
        String title = bundle.getString("title");
        String image = bundle.getString("image");
        titleBarTitle.setText(title);

        // Content and media are set before the share button gets its listener, so the panel opened
        // later already has them.
        mController.setShareContent(title);
        mController.setShareImage(new UMImage(this, image));
        mController.setShareMedia(new UMImage(this, link));

        initWX(link, title, image);

        titleBarRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mController.openShare(WebViewShowActivity.this, false);
            }
        });

        setWebview();


    }

    /**
     * WeChat chat and Moments each get their own content object, with the same title, image and
     * target link.
     */
    private void initWX(String link, String title, String image) {
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(title);
        weixinContent.setTitle(title);
        weixinContent.setTargetUrl(link);
        weixinContent.setShareImage(new UMImage(this, image));
        mController.setShareMedia(weixinContent);

        // 设置朋友圈分享的内容
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(title);
        circleMedia.setTitle(title);
        circleMedia.setShareImage(new UMImage(this, image));
        circleMedia.setTargetUrl(link);
        mController.setShareMedia(circleMedia);
    }

    private void setWebview() {
        webview.loadUrl(link);
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy when one exists, even if it has expired, and
        // only otherwise goes to the network.
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Network images stay blocked until onPageFinished lifts the block, so the text appears
        // before the pictures load.
        webview.getSettings().setBlockNetworkImage(true);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads inside this WebView. Returning true tells the system not to
                // hand the link to another app.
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
            }
        });
    }


    @OnClick(R.id.title_bar_left_iv)
    public void onClick() {
        finish();
    }

}
