/*
 * Binds WebViewActivity's web_view into mWebView after the base class has bound the toolbar, and
 * clears it on unbind. The one-argument constructor binds against the window's decor view.
 */
package com.evtevex.mediscount.activity.commons;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.utils.EvtevexActivity_ViewBinding;

public class WebViewActivity_ViewBinding extends EvtevexActivity_ViewBinding {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws. The own field is cleared before super.unbind() clears the toolbar
    // fields, the reverse of the constructor's order.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    super.unbind();
  }
}
