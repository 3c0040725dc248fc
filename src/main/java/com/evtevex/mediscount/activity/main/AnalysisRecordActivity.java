/*
 * Pages the member's saved records from the analysis server into one list. recordListAPI appends
 * each page, guarded by isLoading and by mPage's paging. The detail screens report back through
 * onEditResult and onDeleteResult, which rely on the mSelectedPosition recorded at the tap.
 */
package com.evtevex.mediscount.activity.main;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pixplicity.easyprefs.library.Prefs;
import com.evtevex.mediscount.R;
import com.evtevex.mediscount.models.PillModel;
import com.evtevex.mediscount.models.api.CommonRouter;
import com.evtevex.mediscount.utils.Constants;
import com.evtevex.mediscount.utils.EvtevexActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's saved analyses, newest first, a page at a time: the next page loads when the list
 * is scrolled to its end. A one-image record opens DetailRecordActivity, a several-image one
 * DetailMultiRecordActivity; their rename and delete come back here through the listeners.
 */
public class AnalysisRecordActivity extends EvtevexActivity implements DetailRecordActivity.DetailRecordListener, DetailMultiRecordActivity.DetailMultiRecordListener {

    @BindView(R.id.record_recycler_view)
    RecyclerView mRecordRecyclerView;

    private final ArrayList<PillModel> mRecordList = new ArrayList<>();
    private AnalysisRecordAdapter mRecordAdapter;
    /**
     * Holds the paging of the last page loaded.
     */
    private final PillModel mPage = new PillModel();
    /**
     * Set while a page request is out, so scroll events that keep firing at the bottom do not ask
     * for the same page twice.
     */
    private boolean isLoading = false;
    /**
     * Stays -1 until a row is tapped. onEditResult indexes mRecordList with it, so it is set
     * before any detail screen is opened.
     */
    private int mSelectedPosition = -1;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, AnalysisRecordActivity.class);
    }

    @Override
    protected int inflateLayout() {
        return R.layout.activity_analysis_record;
    }

    @Override
    protected void initLayout() {
        mToolbarTitle.setText(getString(R.string.analysis_record_title));

        mRecordAdapter = new AnalysisRecordAdapter(R.layout.row_analysis_record, mRecordList);
        mRecordAdapter.setOnItemClickListener((adapter, view, position) -> {
            mSelectedPosition = position;
            PillModel record = mRecordList.get(position);
            // More than one file opens the multi-image detail; one file, or none, goes to the
            // single detail.
            if (record.getFiles().size() > 1) {
                startActivity(DetailMultiRecordActivity.getStartIntent(mActivity, record, this), TRANS.PUSH);
            } else {
                startActivity(DetailRecordActivity.getStartIntent(mActivity, record, this), TRANS.PUSH);
            }
        });
        mRecordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecordRecyclerView.setAdapter(mRecordAdapter);
        mRecordRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the bottom is reached, and also when the
                // list is shorter than the screen. The guards in recordListAPI drop the repeated
                // calls.
                if (!recyclerView.canScrollVertically(1)) recordListAPI();
            }
        });
    }

    @Override
    protected void initRequest() {
        recordListAPI();
    }

    private void recordListAPI() {
        // Nothing is sent while a request is out, or once mPage reports no more pages.
        if (isLoading || !mPage.isMore()) return;
        isLoading = true;

        // The member index comes from Prefs, and is an empty string when none is stored.
        CommonRouter.mediscountApi().record_list(Prefs.getString(Constants.MEMBER_IDX, ""), mPage.getNextPage()).enqueue(new Callback<PillModel>() {
            @Override
            public void onResponse(Call<PillModel> call, Response<PillModel> response) {
                // Cleared before the body is checked, so an empty or failed answer does not block
                // later loads.
                isLoading = false;
                PillModel page = response.body();
                if (page == null || !page.isSuccess()) return;

                mPage.setCurrent_page(page.getCurrent_page());
                mPage.setTotal_page(page.getTotal_page());
                // Example: with 20 rows shown and a page of 10, start is 20 and rows 20 to 29 are
                // announced as inserted.
                int start = mRecordList.size();
                mRecordList.addAll(page.getData());
                mRecordAdapter.notifyItemRangeInserted(start, page.getData().size());
            }

            @Override
            public void onFailure(Call<PillModel> call, Throwable t) {
                isLoading = false;
                showSnackBar(getString(R.string.common_err_api_msg));
            }
        });
    }

    @Override
    public void onEditResult(String pillName) {
        // Only the tapped record is renamed in place, so its row is redrawn without reloading.
        mRecordList.get(mSelectedPosition).setPillname(pillName);
        mRecordAdapter.notifyItemChanged(mSelectedPosition);
    }

    /**
     * The pages after a deleted record shift by one, so the list is loaded again from the first.
     */
    @Override
    public void onDeleteResult() {
        // The rows are cleared and the adapter told before paging is reset. Without resetPage, the
        // reload would continue from the old page number, or stop because no more pages seemed to
        // remain.
        mRecordList.clear();
        mRecordAdapter.notifyDataSetChanged();
        mPage.resetPage();
        recordListAPI();
    }
}
