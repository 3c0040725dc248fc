/*
 * Builds a MenuAdapter over one header section and one item section and binds each row through the
 * adapter's own view type. It checks that the header row shows its title and that the item row
 * shows the model's title and description.
 */
package com.evtevex.mediscount.activity.main;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evtevex.mediscount.R;
import com.evtevex.mediscount.models.MenuModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MenuAdapterTest {

    @Test
    public void headerRowsShowTheTitleAndItemRowsTheModel() {
        MenuModel model = new MenuModel();
        model.setTitle("Records");
        model.setDescription("Your saved counts");
        MenuAdapter adapter = new MenuAdapter(R.layout.row_menu, R.layout.row_menu_section,
                Arrays.asList(new MenuSection(true, "Account"), new MenuSection(model)));
        // Serves only as the parent for inflation; it is never laid out.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        // Passing getItemViewType for the position makes the adapter choose the layout itself, so
        // position 0 must come out with the section title view.
        BaseViewHolder header = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(header, 0);
        assertEquals("Account", ((TextView) header.getView(R.id.section_title_text_view)).getText().toString());

        BaseViewHolder item = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(item, 1);
        assertEquals("Records", ((TextView) item.getView(R.id.title_text_view)).getText().toString());
        assertEquals("Your saved counts", ((TextView) item.getView(R.id.description_text_view)).getText().toString());
    }
}
