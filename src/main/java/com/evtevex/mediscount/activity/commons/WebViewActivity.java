package com.evtevex.mediscount.activity.commons;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.models.api.BaseRouter;
import com.evtevex.mediscount.utils.Constants;
import com.evtevex.mediscount.utils.EvtevexActivity;
import com.evtevex.mediscount.utils.EvtevexWebViewClient;

public class WebViewActivity extends EvtevexActivity
{
    @BindView(R.id.web_view)
    WebView mWebView;
    /*
     표시할 이용약관 종류를 담는 값
     */
    public static Constants.WEB_VIEW_MODE mTermsType = Constants.WEB_VIEW_MODE.TERMS1;

    // 두번째 매개변수로 표시할 약관 종류를 받는다.
    public static Intent getStartIntent(Context context, Constants.WEB_VIEW_MODE viewMode)
    {
        Intent intent = new Intent(context, WebViewActivity.class);
        // Intent를 생성함을 선언하시고
        mTermsType = viewMode;
        // 앞에서 가지고 온 값을 전적인 변수에 대입하니다.
        return intent;
    }

    // 최초로 화면이 로드 된다. - Just like -- onCreate
    @Override
    protected void initLayout()
    {
        if(mTermsType == Constants.WEB_VIEW_MODE.TERMS1) {
            mToolbarTitle.setText(getString(R.string.terms1_title));
        } else if(mTermsType == Constants.WEB_VIEW_MODE.TERMS2) {
            mToolbarTitle.setText(getString(R.string.terms2_title));
        } else if(mTermsType == Constants.WEB_VIEW_MODE.TERMS3) {
            mToolbarTitle.setText(getString(R.string.terms3_title));
        }

        initWebView();
    }

    private void initWebView()
    {
        // Setting - WebView에게 세팅을 요구하고 세팅을 한다.(setting)
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");        // 기본 인코딩을 utf-8로 지정한다.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        // 웹뷰에서 자바스트립트 실행 가능하도록 만든다.
        webSettings.setJavaScriptEnabled(true);
        // 줌 활성화를 시키는 것이다.
        webSettings.setBuiltInZoomControls(true);

        // 웹뷰에 크롬 클라이언트 설정
        mWebView.setWebChromeClient(new WebChromeClient());
        // 웹뷰에 클라이언트 설정
        mWebView.setWebViewClient(new EvtevexWebViewClient(this));
        // 오버레이 방식으로 스크롤바를 실행시킬 것인지, 아니면 다른방식으로 실행시킬것인지... 설정한다.
        mWebView.setVerticalScrollbarOverlay(true);

        // 안드로이드 5.0 버전 이상에서만 지원되는 설정이다.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // https 페이지에서 http 콘텐츠도 불러오도록 허용한다.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // 서드파티 쿠키를 허용한다.
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }

        // 웹뷰에 로딩할 실제적인 URL을 설정한다.
        if(mTermsType == Constants.WEB_VIEW_MODE.TERMS1)
        {
            mWebView.loadUrl(BaseRouter.BASE_URL + "terms_web_view_v_1_0_0/terms_detail?type=0");
        } else if(mTermsType == Constants.WEB_VIEW_MODE.TERMS2) {
            mWebView.loadUrl(BaseRouter.BASE_URL + "terms_web_view_v_1_0_0/terms_detail?type=1");
        } else if(mTermsType == Constants.WEB_VIEW_MODE.TERMS3) {
            mWebView.loadUrl(BaseRouter.BASE_URL + "terms_web_view_v_1_0_0/terms_detail?type=2");
        }
    }

    @Override
    protected int inflateLayout()
    {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initRequest()
    {

    }
}
