/*
 * Binds AnalysisRecordActivity's record_recycler_view into mRecordRecyclerView on top of the
 * toolbar bindings, and clears it again on unbind. findRequiredViewAsType throws when the layout
 * lacks that view.
 */
package com.evtevex.mediscount.activity.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evtevex.mediscount.R;
import com.evtevex.mediscount.utils.EvtevexActivity_ViewBinding;

public class AnalysisRecordActivity_ViewBinding extends EvtevexActivity_ViewBinding {
  private AnalysisRecordActivity target;

  public AnalysisRecordActivity_ViewBinding(AnalysisRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnalysisRecordActivity_ViewBinding(AnalysisRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.record_recycler_view, "field 'mRecordRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AnalysisRecordActivity target = this.target;
    // Unbinding twice throws. The field is nulled before super.unbind() clears the toolbar fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecordRecyclerView = null;

    super.unbind();
  }
}
